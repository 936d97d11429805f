/*
 * Chart value formatter with two outcomes: 1 is normal, 2 abnormal.
 */
package com.renmeren.eyehealth.patient.utils.chart;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * 反应
 * Customized Label for MPAndroidChart
 */
public class MyColorVisionValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // Every other value, including 0, gives an empty label.
        String str = "";
        if (1.0f == value) {
            str = "正常";
        }else if(2.0f == value){
            str = "异常";
        }
        return str;
    }
}
