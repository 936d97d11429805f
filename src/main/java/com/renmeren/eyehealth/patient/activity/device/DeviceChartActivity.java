/*
 * Hosts BaseChartFragment in fl_device_chart and hands it the launching intent's extras unchanged
 * as arguments. On recreation the fragment manager restores it instead of a new one being added.
 */
package com.renmeren.eyehealth.patient.activity.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.fragment.device.chart.BaseChartFragment;

/**
 * 单项检查的趋势图列表
 */
public class DeviceChartActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_chart);
        if (savedInstanceState == null) {
            Fragment fragment = new BaseChartFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_device_chart, fragment).commit();
        }
    }
}
