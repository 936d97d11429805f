/*
 * Chart value formatter for codes 30 to 44 where the first number falls from 1.0 to -0.3 while the
 * bracketed one rises from 0.1 to 2.0, e.g. 40 gives 0(1.0). The same codes give different labels
 * than in MyValueFormatter, so each chart must use the formatter matching its data.
 */
package com.renmeren.eyehealth.patient.utils.chart;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * Customized Label for MPAndroidChart
 */
public class MyValueFormatterVisionEdta implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        String str = "";
        if (30.0f == value) {
            str = "1.0(0.1)";
        }else if(31.0f == value){
            str = "0.9(0.12)";
        }else if(32.0f == value){
            str = "0.8(0.15)";
        }else if(33.0f == value){
            str = "0.7(0.2)";
        }else if(34.0f == value){
            str = "0.6(0.25)";
        }else if(35.0f == value){
            str = "0.5(0.3)";
        }else if(36.0f == value){
            str = "0.4(0.4)";
        }else if(37.0f == value){
            str = "0.3(0.5)";
        }else if(38.0f == value){
            str = "0.2(0.6)";
        }else if(39.0f == value){
            str = "0.1(0.8)";
        }else if(40.0f == value){
            str = "0(1.0)";
        }else if(41.0f == value){
            str = "-0.1(1.2)";
        }else if(42.0f == value){
            str = "-0.2(1.5)";
        }else if(43.0f == value){
            str = "-0.3(2.0)";
        }else if(44.0f == value){
            // Code 44 marks an uncooperative subject; anything outside 30 to 44 stays empty.
            str = "不配合";
        }
        return str;
    }
}
