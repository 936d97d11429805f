/*
 * A NoPreloadViewPager that adds nothing beyond its layout-inflation constructor.
 */
package com.renmeren.eyehealth.patient.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 问卷答题的翻页控件
 */
public class ReaderViewPager extends NoPreloadViewPager {

    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
