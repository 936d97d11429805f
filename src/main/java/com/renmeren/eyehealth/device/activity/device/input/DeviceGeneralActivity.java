/*
 * Runs a check-in screen for one patient across several eye exams, whose patient comes from a QR
 * scan or a list search. A scan result goes through ResponseResult.getScanResultNew with this
 * activity as the GetPatientIdInterface, and getPateintInfo then sets or clears PatientId. Each
 * exam tile opens its input screen under request code 11 only once PatientId is non-empty. When an
 * exam screen returns, the activity starts MyService with the base URL and recounts rows per exam
 * table. A pull-to-refresh or an "upcount" broadcast also triggers that recount, and connectivity
 * broadcasts start or stop MyService depending on Wi-Fi.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.CaptureActivity;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.Service.MyService;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.activity.DeviceMainActivity;
import com.renmeren.eyehealth.device.activity.GetPatientIdInterface;
import com.renmeren.eyehealth.device.activity.ListPatientinfoSearch;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceColourSenseDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceDomainEyeDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceOtherRemarkDataDao;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceRetCamDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSensitivityDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSlitampDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSterosisDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceStrabismusDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceTenonometerDataDao;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.utils.MyActManager;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GetPatientIdInterface so the scan lookup can hand back the chosen patient, and
 * OnHeaderRefreshListener so a pull on the list recounts the exam tables.
 */
public class DeviceGeneralActivity extends FragmentActivity implements GetPatientIdInterface, PullToRefreshView.OnHeaderRefreshListener {
    /**
     * Tappable exam tiles; initWeigets gives them click handlers that all share the same PatientId
     * guard and request code.
     */
    private RelativeLayout rl_color, rl_sterosis, rl_domaineye, rl_sensitivity, rl_strabsism, rl_teno, rl_retcam, rl_slitamp, rl_remark;
    /**
     * Per-exam count labels, each written by initCount as the prefix "已上传：" followed by a row
     * count.
     */
    private TextView tv_color, tv_sterosis, tv_domaineye, tv_sensitivity, tv_strabsism, tv_teno, tv_retcam, tv_slitamp, tv_remark;
    /**
     * Patient header, filled either by the list-search result in onActivityResult or by the views
     * passed to getScanResultNew.
     */
    private TextView tv_name, tv_sex, tv_birth;
    /**
     * Doubles as the button that opens editPhone; it is made visible with the text "修改手机号码" once a
     * patient is known, and hidden again when getPateintInfo receives null.
     */
    private TextView tv_phone;
    /*名字*/
    private TextView tv_color_name, tv_sterosis_name, tv_domaineye_name, tv_sensitivity_name, tv_strabsism_name, tv_teno_name, tv_retcam_name, tv_slitamp_name, tv_remark_name;
    /**
     * One DAO per exam table, each obtained from its own DAO session in onCreate; this screen only
     * counts rows through them.
     */
    private DeviceColourSenseDataDao colordao;
    private DeviceSterosisDataDao sterosisdao;
    private DeviceDomainEyeDataDao domaindao;
    private DeviceSensitivityDataDao sensitivitydao;
    private DeviceStrabismusDataDao strabisdao;
    private DeviceTenonometerDataDao tenodao;
    private DeviceRetCamDataDao retcamdao;
    private DeviceSlitampDataDao slitampdao;
    private DeviceOtherRemarkDataDao remarkdao;


    /**
     * Null until a patient is chosen, and "" after getPateintInfo(null); every guard checks both,
     * so either state blocks opening exams and editing the phone.
     */
    private String PatientId;
    /**
     * Request code for the scanner; the other request codes, 11 for exam screens and 101 for list
     * search, are written as literals and must stay different from this one for onActivityResult
     * to tell them apart.
     */
    private int REQUEST_CODE = 111;
    /**
     * Read once in onCreate and reused for every MyService start and for the scan lookup.
     */
    private String baseUrl;

