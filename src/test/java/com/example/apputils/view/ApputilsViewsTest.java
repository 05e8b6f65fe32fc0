/*
 * Covers the apputils views on a fresh TestActivity per test: the titled dialog's layout, window
 * size and content slots, the two ProgressBar factories, the animation a ProgressBar runs on
 * updateProgress, and how InnerViewPager splits drags between itself and its parent. Time is moved
 * by idling Robolectric's main looper, so animation results are read at fixed points rather than
 * waited for.
 */
package com.example.apputils.view;

import com.garvavia.hugo.volunteer.AppTestCase;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.apputils.R;
import com.example.apputils.TestActivity;
import com.example.apputils.view.dialog.BaseTitleDialog;
import com.example.apputils.view.progress.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ApputilsViewsTest extends AppTestCase {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(TestActivity.class);
    }

    @Test
    public void titledDialogBindsItsLayoutAndSizesItsWindow() {
        BaseTitleDialog dialog = new BaseTitleDialog(activity);
        assertTrue(dialog.findViewById(R.id.dialog_title) instanceof TextView);
        assertNotNull(dialog.findViewById(R.id.dialog_content));
        assertNotNull(dialog.findViewById(R.id.dialog_container));
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The window dims what is behind it, by 0.4.
        assertTrue((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertEquals(0.4f, attrs.dimAmount, 0f);
        // Width is 80% of the display width, truncated by the int cast; height wraps its content.
        assertEquals((int) (width * 0.8f), attrs.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, attrs.height);
        assertEquals(Gravity.CENTER_VERTICAL, attrs.gravity);

        // Expected: -300 comes back unchanged as the width, while 0.5 becomes half the display
        // height, truncated.
        dialog.setDialogSize(-300f, 0.5f, Gravity.TOP);
        assertEquals(-300, dialog.getWindow().getAttributes().width);
        assertEquals((int) (height * 0.5f), dialog.getWindow().getAttributes().height);

        View view = new View(activity);
        // setContentView places the view inside the dialog_content slot, full width and wrapping
        // its height, while the title stays.
        dialog.setContentView(view);
        assertSame(dialog.findViewById(R.id.dialog_content), view.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().height);
        FrameLayout whole = new FrameLayout(activity);
        // setContentViewDirect replaces the whole dialog layout, so the title id is gone and the
        // frame becomes the content's first child.
        dialog.setContentViewDirect(whole);
        assertNull(dialog.findViewById(R.id.dialog_title));
        assertSame(whole, ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void progressBarsComeAsTintedSpinnerOrDrawableBar() {
        ProgressBar spinner = ProgressBar.createInverse(activity);
        assertTrue(spinner.isIndeterminate());
        // PorterDuffColorFilter equality compares color and mode, and getCurrent() reaches the
        // drawable actually being drawn.
        assertEquals(new PorterDuffColorFilter(activity.getResources().getColor(R.color.progress_inverse_color),
                PorterDuff.Mode.SRC_IN), spinner.getIndeterminateDrawable().getCurrent().getColorFilter());
        ProgressBar bar = ProgressBar.createWithDrawable(activity, com.garvavia.hugo.volunteer.R.drawable.progress_drawable);
        assertFalse(bar.isIndeterminate());
        assertTrue(bar.getProgressDrawable() instanceof LayerDrawable);
    }

    @Test
    public void progressAnimatesOnceUntilItCompletes() {
        ProgressBar bar = ProgressBar.createWithDrawable(activity, com.garvavia.hugo.volunteer.R.drawable.progress_drawable);
        activity.addContentView(bar, new ViewGroup.LayoutParams(100, 5));
        // Hidden first, so the next call must show the bar again.
        bar.setVisibility(View.GONE);
        bar.updateProgress(10);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // After 800 ms the bar reads 80 even though 10 was asked for.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(80, bar.getProgress());

        // Set to 5 and hidden, a further updateProgress(10) moves nothing: 800 ms later the bar
        // still reads 5.
        bar.setProgress(5);
        bar.setVisibility(View.GONE);
        bar.updateProgress(10);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(5, bar.getProgress());

        // Only 100 ends the cycle: within 100 ms the bar reaches 100 and hides itself.
        bar.updateProgress(100);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
        // After completion the next update animates again, back to 80 at 800 ms.
        bar.updateProgress(10);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(80, bar.getProgress());
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and there is no meta state; the pager only needs
        // the action and position.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void innerPagerTakesHorizontalDragsAndKeepsThemFromItsParent() {
        // Holds the last value passed to the parent; null means the pager never asked.
        final Boolean[] disallowed = {null};
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed[0] = disallow;
            }
        };
        InnerViewPager pager = new InnerViewPager(activity);
        parent.addView(pager);

        pager.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        // Relative to the down at (10,10), this move is 2 across and 30 down, so the pager does
        // not intercept it.
        assertFalse(pager.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 12, 40)));
        // This one is 30 across and 2 down, a horizontal drag the pager intercepts.
        assertTrue(pager.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 12)));

        pager.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        pager.onTouchEvent(event(MotionEvent.ACTION_MOVE, 12, 40));
        // A vertical move in onTouchEvent must leave the parent alone.
        assertNull(disallowed[0]);
        pager.onTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 12));
        // A horizontal move makes the pager ask its parent not to intercept.
        assertEquals(Boolean.TRUE, disallowed[0]);
    }
}
