/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * told which entry a tap on the chart picked.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
