/*
 * Shows one doctor's profile, fetched from the server by the doctor id passed in the starting
 * intent, and lets the patient bind to that doctor with a button. Both requests go through one
 * HttpUtilsGetJson helper and come back to onSuccess, which tells them apart by the integer flag
 * sent with each post: 1 for the profile and 2 for the binding.
 */
package com.renmeren.eyehealth.patient.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.HttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.InterfaceJson;
import com.renmeren.eyehealth.patient.bean.DoctorInfo;
import com.renmeren.eyehealth.patient.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorDetailActivity extends Activity implements InterfaceJson{

	private TextView tv_description, tv_hospital, tv_name, tv_rolename;
	private String doctorId;
	private DoctorInfo doctorInfo;
	private SharePare pare;

	private HttpUtilsGetJson httpUtilsGetJson;
	private Button btn_doctor;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_doctor_detail);

		// The preferences and the HTTP helper are created before initDocotorData and the button
		// listener, since both use them. findView must run before initListener because the
		// listener is set on btn_doctor.
		pare = new SharePare(this);
		httpUtilsGetJson = new HttpUtilsGetJson(this, this);

		findView();

		initDocotorData();

		initListener();
		// An intentFlag of 2 hides the bind button, and INVISIBLE keeps its space in the layout; a
		// missing extra reads as 0 and leaves the button visible.
		int intentFlag = getIntent().getIntExtra("intentFlag", 0);
		if (2 == intentFlag) {
			btn_doctor.setVisibility(View.INVISIBLE);
		}else {
			btn_doctor.setVisibility(View.VISIBLE);
		}

	}

	private void initDocotorData() {
		doctorId = getIntent().getStringExtra("doctorId");
		if (Tools.checkNetworkAvailable(this)) {
			// The request is sent only when the id is non-null and non-empty; otherwise the screen
			// stays unfilled and no message is shown.
			if (!("".equals(doctorId) || doctorId == null)) {
				getDoctorInfoById();
			}
		} else {
			Tools.showDialog(this, "网络未开启，请开启网络，稍后访问");

		}
	}

	private void getDoctorInfoById() {

		try {
			String url = UrlUtils.DoctorInfoGetByDoctorId(this, doctorId);
			// Flag 1 marks the reply as profile data in onSuccess.
			httpUtilsGetJson.postjson(url, 1);
		} catch (Exception e) {
			e.printStackTrace();
			Tools.showDialog(this, "请求数据失败，请稍后访问");
		}

	}

	private void findView() {
		tv_name = (TextView) findViewById(R.id.tv_detail_username);
		tv_hospital = (TextView) findViewById(R.id.tv_detail_hospitalname);
		tv_description = (TextView) findViewById(R.id.tv_detail_userprofile);
		tv_rolename = (TextView) findViewById(R.id.tv_detail_userrole);
		tv_name = (TextView) findViewById(R.id.tv_detail_username);
		btn_doctor = (Button) findViewById(R.id.btn_doctor);
		ImageView img_back = ((ImageView) findViewById(R.id.img_doctordetail_back));
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});


	}

	private void initListener() {
		btn_doctor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// The patient id is read from SharePare storage; flag 2 sends the reply to the
					// branch of onSuccess that closes the screen.
					String url = UrlUtils.DoctorPatientRelationSetData(DoctorDetailActivity.this, pare.readPatientId(), doctorId);
					httpUtilsGetJson.postjson(url, 2);
				} catch (Exception e) {
					e.printStackTrace();
					Tools.showDialog(DoctorDetailActivity.this,"请求数据失败，请稍后访问");
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSuccess(JSONObject json, Call call, Response response, int flag) {
		// A flag 1 reply must carry a RetValue object; getJSONObject throws JSONException if it is
		// missing or not an object, and the error dialog is shown in place of the filled views.
		if (flag==1){
			if (json != null) {
				try {
					JSONObject jsonObject = json.getJSONObject("RetValue");
					doctorInfo = (DoctorInfo) JsonUitl.stringToObject(jsonObject.toString(), DoctorInfo.class);

					tv_description.setText(doctorInfo.getDoctorDescription());
					tv_hospital.setText(doctorInfo.getDoctorHospital());
					tv_rolename.setText(doctorInfo.getRoleName());
					tv_name.setText(doctorInfo.getDoctorName());

				} catch (JSONException e) {
					e.printStackTrace();
					Tools.showDialog(DoctorDetailActivity.this, "请求数据失败，请稍后访问");
				}
			}
		}else {
				// Every other flag, here the binding reply, is confirmed with a toast and closes
				// the screen without looking at the json.
				Toast.makeText(DoctorDetailActivity.this,"操作成功",Toast.LENGTH_SHORT).show();
				finish();
		}
	}

	@Override
	public void onError(JSONObject classOfT, String msg, int flag) {

	}
}
