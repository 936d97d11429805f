package com.renmeren.eyehealth.patient.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 色卡检查的翻页控件
 */
public class ColorViewPager extends NoPreloadViewPager {

    public ColorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
