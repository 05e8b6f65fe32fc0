/*
 * Tests the splash screen's countdown and its three ways out, with Robolectric moving the main
 * looper through virtual time. A departure counts when the shadow's next started activity names
 * MyMainActivity and the splash is finishing. A null next activity means nothing was started.
 */
package com.garvavia.hugo.volunteer;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestCase {
    private SplashActivity splash;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        splash = Robolectric.setupActivity(SplashActivity.class);
        shadow = shadowOf(splash);
    }

    private void assertLeftForMain() {
        // getNextStartedActivity removes the intent it returns, so a later null check on this
        // shadow proves there was no second start.
        assertEquals(MyMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void countdownRunsOutIntoTheMainScreen() {
        Button time = (Button) splash.findViewById(R.id.time_bt);
        // One second in, the button reads 9s. After ten seconds in all it reads 0s with nothing
        // started, and only the eleventh second leaves.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("9s", time.getText().toString());
        for (int i = 0; i < 9; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("0s", time.getText().toString());
        assertNull(shadow.getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertLeftForMain();
        // A new splash starts its count over at 9s. The shadow field still belongs to the first
        // activity.
        splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("9s", ((Button) splash.findViewById(R.id.time_bt)).getText().toString());
    }

    @Test
    public void backStopsTheCountdown() {
        splash.onBackPressed();
        // Twelve seconds is past the eleven the countdown needs, so a null here shows that back
        // cancelled it.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void tappingTheButtonLeavesAtOnceAndStopsTheCountdown() {
        splash.findViewById(R.id.time_bt).performClick();
        assertLeftForMain();
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertNull(shadow.getNextStartedActivity());
    }

    private void touch(View view, int... actions) {
        long now = SystemClock.uptimeMillis();
        for (int action : actions) {
            // Every event shares one time and the point 10,10, so a move carries no distance and
            // only the sequence of actions differs.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        }
    }

    @Test
    public void onlyATouchThatMovesLeaves() {
        View container = splash.findViewById(R.id.new_splash_container);
        touch(container, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertNull(shadow.getNextStartedActivity());
        assertFalse(splash.isFinishing());
        touch(container, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertLeftForMain();
    }
}
