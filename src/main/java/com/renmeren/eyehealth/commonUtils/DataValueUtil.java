/*
 * Sets a TextView's text from a string, using an empty string when the value is null.
 */
package com.renmeren.eyehealth.commonUtils;

import android.widget.TextView;

public class DataValueUtil {

    /**
     * 空值显示为空串
     */
    public static void setTextValue(TextView textView, String value) {
        textView.setText(value == null ? "" : value);
    }
}
