/*
 * Shows a dialog built from the device_dialog_visioninput layout and attaches the caller's single
 * click listener to every Button in it, found by walking the whole view tree recursively. The
 * listener must tell the buttons apart itself. setListener runs after setContentView so that the
 * inflated buttons exist when the walk starts.
 */
package com.renmeren.eyehealth.device.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renmeren.eyehealth.R;

/**
 * 视力值选择对话框：每个按钮对应一个视力值，点击交给调用者处理
 */
public class CreateUserDialog extends Dialog {
    private View.OnClickListener onClickListener;

    public CreateUserDialog(Context context, int theme, View.OnClickListener onClickListener) {
        super(context, theme);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_visioninput);
        setListener((ViewGroup) getWindow().getDecorView());
    }

    /**
     * Buttons are matched first and are not searched further. Any other ViewGroup is searched
     * recursively, so buttons nested at any depth receive the listener.
     */
    private void setListener(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof Button) {
                view.setOnClickListener(onClickListener);
            } else if (view instanceof ViewGroup) {
                setListener((ViewGroup) view);
            }
        }
    }
}
