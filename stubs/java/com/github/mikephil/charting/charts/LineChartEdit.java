/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * the line chart variant the trend pages put in their layouts; it draws and reacts like LineChart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class LineChartEdit extends LineChart {

    public LineChartEdit(Context context) {
        super(context);
    }

    public LineChartEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
