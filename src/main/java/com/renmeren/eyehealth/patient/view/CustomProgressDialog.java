/*
 * Builds a loading dialog entirely in code: createDialog stacks a spinner above a text line in a
 * centred vertical layout and makes that the content, and setMessage fills the text line. Only
 * createDialog creates tv_message, so setMessage needs a dialog made that way.
 */
package com.renmeren.eyehealth.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：一个转圈的进度条和一行提示文字
 */
public class CustomProgressDialog extends Dialog {
    private TextView tv_message;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        dialog.tv_message = new TextView(context);
        layout.addView(dialog.tv_message);
        dialog.setContentView(layout);
        // Touching outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Returns this, so createDialog(ctx).setMessage(text) can be chained.
     */
    public CustomProgressDialog setMessage(String strMessage) {
        tv_message.setText(strMessage);
        return this;
    }
}
