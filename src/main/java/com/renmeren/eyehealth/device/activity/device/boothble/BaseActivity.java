/*
 * Template base activity that runs a fixed setup order in onCreate: the soft keyboard is kept
 * hidden, the layout from setLayout is inflated, sharePare is created, then initView and initWight
 * run, so both hooks can already use the views and sharePare.
 */
package com.renmeren.eyehealth.device.activity.device.boothble;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import com.renmeren.eyehealth.commonUtils.SharePare;

public abstract class BaseActivity extends Activity {
    public SharePare sharePare;
    /**
     * Unchecked cast: a wrong T is not caught here and only fails with ClassCastException at the
     * caller's assignment.
     */
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(setLayout());
        sharePare = new SharePare(this);
        initView();
        initWight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public abstract int setLayout();

    protected abstract void initView();

    protected abstract void initWight();
}
