/*
 * Shows a role-choice screen where each of three buttons opens a different login activity and then
 * finishes itself. A settings link opens a code-entry dialog, and a correct code starts the device
 * settings screen with request code 111. When that screen answers with result 111, the doctor
 * button is shown or hidden again from Tools.isDanji, which also decides its visibility at
 * creation. The activity registers with the shared MyActManager so that the back key can close
 * every activity it tracks.
 */
package com.renmeren.eyehealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.device.activity.DeviceLoginActivity;
import com.renmeren.eyehealth.device.activity.DeviceSettingActivity;
import com.renmeren.eyehealth.doctor.activity.DoctorLoginActivity;
import com.renmeren.eyehealth.patient.activity.LoginActivity;
import com.renmeren.eyehealth.patient.utils.MyActManager;
import com.renmeren.eyehealth.patient.utils.Tools;

/**
 * 选择医生或者用户
 */
public class SelectDoctorOrPatientActivity extends Activity {

    /**
     * Kept as a field, unlike the other two buttons, because onActivityResult must change its
     * visibility after the settings screen returns.
     */
    Button btn_doctor;
    /**
     * Points at the input box of the most recently opened settings dialog and is reassigned each
     * time customDialogDemo runs.
     */
    private EditText ed;
    private MyActManager ma;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_role);
        Button btn_user = findViewById(R.id.btn_user);
        btn_doctor = findViewById(R.id.btn_doctor);
        Button btn_patient = findViewById(R.id.btn_patient);
        // When isDanji is true the doctor role cannot be chosen here; otherwise the button keeps
        // its layout visibility.
        if (Tools.isDanji(SelectDoctorOrPatientActivity.this)) {
            btn_doctor.setVisibility(View.GONE);
        }
        ma = MyActManager.getMa();
        // Registering here lets ma.exit(), called from onKeyDown, close this screen together with
        // the other tracked activities.
        ma.addact(this);
        TextView tv_set = findViewById(R.id.tv_setting);
        btn_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SelectDoctorOrPatientActivity.this, DeviceLoginActivity.class));
                // Finishing removes the chooser from the back stack, so pressing back on the login
                // screen does not return here; the other two buttons do the same.
                finish();
            }
        });
        btn_patient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SelectDoctorOrPatientActivity.this, LoginActivity.class));
                finish();
            }
        });
        btn_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(SelectDoctorOrPatientActivity.this, DoctorLoginActivity.class));
                finish();
            }
        });
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogDemo();

            }
        });
        //版本信息
        TextView tv_login_version = findViewById(R.id.tv_login_version);
        tv_login_version.setText("版本号：" + Tools.getVersion(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 111/111 re-reads isDanji and sets the button both ways; any other request
        // or result code leaves its visibility unchanged.
        if (requestCode == 111 && resultCode == 111) {
                if(Tools.isDanji(SelectDoctorOrPatientActivity.this)){
                    btn_doctor.setVisibility(View.GONE);
                }else{
                    btn_doctor.setVisibility(View.VISIBLE);
                }

        }
    }

    /**
     * 输入验证码进入设置界面
     */
    private void customDialogDemo() {
        // show() runs before the window gets its layout so that the custom layout replaces the
        // dialog's own content instead of being overwritten when the dialog first builds itself.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口里的布局
        window.setContentView(R.layout.device_dialog_set);
        // 自定义窗口
        Button ok = window.findViewById(R.id.btn_dialog_sure);
        ed = window.findViewById(R.id.ed_setting_input);
        Button cancle = window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text must equal a fixed string exactly, including case. Only a match
                // closes the dialog; a mismatch keeps it open and shows a toast.
                if (ed.getText().toString().equals("renmeren")) {
                    dlg.dismiss();
                    Intent it = new Intent(SelectDoctorOrPatientActivity.this, DeviceSettingActivity.class);
                    // Request code 111 is the value onActivityResult checks before it refreshes
                    // the doctor button.
                    startActivityForResult(it, 111);
                } else {
                    Toast.makeText(SelectDoctorOrPatientActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // AlertDialog windows are created without input focus. Clearing these flags lets the
        // EditText take focus and the soft keyboard appear, and the next line asks for the
        // keyboard to be shown at once.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, every tracked activity is closed first. An exception from exit is only logged,
        // and super still receives the key, so the default back handling runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //关闭所有活动
            try {
                ma.exit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
