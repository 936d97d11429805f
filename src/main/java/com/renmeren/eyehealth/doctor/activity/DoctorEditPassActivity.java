/*
 * Lets a logged-in doctor change their password. The edit button checks the three fields in a
 * fixed order, then checks the network, builds a change-password URL from the stored doctor id and
 * posts it through HttpUtilsGetJson. The helper reports back through this activity's InterfaceJson
 * callbacks. A success shows a toast and then runs logout(), which clears the stored login, signs
 * out of both Rong IM clients and opens the doctor login screen.
 */
package com.renmeren.eyehealth.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.HttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.InterfaceJson;
import com.renmeren.eyehealth.patient.utils.MyActManager;
import com.renmeren.eyehealth.patient.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DoctorEditPassActivity extends Activity implements InterfaceJson{

	private EditText ed_pass;
	private EditText ed_pass_sure;
	private EditText ed_pass_new;
	private HttpUtilsGetJson httpUtilsGetJson;
	private MyActManager actManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.doctor_activity_editpass);
		// The activity is passed both as the context and as the InterfaceJson listener, so the
		// result of every post arrives in onSuccess or onError below.
		httpUtilsGetJson=new HttpUtilsGetJson(this, this);
		actManager = MyActManager.getMa();
		actManager.addact(this);
		
		ed_pass = (EditText) this.findViewById(R.id.ed_editpass_editpass);
		ed_pass_sure = (EditText) this.findViewById(R.id.ed_editpass_editpass_sure);
		ed_pass_new = (EditText) this.findViewById(R.id.ed_editpass_editpass_new);
		
		ImageView image_back = (ImageView) this.findViewById(R.id.img_editpass_back);
		Button btn_edit = (Button) this.findViewById(R.id.btn_editpass_edit);
		final SharePare pare = new SharePare(this);
		
		btn_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				String pass = ed_pass.getText().toString();
				String surepass = ed_pass_sure.getText().toString();
				String newpass = ed_pass_new.getText().toString();
				
				// Only the first failing check shows a dialog; for example, an empty old password
				// together with mismatched new passwords reports just the missing old password.
				if ("".equals(pass)) {
					
					Tools.showDialog(DoctorEditPassActivity.this, "请输入原密码");
				}else if ("".equals(newpass)) {
					
					Tools.showDialog(DoctorEditPassActivity.this, "请输入新密码");
				}else if ("".equals(surepass)) {
					
					Tools.showDialog(DoctorEditPassActivity.this, "请确认新密码");
				}else if(!newpass.equals(surepass)){
					
					Tools.showDialog(DoctorEditPassActivity.this, "确认密码与输入密码不一致！");
				}else if (pass.length()!=6||surepass.length()!=6||newpass.length()!=6) {
					
					Tools.showDialog(DoctorEditPassActivity.this, "密码长度为6位，请重新输入");
				}else {
					
					if (!Tools.checkNetworkAvailable(DoctorEditPassActivity.this)) {

						Tools.showDialog(DoctorEditPassActivity.this, "网络未开启，请开启网络，稍后访问");
					} else {
						try {
							
							// surepass is sent as the new password; by this branch it equals
							// newpass.
							String url=UrlUtils.DoctorChangePassword(DoctorEditPassActivity.this,
									pare.readDoctorId(), pass, surepass);
							// Flag 1 is handed back to both callbacks, but neither of them reads
							// it.
							httpUtilsGetJson.postjson(url,1);
						} catch (Exception e) {
							e.printStackTrace();
							Tools.showDialog(DoctorEditPassActivity.this, "请求数据失败，请稍后访问");
						}
					}					
				}
				
			}
		});

		image_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DoctorEditPassActivity.this.finish();
			}
		});

	}

	/**
	 * Sets "exit" and blanks loginToken and loginid in the "config" preferences, signs out of both
	 * Rong IM clients, starts the login screen and marks the doctor logged out through SharePare.
	 * It then closes itself and the screens behind it (MyActManager), so Back does not return to them.
	 */
	void logout() {

		SharePare pare = new SharePare(this);
		SharedPreferences sharepare = getSharedPreferences("config",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor ediorl = sharepare.edit();
		ediorl.putBoolean("exit", true);
		ediorl.putString("loginToken", "");
		ediorl.putString("loginid", "");
		// commit() writes synchronously, so the cleared values are stored before the login screen
		// starts.
		ediorl.commit();
		RongIM.getInstance().logout();
		RongIMClient.getInstance().logout();
		MyActManager.getMa().exit();
		Intent outLogin = new Intent(this, DoctorLoginActivity.class);
		startActivity(outLogin);
		pare.writeIsLogin(false);
		finish();

		System.gc();
	}

	@Override
	public void onSuccess(JSONObject classOfT,  Call call, Response response, int flag) {

		// Any success response forces a logout, so the doctor has to sign in again.
		Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
		logout();
	}

	@Override
	public void onError(JSONObject classOfT, String msg, int flag) {

	}
	
}
