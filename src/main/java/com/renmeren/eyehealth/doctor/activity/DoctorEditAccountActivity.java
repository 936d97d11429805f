/*
 * Shows the profile of the doctor whose id is stored in SharePare and lets it be edited in place.
 * Fields start disabled and are filled by a server request (flag 1) whose result is also cached in
 * SharePare; pulling down repeats it only outside edit mode. The tv_edit label is a two-state
 * switch: under "修改" a click enables the fields and relabels it "完成", under "完成" a click validates
 * name, phone and title and posts an update (flag 2). A successful update caches the submitted
 * values and reloads the read-only form from them; cancel reloads from the cache without saving.
 */
package com.renmeren.eyehealth.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DoctorEditAccountActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener,InterfaceJson {

	private ImageView img_back;
	private TextView tv_edit;
	private TextView tv_cancle;
	private EditText ed_name;
	private EditText ed_phone;
	private EditText ed_description;
	private EditText ed_hostipal;
	private EditText ed_role;
	/**
	 * Local cache of the profile; read to restore the form and written after each successful load
	 * or update.
	 */
	private SharePare pare;
	/**
	 * The str_ values are captured at submit time; onSuccess with flag 2 writes these same values
	 * to the cache.
	 */
	private String str_name;
	private String str_phone;
	private String str_des;
	private String str_hostopal;
	private String str_rolename;
	/**
	 * Role type code sent with the update; seeded from the cache, then replaced by the server
	 * response or the role picker, and reset from the cache on cancel.
	 */
	private String str_roleType;
	private HttpUtilsGetJson httpUtilsGetJson;
	/**
	 * Inline hint under the phone field; shown on a length error and hidden as soon as the phone
	 * text changes.
	 */
	private TextView tv_phone_description;
	/**
	 * Inline hint under the name field; its visibility follows compileExChar while the name is
	 * typed.
	 */
	private TextView tv_name_description;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_activity_editaccount);
		// Keeps the keyboard closed on entry, since every field starts disabled.
		getWindow().setSoftInputMode(WindowManager.LayoutParams
				.SOFT_INPUT_STATE_HIDDEN);
		pare = new SharePare(DoctorEditAccountActivity.this);
		httpUtilsGetJson = new HttpUtilsGetJson(this, this);
		// findViews must run before initDoctorInfo and initWeights, which both use the view fields
		// it assigns.
		findViews();
		// Seeds the role type from the cache so an update still has a type if the load request
		// never returns.
		str_roleType = pare.readDoctorRoleType();
		initDoctorInfo();
		initWeights();
	}

	private void initDoctorInfo() {
		try {
			// Without a network only a dialog is shown and the fields are not filled until a later
			// pull-to-refresh.
			if (!Tools.checkNetworkAvailable(DoctorEditAccountActivity.this)) {
				Tools.showDialog(DoctorEditAccountActivity.this, "网络未开启，请开启网络，稍后访问");
			} else {
				String url = UrlUtils.DoctorInfoGetByDoctorId(
						DoctorEditAccountActivity.this, pare.readDoctorId());
				// Flag 1 marks the profile load; onSuccess uses it to pick the branch that parses
				// "RetValue".
				httpUtilsGetJson.postjson(url, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(DoctorEditAccountActivity.this, "获取医生信息失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void initWeights() {
		tv_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The network check comes before both branches, so without a connection even
				// entering edit mode is blocked.
				if(!Tools.checkNetworkAvailable(DoctorEditAccountActivity.this)){
					Tools.showDialog(DoctorEditAccountActivity.this, "网络未开启，请开启网络，稍后访问");
				}else{
					// The button label is the only edit-mode state: "修改" means read-only, any
					// other label means the form is being edited.
					if ("修改".equals(tv_edit.getText().toString())) {
						initFacusableTrue();
					} else {
						str_name = ed_name.getText().toString();
						str_phone = ed_phone.getText().toString();
						str_hostopal = ed_hostipal.getText().toString();
						str_des = ed_description.getText().toString();
						str_rolename = ed_role.getText().toString();

						// Checks run in order name, phone, title, and only the first failure shows
						// its dialog; hospital and description may be empty.
						if (str_name != null && !"".equals(str_name)) {
							if (str_phone != null && !"".equals(str_phone)) {
								if (str_rolename != null
										&& !"".equals(str_rolename)) {
									// Example: "张三" or "Li3" passes, while "Li-3" fails on the
									// hyphen and shows the name hint.
									if (!compileExChar(str_name)) {
										tv_name_description
												.setVisibility(View.VISIBLE);
										Tools.showDialog(
												DoctorEditAccountActivity.this,
												"姓名只能包含汉字，字母或数字");
									} else if (str_phone.length() != 11) {
										tv_phone_description
												.setVisibility(View.VISIBLE);
										tv_phone_description.setText("手机号码格式不正确");
										Tools.showDialog(
												DoctorEditAccountActivity.this,
												"手机号码格式不正确");
									} else {
										// Hospital and description are trimmed before sending and
										// caching; name, phone and title go as typed.
										if (str_hostopal != null)
											str_hostopal = str_hostopal
													.trim();
										if (str_des != null)
											str_des = str_des.trim();
										editdoctorInfo(str_name, str_roleType,
												str_phone, str_des,
												str_hostopal, str_rolename);
									}

								} else {
									Tools.showDialog(
											DoctorEditAccountActivity.this,
											"职称不能为空");
								}
							} else {
								Tools.showDialog(DoctorEditAccountActivity.this,
										"手机号码不能为空");
							}

						} else {
							Tools.showDialog(DoctorEditAccountActivity.this,
									"姓名不能为空");
						}

					}
				}

			}
		}); 
		// ed_role is not focusable, so a tap opens the role picker instead of the keyboard; the
		// click only arrives while the field is enabled.
		ed_role.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSelectDialog();
			}
		});

		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ed_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any change to the phone hides the length error until the next submit.
				tv_phone_description.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		ed_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the name hides the hint; otherwise the hint shows exactly while
				// compileExChar rejects the text, giving feedback before submit.
				if (ed_name.getText().toString().length() == 0) {
					tv_name_description.setVisibility(View.GONE);
				} else {
					if (!compileExChar(ed_name.getText().toString())) {
						tv_name_description.setVisibility(View.VISIBLE);
					} else {
						tv_name_description.setVisibility(View.GONE);
					}
				}
			}
		});
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel discards edits by reloading every field from the cache, not from the
				// server.
				cancleableFalse();
			}
		});
	}

	private void editdoctorInfo(String name, String roleType, String phone,
			String description, String hostipalname, String rolename) {
		try {
			// The role name is not part of the URL; roleType identifies the title, and the name is
			// kept for display and the cache.
			String url = UrlUtils.DoctorInfoUpdate(DoctorEditAccountActivity.this,
					pare.readDoctorId(), name, phone, roleType, hostipalname,
					description);
			// Flag 2 routes the response to the branch that caches the submitted values.
			httpUtilsGetJson.postjson(url, 2);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(DoctorEditAccountActivity.this, "请求数据失败，请稍后访问",
					Toast.LENGTH_SHORT).show();
		}

	}

	private void showSelectDialog() {
		Intent it = new Intent(this, SelectRoleActivity.class);
		// Request code 1; onActivityResult looks only at the result code.
		startActivityForResult(it, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 means a role was chosen; data is read directly, so the picker must return
		// an Intent with "name" and "type" along with this code.
		if (resultCode == 1) {
			str_rolename = data.getStringExtra("name");
			str_roleType = data.getStringExtra("type");
			ed_role.setText(str_rolename);
		}
	}

	private void findViews() {
		ed_description = (EditText) findViewById(R.id.ed_register_description);
		ed_hostipal = (EditText) findViewById(R.id.ed_register_hostipalname);
		ed_name = (EditText) findViewById(R.id.ed_register_name);
		ed_phone = (EditText) findViewById(R.id.ed_register_phe);
		ed_role = (EditText) findViewById(R.id.ed_register_role);
		tv_edit = (TextView) findViewById(R.id.tv_edit);
		tv_cancle = (TextView) findViewById(R.id.tv_edit_cancle);
		img_back = (ImageView) findViewById(R.id.img_edit_back);
		tv_phone_description = (TextView) findViewById(R.id.tv_edit_phone_description);
		tv_name_description = (TextView) findViewById(R.id.tv_edit_name_description);
		PullToRefreshView pull = (PullToRefreshView) findViewById(R.id.pull_doctorinfo);
		pull.setOnHeaderRefreshListener(this);
		// Not focusable, so the role can only be changed through the picker.
		ed_role.setFocusable(false);
		tv_edit.setVisibility(View.VISIBLE);
		// All fields start disabled and drawn in R.color.test; initFacusableTrue enables them and
		// switches to white.
		ed_description.setEnabled(false);
		ed_hostipal.setEnabled(false);
		ed_name.setEnabled(false);
		ed_phone.setEnabled(false);
		ed_role.setEnabled(false);
		ed_role.setTextColor(getResources().getColor(R.color.test));
		ed_description.setTextColor(getResources().getColor(R.color.test));
		ed_hostipal.setTextColor(getResources().getColor(R.color.test));
		ed_name.setTextColor(getResources().getColor(R.color.test));
		ed_phone.setTextColor(getResources().getColor(R.color.test));
	}

	/**
	 * Leaves edit mode without saving: hides cancel, resets the label to "修改", reloads fields and
	 * role type from SharePare, then disables and recolours them.
	 */
	private void cancleableFalse() {
		tv_cancle.setVisibility(View.GONE);
		str_roleType = pare.readDoctorRoleType();
		tv_edit.setText("修改");
		ed_description.setText(pare.readDoctorDescription());
		ed_hostipal.setText(pare.readDoctorDoctorHospital());
		ed_name.setText(pare.readDoctorName());
		ed_phone.setText(pare.readDoctorPhone());
		ed_role.setText(pare.readDoctorRoleName());
		ed_description.setEnabled(false);
		ed_hostipal.setEnabled(false);
		ed_name.setEnabled(false);
		ed_phone.setEnabled(false);
		ed_role.setEnabled(false);
		ed_role.setTextColor(getResources().getColor(R.color.test));
		ed_description.setTextColor(getResources().getColor(R.color.test));
		ed_hostipal.setTextColor(getResources().getColor(R.color.test));
		ed_name.setTextColor(getResources().getColor(R.color.test));
		ed_phone.setTextColor(getResources().getColor(R.color.test));
	}

	/**
	 * Same restore as cancleableFalse, called after a successful update when the cache already
	 * holds the values just saved.
	 */
	private void initFacusableFalse() {
		tv_cancle.setVisibility(View.GONE);
		tv_edit.setText("修改");
		ed_description.setText(pare.readDoctorDescription());
		ed_hostipal.setText(pare.readDoctorDoctorHospital());
		ed_name.setText(pare.readDoctorName());
		ed_phone.setText(pare.readDoctorPhone());
		str_roleType = pare.readDoctorRoleType();
		ed_role.setText(pare.readDoctorRoleName());
		ed_description.setEnabled(false);
		ed_hostipal.setEnabled(false);
		ed_name.setEnabled(false);
		ed_phone.setEnabled(false);
		ed_role.setEnabled(false);
		ed_role.setTextColor(getResources().getColor(R.color.test));
		ed_description.setTextColor(getResources().getColor(R.color.test));
		ed_hostipal.setTextColor(getResources().getColor(R.color.test));
		ed_name.setTextColor(getResources().getColor(R.color.test));
		ed_phone.setTextColor(getResources().getColor(R.color.test));

	}

	/**
	 * Enters edit mode; cancel appears and the "完成" label makes the next tv_edit click submit.
	 */
	protected void initFacusableTrue() {
		tv_cancle.setVisibility(View.VISIBLE);
		tv_edit.setText("完成");
		ed_description.setEnabled(true);
		ed_hostipal.setEnabled(true);
		ed_name.setEnabled(true);
		ed_phone.setEnabled(true);
		ed_role.setEnabled(true);
		ed_role.setTextColor(getResources().getColor(R.color.white));
		ed_description.setTextColor(getResources().getColor(R.color.white));
		ed_hostipal.setTextColor(getResources().getColor(R.color.white));
		ed_name.setTextColor(getResources().getColor(R.color.white));
		ed_phone.setTextColor(getResources().getColor(R.color.white));
	}

	private boolean compileExChar(String str) {
		// Accepts one or more CJK ideographs in U+4E00 to U+9FA5, ASCII letters, digits or the
		// middle dot U+00B7; String.matches requires the whole string to fit, so an empty string
		// fails.
		String limitEx = "[\u4e00-\u9fa5a-zA-Z0-9\u00B7]+$";

		return str.matches(limitEx);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if(Tools.checkNetworkAvailable(DoctorEditAccountActivity.this)){
			// Refresh is skipped while editing so server data cannot overwrite unsaved changes.
			if("修改".equals(tv_edit.getText().toString())){
				initDoctorInfo();
			}
		}else{
			Tools.showDialog(DoctorEditAccountActivity.this, "网络未开启，请开启网络，稍后访问");
		}
		// Called on every path, including when no request is sent.
		view.onHeaderRefreshComplete();
	}

	@Override
	public void onSuccess(JSONObject json, Call call, Response response,
			int flag) {
		try {
			if (flag == 1) {
				if (json != null) {
					// The profile sits under "RetValue"; a missing key throws JSONException,
					// caught below with the failure dialog.
					JSONObject jsonObject = json.getJSONObject("RetValue");
					DoctorInfo doctorInfo = (DoctorInfo) JsonUitl
							.stringToObject(jsonObject.toString(),
									DoctorInfo.class);
					ed_description.setText(doctorInfo.getDoctorDescription());
					ed_hostipal.setText(doctorInfo.getDoctorHospital());
					ed_role.setText(doctorInfo.getRoleName());
					ed_name.setText(doctorInfo.getDoctorName());
					ed_phone.setText(doctorInfo.getDoctorPhone());
					// The server's role type replaces the value seeded from the cache in onCreate.
					str_roleType = doctorInfo.getDoctorRole();
					// The cache is refreshed so a later cancel restores the values the server just
					// returned.
					pare.writeDoctorRoleName(doctorInfo.getRoleName());
					pare.writeDoctorName(doctorInfo.getDoctorName());
					pare.writeDoctorRoleType(doctorInfo.getDoctorRole());
					pare.writeDoctorDoctorHospital(doctorInfo.getDoctorHospital());
					pare.writeDoctorPhone(doctorInfo.getDoctorPhone());
					pare.writeDoctorDescription(doctorInfo.getDoctorDescription());
				}
			} else if (flag == 2) {
				if (json != null) {
					Toast.makeText(DoctorEditAccountActivity.this,
							"操作成功", Toast.LENGTH_SHORT).show();
					// The values captured at submit time become the new cache, then
					// initFacusableFalse reloads the form from it and leaves edit mode.
					pare.writeDoctorRoleName(str_rolename);
					pare.writeDoctorName(str_name);
					pare.writeDoctorRoleType(str_roleType);
					pare.writeDoctorDoctorHospital(str_hostopal);
					pare.writeDoctorPhone(str_phone);
					pare.writeDoctorDescription(str_des);
					initFacusableFalse();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Tools.showDialog(DoctorEditAccountActivity.this, "请求数据失败，请稍后访问");
		}
	}

	@Override
	public void onError(JSONObject classOfT, String msg, int flag) {

	}
}
