/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * one line of a chart, its entries and how it is drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {
    private final List<Entry> mYVals;
    private final String mLabel;
    private int mColor = Color.rgb(51, 122, 183);
    private int mCircleColor = mColor;
    private float mLineWidth = 1f;
    private float mCircleSize = 4f;
    private float mValueTextSize = 9f;
    private boolean mDrawFilled;
    private int mFillColor = mColor;
    private int mFillAlpha = 85;

    public LineDataSet(List<Entry> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /** 线宽(dp) */
    public void setLineWidth(float width) {
        // Stores the width unchecked and still in dp, whereas the library's setter clamps it to
        // 0.2–10 and converts it from dp to pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** 圆点半径(dp)，0 不画 */
    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    public float getCircleSize() {
        return mCircleSize;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    /** 这里一律画折线，不画平滑曲线 */
    public void setDrawCubic(boolean cubic) {
    }

    /**
     * Ignores the intensity, whereas the library keeps it, limited to 0.05–1, for drawing cubic
     * lines.
     */
    public void setCubicIntensity(float intensity) {
    }

    /** 填充线下方到图底的区域 */
    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }
}
