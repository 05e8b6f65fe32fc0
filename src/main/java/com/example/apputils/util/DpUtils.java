/*
 * Converts dp to pixels with a display density cached in static fields by init. dpToPx(float)
 * needs init to have run first, while dpToPx(Context, float) initialises on its own.
 */
package com.example.apputils.util;

import android.content.Context;

public class DpUtils {
    private static float density = 0;
    private static float scaledDensity = 0;

    public static int dpToPx(float dp) {
        checkInit();
        // Adding 0.5 before the int cast rounds positive results to nearest, e.g. 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * density + 0.5F);
    }

    public static int dpToPx(Context context, float dp) {
        init(context);

        return (int) (dp * density + 0.5F);
    }

    private static void checkInit() {
        // Both densities stay 0 until init runs, so dpToPx(float) throws before then.
        if (density == 0 | scaledDensity == 0) {
            throw new RuntimeException("the DpUtils must be init !!(the init(Context app) method not  called)");
        }
    }

    public static void init(Context context) {
        // Only a call made while a cached value is still 0 reads the metrics; later calls keep the
        // cached values, even with another context.
        if (density == 0 || scaledDensity == 0) {
            density = context.getResources().getDisplayMetrics().density;
            scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        }
    }
}
