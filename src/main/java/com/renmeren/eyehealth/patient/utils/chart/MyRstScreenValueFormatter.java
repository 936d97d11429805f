/*
 * Chart value formatter for a screening result where 1 means not passed and 2 passed, so the lower
 * code is the failure.
 */
package com.renmeren.eyehealth.patient.utils.chart;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * Customized Label for MPAndroidChart
 */
public class MyRstScreenValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // Any other value yields an empty label.
        String str = "";
        if (1.0f == value) {
            str = "不通过";
        }else if(2.0f == value){
            str = "通过";
        }
        return str;

    }
}
