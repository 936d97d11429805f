/*
 * Chart value formatter turning 0, 1 and 2 into normal, color weakness and color blindness labels.
 */
package com.renmeren.eyehealth.patient.utils.chart;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * 色盲
 * Customized Label for MPAndroidChart
 */
public class MyColorValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // The comparisons are exact, so only whole codes match; anything else shows empty.
        String str = "";
        if (0.0f == value) {
            str = "正常";
        }else if(1.0f == value){
            str = "色弱";
        }else if(2.0f == value){
            str = "色盲";
        }
        return str;
    }
}
