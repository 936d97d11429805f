/*
 * Picks the fragment that shows one examination result from the integer "deviceType" extra and
 * hosts it in fl_device_one. All of the intent's extras, deviceType included, go to that fragment
 * as arguments, so it reads its own inputs from them. Several device types share one fragment.
 * Every code not listed, and a missing extra, falls to BaseOneNoEyeFragment.
 */
package com.renmeren.eyehealth.patient.activity.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.fragment.device.one.BaseOneNoEyeFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.BaseOneOptoFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.CornealTopoGraphyOneFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.DryEyeOneFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.GradeOneFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.IOLMasterFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.KeratometerOneFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.RetCamOneFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.RstScreenOneFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.SensitivityOneFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.SlitampOneFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.SpecOneFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.StrabsismOneFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.TenoAndRedFelxOneFragment;
import com.renmeren.eyehealth.patient.fragment.device.one.VisionOneFragment;

/**
 * 单次检查结果（extras：deviceType、patientId、index）
 */
public class DeviceOneActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_one);
        if (savedInstanceState == null) {
            // A missing deviceType reads as 0, which matches no case and so gets the default
            // fragment.
            Fragment fragment = getFragment(getIntent().getIntExtra("deviceType", 0));
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_device_one, fragment).commit();
        }
    }

    private Fragment getFragment(int deviceType) {
        // Each call returns a new fragment and never null, so setArguments in onCreate always has
        // a target. For example, deviceType 24 gives VisionOneFragment, the same as 5.
        switch (deviceType) {
            case 1:
                return new IOLMasterFragment();
            case 2:
                return new SpecOneFragment();
            case 3:
                return new CornealTopoGraphyOneFragment();
            case 4:
                return new RstScreenOneFragment();
            case 5:
            case 24:
                return new VisionOneFragment();
            case 6:
            case 7:
            case 11:
            case 27:
            case 28:
                return new BaseOneOptoFragment();
            case 9:
            case 30:
                return new TenoAndRedFelxOneFragment();
            case 10:
                return new RetCamOneFragment();
            case 14:
                return new SensitivityOneFragment();
            case 15:
                return new SlitampOneFragment();
            case 17:
                return new GradeOneFragment();
            case 18:
                return new KeratometerOneFragment();
            case 20:
                return new DryEyeOneFragment();
            case 26:
                return new StrabsismOneFragment();
            // Besides the listed codes, 0 and any other unmatched value, negatives included, also
            // land here.
            default: // 8、12、13、16、19、21、22、23、25、29、31、32
                return new BaseOneNoEyeFragment();
        }
    }
}
