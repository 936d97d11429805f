/*
 * Settings screen for a doctor, with four rows: edit account, change password, log out and reset.
 * The first two start their editing activities directly. The last two go through customDialogDemo,
 * whose confirm button calls logout or reset. Both actions clear the stored login in the "config"
 * preferences and in SharePare, end the RongIM session, start the next screen and finish the host
 * activity. Reset also sets the SharePare flag to 0 and returns to SelectDoctorOrPatientActivity
 * instead of the doctor login screen.
 */
package com.renmeren.eyehealth.doctor.fragment;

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
import com.renmeren.eyehealth.doctor.activity.DoctorEditAccountActivity;
import com.renmeren.eyehealth.doctor.activity.DoctorEditPassActivity;
import com.renmeren.eyehealth.doctor.activity.DoctorLoginActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class DoctorSettingsFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout rl_account,rl_logout;
    private  RelativeLayout rl_editpass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the restored state carries isConflict set to true, setup stops here and none of the
        // rows get a click listener.
        if(savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        rl_account = (RelativeLayout)getView().findViewById(R.id.rl_account);
        rl_logout = (RelativeLayout)getView().findViewById(R.id.rl_logout);
        rl_editpass = (RelativeLayout)getView().findViewById(R.id.rl_editpass);
        // rl_reset is only needed to attach the listener, so it stays a local variable.
        RelativeLayout rl_reset = (RelativeLayout)getView().findViewById(R.id.rl_reset);
        rl_account.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        rl_editpass.setOnClickListener(this);
        rl_reset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, since all four rows share this fragment as their listener.
        switch (v.getId()) {
            case R.id.rl_account:
                Intent it = new Intent(getActivity(), DoctorEditAccountActivity.class);
                startActivity(it);
                break;
            case R.id.rl_editpass:
                Intent intent = new Intent(getActivity(), DoctorEditPassActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_logout:
                customDialogDemo("退出登录，您将无法与患者进行沟通交流，确定退出？",1);
                break;
            case R.id.rl_reset:
                customDialogDemo("软件重置，您将退出医生端，确定重置？",2);
                break;
            default:
                break;
        }
    }


    void logout() {
        SharePare pare = new SharePare(getActivity());
        // commit writes the preferences synchronously, so the cleared token and login id are
        // stored before the activity finishes.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("config", Activity.MODE_PRIVATE).edit();
        editor.putBoolean("exit", true);
        editor.putString("loginToken", "");
        editor.putString("loginid", "");
        editor.commit();
        // Disconnects first, then logs out through both RongIM and RongIMClient.
        RongIM.getInstance().disconnect();
        RongIM.getInstance().logout();
        RongIMClient.getInstance().logout();
        pare.writeIsLogin(false);
        // Starts the login screen before finishing the host, so the app moves straight to it.
        startActivity(new Intent(getActivity(), DoctorLoginActivity.class));
        getActivity().finish();
    }


    /**
     * 软件重置
     */
    private void reset(){
        SharePare pare = new SharePare(getActivity());

        // Flag 0 and the not-logged-in state are written both here and again after the session
        // teardown below.
        pare.writeFlag(0);
        pare.writeIsLogin(false);

        // The chooser screen is started before the teardown. The host only finishes at the end of
        // this method.
        startActivity(new Intent(getActivity(), SelectDoctorOrPatientActivity.class));

        SharedPreferences.Editor editor = getActivity().getSharedPreferences("config", Activity.MODE_PRIVATE).edit();
        editor.putBoolean("exit", true);
        editor.putString("loginToken", "");
        editor.putString("loginid", "");
        editor.commit();
        RongIM.getInstance().disconnect();
        RongIM.getInstance().logout();
        RongIMClient.getInstance().logout();
        pare.writeIsLogin(false);
        pare.writeFlag(0);

        getActivity().finish();
        // This is only a hint to the VM to collect garbage.
        System.gc();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 退出登录或软件重置的确认弹框
     *
     * @param title
     */
    private void customDialogDemo(String title, final int flag) {
        // The dialog is built with the R.style.Dialog theme and shown before its window content is
        // set. The custom layout then replaces the default content.
        final AlertDialog dlg  = new AlertDialog.Builder(getActivity(),R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        //设置窗口的内容页面
        window.setContentView(R.layout.dialog_back_custom);

        TextView tv_title=(TextView)window.findViewById(R.id.tv_dialog_content);
        TextView ok=(TextView)window.findViewById(R.id.tv_dialog_sure);
        TextView cancle=(TextView)window.findViewById(R.id.tv_dialog_cancle);

        // Shows the question that onClick passed in.
        tv_title.setText(title);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before acting, since both actions finish the host activity.
                dlg.dismiss();
                // Flag 1 means log out. Any other value, which is 2 from onClick, means reset.
                if(flag==1){
                    logout();
                }else {
                    reset();
                }

            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog.
                dlg.dismiss();
            }
        });

    }
}
