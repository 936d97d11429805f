/*
 * Hosts four result tabs (finish, accept, application, refuse) in the activity's
 * fl_content_patient container. It switches between them with show and hide instead of replace, so
 * each tab keeps its instance. Four buttons in the activity restyle themselves and call
 * switchFragment, which passes the type on to loadFragment. loadFragment first recovers existing
 * instances by tag, then adds or shows the chosen fragment and hides the rest. currentFragmentType
 * records the visible tab, and refresh uses it when this fragment is shown again. initView opens
 * the finish tab first.
 */
package com.renmeren.eyehealth.patient.fragment.doctor;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.doctor.fragment.EaseBaseFragment;

/**
 * 结果页面
 */
public class ReportRecordListFragment extends EaseBaseFragment {
	/**
	 * Stays at -1 until the first loadFragment call sets it to one of the four constants below.
	 */
	public int currentFragmentType= -1; 
	public static  final int FINISH_FRAGMENT_TYPE=1;  //完成
	public static  final int ACCEPT_FRAGMENT_TYPE=2; //接受
	public static  final int APPLICATION_FRAGMENT_TYPE=3; //申请
	public static  final int REFUSE_FRAGMENT_TYPE=4; //拒绝
	private Button btn_accpet,btn_finish,btn_application,btn_refuse;// 接受//完成//申请//拒绝
	private ReportResultAccepthFragment acceptFragment;
	private ReportResultFinishFragment finishFragment;
	private ReportResultApplicationFragment applicationFragment;
	private ReportResultRefuseFragment refuseFragment;
	protected boolean isConflict;
	/**
	 * Each case turns every button's text white and gives the chosen button its selected
	 * background. Finish and refuse use left-edged and right-edged drawables, and accept and
	 * application use rectangle ones.
	 */
	private View.OnClickListener onClicker = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_application:
				btn_application.setTextColor(Color.WHITE);
				btn_accpet.setTextColor(Color.WHITE);
				btn_finish.setTextColor(Color.WHITE);
				btn_refuse.setTextColor(Color.WHITE);
				btn_application.setBackgroundResource(R.mipmap.rectangle_bg);
				btn_accpet.setBackgroundResource(R.mipmap.rectangle);
				btn_finish.setBackgroundResource(R.mipmap.baike_btn_trans_left_f_96);
				btn_refuse.setBackgroundResource(R.mipmap.baike_btn_trans_right_f_96);
				// The number passed matches the type constants, so 3 is APPLICATION_FRAGMENT_TYPE.
				switchFragment(3);
				break;
			case R.id.btn_finish:
				btn_finish.setTextColor(Color.WHITE);
				btn_accpet.setTextColor(Color.WHITE);
				btn_application.setTextColor(Color.WHITE);
				btn_refuse.setTextColor(Color.WHITE);
				btn_finish.setBackgroundResource(R.mipmap.baike_btn_pink_left_f_96);
				btn_accpet.setBackgroundResource(R.mipmap.rectangle);
				btn_application.setBackgroundResource(R.mipmap.rectangle);
				btn_refuse.setBackgroundResource(R.mipmap.baike_btn_trans_right_f_96);
				switchFragment(1);
				break;
			case R.id.btn_accpet:
				btn_accpet.setTextColor(Color.WHITE);
				btn_finish.setTextColor(Color.WHITE);
				btn_application.setTextColor(Color.WHITE);
				btn_refuse.setTextColor(Color.WHITE);
				btn_accpet.setBackgroundResource(R.mipmap.rectangle_bg);
				btn_finish.setBackgroundResource(R.mipmap.baike_btn_trans_left_f_96);
				btn_application.setBackgroundResource(R.mipmap.rectangle);
				btn_refuse.setBackgroundResource(R.mipmap.baike_btn_trans_right_f_96);
				switchFragment(2);
				break;
			case R.id.btn_refuse:
				btn_refuse.setTextColor(Color.WHITE);
				btn_accpet.setTextColor(Color.WHITE);
				btn_application.setTextColor(Color.WHITE);
				btn_finish.setTextColor(Color.WHITE);
				btn_refuse.setBackgroundResource(R.mipmap.baike_btn_pink_right_f_96);
				btn_accpet.setBackgroundResource(R.mipmap.rectangle);
				btn_application.setBackgroundResource(R.mipmap.rectangle);
				btn_finish.setBackgroundResource(R.mipmap.baike_btn_trans_left_f_96);
				switchFragment(4);
				break;
			default:
				break;
			}
		}

	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		return inflater.inflate(R.layout.fragment_reportlist, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// When the saved state carries isConflict as true, this returns before
		// super.onActivityCreated, so the base class's setup there is skipped for that restore.
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("isConflict", false))
			return;
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initView() {
		// The buttons are looked up in the host activity's view tree, not in this fragment's
		// layout.
		btn_finish = (Button) getActivity().findViewById(R.id.btn_finish);
		btn_accpet = (Button) getActivity().findViewById(R.id.btn_accpet);
		btn_application = (Button) getActivity().findViewById(R.id.btn_application);
		btn_refuse = (Button) getActivity().findViewById(R.id.btn_refuse);
		btn_finish.setOnClickListener(onClicker);
		btn_accpet.setOnClickListener(onClicker);
		btn_application.setOnClickListener(onClicker);
		btn_refuse.setOnClickListener(onClicker);
		loadFragment(1);
	}

	@Override
	protected void setUpView() {
	}


	/**
	 * Values outside 1 to 4 are ignored, so no transaction runs.
	 */
	private void switchFragment(int type) {
		switch (type) {
		case 1:
			loadFragment(1);
			break;
		case 2:
			loadFragment(2);
			break;
		case 3:
			loadFragment(3);
			break;
		case 4:
			loadFragment(4);
			break;
		default:
			break;
		}
	}
	//结果刷新
	public void refresh(){
		// Only the finish tab is asked to refresh. For the other types this only assigns a new
		// instance when the field is null, and no transaction adds it.
		if(currentFragmentType==FINISH_FRAGMENT_TYPE){
			if(finishFragment!= null) {
				finishFragment.refresh();
				}else{
					finishFragment = new ReportResultFinishFragment();	
				}
		}else if(currentFragmentType==ACCEPT_FRAGMENT_TYPE){
			if(acceptFragment== null){
				acceptFragment = new ReportResultAccepthFragment();
			}
		}else if(currentFragmentType==APPLICATION_FRAGMENT_TYPE){
			if(applicationFragment== null){
				applicationFragment = new ReportResultApplicationFragment();	
			}
		}else if(currentFragmentType==REFUSE_FRAGMENT_TYPE){
			if(refuseFragment== null){
				refuseFragment= new ReportResultRefuseFragment();
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible again triggers a refresh of whichever tab was current.
		if (!hidden) {
			refresh();
		}
	}
	
	private void loadFragment(int type) {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager
				.beginTransaction();
		// After recreation the fields are null while the FragmentManager still holds the tagged
		// fragments. Looking them up by tag reuses those fragments instead of adding a second
		// copy.
		if (finishFragment == null) {
			finishFragment = (ReportResultFinishFragment) fragmentManager.findFragmentByTag("report_result_finish");
		}
		if (acceptFragment == null) {
			acceptFragment = (ReportResultAccepthFragment) fragmentManager.findFragmentByTag("report_result_accept");
		}
		if (refuseFragment == null) {
			refuseFragment = (ReportResultRefuseFragment) fragmentManager.findFragmentByTag("report_result_refuse");
		}
		if (applicationFragment == null) {
			applicationFragment = (ReportResultApplicationFragment) fragmentManager.findFragmentByTag("report_result_application");
		}
		// Each branch follows the same steps. It adds the chosen fragment under its tag if none
		// exists, or shows it if one does. Then it hides each of the other three that exist and
		// records the type.
		if (type == FINISH_FRAGMENT_TYPE) { 
			if (finishFragment== null) {
				finishFragment = new ReportResultFinishFragment(); 
				beginTransaction.add(R.id.fl_content_patient, finishFragment,"report_result_finish");
			} else {
				beginTransaction.show(finishFragment);
			}
			if (applicationFragment != null) {
				beginTransaction.hide(applicationFragment);
			}
			if (acceptFragment!= null) { 
				beginTransaction.hide(acceptFragment);
			}
			if (refuseFragment != null) {
				beginTransaction.hide(refuseFragment);
			} 
			currentFragmentType=FINISH_FRAGMENT_TYPE;
		} else if (type == ACCEPT_FRAGMENT_TYPE) { 
			if (acceptFragment== null) {
				acceptFragment = new ReportResultAccepthFragment() ;
				beginTransaction.add(R.id.fl_content_patient, acceptFragment,"report_result_accept");
			} else {
				beginTransaction.show(acceptFragment); 
			}
			if (applicationFragment != null) {
				beginTransaction.hide(applicationFragment);
			}
			if (finishFragment!= null) {
				beginTransaction.hide(finishFragment);
			}
			if (refuseFragment != null) {
				beginTransaction.hide(refuseFragment);
			} 
			currentFragmentType=ACCEPT_FRAGMENT_TYPE;
		}else if(type==REFUSE_FRAGMENT_TYPE){
			if(refuseFragment== null){
				refuseFragment = new ReportResultRefuseFragment();
				beginTransaction.add(R.id.fl_content_patient, refuseFragment,"report_result_refuse");
			}else{
				beginTransaction.show(refuseFragment);
			} 
			if (applicationFragment != null) {
				beginTransaction.hide(applicationFragment);
			}
			if (finishFragment!= null) {
				beginTransaction.hide(finishFragment);
			}
			if (acceptFragment!= null) {
				beginTransaction.hide(acceptFragment);
			}
			currentFragmentType=REFUSE_FRAGMENT_TYPE;
		}else if(type==APPLICATION_FRAGMENT_TYPE){
			if(applicationFragment== null){
				applicationFragment = new ReportResultApplicationFragment();
				beginTransaction.add(R.id.fl_content_patient, applicationFragment,"report_result_application");
			}else{
				beginTransaction.show(applicationFragment);
			} 
			if (acceptFragment!= null) {
				beginTransaction.hide(acceptFragment);
			}
			if (finishFragment!= null) {
				beginTransaction.hide(finishFragment);
			}
			if (refuseFragment!= null) {
				beginTransaction.hide(refuseFragment);
			} 
			currentFragmentType=APPLICATION_FRAGMENT_TYPE;
		}
		// commitAllowingStateLoss lets the switch commit even after the activity saved its state,
		// at the risk that the change is not kept if that state is restored.
		beginTransaction.commitAllowingStateLoss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
