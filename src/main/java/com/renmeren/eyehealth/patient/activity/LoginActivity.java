/*
 * Logs a patient in with a phone number and password, checking both locally before posting them
 * through HttpUtilsGetJson, which reports back to this activity as its InterfaceJson. The account
 * and pass fields carry the current attempt from attemptLogin to onSuccess. onSuccess saves them
 * with the patient's details in SharePare and opens MainActivity. When SharePare marks the patient
 * as logged in and holds a saved password, onCreate fills the form and logs in at once. The reset
 * link clears the login state and returns to role selection.
 */
package com.renmeren.eyehealth.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.SelectDoctorOrPatientActivity;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.HttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.InterfaceJson;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 患者登录
 */
public class LoginActivity extends AppCompatActivity implements InterfaceJson {
	private HttpUtilsGetJson httpUtilsGetJson;
	private String account = "";
	private String pass = "";
	private SharePare pare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		pare = new SharePare(this);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		httpUtilsGetJson = new HttpUtilsGetJson(this, this);
		final ClearEditText ed_name = (ClearEditText) findViewById(R.id.ed_patient_name);// 手机号
		final ClearEditText ed_pass = (ClearEditText) findViewById(R.id.ed_patient_pass);// 密码
		TextView tv_login_version = (TextView) findViewById(R.id.tv_patient_version);
		tv_login_version.setText("版本号：" + Tools.getVersion(this));// 版本号

		// Prefills the phone number saved by the last successful login.
		account = pare.readPatientPhone();
		if (!account.isEmpty()) {
			ed_name.setText(account);
		}

		// Any edit to the phone number clears the password field. The listener is attached after
		// the prefill above, so the prefill does not clear it.
		ed_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				ed_pass.setText("");
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		ed_pass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				// Handles both the layout's custom login action id and the standard Done action.
				if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
					account = ed_name.getText().toString();
					pass = ed_pass.getText().toString();
					attemptLogin(account, pass);
					return true;
				}
				return false;
			}
		});
		Button btn_login = (Button) findViewById(R.id.btn_patient_login);
		TextView btn_reset = (TextView) findViewById(R.id.tv_patient_login_reset);
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				account = ed_name.getText().toString();
				pass = ed_pass.getText().toString();
				attemptLogin(account, pass);
			}
		});
		btn_reset.setOnClickListener(new View.OnClickListener() {// 切换账号

			@Override
			public void onClick(View view) {
				// Clearing the login flag stops the auto-login below on the next visit, and
				// writeFlag(0) undoes the patient role that onSuccess sets.
				pare.writeIsLogin(false);
				pare.writeFlag(0);
				startActivity(new Intent(LoginActivity.this, SelectDoctorOrPatientActivity.class));
				finish();
			}
		});
		// Auto-login reuses the phone number already prefilled into account.
		if (pare.readIsLogin()) {
			pass = pare.readPatientPass();
			if (!pass.isEmpty()) {
				ed_pass.setText(pass);
				attemptLogin(account, pass);
			}
		}
	}

	// 登录
	private void attemptLogin(String str_name, String str_pass) {
		// Checks run in this order: empty account, empty password, account length not 11, password
		// length not 6, then no network. The first failure shows its dialog and stops. For
		// example, a 10-character account passes the first two checks and stops at the length
		// check.
		if (str_name.isEmpty()) {
			Tools.showDialog(this, "请填写帐号");
			return;
		}
		if (str_pass.isEmpty()) {
			Tools.showDialog(this, "请填写密码");
			return;
		}
		if (str_name.length() != 11) {
			Tools.showDialog(this, "帐号为11位手机号，请正确填写");
			return;
		}
		if (str_pass.length() != 6) {
			Tools.showDialog(this, "密码为6位，请正确填写");
			return;
		}
		if (!Tools.checkNetworkAvailable(this)) {
			Tools.showDialog(this, "网络未开启，请开启网络，稍后访问");
			return;
		}
		try {
			String url = UrlUtils.PatientLogin(this, str_name, str_pass);
			// 1 is the request flag echoed back to the callbacks; onSuccess here does not inspect
			// it.
			httpUtilsGetJson.postjson(url, 1);
		} catch (Exception e) {
			e.printStackTrace();
			Tools.showDialog(this, "请求数据失败，请稍后访问");
		}
	}

	@Override
	public void onError(JSONObject classOfT, String msg, int flag) {

	}

	@Override
	public void onSuccess(JSONObject result, Call call, Response response, int flag) {
		try {
			// A null result is ignored without showing a dialog.
			if (result != null) {
				// RetValue "0" means success. Any other value shows PromptMsg, or the generic
				// message when PromptMsg is empty.
				if ("0".equals(result.getString("RetValue"))) {
					JSONObject tag = result.getJSONObject("Tag");
					// PatientId is required, so a missing one throws and ends in the generic
					// dialog before any later field is saved. The other fields fall back through
					// optString.
					pare.writePatientId(tag.getString("PatientId"));
					pare.writePatientName(tag.optString("PatientName"));
					pare.writePatientSex(tag.optString("PatientSexName"));
					pare.writePatientBirth(tag.optString("PatientBirthday"));
					pare.writePatientCardId(tag.optString("PatientCardId"));
					// Saves what was typed for this attempt, not values from the reply.
					pare.writePatientPhone(account);
					pare.writePatientPass(pass);
					pare.writeIsLogin(true);
					pare.writeFlag(1);// 患者登录
					startActivity(new Intent(this, MainActivity.class));
					finish();
				} else {
					String PromptMsg = result.getString("PromptMsg");
					if (TextUtils.isEmpty(PromptMsg)) {
						Tools.showDialog(LoginActivity.this, "请求数据失败，请稍后访问");
					} else {
						Tools.showDialog(LoginActivity.this, PromptMsg);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Tools.showDialog(LoginActivity.this, "请求数据失败，请稍后访问");
		}
	}

}
