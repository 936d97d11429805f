/*
 * Settings screen that opens the account and password editors, and after a confirm dialog either
 * logs out or resets the app. onActivityCreated wires five rows to onClick, and onClick either
 * starts an activity or calls customDialogDemo with a flag. The dialog's confirm button runs
 * logout for flag 1 and reset for any other flag. Both end actions clear the login data in the
 * "config" preferences, log out of the RongIM chat client, open a different start screen and
 * finish the host activity.
 */
package com.renmeren.eyehealth.patient.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.SelectDoctorOrPatientActivity;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.patient.activity.EditAccountActivity;
import com.renmeren.eyehealth.patient.activity.EditPassActivity;
import com.renmeren.eyehealth.patient.activity.LoginActivity;
import com.renmeren.eyehealth.patient.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 
 * 设置界面的Fragment
 * 
 */

public class SettingsFragment extends Fragment implements View.OnClickListener {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_settings, container, false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		RelativeLayout rl_switch_notification = (RelativeLayout) getView()
				.findViewById(R.id.rl_switch_notification);
		RelativeLayout rl_account = (RelativeLayout) getView().findViewById(
				R.id.rl_account);
		RelativeLayout rl_logout = (RelativeLayout) getView().findViewById(
				R.id.rl_logout);
		RelativeLayout rl_editpass = (RelativeLayout) getView().findViewById(
				R.id.rl_editpass);
		RelativeLayout rl_reset = (RelativeLayout) getView().findViewById(
				R.id.rl_reset);

		// 单机模式下，隐藏开关按钮
		if (Tools.isDanji(getActivity())) {

			rl_switch_notification.setVisibility(View.GONE);
		}
		rl_switch_notification.setOnClickListener(this);
		rl_account.setOnClickListener(this);
		rl_logout.setOnClickListener(this);
		rl_editpass.setOnClickListener(this);
		rl_reset.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_account:

			Intent it = new Intent(getActivity(), EditAccountActivity.class);
			startActivity(it);
			break;
		case R.id.rl_editpass:

			Intent intent = new Intent(getActivity(), EditPassActivity.class);
			startActivity(intent);

			break;

		case R.id.rl_logout:
			// Flag 1 makes the confirm button run logout; flag 2 runs reset.
			customDialogDemo("退出登录，您将无法与医生进行沟通交流，确定退出？", 1);
			break;
		case R.id.rl_reset:
			customDialogDemo("软件重置，您将退出患者端，确定重置？", 2);
			break;
		default:
			break;
		}

	}

	/**
	 * Unlike logout, also writes flag 0 through SharePare and returns to
	 * SelectDoctorOrPatientActivity instead of the login screen.
	 */
	private void reset() {
		SharePare pare = new SharePare(getActivity());
		pare.writeFlag(0);
		pare.writeIsLogin(false);
		SharedPreferences sharepare = getActivity().getSharedPreferences(
				"config", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharepare.edit();
		editor.putBoolean("exit", true);
		editor.putString("loginToken", "");
		editor.putString("loginid", "");
		// commit writes synchronously, so the cleared token and id are stored before the activity
		// is finished.
		editor.commit();
		// Both the RongIM kit and the lower-level RongIMClient are logged out after disconnecting.
		RongIM.getInstance().disconnect();
		RongIM.getInstance().logout();
		RongIMClient.getInstance().logout();
		startActivity(new Intent(getActivity(), SelectDoctorOrPatientActivity.class));
		getActivity().finish();
		System.gc();

	}

	/**
	 * Keeps the SharePare flag unchanged and sends the user to LoginActivity; the login state is
	 * marked false after that activity is started but before this one finishes.
	 */
	void logout() {

		SharePare pare = new SharePare(getActivity());
		SharedPreferences sharepare = getActivity().getSharedPreferences(
				"config", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharepare.edit();
		editor.putBoolean("exit", true);
		editor.putString("loginToken", "");
		editor.putString("loginid", "");
		editor.commit();
		RongIM.getInstance().disconnect();
		RongIM.getInstance().logout();
		RongIMClient.getInstance().logout();
		startActivity(new Intent(getActivity(), LoginActivity.class));
		pare.writeIsLogin(false);
		getActivity().finish();
		System.gc();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	/**
	 * The title text becomes the dialog message; flag picks the action the confirm button runs.
	 */
	private void customDialogDemo(String title, final int flag) {
		final AlertDialog dlg = new AlertDialog.Builder(getActivity(),
				R.style.Dialog).create();
		// show() comes before setContentView so the custom layout replaces the content the dialog
		// builds when first shown.
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面,dialog_back_custom.xml文件中定义view内容
		window.setContentView(R.layout.dialog_back_custom);
		// 为确认按钮添加事件,执行退出或重置操作
		TextView tv_title = (TextView) window
				.findViewById(R.id.tv_dialog_content);
		TextView ok = (TextView) window.findViewById(R.id.tv_dialog_sure);
		TextView cancle = (TextView) window.findViewById(R.id.tv_dialog_cancle);
		tv_title.setText(title);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The dialog is dismissed before logout or reset finish the activity.
				dlg.dismiss();

				if (flag == 1) {
					logout();

				} else {
					reset();
				}

			}

		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

	}
}
