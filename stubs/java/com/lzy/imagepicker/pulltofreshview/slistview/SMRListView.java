/*
 * Stand-in for the imagepicker library's com.lzy.imagepicker.pulltofreshview.slistview.SMRListView
 * (not served): the swipe-menu list that the project puts inside a PTRLayoutView.
 */
package com.lzy.imagepicker.pulltofreshview.slistview;

import android.content.Context;
import android.util.AttributeSet;

public class SMRListView extends SMListView {
    public SMRListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
