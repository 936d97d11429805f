/*
 * Runs the login screen for device accounts and then opens the measurement screen chosen by the
 * stored device type. onCreate pre-fills the saved phone number and wires the controls, and it
 * logs in automatically when a login flag and password are already stored. attemptLogin checks the
 * input locally and posts it through httpUtilsGetJson, which reports back to this activity through
 * the InterfaceJson callbacks. On success, onSuccess stores the credentials and role flags in
 * SharePare and dispatches on readdeviceType(). The account and pass fields carry the submitted
 * credentials from the request to the response handler.
 */
package com.renmeren.eyehealth.device.activity;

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
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.HttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.InterfaceJson;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerHandActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerOptometryActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerOptometryMyKidActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerOptometrySkiaActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceLensometerActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceRstScreenBleActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceTenoActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceTenoAirActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceUNTenoActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceVisionActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceWeightHeightActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceColorPanelActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceColorSenseActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceColorVisionActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceComputerMydriasisInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceComputerOptometryInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceComputerSkiascopyInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceDomainEyeActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceFusedOcussActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceGeneralActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceGradeActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceLensometerInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceOptometryUniActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceOtherRemarkActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceOtherSickActivity;
import com.renmeren.eyehealth.device.activity.device.input.DevicePhorometerActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceRedFelxActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceSensitivityActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceSlitampInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceStereopsisInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceStereopsisScanActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceStrabsimActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceTenoInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceVisionEdtaActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceVisionFunctionInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceVisionInputScanActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceVisionInputVActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceWeightHeightInputActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceCornealTopoGraphyActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceDryEyeEditActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceIOLMasterActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceRetCamActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceSlitampActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceSpecOneActivity;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as its own InterfaceJson listener, so the login request's result arrives in onSuccess or
 * onError on this same instance.
 */
