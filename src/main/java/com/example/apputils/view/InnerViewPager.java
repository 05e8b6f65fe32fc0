/*
 * ViewPager for use inside another scrolling parent that keeps gestures moving more horizontally
 * than vertically. While intercepting, it returns true once the raw pointer has moved farther in x
 * than in y since the down event. While handling touches, it asks its parent not to intercept on
 * such moves and lets it intercept again on actions other than down, move, up and cancel. The
 * intercept and touch paths each keep their own down position.
 */
package com.example.apputils.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InnerViewPager extends ViewPager {
    private float touchDownX;
    private float interceptDownX;
    private float touchDownY;
    private float interceptDownY;

    public InnerViewPager(Context context) {
        super(context);
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates do not depend on where the pager is laid out, so down and
                // move positions compare directly.
                interceptDownX = ev.getRawX();
                interceptDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getRawX();
                float moveY = ev.getRawY();
                // A move of 30 px right and 10 px down gives |30| > |10|, so this returns true and
                // the pager takes over the gesture from its children.
                int dx = (int) (moveX - interceptDownX + 0.5F);
                int dy = (int) (moveY - interceptDownY + 0.5F);
                if (Math.abs(dx) > Math.abs(dy)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float moveX = ev.getRawX();
                float moveY = ev.getRawY();
                int dx = (int) (moveX - touchDownX + 0.5F);
                int dy = (int) (moveY - touchDownY + 0.5F);
                if (Math.abs(dx) > Math.abs(dy)) {
                    // Nothing in this method clears the flag on up or cancel; only actions that
                    // reach the default branch set it back to false.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            default: {
                //其他事件允许父控件拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
