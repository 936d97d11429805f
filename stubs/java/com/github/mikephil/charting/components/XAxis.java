/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * the X axis; its labels are the chart data's x values.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private int mLabelsToSkip;

    /** 只有 BOTTOM：X 轴总画在图的底部 */
    public void setPosition(XAxisPosition position) {
    }

    /** 两个标签之间跳过的 x 值个数 */
    public void setLabelsToSkip(int count) {
        mLabelsToSkip = Math.max(0, count);
    }

    public int getLabelsToSkip() {
        return mLabelsToSkip;
    }
}
