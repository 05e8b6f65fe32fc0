/*
 * Shows a full-screen splash that leaves for MyMainActivity in one of three ways: a swipe, the
 * leave button, or a countdown. CountdownTask is posted on timeButton, updates that button's label
 * each second and reposts itself. Every exit runs through gotoMyMainActivity, which removes any
 * pending tick before opening the main screen and finishing. onResume and onPause forward
 * lifecycle events to MobclickAgent.
 */
package com.garvavia.hugo.volunteer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class SplashActivity extends AppCompatActivity {
    private CountdownTask countdownTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示
        setContentView(R.layout.activity_splash);
        // Returning true on ACTION_DOWN lets the view receive the later MOVE and UP events. A
        // plain tap with no move does not navigate.
        findViewById(R.id.new_splash_container).setOnTouchListener(new View.OnTouchListener() {
            public boolean moved = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean ret = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ret = true;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        moved = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (moved) {
                            gotoMyMainActivity();
                        }
                        break;
                    }
                }
                return ret;
            }
        });
        timeButton = (Button) findViewById(R.id.time_bt);
        countdownTask=new CountdownTask(this);
        timeButton.postDelayed(countdownTask, CountdownTask.intervalMillis);
    }

    private Button timeButton;


    /**
     * Static, holding the activity only through a WeakReference, so a queued tick does not keep
     * the splash strongly reachable.
     */
    public static class CountdownTask implements Runnable {
        /**
         * Per instance, so each splash shown counts down from 10.
         */
        public int secondsLeft = 10;
        /**
         * Static, so one interval is shared by every task; it is both the first delay and the
         * repost delay.
         */
        public static int intervalMillis = 1000;

        WeakReference<SplashActivity> activityRef = null;

        public CountdownTask(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // Starting from 10, the first run after 1000 ms shows "9s". The eleventh run reaches
            // -1 and leaves, about 11 s after onCreate. A splash already left or collected stops it.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            secondsLeft--;
            if (secondsLeft < 0) {
                activityRef.get().gotoMyMainActivity();
                // Clearing the reference makes any further run return at the null check.
                activityRef.clear();
            } else {
                activityRef.get().timeButton.setText(secondsLeft + "s");
                activityRef.get().timeButton.postDelayed(this, intervalMillis);
            }
        }
    }

    /**
     * The leave button takes the same exit as the swipe and the countdown.
     */
    public void onClickLeave(View view) {
        gotoMyMainActivity();
    }

    public void gotoMyMainActivity() {
        // Removes the pending tick first, so a queued run cannot call this method a second time
        // after the swipe or button.
        timeButton.removeCallbacks(countdownTask);
        MyMainActivity.open(this);
        this.finish();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics agent sees each visible period of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
