/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * the x labels of a chart and its data sets.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class ChartData<T> {
    protected final List<String> mXVals;
    protected final List<T> mDataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }
}
