/*
 * Lets a logged-in patient change a six-digit password: the three fields are checked locally, then
 * the old and new passwords are posted together with the stored patient id. A success reply shows
 * a toast, calls exit on the shared MyActManager this screen registered with, clears the login
 * flag and opens LoginActivity.
 */
package com.renmeren.eyehealth.patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 修改密码
 *
 */
public class EditPassActivity extends Activity implements View.OnClickListener,InterfaceJson{
	private EditText ed_pass,ed_surepass,ed_surepass_ok;
	private HttpUtilsGetJson httpUtilsGetJson;
	private MyActManager ma;
	private SharePare pare;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除title的方法
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//屏蔽软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The title feature must be requested before setContentView, because Android rejects
		// window features requested after the content is set.
		setContentView(R.layout.activity_editpass);
		ma=MyActManager.getMa();
		// Registered with the shared manager whose exit() is called after a successful change.
		ma.addact(this);
		pare=new SharePare(this);

		httpUtilsGetJson=new HttpUtilsGetJson(this,this);
		init();
	}
	private void init() {
		ed_pass=(EditText)findViewById(R.id.ed_editpass_pass);
		ed_surepass=(EditText)findViewById(R.id.ed_editpass_surepass);
		ed_surepass_ok=(EditText)findViewById(R.id.ed_editpass_surepass_ok);
		ImageView img_back=(ImageView)findViewById(R.id.img_editpass_back);
		Button btn_edit=(Button)findViewById(R.id.btn_editpass);

		btn_edit.setOnClickListener(this);
		img_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_editpass_back://退出该界面
			finish();
			break;
		case R.id.btn_editpass:
			editpass();
			break;
		default:
			break;
		}
	}
	//点击返回按钮会退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool;
		// Back is consumed here: the screen finishes and returning true stops further handling,
		// while other keys go to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			bool=true;
		}else {
			bool=super.onKeyDown(keyCode, event);
		}
		return bool;
	}
	/**
	 * 向服务器传输修改密码的信息
	 */
	private void editpass() {
		String str_pass=ed_pass.getText().toString();
		String str_newpass=ed_surepass.getText().toString();
		String str_newpass_ok=ed_surepass_ok.getText().toString();
		// The checks run in order and only the first failing one is reported: empty fields first,
		// then the length of the old and new passwords, then the match. The confirmation's length
		// is never checked on its own, since it must equal the new password. Example: old 123456,
		// new 654321 and confirm 654320 pass the first five checks, fail the match, and the
		// confirm field is cleared.
		if ("".equals(str_pass)) {
			Tools.showDialog(this,"请输入原6位密码");
		}else if ("".equals(str_newpass)){
			Tools.showDialog(this,"请输入新6位密码");
		}else if ("".equals(str_newpass_ok)){
			Tools.showDialog(this,"请确认新6位密码");

		}else if (str_pass.length()!=6){
			Tools.showDialog(this,"密码长度为6位，请输入原密码");

		}else if (str_newpass.length()!=6){
			Tools.showDialog(this,"密码长度为6位，请输入新密码");

		}else if (!str_newpass_ok.equals(str_newpass)){
			Tools.showDialog(this,"两次密码不一致，请输入确认密码");
			ed_surepass_ok.setText("");

		}else {
			try {
				if (Tools.checkNetworkAvailable(this)){
					String url= UrlUtils.PatientChangePassword(this,pare.readPatientId(),str_pass,str_newpass);
					httpUtilsGetJson.postjson(url,1);
				}else {
					Tools.showDialog(this, "网络未开启，请开启网络，稍后访问");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showDialog(this,"请求数据失败，请稍后访问");
			}
		}


	}
	@Override
	public void onSuccess(JSONObject jsonObject, Call call, Response response, int flag) {
		// The flag is ignored because this screen sends only one kind of request; any non-null
		// reply counts as success.
		if (jsonObject != null) {
			try {
				Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
				ma.exit();
				pare.writeIsLogin(false);
				Intent it = new Intent(this, LoginActivity.class);
				startActivity(it);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
		public void onError(JSONObject classOfT, String msg, int flag) {

	}
}