    private SharePare pare;
    private MyActManager ma;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order below matters: pare and all DAOs must exist before findView, because findView
        // reads the stored exam names and calls initCount.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_general);
        pare = new SharePare(this);
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        colordao = MyApplication.getInstances().getDaoSessionColorSense().getDeviceColourSenseDataDao();
        sterosisdao = MyApplication.getInstances().getDaoSessionStereosis().getDeviceSterosisDataDao();
        domaindao = MyApplication.getInstances().getDaoSessionDomaineye().getDeviceDomainEyeDataDao();
        sensitivitydao = MyApplication.getInstances().getDaoSessionSensitivity().getDeviceSensitivityDataDao();
        strabisdao = MyApplication.getInstances().getDaoSessionStrabsism().getDeviceStrabismusDataDao();
        tenodao = MyApplication.getInstances().getDaoSessionTeno().getDeviceTenonometerDataDao();
        retcamdao = MyApplication.getInstances().getDaoSessionRetCam().getDeviceRetCamDataDao();
        slitampdao = MyApplication.getInstances().getDaoSessionSlitamp().getDeviceSlitampDataDao();
        remarkdao = MyApplication.getInstances().getDaoSessionOtherRemark().getDeviceOtherRemarkDataDao();
        baseUrl = UrlUtils.getBaseUrl(this);

        // Marks the current device type; customDialogDemo writes "0" back when the user leaves for
        // DeviceMainActivity.
        pare.writedeviceType(Consts.DeviceNo_EyeHealthCheck);
        // findView also wires the scan, back and phone listeners and fills the count labels for
        // the first time.
        findView();

        initWeigets();

