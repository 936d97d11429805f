/*
 * Builds a dialog pinned to the bottom of the screen. It inflates dialog_bottom_address and embeds
 * an AddressSelector_Test's view in its ll_dialog_address container. Selection listeners are
 * forwarded to that selector, and callers can reach the inflated layout through getCustomView.
 */
package com.renmeren.eyehealth.patient.activity.other;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.listener.OnAddressSelectedListener;

/**
 * 底部弹出的组织选择框：标题栏（返回、扫码）+ AddressSelector_Test 的逐级列表
 */
public class BottomDialog extends Dialog {
    private AddressSelector_Test selector;
    private View customView;

    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_address, null);
        selector = new AddressSelector_Test(context);
        ((ViewGroup) customView.findViewById(R.id.ll_dialog_address)).addView(selector.getView());
        setContentView(customView);
        // Anchors the window to the bottom edge, full screen width, with height fitted to the
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * Delegates straight to the embedded selector; the dialog itself keeps no listener.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }
}
