/*
 * Hosts a two-tab screen that switches between a doctor contact list and a check-record list
 * inside one container, fl_content_view. Both child fragments are created lazily and added with a
 * tag. Later they are recovered by tag from the activity's fragment manager, so a recreated
 * activity reuses them instead of adding duplicates. Initial setup, both tab buttons and the
 * return to visibility all go through loadFragmet. It shows one child, hides the other and commits
 * in one transaction.
 */
package com.renmeren.eyehealth.patient.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.doctor.fragment.EaseBaseFragment;
import com.renmeren.eyehealth.patient.fragment.doctor.DoctorContactListFragment;
import com.renmeren.eyehealth.patient.fragment.doctor.ReportRecordListFragment;

public class DoctorReportListFragment extends EaseBaseFragment{

	private Button btn_checkrecord;
	private Button btn_doctor;
	private DoctorContactListFragment doctorContactListFragment;//医生列表页面
	private ReportRecordListFragment reportRecordListFragment;//检查记录页面
	protected boolean isConflict;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_doctorreport, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// When saved state carries the isConflict flag, this returns without calling the
		// superclass, so its setup is skipped entirely.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initView() {
		// The buttons are looked up on the activity, not on this fragment's inflated view, so
		// their IDs must be reachable from the activity's view hierarchy.
		btn_checkrecord = (Button) getActivity().findViewById(R.id.btn_checkrecord);
		btn_doctor = (Button) getActivity().findViewById(R.id.btn_doctor_list);
		btn_doctor.setOnClickListener(onClicker);
		btn_checkrecord.setOnClickListener(onClicker);
		// Index 1 opens on the doctor list by default.
		loadFragmet(1);
	}

	@Override
	protected void setUpView() {

	}

	/**
	 * Restyles the two tab buttons to mark the chosen tab, then swaps the child fragment.
	 */
	private View.OnClickListener onClicker = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.btn_doctor_list://医生列表
					btn_doctor.setTextColor(0xffffffff);
					btn_checkrecord.setTextColor(0xffffffff);
					btn_doctor.setBackgroundResource(R.mipmap.baike_btn_pink_left_f_96);
					btn_checkrecord.setBackgroundResource(R.mipmap.baike_btn_trans_right_f_96);
					loadFragmet(1);
					break;
				case R.id.btn_checkrecord://检查记录
					btn_checkrecord.setTextColor(0xffffffff);
					btn_checkrecord.setBackgroundResource(R.mipmap.baike_btn_pink_right_f_96);
					btn_doctor.setBackgroundResource(R.mipmap.baike_btn_trans_left_f_96);
					loadFragmet(2);
					break;
			}
		}
	};
	/**
	 * Index 1 shows the doctor list; any other value shows the record list. Each call first tries
	 * to recover missing children by tag, so a fragment re-added by the system after recreation is
	 * hidden or shown rather than duplicated.
	 */
	private void loadFragmet(int index){
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if(doctorContactListFragment == null){
			doctorContactListFragment = (DoctorContactListFragment) fragmentManager.findFragmentByTag("doctor_contact_list");
		}
		if(reportRecordListFragment == null){
			reportRecordListFragment = (ReportRecordListFragment) fragmentManager.findFragmentByTag("report_record_list");
		}
		if(index == 1) {
			if(doctorContactListFragment == null){
				doctorContactListFragment = new DoctorContactListFragment();
				// The tag matches the one used for lookup above; changing either breaks recovery.
				transaction.add(R.id.fl_content_view,doctorContactListFragment,"doctor_contact_list");
			}else {
				transaction.show(doctorContactListFragment);
				try {
					// Refresh runs only when an existing list is shown again, not on first add,
					// and any failure is only logged.
					doctorContactListFragment.refresh();
				}catch (Exception e){
					e.printStackTrace();
				}

			}
			if(reportRecordListFragment != null){
				transaction.hide(reportRecordListFragment);
			}
		}else {
			if(reportRecordListFragment == null){
			reportRecordListFragment = new ReportRecordListFragment();
					transaction.add(R.id.fl_content_view,reportRecordListFragment,"report_record_list");
			}else {
				transaction.show(reportRecordListFragment);
			}
			if(doctorContactListFragment != null){
				transaction.hide(doctorContactListFragment);
			}
		}
		// Allowing state loss lets the tab switch commit even after the activity has saved its
		// state. That state may then be lost on restore.
		transaction.commitAllowingStateLoss();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time this fragment becomes visible again, it resets to the doctor tab. The try
		// block catches failures such as the buttons not being set yet.
		if(!hidden) {
			try {
				btn_doctor.setTextColor(0xffffffff);
				btn_checkrecord.setTextColor(0xffffffff);
				btn_doctor.setBackgroundResource(R.mipmap.baike_btn_pink_left_f_96);
				btn_checkrecord.setBackgroundResource(R.mipmap.baike_btn_trans_right_f_96);
				loadFragmet(1);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

}
