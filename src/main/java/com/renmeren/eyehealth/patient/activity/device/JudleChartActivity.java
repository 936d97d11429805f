/*
 * Hosts a chart screen: on first creation it places a ReportJudleChartFragment into the
 * fl_device_chart container of activity_device_chart, handing it the launching intent's extras as
 * its arguments.
 */
package com.renmeren.eyehealth.patient.activity.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.fragment.device.chart.ReportJudleChartFragment;

/**
 * 带正常范围的趋势图（deviceType 1、4、5、7、8、9）
 */
public class JudleChartActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_chart);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new ReportJudleChartFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_device_chart, fragment).commit();
        }
    }
}
