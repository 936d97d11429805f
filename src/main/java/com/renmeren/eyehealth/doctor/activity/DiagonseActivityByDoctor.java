/*
 * Uses the doctor_activity_diagnose layout to post a diagnosis against a doctor and patient pair
 * taken from the "doctorId" and "patientId" extras. A click on submit checks connectivity, then
 * builds the URL from both ids and the typed text and posts it. A non-null response shows a toast,
 * sets result code 1 and finishes. Leaving by the back image closes the screen without hiding the
 * keyboard or setting a result.
 */
package com.renmeren.eyehealth.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.HttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.InterfaceJson;
import com.renmeren.eyehealth.patient.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DiagonseActivityByDoctor extends Activity implements
		InterfaceJson {
	String PatientId = "";
	private String result;
	private HttpUtilsGetJson httpUtilsGetJson;
	String DoctorId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_activity_diagnose);
		httpUtilsGetJson = new HttpUtilsGetJson(this, this);
		// Either id becomes null if the caller omitted the extra, replacing the empty default.
		PatientId = getIntent().getStringExtra("patientId");
		DoctorId = getIntent().getStringExtra("doctorId");
		final EditText ed_diagnose = (EditText) findViewById(R.id.ed_diagnose);
		ImageView img_back = (ImageView) findViewById(R.id.img_diagonse_back);
		Button btn_diagnose = (Button) findViewById(R.id.btn_diagnose);
		btn_diagnose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read on every click, so the latest text is sent; empty text is not rejected.
				result = ed_diagnose.getText().toString();
				if (!Tools.checkNetworkAvailable(DiagonseActivityByDoctor.this)) {
					Tools.showDialog(DiagonseActivityByDoctor.this, "网络未开启，请开启网络，稍后访问");
				} else
					try {
						// Exceptions from building the URL or starting the request land in the
						// catch below and show the failure dialog instead of crashing.
						String url = UrlUtils
								.DoctorPatientRelationDiagnosisByDoctor(
										DiagonseActivityByDoctor.this,
										DoctorId, PatientId, result);
						httpUtilsGetJson.postjson(url, 1);
					} catch (Exception e) {
						e.printStackTrace();
						Tools.showDialog(DiagonseActivityByDoctor.this,
								"请求数据失败，请稍后访问");
					}
			}
		});

		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onSuccess(JSONObject jsonObject, Call call, Response response,
			int flag) {
		if (jsonObject != null) {
			Toast.makeText(DiagonseActivityByDoctor.this, "操作成功",
					Toast.LENGTH_SHORT).show();
			Intent it = new Intent();
			// Result code 1 with an empty Intent reports success to the activity that started this
			// one.
			setResult(1, it);
			finish();
		}
	}

	@Override
	public void onError(JSONObject classOfT, String msg, int flag) {

	}

}
