/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * a set of line colours.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(46, 160, 90), Color.rgb(240, 170, 40),
            Color.rgb(230, 80, 70), Color.rgb(50, 120, 220)
    };
}
