/*
 * Hosts ReportAllResultFragment in the layout's container and passes the launching intent's extras
 * to it as arguments. The fragment is added on first creation only, so a restored instance is not
 * duplicated.
 */
package com.renmeren.eyehealth.patient.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.fragment.ReportAllResultFragment;

/**
 * 医生查看某个患者的全部检查结果（extras：patientId、doctorId、isIntent）
 */
public class ReportAllResultActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_allresult);
        if (savedInstanceState == null) {
            ReportAllResultFragment fragment = new ReportAllResultFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_report_allresult, fragment).commit();
        }
    }
}
