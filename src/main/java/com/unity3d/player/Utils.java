/*
 * Small Context helpers for the app label, screen metrics in pixels and an empty-string check.
 */
package com.unity3d.player;

import android.content.Context;

public class Utils {
    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * dp to pixels with the screen's density, rounded.
     */
    public static int dip2px(Context context, float dp) {
        // Example: 20 dp at density 1.5 gives 30 px, and 290 dp at density 2.75 gives 797.5, which
        // rounds to 798.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidthPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
