/*
 * Extends the platform progress bar with two factory methods and a show-animate-hide loading
 * pattern. updateProgress drives it: any value other than 100 on a GONE bar shows it and animates
 * progress from 0 to 80 over 800 ms. A value of 100 sets full progress after 100 ms, then hides
 * the bar and resets the animation state if it is visible. animationFinished works as a one-shot
 * latch between animateProgress, the animation's end listener and resetAnimationState.
 */
package com.example.apputils.view.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.example.apputils.R;

/**
 * 进度条控件
 */
public class ProgressBar extends android.widget.ProgressBar {

    private boolean animating = false;
    /**
     * Is 0 until an animation started by animateProgress ends, then 1 until resetAnimationState
     * clears it. While it is 1, animateProgress does nothing.
     */
    private int animationFinished = 0;

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ProgressBar createInverse(Context context) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleInverse);
        progressBar.setInverseColorFilter(context.getResources().getColor(R.color.progress_inverse_color));
        return progressBar;
    }


    public static ProgressBar createWithDrawable(Context context, int drawableRes) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(context.getResources().getDrawable(drawableRes));
        return progressBar;
    }

    public void setInverseColorFilter(int color) {
        // SRC_IN keeps the drawable's alpha shape and replaces its colours with the given colour.
        getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void resetAnimationState() {
        animationFinished = 0;
    }

    public void animateProgress(long duration, int... values) {
        // The latch is set only when the animation ends, so a second call while the first is still
        // running starts another animator.
        if (animationFinished == 0) {
            runAnimation(this, duration, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animationFinished = 1;
                }
            }, values);
        }
    }


    public static void runAnimation(ProgressBar progressBar, long duration, AnimatorListenerAdapter listener, int... values) {
        // Animates the "progress" property through setProgress. The values are keyframes, so (0,
        // 80) runs from 0 up to 80.
        ObjectAnimator progressAnim = ObjectAnimator.ofInt(progressBar, "progress", values);
        progressAnim.setDuration(duration);
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            progressAnim.addListener(listener);
        }
        progressAnim.start();
    }




    public void updateProgress(int progress) {

        if (progress == 100) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setProgress(100);
                    // If the bar is already hidden, nothing is reset, and the latch stays as it
                    // was.
                    if (getVisibility() == View.VISIBLE) {
                        setVisibility(View.GONE);
                        resetAnimationState();
                    }
                }
            }, 100);

        } else {
            // Only a GONE bar reacts. On a visible or INVISIBLE bar, values other than 100 are
            // ignored and never applied.
            if (getVisibility() == View.GONE) {
                setVisibility(View.VISIBLE);
                animateProgress(800, 0, 80);
            }
        }
    }

}