public class DeviceLoginActivity extends AppCompatActivity implements InterfaceJson {
	/**
	 * Created in onCreate with this activity as both context and listener, and reused for every
	 * login attempt.
	 */
	private HttpUtilsGetJson httpUtilsGetJson;
	/**
	 * Holds the account that was last submitted, or the pre-filled saved phone. onSuccess persists
	 * this field, not the argument passed to attemptLogin, so every caller sets it before calling
	 * attemptLogin.
	 */
	private String account = "";
	/**
	 * Holds the password last submitted. Like account, it is written to SharePare only after the
	 * server accepts the login.
	 */
	private String pass = "";
	/**
	 * Preference store that is read for pre-fill and auto-login, written on success, and partly
	 * reset by the switch-account link.
	 */
	private SharePare pare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_activity_login);
		pare = new SharePare(this);
		// Keeps the soft keyboard hidden when the screen opens, even though the name field may
		// already hold text.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		httpUtilsGetJson = new HttpUtilsGetJson(this, this);
		final ClearEditText ed_name = (ClearEditText) findViewById(R.id.ed_device_name);// 用户名
		final ClearEditText ed_pass = (ClearEditText) findViewById(R.id.ed_device_pass);// 密码
		TextView tv_login_version = (TextView) findViewById(R.id.tv_device_version);
		tv_login_version.setText("版本号：" + Tools.getVersion(this));// 版本号

		// Pre-fills the last phone number that logged in successfully, because onSuccess writes it
		// with writeuserPhone.
		account = pare.readuserPhone();
		if (!account.isEmpty()) {
			// This runs before the TextWatcher below is attached, so pre-filling the name does not
			// trigger the listener that clears the password.
			ed_name.setText(account);
		}

		ed_name.addTextChangedListener(new TextWatcher() {

			// Any edit to the account clears the password field, so a saved password is never
			// submitted with a different account.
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
				boolean handled = false;
				// Accepts either the custom IME action id R.id.login or the standard Done action.
				// Any other editor action returns false so the system handles it.
				if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
					// Copies both fields into the instance fields before logging in, because
					// onSuccess later persists these fields.
					account = ed_name.getText().toString();
					pass = ed_pass.getText().toString();

					attemptLogin(account, pass);
					handled = true;
				}
				return handled;
			}
		});
		Button btn_login = (Button) findViewById(R.id.btn_device_login);
		final TextView btn_reset = (TextView) findViewById(R.id.tv_device_login_reset);
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same as the keyboard path: the fields are refreshed from the views so onSuccess
				// stores exactly what was sent.
				account = ed_name.getText().toString();
				pass = ed_pass.getText().toString();
				attemptLogin(account, pass);
			}
		});
		btn_reset.setOnClickListener(new View.OnClickListener() {// 切换账号

			@Override
			public void onClick(View view) {
				// Switching account clears the login flag and the role flag. It also resets the
				// device type to "0", which onSuccess treats like an empty type and routes to
				// DeviceMainActivity on the next login.
				pare.writeIsLogin(false);
				pare.writeFlag(0);
				pare.writedeviceType("0");
				Intent it = new Intent(DeviceLoginActivity.this, SelectDoctorOrPatientActivity.class);
				startActivity(it);
				// Finishing removes this screen from the back stack, so Back from the role chooser
				// does not return here.
				finish();
			}
		});
		int env = 2;
		if (env == 5 || env == 6 || env == 7 || env == 8 || env == 9) {
			btn_reset.setVisibility(View.INVISIBLE);
		} else {
			btn_reset.setVisibility(View.VISIBLE);
		}
		// Auto-login runs only when the stored login flag is true and a password is stored. It
		// reuses the account read above, so an empty stored phone leads to the "fill in account"
		// dialog instead of a request.
		if (pare.readIsLogin()) {
			pass = pare.readuserPass();
			if (!pass.isEmpty()) {
				// The password is shown in the field before the request starts. If the server
				// rejects it, the user sees it already filled and can edit it.
				ed_pass.setText(pass);
				attemptLogin(account, pass);
			}
		}
	}

	// 登录
	private void attemptLogin(String str_name, String str_pass) {

		// Checks run in a fixed order and stop at the first failure, each with its own dialog:
		// empty account, empty password, account length, password length, then network. For
		// example, a 10-character account with an empty password reports the missing password
		// first.
		if (str_name.isEmpty()) {
			Tools.showDialog(this, "请填写帐号");
			return;
		}
		if (str_pass.isEmpty()) {
			Tools.showDialog(this, "请填写密码");
			return;
		}
		// Only the length is checked here: the account must be exactly 11 characters and the
		// password exactly 6. For example, "12345" as a password fails the second check with the
		// 6-character message.
		if (str_name.length() != 11) {
			Tools.showDialog(this, "帐号为11位手机号，请正确填写");
			return;
		}
		if (str_pass.length() != 6) {
			Tools.showDialog(this, "密码为6位，请正确填写");
			return;
		}
		// The network is checked last, so an offline device still gets the input-format messages
		// first.
		boolean netSatate = Tools.checkNetworkAvailable(this);
		if (netSatate == false) {
			Tools.showDialog(this, "网络未开启，请开启网络，稍后访问");
			return;
		}
		try {
			// UrlUtils.UserLogin builds the request URL from the name and password. Any exception
			// while building the URL or starting the post is caught and shown as a generic failure
			// dialog instead of crashing the screen.
			String url = UrlUtils.UserLogin(this, str_name, str_pass);
			// The request is tagged with flag 1. onSuccess does not branch on the flag, so every
			// successful response is treated as a login reply.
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
			// A null result produces no dialog and no navigation, so the screen stays as it is.
			if (result != null) {
				// getString throws JSONException when RetValue is missing. The catch at the end
				// then shows the generic failure dialog. Only the exact string "0" counts as
				// success.
				String RetValue = result.getString("RetValue");
				if ("0".equals(RetValue)) {
					// On success, the server's Tag object must contain UserId. If it does not, the
					// exception is caught before any preference is written, because the writes
					// come after this lookup.
					JSONObject JSONObject = result.getJSONObject("Tag");
					String UserId = JSONObject.getString("UserId");
					// Persists the submitted credentials and the login flag, which onCreate uses
					// next time to pre-fill the account and log in automatically.
					pare.writeuserPhone(account);
					pare.writeuserPass(pass);
					pare.writeIsLogin(true);
					pare.writeuserId(UserId);
					pare.writeFlag(3);// 硬件登录
					// Both patient and doctor phones are cleared so that no role data left from an
					// earlier login carries into this device session.
					pare.writePatientPhone("");
					pare.writeDoctorPhone("");//登录成功需要初始化典型角色

					// The device type chosen earlier decides the first screen. An empty string or
					// "0" (as written by the switch-account link) opens DeviceMainActivity.
					String type = pare.readdeviceType();
					System.out.println(type + "-------type");
					if ("".equals(type) || "0".equals(type)) {
						startActivity(new Intent(this, DeviceMainActivity.class));
						finish();
					} else {
						// Compares the stored type with each Consts device number in turn, and the
						// first match wins. For example, a type equal to Consts.DeviceNo_Teno
						// opens DeviceTenoActivity. Every branch calls finish(), so Back from the
						// device screen does not return to login.
						if (Consts.DeviceNo_IOLMaster.equals(type)) {
							startActivity(new Intent(this, DeviceIOLMasterActivity.class));
							finish();
						} else if (Consts.DeviceNo_SPEC.equals(type)) {
							startActivity(new Intent(this, DeviceSpecOneActivity.class));
							finish();
						} else if (Consts.DeviceNo_CornealTopoGraphy.equals(type)) {
							startActivity(new Intent(this, DeviceCornealTopoGraphyActivity.class));
							finish();
						} else if (Consts.DeviceNo_RstScreen_ble.equals(type)) {
							startActivity(new Intent(this, DeviceRstScreenBleActivity.class));
							finish();
						} else if (Consts.DeviceNo_Vision.equals(type)) {
							startActivity(new Intent(this, DeviceVisionActivity.class));// 标准视力表
							finish();
						} else if (Consts.DeviceNo_VisionInput.equals(type)) {
							startActivity(new Intent(this, DeviceVisionInputVActivity.class));// 标准视力表--扫码--手动输入
							finish();
						} else if (Consts.DeviceNo_VisionScan.equals(type)) {
							startActivity(new Intent(this, DeviceVisionInputScanActivity.class));// 标准视力表--扫码
							finish();
						} else if (Consts.DeviceNo_Optometry.equals(type)) {
							startActivity(new Intent(this, DeviceOptometryUniActivity.class));// 多功能验光仪
							finish();
						} else if (Consts.DeviceNo_Computer.equals(type)) {
							startActivity(new Intent(this, DeviceComputerOptometryActivity.class));// 电脑验光仪
							finish();
						} else if (Consts.DeviceNo_ComputerIHand.equals(type)) {
							startActivity(new Intent(this, DeviceComputerHandActivity.class));// 手持式电脑验光仪
							finish();
						} else if (Consts.DeviceNo_ComputerInput.equals(type)) {
							startActivity(new Intent(this, DeviceComputerOptometryInputActivity.class));// 电脑验光仪--手动输入
							finish();
						} else if (Consts.DeviceNo_WeightHeight.equals(type)) {
							startActivity(new Intent(this, DeviceWeightHeightActivity.class));// 身高体重
							finish();
						} else if (Consts.DeviceNo_WeightHeight_Input.equals(type)) {
							startActivity(new Intent(this, DeviceWeightHeightInputActivity.class));// 身高体重--手动输入
							finish();
						} else if (Consts.DeviceNo_Teno.equals(type)) {
							startActivity(new Intent(this, DeviceTenoActivity.class));// Teno眼压计
							finish();
						} else if (Consts.DeviceNo_TenoInput.equals(type)) {
							startActivity(new Intent(this, DeviceTenoInputActivity.class));// Teno眼压计--手动输入
							finish();
						} else if (Consts.DeviceNo_TenoUN.equals(type)) {
							startActivity(new Intent(this, DeviceUNTenoActivity.class));// UN_Teno眼压计
							finish();
						} else if (Consts.DeviceNo_TenoAir.equals(type)) {
							startActivity(new Intent(this, DeviceTenoAirActivity.class));// TenoAir眼压计
							finish();
						} else if (Consts.DeviceNo_RetCam.equals(type)) {
							// Both the scan variant and the manual-input variant open
							// DeviceRetCamActivity. They differ only in the boolean "input" extra:
							// false here and true in the next branch.
							startActivity(new Intent(this, DeviceRetCamActivity.class).putExtra("input", false));// 眼底相机
							finish();
						} else if (Consts.DeviceNo_RetCamINput.equals(type)) {
							startActivity(new Intent(this, DeviceRetCamActivity.class).putExtra("input", true));// 眼底相机-手动输入
							finish();
						} else if (Consts.DeviceNo_Lensometer.equals(type)) {
							startActivity(new Intent(this, DeviceLensometerActivity.class));// 焦度计
							finish();
						} else if (Consts.DeviceNo_LensometerInput.equals(type)) {
							startActivity(new Intent(this, DeviceLensometerInputActivity.class));// 焦度计--手动输入
							finish();
						} else if (Consts.DeviceNo_Phorometer.equals(type)) {
							startActivity(new Intent(this, DevicePhorometerActivity.class));
							finish();
						} else if (Consts.DeviceNo_Seterosis.equals(type)) {
							startActivity(new Intent(this, DeviceStereopsisInputActivity.class));// 立体视
							finish();
						} else if (Consts.DeviceNo_SeterosisScan.equals(type)) {
							startActivity(new Intent(this, DeviceStereopsisScanActivity.class));// 立体视--扫码
							finish();
						} else if (Consts.DeviceNo_Sensitivity.equals(type)) {
							startActivity(new Intent(this, DeviceSensitivityActivity.class));
							finish();
						} else if (Consts.DeviceNo_Slitamp.equals(type)) {
							// The slit-lamp variants open two different activities, yet each still
							// receives an "input" extra: false for DeviceSlitampActivity and true
							// for DeviceSlitampInputActivity.
							startActivity(new Intent(this, DeviceSlitampActivity.class).putExtra("input", false));// 裂隙灯，扫码
							finish();
						} else if (Consts.DeviceNo_SlitampInput.equals(type)) {
							startActivity(new Intent(this, DeviceSlitampInputActivity.class).putExtra("input", true));// 裂隙灯，手动输入
							finish();
						} else if (Consts.DeviceNo_Domaineye.equals(type)) {
							startActivity(new Intent(this, DeviceDomainEyeActivity.class));// 优势眼
							finish();
						} else if (Consts.DeviceNo_Grade.equals(type)) {
							startActivity(new Intent(this, DeviceGradeActivity.class));// 分级
							finish();
						} else if (Consts.DeviceNo_DryEye.equals(type)) {
							startActivity(new Intent(this, DeviceDryEyeEditActivity.class));// 干眼分析
							finish();
						} else if (Consts.DeviceNo_VisionFunction.equals(type)) {
							startActivity(new Intent(this, DeviceVisionFunctionInputActivity.class));// 视功能
							finish();
						} else if (Consts.DeviceNo_ColorSense.equals(type)) {
							startActivity(new Intent(this, DeviceColorSenseActivity.class));// 颜色辨认
							finish();
						} else if (Consts.DeviceNo_ColourVision.equals(type)) {
							startActivity(new Intent(this, DeviceColorVisionActivity.class));// 颜色视觉
							finish();
						} else if (Consts.DeviceNo_VisualChartEDTA.equals(type)) {
							startActivity(new Intent(this, DeviceVisionEdtaActivity.class));// 视力表
							finish();
						} else if (Consts.DeviceNo_ColourVisionPanel.equals(type)) {
							startActivity(new Intent(this, DeviceColorPanelActivity.class));// 色相排列
							finish();
						} else if (Consts.DeviceNo_Strabismus.equals(type)) {
							startActivity(new Intent(this, DeviceStrabsimActivity.class));// 斜视判定
							finish();
						} else if (Consts.DeviceNo_ComputerOptometryMydriasis.equals(type)) {
							startActivity(new Intent(this, DeviceComputerOptometryMyKidActivity.class));// 电脑验光仪-睫状肌麻痹标准
							finish();
						} else if (Consts.DeviceNo_ComputerOptometrySkiascopy.equals(type)) {
							startActivity(new Intent(this, DeviceComputerOptometrySkiaActivity.class));// 电脑验光仪-检影
							finish();
						} else if (Consts.DeviceNo_ComputerOptometryMydriasis_input.equals(type)) {
							startActivity(new Intent(this, DeviceComputerMydriasisInputActivity.class));// 电脑验光仪-睫状肌麻痹标准-手动输入
							finish();
						} else if (Consts.DeviceNo_ComputerOptometrySkiascopy_input.equals(type)) {
							startActivity(new Intent(this, DeviceComputerSkiascopyInputActivity.class));// 电脑验光仪-检影-手动输入
							finish();
						} else if (Consts.DeviceNo_FusedCrossCylinder.equals(type)) {
							startActivity(new Intent(this, DeviceFusedOcussActivity.class));// 融合交叉柱镜
							finish();
						} else if (Consts.DeviceNo_RedReflex.equals(type)) {
							startActivity(new Intent(this, DeviceRedFelxActivity.class));// 红光反射
							finish();
						} else if (Consts.DeviceNo_OtherOculopathy.equals(type)) {
							startActivity(new Intent(this, DeviceOtherSickActivity.class));// 其他眼病
							finish();
						} else if (Consts.DeviceNo_OtherRemark.equals(type)) {
							startActivity(new Intent(this, DeviceOtherRemarkActivity.class));// 其他备注
							finish();
						} else if (Consts.DeviceNo_EyeHealthCheck.equals(type)) {
							startActivity(new Intent(this, DeviceGeneralActivity.class));// 全程眼保
							finish();
						} else {
							startActivity(new Intent(this, DeviceMainActivity.class));
							finish();
						}
					}
				} else {
					// On failure, the server's PromptMsg is shown when it is non-empty, and a
					// generic message is shown when it is empty. If the key is missing, getString
					// throws and the catch below shows the generic message.
					String PromptMsg = result.getString("PromptMsg");
					if (TextUtils.isEmpty(PromptMsg)) {
						Tools.showDialog(DeviceLoginActivity.this, "请求数据失败，请稍后访问");
					} else {
						Tools.showDialog(DeviceLoginActivity.this, PromptMsg);
					}
				}
			}
		} catch (Exception e) {
			// Catches JSON errors from any lookup above, as well as failures while starting the
			// next activity, and reports them all with the same generic failure dialog.
			e.printStackTrace();
			Tools.showDialog(DeviceLoginActivity.this, "请求数据失败，请稍后访问");
		}
	}

}