        // Registers the receiver that is unregistered in onDestroy.
        initBrocast();
        ma = MyActManager.getMa();
        ma.addact(this);

    }


    private void findView() {
        // A pull on this view calls onHeaderRefresh, which recounts the tables.
        PullToRefreshView pull = (PullToRefreshView) findViewById(R.id.pull_general);
        pull.setOnHeaderRefreshListener(this);

        tv_name = (TextView) findViewById(R.id.tv_general_name);
        tv_sex = (TextView) findViewById(R.id.tv_general_sex);
        tv_birth = (TextView) findViewById(R.id.tv_general_birth);
        tv_phone = (TextView) findViewById(R.id.tv_general_phone);
        rl_color = (RelativeLayout) findViewById(R.id.rl_general_color);
        rl_sterosis = (RelativeLayout) findViewById(R.id.rl_general_stereosis);
        rl_domaineye = (RelativeLayout) findViewById(R.id.rl_general_domaineye);
        rl_sensitivity = (RelativeLayout) findViewById(R.id.rl_general_sensitivity);
        rl_strabsism = (RelativeLayout) findViewById(R.id.rl_general_strabsim);
        rl_teno = (RelativeLayout) findViewById(R.id.rl_general_teno);
        rl_retcam = (RelativeLayout) findViewById(R.id.rl_general_retcam);
        rl_slitamp = (RelativeLayout) findViewById(R.id.rl_general_slitamp);
        rl_remark = (RelativeLayout) findViewById(R.id.rl_general_remark);

        tv_color = (TextView) findViewById(R.id.tv_general_up_color);
        tv_sterosis = (TextView) findViewById(R.id.tv_general_up_setereosis);
        tv_domaineye = (TextView) findViewById(R.id.tv_general_up_domaineye);
        tv_sensitivity = (TextView) findViewById(R.id.tv_general_up_sensitivity);
        tv_strabsism = (TextView) findViewById(R.id.tv_general_up_strabsism);
        tv_teno = (TextView) findViewById(R.id.tv_general_up_teno);
        tv_retcam = (TextView) findViewById(R.id.tv_general_up_retcam);
        tv_slitamp = (TextView) findViewById(R.id.tv_general_up_slitamp);
        tv_remark = (TextView) findViewById(R.id.tv_general_up_remark);

        /*名字*/
        tv_color_name = (TextView) findViewById(R.id.tv_device_gridview_general_item_name1);
        tv_sterosis_name = (TextView) findViewById(R.id.tv_device_gridview_general_item_name2);
        tv_domaineye_name = (TextView) findViewById(R.id.tv_device_gridview_general_item_name3);
        tv_sensitivity_name = (TextView) findViewById(R.id.tv_device_gridview_general_item_name4);
        tv_strabsism_name = (TextView) findViewById(R.id.tv_device_gridview_general_item_name5);
        tv_teno_name = (TextView) findViewById(R.id.tv_device_gridview_general_item_name6);
        tv_retcam_name = (TextView) findViewById(R.id.tv_device_gridview_general_item_name7);
        tv_slitamp_name = (TextView) findViewById(R.id.tv_device_gridview_general_item_name8);
        tv_remark_name = (TextView) findViewById(R.id.tv_device_gridview_general_item_name9);

        // Each stored exam name replaces the layout's default label only when it is non-empty, so
        // an unset name keeps the built-in text.
        if (!"".equals(pare.readColorSenseName())) {
            tv_color_name.setText(pare.readColorSenseName());
        }
        if (!"".equals(pare.readStereopsisName())) {
            tv_sterosis_name.setText(pare.readStereopsisName());
        }
        if (!"".equals(pare.readDominantEyeName())) {
            tv_domaineye_name.setText(pare.readDominantEyeName());
        }
        if (!"".equals(pare.readSensitivityName())) {
            tv_sensitivity_name.setText(pare.readSensitivityName());
        }
        if (!"".equals(pare.readStrabismusName())) {
            tv_strabsism_name.setText(pare.readStrabismusName());
        }
        if (!"".equals(pare.readEyePressName())) {
            tv_teno_name.setText(pare.readEyePressName());
        }
        if (!"".equals(pare.readRetcamName())) {
            tv_retcam_name.setText(pare.readRetcamName());
        }
        if (!"".equals(pare.readSlitLampName())) {
            tv_slitamp_name.setText(pare.readSlitLampName());
        }
        if (!"".equals(pare.readOtherRemarkName())) {
            tv_remark_name.setText(pare.readOtherRemarkName());
        }
        TextView tv_scan = (TextView) findViewById(R.id.tv_general_scan);
        // The scanner's answer comes back in onActivityResult under REQUEST_CODE.
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceGeneralActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        ImageView img_back = (ImageView) findViewById(R.id.img_device_general_back);
        final TextView tv_back = (TextView) findViewById(R.id.tv_general_back);
        // Both the back image and the back text open the same leave-confirmation dialog.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogDemo();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogDemo();
            }
        });

        // First fill of the count labels; later refreshes come from exam returns, the "upcount"
        // broadcast and pull-to-refresh.
        initCount();

        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });
    }

    /**
     * Shows a dialog for changing the current patient's phone number on the server and, on
     * success, shows the new number in tv_phone.
     */
    private void editPhone() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        // The custom layout is set after show(), since the dialog installs its own content when
        // first shown and would otherwise replace it.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口里的内容
        window.setContentView(R.layout.device_dialog_editphone);

        TextView ok = (TextView) window.findViewById(R.id.tv_editphone_ok);
        final EditText ed = (EditText) window.findViewById(R.id.ed_editphone);
        TextView cancle = (TextView) window.findViewById(R.id.tv_editphone_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Final so the network callback can write the same value into tv_phone after a
                // successful update.
                final String phone = ed.getText().toString();
                String url = UrlUtils.PatientInfoUpdatePhone(DeviceGeneralActivity.this, PatientId, phone);
                // The only input rule is a length of exactly 11 characters; for example
                // "1380013800" (10 characters) shows the toast and sends nothing.
                if (phone.length() != 11) {
                    Toast.makeText(DeviceGeneralActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else if (PatientId != null && !"".equals(PatientId)) {
                    //申请修改

                    OkGo.post(url).connTimeOut(10000L).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Success is the string "1" under "Result"; then the keyboard is
                                // hidden, the dialog is dismissed and the label shows the new
                                // number.
                                if ("1".equals(jsonObject.getString("Result"))) {
                                    //修改手机号成功
                                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    dlg.dismiss();
                                    tv_phone.setText(phone);

                                } else {
                                    //修改手机号失败
                                    if (!"".equals(jsonObject.getString("PromptMsg"))) {
                                        Toast.makeText(DeviceGeneralActivity.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();

                                    }
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or lacks "Result" or "PromptMsg",
                                // throws JSONException and ends here with a retry toast.
                                e.printStackTrace();
                                Toast.makeText(DeviceGeneralActivity.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(DeviceGeneralActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // 让对话框里的输入框可以弹出软键盘
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Together with the cleared flags above, this makes the keyboard open for the phone field
        // as soon as the dialog appears.
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    /**
     * Handles both actions registered in initBrocast: "upcount" only recounts, and any other
     * action, in practice a connectivity change, decides whether MyService should run.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // An intent with no action would throw here; the outer catch only prints the stack
                // trace, so such a broadcast is ignored.
                if (intent.getAction().equals("upcount")) {
                    initCount();

                } else {
                    ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    if (connectMgr != null) {

                        // mobile 3G Data Network
                        connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        // wifi
                        NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if (wifiNetInfo != null) {
                            if (wifiNetInfo.isConnected()) {
                                Intent it = new Intent(DeviceGeneralActivity.this, MyService.class);
                                it.putExtra("url", baseUrl);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startService(it);
                            } else {
                                Intent it = new Intent(DeviceGeneralActivity.this, MyService.class);
                                stopService(it);
                            }
                        } else {
                            Intent it = new Intent(DeviceGeneralActivity.this, MyService.class);
                            stopService(it);
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Registers for connectivity changes and for the app-level "upcount" action. Since
     * CONNECTIVITY_ACTION is a sticky broadcast, registering usually delivers the current state at
     * once, so the Wi-Fi check also runs at startup.
     */
    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("upcount");
        registerReceiver(connectionReceiver, intentFilter);
    }

    /**
     * Gives each exam tile the same behaviour: refuse with a scan prompt when there is no patient,
     * otherwise highlight the tile name and open that exam's input screen with the patient's name,
     * PatientId and generalflag true.
     */
    private void initWeigets() {

        rl_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatientId != null && !"".equals(PatientId)) {
                    // The highlight marks the exams opened for the current patient; inittextcolor
                    // clears it when another patient is loaded.
                    tv_color_name.setTextColor(Color.parseColor("#49c2ca"));
                    Intent it = new Intent(DeviceGeneralActivity.this, DeviceColorSenseActivity.class);
                    it.putExtra("name", tv_name.getText().toString());
                    it.putExtra("patientId", PatientId);
                    it.putExtra("generalflag", true);
                    // All exam screens share request code 11, so onActivityResult handles every
                    // exam return the same way, whatever the result code.
                    startActivityForResult(it, 11);
                } else {
                    Toast.makeText(DeviceGeneralActivity.this, "请扫描二维码，获取患者信息", Toast.LENGTH_SHORT).show();
                }


            }
        });
        rl_sterosis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatientId != null && !"".equals(PatientId)) {
                    tv_sterosis_name.setTextColor(Color.parseColor("#49c2ca"));
                    Intent it = new Intent(DeviceGeneralActivity.this, DeviceStereopsisGeneralInputActivity.class);
                    it.putExtra("name", tv_name.getText().toString());
                    it.putExtra("patientId", PatientId);
                    it.putExtra("generalflag", true);
                    startActivityForResult(it, 11);

                } else {
                    Toast.makeText(DeviceGeneralActivity.this, "请扫描二维码，获取患者信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_domaineye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatientId != null && !"".equals(PatientId)) {
                    tv_domaineye_name.setTextColor(Color.parseColor("#49c2ca"));
                    Intent it = new Intent(DeviceGeneralActivity.this, DeviceDomainEyeActivity.class);
                    it.putExtra("name", tv_name.getText().toString());
                    it.putExtra("patientId", PatientId);
                    it.putExtra("generalflag", true);
                    startActivityForResult(it, 11);

                } else {
                    Toast.makeText(DeviceGeneralActivity.this, "请扫描二维码，获取患者信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_sensitivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatientId != null && !"".equals(PatientId)) {
                    tv_sensitivity_name.setTextColor(Color.parseColor("#49c2ca"));
                    Intent it = new Intent(DeviceGeneralActivity.this, DeviceSensitivityActivity.class);
                    it.putExtra("name", tv_name.getText().toString());
                    it.putExtra("patientId", PatientId);
                    it.putExtra("generalflag", true);
                    startActivityForResult(it, 11);

                } else {
                    Toast.makeText(DeviceGeneralActivity.this, "请扫描二维码，获取患者信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_strabsism.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatientId != null && !"".equals(PatientId)) {
                    tv_strabsism_name.setTextColor(Color.parseColor("#49c2ca"));
                    Intent it = new Intent(DeviceGeneralActivity.this, DeviceStrabsimActivity.class);
                    it.putExtra("name", tv_name.getText().toString());
                    it.putExtra("patientId", PatientId);
                    it.putExtra("generalflag", true);
                    startActivityForResult(it, 11);

                } else {
                    Toast.makeText(DeviceGeneralActivity.this, "请扫描二维码，获取患者信息", Toast.LENGTH_SHORT).show();
                }

            }
        });
        rl_teno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatientId != null && !"".equals(PatientId)) {
                    tv_teno_name.setTextColor(Color.parseColor("#49c2ca"));
                    Intent it = new Intent(DeviceGeneralActivity.this, DeviceTenoInputActivity.class);
                    it.putExtra("name", tv_name.getText().toString());
                    it.putExtra("patientId", PatientId);
                    it.putExtra("generalflag", true);
                    startActivityForResult(it, 11);

                } else {
                    Toast.makeText(DeviceGeneralActivity.this, "请扫描二维码，获取患者信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_retcam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatientId != null && !"".equals(PatientId)) {

                    tv_retcam_name.setTextColor(Color.parseColor("#49c2ca"));
                    Intent it = new Intent(DeviceGeneralActivity.this, DeviceRetCamInputActivity.class);
                    it.putExtra("name", tv_name.getText().toString());
                    it.putExtra("patientId", PatientId);
                    it.putExtra("generalflag", true);
                    startActivityForResult(it, 11);

                } else {
                    Toast.makeText(DeviceGeneralActivity.this, "请扫描二维码，获取患者信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_slitamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatientId != null && !"".equals(PatientId)) {
                    tv_slitamp_name.setTextColor(Color.parseColor("#49c2ca"));
                    Intent it = new Intent(DeviceGeneralActivity.this, DeviceSlitampInputActivity.class);
                    it.putExtra("name", tv_name.getText().toString());
                    it.putExtra("patientId", PatientId);
                    it.putExtra("generalflag", true);
                    startActivityForResult(it, 11);

                } else {
                    Toast.makeText(DeviceGeneralActivity.this, "请扫描二维码，获取患者信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatientId != null && !"".equals(PatientId)) {
                    tv_remark_name.setTextColor(Color.parseColor("#49c2ca"));
                    Intent it = new Intent(DeviceGeneralActivity.this, DeviceOtherRemarkActivity.class);
                    it.putExtra("name", tv_name.getText().toString());
                    it.putExtra("patientId", PatientId);
                    it.putExtra("generalflag", true);
                    startActivityForResult(it, 11);

                } else {
                    Toast.makeText(DeviceGeneralActivity.this, "请扫描二维码，获取患者信息", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Counts, for each exam table, the rows whose Upflag equals 2, and writes the count after the
     * label prefix; five such rows in the colour table give "已上传：5".
     */
    private void initCount() {
        // If any query throws, the catch skips the remaining labels, which keep their previous
        // text.
        try {
            Long colorSum = colordao.queryBuilder().where(DeviceColourSenseDataDao.Properties.Upflag.eq(Integer.valueOf(2))).count();
            tv_color.setText("已上传：" + colorSum);
            Long Sterosis = sterosisdao.queryBuilder().where(DeviceSterosisDataDao.Properties.Upflag.eq(Integer.valueOf(2))).count();
            tv_sterosis.setText("已上传：" + Sterosis);
            Long domaineye = domaindao.queryBuilder().where(DeviceDomainEyeDataDao.Properties.Upflag.eq(Integer.valueOf(2))).count();
            tv_domaineye.setText("已上传：" + domaineye);
            Long sensitivitycount = sensitivitydao.queryBuilder().where(DeviceSensitivityDataDao.Properties.Upflag.eq(Integer.valueOf(2))).count();
            tv_sensitivity.setText("已上传：" + sensitivitycount);
            Long strabsiscount = strabisdao.queryBuilder().where(DeviceStrabismusDataDao.Properties.Upflag.eq(Integer.valueOf(2))).count();
            tv_strabsism.setText("已上传：" + strabsiscount);
            Long tenocount = tenodao.queryBuilder().where(DeviceTenonometerDataDao.Properties.Upflag.eq(Integer.valueOf(2))).count();
            tv_teno.setText("已上传：" + tenocount);
            Long retcamcount = retcamdao.queryBuilder().where(DeviceRetCamDataDao.Properties.Upflag.eq(Integer.valueOf(2))).count();
            tv_retcam.setText("已上传：" + retcamcount);
            Long slitampcount = slitampdao.queryBuilder().where(DeviceSlitampDataDao.Properties.Upflag.eq(Integer.valueOf(2))).count();
            tv_slitamp.setText("已上传：" + slitampcount);
            Long remarkcount = remarkdao.queryBuilder().where(DeviceOtherRemarkDataDao.Properties.Upflag.eq(Integer.valueOf(2))).count();
            tv_remark.setText("已上传：" + remarkcount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all nine exam name labels to the default grey, undoing the highlights set when tiles
     * were opened; it is called whenever a new patient is loaded.
     */
    private void inittextcolor() {
        tv_color_name.setTextColor(Color.parseColor("#666667"));
        tv_sterosis_name.setTextColor(Color.parseColor("#666667"));
        tv_domaineye_name.setTextColor(Color.parseColor("#666667"));
        tv_sensitivity_name.setTextColor(Color.parseColor("#666667"));
        tv_strabsism_name.setTextColor(Color.parseColor("#666667"));
        tv_teno_name.setTextColor(Color.parseColor("#666667"));
        tv_slitamp_name.setTextColor(Color.parseColor("#666667"));
        tv_remark_name.setTextColor(Color.parseColor("#666667"));
        tv_retcam_name.setTextColor(Color.parseColor("#666667"));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode + "--resultCode--");
        try {
            // When the scanner returns result code 333, the list-search screen is opened instead,
            // under request code 101.
            if (requestCode == REQUEST_CODE && resultCode == 333) {
                Intent it = new Intent(DeviceGeneralActivity.this, ListPatientinfoSearch.class);
                startActivityForResult(it, 101);
            } else if (requestCode == 101 && resultCode == 102) {

                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        PatientInfo patientinfo = (PatientInfo) data.getSerializableExtra("Result");
                        if (patientinfo != null) {
                            tv_birth.setText(patientinfo.getPatientBirthday());
                            tv_name.setText(patientinfo.getPatientName());
                            tv_sex.setText(patientinfo.getPatientSexName());
                            PatientId = patientinfo.getPatientId();
                            tv_phone.setText("修改手机号码");
                            tv_phone.setVisibility(View.VISIBLE);
                            inittextcolor();
                        }
                    }
                }
            } else {

                // A scanner return with any result code other than 333 lands here. An empty
                // "result_data" string stops processing, and so does a missing extras bundle.
                if (requestCode == REQUEST_CODE && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String result1 = data.getStringExtra("result_data");

                    if (TextUtils.isEmpty(result1)) {
                        return;
                    }
                    // Hands the scanned text, the patient DAO and the header views to the lookup,
                    // passing this activity as the callback that receives the patient.
                    ResponseResult.getScanResultNew(this, baseUrl, this, result1, patientInfoDao, tv_birth, tv_name, tv_sex);
                    inittextcolor();
                    // The phone button is shown here only if PatientId is already non-empty when
                    // the lookup call returns; getPateintInfo shows or hides it as well.
                    if (PatientId != null && !"".equals(PatientId)) {
                        tv_phone.setText("修改手机号码");
                        tv_phone.setVisibility(View.VISIBLE);
                    }
                    System.out.println(PatientId);
                }
                // Every return from an exam screen starts MyService with baseUrl and recounts the
                // tables, whether or not the user saved anything.
                if (requestCode == 11) {
                    Intent it = new Intent(DeviceGeneralActivity.this, MyService.class);
                    it.putExtra("url", baseUrl);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startService(it);
                    initCount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("关闭");
        try {
            // unregisterReceiver throws if the receiver is not registered, which the catch
            // absorbs.
            unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting at 0 means the first back press always shows the toast, because the current time
     * minus 0 is far above 2000 ms.
     */
    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back must be pressed twice within 2000 ms to leave. A press at t=10000 shows the
            // toast and stores 10000; a press at 11500 (gap 1500) exits, while one at 12500 (gap
            // 2500) shows the toast again and stores 12500.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
                // Before exiting, MyService is started once more with baseUrl, then ma.exit() is
                // called and this activity is finished.
                try {
                    Intent it = new Intent(DeviceGeneralActivity.this, MyService.class);
                    it.putExtra("url", baseUrl);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startService(it);
                    ma.exit();
                    finish();
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Keys other than back keep their default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Asks for confirmation before leaving. Confirming resets the stored device type to "0", opens
     * DeviceMainActivity and finishes this screen; cancelling only closes the dialog.
     */
    private void customDialogDemo() {

        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口里的内容
        window.setContentView(R.layout.device_dialog_back_input);
        Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
        Button cancle = (Button) window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                pare.writedeviceType("0");
                Intent it = new Intent(DeviceGeneralActivity.this, DeviceMainActivity.class);
                startActivity(it);
                DeviceGeneralActivity.this.finish();

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });


    }




    /*扫描结果*/
    private DevicePatientInfoDao patientInfoDao;
    /**
     * Receives the patient found by the scan lookup. A non-null patient sets PatientId and shows
     * the phone button; null sets PatientId to "" and hides the button, so every tile and the
     * phone edit refuse until a new scan.
     */
    @Override
    public void getPateintInfo(DevicePatientInfo patientinfo) {
        if (patientinfo != null) {
            PatientId = patientinfo.getPatientId();
            tv_phone.setText("修改手机号码");
            tv_phone.setVisibility(View.VISIBLE);
        } else {
            PatientId = "";
            tv_phone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        initCount();
        view.onHeaderRefreshComplete();
    }


}
