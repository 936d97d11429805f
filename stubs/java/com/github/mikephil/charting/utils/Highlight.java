/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * which entry a tap picked: its x index and data set index.
 */
package com.github.mikephil.charting.utils;

public class Highlight {
    private final int mXIndex;
    private final int mDataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    /** 折线没有堆叠，恒为 -1 */
    public int getStackIndex() {
        return -1;
    }
}
