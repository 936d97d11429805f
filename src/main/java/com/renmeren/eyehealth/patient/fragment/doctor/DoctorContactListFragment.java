/*
 * Shows the patient's doctors as a paged list with pull-to-refresh and load-more. Every load goes
 * through AsyncTaskLoadData with a flag. Flag 0 is the first load or a re-show, flag 1 a pull
 * refresh and flag 2 a load-more. The flag travels as a string through DoctorHttpUtilsGetList and
 * back into onDoctorListSuccess or onDoctorListError. There it decides whether the adapter's list
 * is replaced or extended and which refresh indicator is closed. Tapping a row opens
 * DoctorDetailActivity for that doctor.
 */
package com.renmeren.eyehealth.patient.fragment.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lzy.imagepicker.pulltofreshview.PTRLayoutView;
import com.lzy.imagepicker.pulltofreshview.slistview.SMRListView;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DoctorHttpUtilsGetList;
import com.renmeren.eyehealth.commonUtils.netutil.DoctorInterfaceList;
import com.renmeren.eyehealth.patient.activity.DoctorDetailActivity;
import com.renmeren.eyehealth.patient.adapter.MyDoctorAdapter;
import com.renmeren.eyehealth.patient.bean.DoctorInfo;
import com.renmeren.eyehealth.patient.fragment.BaseFragment;
import com.renmeren.eyehealth.patient.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DoctorContactListFragment extends BaseFragment implements DoctorInterfaceList{
	private PTRLayoutView mPTRLayoutView;
	protected SMRListView listView;
	private SharePare pare;
	protected boolean isConflict;
	private List<DoctorInfo> listDoctor;
	/**
	 * Holds the last page loaded. It resets to 1 on refresh and advances only in the load-more
	 * success path, so a failed load-more asks again for the same next page.
	 */
	private int pageIndex = 1;
	private MyDoctorAdapter adapter;
	private DoctorHttpUtilsGetList doctorHttpUtilsGetList;
	
   @Override  
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
 
	@Override
	public View setContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_doctor, null);
		return contentView;
	}

	@Override
	public void findViewById() {
		// The pull layout is looked up in the host activity, but the list in this fragment's own
		// view, so both must already exist when this runs.
		mPTRLayoutView = (PTRLayoutView) getActivity()
				.findViewById(R.id.refresh_view_patient_doctor);
		listView=(SMRListView) getView().findViewById(R.id.myreport_list_doctor);
		pare=new SharePare(getActivity());
	}

	@Override
	public void initWidgets() {
		
		setUpView();
	}
 
	protected void setUpView() {
		doctorHttpUtilsGetList=new DoctorHttpUtilsGetList(getActivity(), this);
		listDoctor=new ArrayList<DoctorInfo>();
		adapter=new MyDoctorAdapter(getActivity(), 0, listDoctor);
		listView.setAdapter(adapter);
		//加载
		AsyncTaskLoadData(1, 0);
		mPTRLayoutView.setOnRefreshListener(new PTRLayoutView.OnRefreshListener() {
			@Override
			public void onRefresh(PTRLayoutView ptrLayoutView) {
				pageIndex = 1;
				AsyncTaskLoadData(pageIndex,1);
			}

			@Override
			public void onLoadMore(PTRLayoutView ptrLayoutView) {
				// For example, after two successful load-mores pageIndex is 3, so this requests
				// page 4.
				AsyncTaskLoadData(pageIndex + 1,2);
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				//跳转详情
				Intent it=new Intent(getActivity(),DoctorDetailActivity.class);
				it.putExtra("doctorId",((DoctorInfo)listView.getItemAtPosition(position)).getDoctorId());
				// The userId extra joins pare.readHxname() and the doctor's account with no
				// separator.
				it.putExtra("userId", pare.readHxname()+((DoctorInfo)listView.getItemAtPosition(position)).getDoctorAccount());
				startActivity(it);
				
			}
		});
	}

	/**
	 * Checks the network first. With no network, it closes the indicator that matches the flag
	 * with 0 and shows a dialog. Otherwise it posts the page request, with 20 rows per page.
	 */
	private void AsyncTaskLoadData(int pageIndex,int flagindex) {
		try{
			if (!Tools.checkNetworkAvailable(getActivity())) {
				if(flagindex==1){
					mPTRLayoutView.refreshFinish(0);
				}else if(flagindex==2){
					mPTRLayoutView.loadmoreFinish(0);
				}
				Tools.showDialog(getActivity(),"网络未开启，请开启网络，稍后访问");
			}else{
				String baseurl = UrlUtils.DoctorGetListByPatientId(getActivity(), 20, pageIndex);
				doctorHttpUtilsGetList.postlist(DoctorInfo.class, baseurl, flagindex+"");
			}
		}catch(Exception e){
			// A failure before the request closes the matching indicator with 1 and shows a toast.
			// Flag 0 closes nothing.
			e.printStackTrace();
			if(flagindex==1){
				mPTRLayoutView.refreshFinish(1);
			}else if(flagindex==2){
				mPTRLayoutView.loadmoreFinish(1);
			}
			Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();
		}
		
	}

	
	 
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		System.out.println("========刷新======onHiddenChanged=======");
		if (!hidden) {
			System.out.println("========刷新=============");
			if (pare == null) {
				pare = new SharePare(getActivity());
			}
			// Each time the fragment becomes visible again it reloads from page 1, replacing the
			// list.
			pageIndex = 1;
			AsyncTaskLoadData(1, 0);
			
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The conflict flag is written only when true, so a restore reading it with a false
		// default sees no conflict.
		if (isConflict) {
			outState.putBoolean("isConflict", true);
		}
	}

	//刷新
	public void refresh(){
		pageIndex = 1;
		AsyncTaskLoadData(1, 0);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDoctorListSuccess(Object classOfT, Call call,
			Response response, String flag) {
		// Results that are not a List are ignored.
		if(classOfT instanceof List){
			@SuppressWarnings("unchecked")
			List<DoctorInfo> data=(List<DoctorInfo>) classOfT;
			if("1".equals(flag)){
				adapter.setList(data);
				mPTRLayoutView.refreshFinish(0);
			}else if("2".equals(flag)){
				adapter.addMoreList(data);
				// pageIndex advances after every load-more response that is a List, including an
				// empty one, which also shows the no-more toast.
				pageIndex++;
				mPTRLayoutView.loadmoreFinish(0);
				if(data==null||data.size()==0){
					Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
				}
			}else{
				// Flag 0 replaces the list and leaves both indicators alone.
				adapter.setList(data);
			}
		}
		
	}

	@Override
	public void onDoctorListError(Object classOfT, String msg, String flag) {
		// Errors for flag 0 change nothing on screen.
		if("1".equals(flag)){
			mPTRLayoutView.refreshFinish(1);
		}else if("2".equals(flag)){
			mPTRLayoutView.loadmoreFinish(1);
		}
	}
}
