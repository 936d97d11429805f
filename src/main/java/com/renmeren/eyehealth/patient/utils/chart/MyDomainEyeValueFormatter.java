/*
 * Chart value formatter naming the eye for each code: 0 right, 1 left, 2 alternating between both.
 */
package com.renmeren.eyehealth.patient.utils.chart;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * 优势眼
 * Customized Label for MPAndroidChart
 */
public class MyDomainEyeValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // Codes outside 0 to 2, or non-whole values, produce an empty label.
        String str = "";
        if (0.0f == value) {
            str = "右眼";
        }else if(1.0f == value){
            str = "左眼";
        }else if(2.0f == value){
            str = "双眼交替";
        }
        return str;
    }
}
