/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * the data of a line chart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
