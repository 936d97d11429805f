/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * screen density for dp sizes.
 */
package com.github.mikephil.charting.utils;

import android.content.Context;

public class Utils {
    private static float sDensity = 1f;

    public static void init(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    public static float dp(float dp) {
        return dp * sDensity;
    }
}
