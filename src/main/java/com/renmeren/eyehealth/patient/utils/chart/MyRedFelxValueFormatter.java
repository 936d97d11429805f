/*
 * Chart value formatter for four findings: 1 present and symmetric, 2 dark shadow, 3 absent, 4
 * asymmetric.
 */
package com.renmeren.eyehealth.patient.utils.chart;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * 红光
 * Customized Label for MPAndroidChart
 */
public class MyRedFelxValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // Only exact whole codes 1 to 4 match; 0 or any other value returns empty.
        String str = "";
        if (1.0f == value) {
            str = "存在、对称";
        }else if(2.0f == value){
            str = "黑影";
        }else if(3.0f == value){
            str = "消失";
        }else if(4.0f == value){
            str = "不对称";
        }
        return str;

    }
}
