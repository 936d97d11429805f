/*
 * Chart value formatter mapping codes 30 to 69 to vision labels, one code per step so each
 * category sits evenly spaced on the axis. Codes below 30, above 69, or with a fractional part
 * fall through every branch and keep the empty default. Matching uses exact float equality, so
 * values must arrive as whole numbers.
 */
package com.renmeren.eyehealth.patient.utils.chart;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * 视功能无光感检测。
 * Customized Label for MPAndroidChart
 */
public class MyValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        String str = "";
        // Codes 30 to 33 are the coarse results below any chart reading: no light perception,
        // light perception, hand motion and counting fingers.
        if (30.0f == value) {
            str = "无光感";
        }else if(31.0f == value){
            str = "光感";
        }else if(32.0f == value){
            str = "手动";
        }else if(33.0f == value){
            str = "数指";
        }else if(34.0f == value){
            // From 34 to 68 each label pairs two readings: the first number rises from 3.0 to 6.0
            // and the bracketed one from 0.01 to 10.0, e.g. 46 gives 4.0(0.1).
            str = "3.0(0.01)";
        }else if(35.0f == value){
            str = "3.1(0.012)";
        }else if(36.0f == value){
            str = "3.2(0.016)";
        }else if(37.0f == value){
            str = "3.3(0.02)";
        }else if(38.0f == value){
            str = "3.4(0.025)";
        }else if(39.0f == value){
            str = "3.5(0.03)";
        }else if(40.0f == value){
            str = "3.6(0.04)";
        }else if(41.0f == value){
            str = "3.7(0.05)";
        }else if(42.0f == value){
            str = "3.8(0.06)";
        }else if(43.0f == value){
            str = "3.85(0.07)";
        }else if(44.0f == value){
            str = "3.9(0.08)";
        }else if(45.0f == value){
            str = "3.95(0.09)";
        }else if(46.0f == value){
            str = "4.0(0.1)";
        }else if(47.0f == value){
            str = "4.1(0.12)";
        }else if(48.0f == value){
            str = "4.2(0.15)";
        }else if(49.0f == value){
            str = "4.3(0.2)";
        }else if(50.0f == value){
            str = "4.4(0.25)";
        }else if(51.0f == value){
            str = "4.5(0.3)";
        }else if(52.0f == value){
            str = "4.6(0.4)";
        }else if(53.0f == value){
            str = "4.7(0.5)";
        }else if(54.0f == value){
            str = "4.8(0.6)";
        }else if(55.0f == value){
            str = "4.85(0.7)";
        }else if(56.0f == value){
            str = "4.9(0.8)";
        }else if(57.0f == value){
            str = "4.95(0.9)";
        }else if(58.0f == value){
            // Code 58 is 5.0(1.0); each code past it raises the first number by 0.1.
            str = "5.0(1.0)";
        }else if(59.0f == value){
            str = "5.1(1.2)";
        }else if(60.0f == value){
            str = "5.2(1.5)";
        }else if(61.0f == value){
            str = "5.3(2.0)";
        }else if(62.0f == value){
            str = "5.4(2.5)";
        }else if(63.0f == value){
            str = "5.5(3.0)";
        }else if(64.0f == value){
            str = "5.6(4.0)";
        }else if(65.0f == value){
            str = "5.7(5.0)";
        }else if(66.0f == value){
            str = "5.8(6.0)";
        }else if(67.0f == value){
            str = "5.9(8.0)";
        }else if(68.0f == value){
            str = "6.0(10.0)";
        }else if(69.0f == value){
            // Code 69, the top of the range, marks an uncooperative subject rather than a reading.
            str = "不配合";
        }
        return str;
    }
   }
