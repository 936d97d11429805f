package com.renmeren.eyehealth.doctor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.doctor.fragment.DoctorSettingsFragment;
import com.renmeren.eyehealth.doctor.fragment.ReportListFragment;
import com.renmeren.eyehealth.patient.utils.MyActManager;

/**
 * 医生端主界面：报告单、设置两个页签
 */
public class DoctorMainActivity extends FragmentActivity implements View.OnClickListener {

    private Button[] mTabs;
    private Fragment[] fragments;
    private int currentTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_activity_main);
        MyActManager.getMa().addact(this);
        mTabs = new Button[2];
        mTabs[0] = (Button) findViewById(R.id.btn_doctor_report);
        mTabs[1] = (Button) findViewById(R.id.btn_doctor_settings);
        mTabs[0].setOnClickListener(this);
        mTabs[1].setOnClickListener(this);
        mTabs[0].setSelected(true);
        fragments = new Fragment[]{new ReportListFragment(), new DoctorSettingsFragment()};
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_doctor_main, fragments[0])
                .add(R.id.fl_doctor_main, fragments[1])
                .hide(fragments[1])
                .commit();
    }

    @Override
    public void onClick(View view) {
        int index = view.getId() == R.id.btn_doctor_report ? 0 : 1;
        if (index != currentTabIndex) {
            getSupportFragmentManager().beginTransaction()
                    .hide(fragments[currentTabIndex])
                    .show(fragments[index])
                    .commit();
            mTabs[currentTabIndex].setSelected(false);
            mTabs[index].setSelected(true);
            currentTabIndex = index;
        }
    }
}
