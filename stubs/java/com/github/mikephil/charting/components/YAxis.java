/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * a Y axis: its range, label count and the formatter of its labels.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Holds the Y axis settings and, from them, works out the axis bounds, the tick values and their
 * label text that LineChart draws.
 */
public class YAxis extends AxisBase {
    private static final DecimalFormat FORMAT = new DecimalFormat("0.##");

    private boolean mStartAtZero = true;
    private float mMinValue = Float.NaN;
    private float mMaxValue = Float.NaN;
    private int mLabelCount = 6;
    private ValueFormatter mFormatter;

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public void setAxisMinValue(float min) {
        mMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        mMaxValue = max;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mFormatter = formatter;
    }

    public String format(float value) {
        return mFormatter != null ? mFormatter.getFormattedValue(value) : FORMAT.format(value);
    }

    /** 按数据的最小、最大值定出轴的范围 {min, max}，设过的上下限优先 */
    public float[] range(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 1f;
        }
        if (mStartAtZero) {
            dataMin = Math.min(0f, dataMin);
            dataMax = Math.max(0f, dataMax);
        }
        float pad = dataMax == dataMin ? 1f : (dataMax - dataMin) * 0.1f;
        float min = !Float.isNaN(mMinValue) ? mMinValue : mStartAtZero && dataMin == 0f ? 0f : dataMin - pad;
        float max = !Float.isNaN(mMaxValue) ? mMaxValue : dataMax + pad;
        return new float[]{min, max > min ? max : min + 1f};
    }

    /** 轴上的刻度值：约 labelCount 段，步长取整齐的数 */
    public float[] labels(float min, float max) {
        double step = (max - min) / Math.max(1, mLabelCount);
        double mag = Math.pow(10, Math.floor(Math.log10(step)));
        step = Math.ceil(step / mag - 1e-6) * mag;
        double first = Math.ceil(min / step - 1e-6) * step;
        float[] v = new float[Math.max(0, (int) Math.floor((max - first) / step + 1e-6) + 1)];
        for (int i = 0; i < v.length; i++) {
            v[i] = (float) (first + i * step);
        }
        return v;
    }
}
