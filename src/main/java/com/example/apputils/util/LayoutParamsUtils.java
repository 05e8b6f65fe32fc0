/*
 * Builds FrameLayout and LinearLayout params, converting dp sizes to pixels through DpUtils but
 * passing negative values unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their
 * meaning.
 */
package com.example.apputils.util;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class LayoutParamsUtils {
    private static int toPixels(float value) {
        // DpUtils.dpToPx(float) throws unless DpUtils.init has already run.
        return (int) (value < 0 ? value : DpUtils.dpToPx(value));
    }

    public static FrameLayout.LayoutParams createFrameLayoutParams(int width, float height) {
        return new FrameLayout.LayoutParams(toPixels(width), toPixels(height));
    }

    public static LinearLayout.LayoutParams createLinearLayoutParams(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(toPixels(width), toPixels(height), weight);
    }

    /**
     * Unlike the other builders, width and height are used as given, with no dp conversion.
     */
    public static FrameLayout.LayoutParams createFrameLayoutParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

}
