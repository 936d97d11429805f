/*
 * Adds no behaviour of its own; the items and context go straight to SpinnerAdapter.
 */
package com.renmeren.eyehealth.device.adapter;

import android.content.Context;

/**
 * 斜视眼位下拉框适配器：第一项为提示文字
 */
public class SpinnerAdapterStrabsism extends SpinnerAdapter {

    public SpinnerAdapterStrabsism(String[] items, Context context) {
        super(items, context);
    }
}
