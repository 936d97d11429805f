/*
 * Shows PatientInfoFragment full-screen in the activity's content view.
 */
package com.renmeren.eyehealth.patient.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renmeren.eyehealth.patient.fragment.PatientInfoFragment;

/**
 * 账号信息：承载个人信息页面 PatientInfoFragment
 */
public class EditAccountActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, when the fragment manager has already restored the fragment, so
        // it is never added twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PatientInfoFragment()).commit();
        }
    }
}
