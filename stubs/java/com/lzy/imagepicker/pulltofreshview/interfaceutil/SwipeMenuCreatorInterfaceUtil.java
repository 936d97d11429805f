/*
 * Stand-in for the imagepicker library's swipe-menu creator
 * com.lzy.imagepicker.pulltofreshview.interfaceutil.SwipeMenuCreatorInterfaceUtil (not served):
 * fills the menu of each list row.
 */
package com.lzy.imagepicker.pulltofreshview.interfaceutil;

import com.lzy.imagepicker.pulltofreshview.SwipeMenu;

public interface SwipeMenuCreatorInterfaceUtil {
    void create(SwipeMenu menu);
}
