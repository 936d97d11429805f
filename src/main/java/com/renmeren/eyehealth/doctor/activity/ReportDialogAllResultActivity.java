/*
 * Hosts ReportDiagonseAllResultFragment full-screen in the activity's content view and passes the
 * launching intent's extras to it unchanged as arguments.
 */
package com.renmeren.eyehealth.doctor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renmeren.eyehealth.patient.fragment.ReportDiagonseAllResultFragment;

/**
 * 报告与诊断页面：把 extras（report、indexId、patientId、intentFlag）交给 ReportDiagonseAllResultFragment
 */
public class ReportDialogAllResultActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it together with its arguments.
        if (savedInstanceState == null) {
            ReportDiagonseAllResultFragment fragment = new ReportDiagonseAllResultFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
