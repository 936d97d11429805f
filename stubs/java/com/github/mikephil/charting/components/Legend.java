/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * the legend under the chart: colour squares with their labels.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    private boolean mEnabled = true;
    private float mFormSize = 8f;
    private int[] mColors;
    private String[] mLabels;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** 色块边长(dp) */
    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    /** 只有 BELOW_CHART_CENTER：图例总在图下方居中 */
    public void setPosition(LegendPosition position) {
    }

    /** 自定的色块和文字，代替各数据集的颜色和名字 */
    public void setCustom(int[] colors, String[] labels) {
        mColors = colors;
        mLabels = labels;
    }

    public int[] getColors() {
        return mColors;
    }

    public String[] getLabels() {
        return mLabels;
    }
}
