/*
 * Stand-in for the MPAndroidChart charting library (com.github.mikephil.charting, not served):
 * turns an axis value into its label text.
 */
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
