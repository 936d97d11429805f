/*
 * A ViewPager with only the constructor that layout inflation uses, plus a nested listener
 * interface that just extends ViewPager.OnPageChangeListener and adds nothing.
 */
package com.renmeren.eyehealth.patient.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 翻页控件（题目逐页显示）
 */
public class NoPreloadViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
