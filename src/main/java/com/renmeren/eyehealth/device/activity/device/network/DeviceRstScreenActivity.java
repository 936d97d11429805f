/*
 * Runs one measurement-device session on the phone. Frames arrive as "Receive" broadcasts; each is
 * checked, decoded into per-eye measurement views or an image, and acknowledged over
 * DeviceMainActivity.minaServer through the handler. On request, the screen saves the views as a
 * DeviceScreenInstrumentData row for the patient chosen by QR scan or search. Saved rows start
 * with Upflag "0". An RstScreenTarget upload thread runs while Wi‑Fi is connected; losing Wi‑Fi
 * stops it and returns to DeviceMainActivity. PatientId, the pressure strings and imgagebyte are
 * shared state: the receiver and result callbacks fill them, and resetView clears them after each
 * save.
 */
package com.renmeren.eyehealth.device.activity.device.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renmeren.eyehealth.device.bean.DeviceScreenInstrumentData;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceScreenInstrumentDataDao;
import com.renmeren.eyehealth.device.threadutil.RstScreenTarget;
import com.renmeren.eyehealth.device.utils.CRC16;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.ImageUtil;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.utils.MyActManager;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.melsalor.serverlibrary.server.HexUtil;

/**
 * Implements GetPatientIdInterface so that ResponseResult.getScanResultNew, which gets this
 * activity as its callback, can report the patient found for a scanned code through
 * getPateintInfo.
 */
public class DeviceRstScreenActivity extends Activity implements GetPatientIdInterface {
    /**
     * Two alternative row groups for the first and second sphere/cylinder readings; the tv_cyl
     * toggle shows one pair and hides the other.
     */
    private LinearLayout ll_ds1, ll_se1, ll_ds2, ll_se2;
    /**
     * Request code for the scanner; onActivityResult treats result 333 under this code as "open
     * the search list" and any other result as scanned text.
     */
    private int REQUEST_CODE = 111;
    private static final String TAG = "RstScreen";
    /**
     * DAO for measurement rows; saveResult inserts into it, initDataCount counts it, and
     * start_thread hands it to RstScreenTarget.
     */
    private DeviceScreenInstrumentDataDao dataDao;
    /**
     * Upload worker thread; non-null from start_thread until stop_thread finds it alive and stops
     * it, and saveResult restarts its target only while it is non-null.
     */
    private Thread thread;
    private DevicePatientInfoDao patientInfoDao;
    /**
     * Set by start_thread and cleared by stop_thread; stop_thread does nothing unless it is true.
     */
    private boolean mWorking = false;
    private TextView tv_time, tv_birth, tv_name, tv_sex, tv_odpuil, tv_ospuil, tv_cyl, tv_up, tv_status, tv_ips, tv_ports, tv_phone;
    private TextView tv_odaxis1, tv_odaxis2, tv_oddc1, tv_oddc2, tv_odds1, tv_odds2, tv_odse1, tv_odse2, tv_odgazeh, tv_odgazev;
    private TextView tv_osaxis1, tv_osaxis2, tv_osdc1, tv_osdc2, tv_osds1, tv_osds2, tv_osse1, tv_osse2, tv_osgazeh, tv_osgazev;
    private TextView tv_pd;
    private ImageView img;
    /**
     * Raw bytes of the last received image frame. saveResult writes them to a file; resetView and
     * a failed decode in handler message 6 set them to null, so no image is stored.
     */
    private byte[] imgagebyte;
    /**
     * Runnable of the current worker; replaced on every new thread and asked by saveResult whether
     * it has stopped.
     */
    private RstScreenTarget target;
    /**
     * Activity registry from MyActManager; this activity adds itself in onCreate, and onKeyDown
     * calls exit() on it.
     */
    private MyActManager ma;
    /**
     * Server base URL read once in onCreate; used for the upload worker, scan lookups and the
     * MyService restart.
     */
    private String baseUrl;
    /**
     * Id of the selected patient; null or empty means no patient, which blocks saving and phone
     * edits. Set by onActivityResult or getPateintInfo, emptied by resetView.
     */
    private String PatientId;
    private LinearLayout ll_editip;
    /**
     * Preferences helper holding the device type, the screen title and the uploaded/total
     * counters.
     */
    private SharePare pare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_rstscreen);
        pare = new SharePare(this);
        //停止服务
        Intent it = new Intent(this, MyService.class);
        // MyService is stopped for as long as this screen runs and is started again with baseUrl
        // in onKeyDown on the double-back exit.
        stopService(it);
        //记录当前手机连接的设备
        pare.writedeviceType(Consts.DeviceNo_RstScreen);
        // Read before initBrocast so the upload thread started by the connectivity receiver gets a
        // base URL.
        baseUrl = UrlUtils.getBaseUrl(this);
        // The port is only displayed next to the IP; it is 0 when the caller passed no "port"
        // extra.
        int port = getIntent().getIntExtra("port", 0);
        //注册广播
        registerBoradcastReceiver();
        // The DAOs must exist before initDataCount counts rows and before the connectivity
        // receiver can start the worker with dataDao.
        initdatabase();
        // Views are bound before initIp and initDataCount write into them.
        findViewById();
        initIp(port);
        initDataCount();
        // Registered last. CONNECTIVITY_ACTION is a sticky broadcast, so the receiver also runs
        // with the current state after registration and starts the worker or leaves the screen at
        // once.
        initBrocast();
        ma = MyActManager.getMa();
        ma.addact(this);
    }

    /**
     * Binds every view and wires the click handlers for scanning, saving, the cylinder toggle, the
     * two back controls, phone editing and clearing the upload counter.
     */
    private void findViewById() {
        ll_editip = findViewById(R.id.ll_rstscreen_editip);
        ll_se1 = findViewById(R.id.ll_se1);
        ll_se2 = findViewById(R.id.ll_se2);
        ll_ds1 = findViewById(R.id.ll_ds1);
        ll_ds2 = findViewById(R.id.ll_ds2);
        tv_ips = findViewById(R.id.tv_rstscreen_ip);
        tv_ports = findViewById(R.id.tv_rstscreen_port);
        tv_up = findViewById(R.id.tv_rstscreen_up);
        tv_status = findViewById(R.id.tv_rstscreen_state);
        tv_time = findViewById(R.id.tv_rstscreen_time);
        TextView tv_save = findViewById(R.id.tv_rstscreen_save);
        TextView tv_scan = findViewById(R.id.tv_rstscreen_scan);
        tv_birth = findViewById(R.id.tv_rstscreen_birth);
        tv_name = findViewById(R.id.tv_rstscreen_name);
        tv_sex = findViewById(R.id.tv_rstscreen_sex);
        tv_odaxis1 = findViewById(R.id.tv_rstscreen_odaxis1);
        tv_odaxis2 = findViewById(R.id.tv_rstscreen_odaxis2);
        tv_oddc1 = findViewById(R.id.tv_rstscreen_oddc1);
        tv_oddc2 = findViewById(R.id.tv_rstscreen_oddc2);
        tv_odds1 = findViewById(R.id.tv_rstscreen_odds1);
        tv_odds2 = findViewById(R.id.tv_rstscreen_odds2);
        tv_odse1 = findViewById(R.id.tv_rstscreen_odse1);
        tv_odse2 = findViewById(R.id.tv_rstscreen_odse2);
        tv_odgazeh = findViewById(R.id.tv_rstscreen_odgazeh);
        tv_odgazev = findViewById(R.id.tv_rstscreen_odgazev);
        tv_osaxis1 = findViewById(R.id.tv_rstscreen_osaxis1);
        tv_osaxis2 = findViewById(R.id.tv_rstscreen_osaxis2);
        tv_osdc1 = findViewById(R.id.tv_rstscreen_osdc1);
        tv_osdc2 = findViewById(R.id.tv_rstscreen_osdc2);
        tv_osds1 = findViewById(R.id.tv_rstscreen_osds1);
        tv_osds2 = findViewById(R.id.tv_rstscreen_osds2);
        tv_osse1 = findViewById(R.id.tv_rstscreen_osse1);
        tv_osse2 = findViewById(R.id.tv_rstscreen_osse2);
        tv_osgazeh = findViewById(R.id.tv_rstscreen_osgazeh);
        tv_osgazev = findViewById(R.id.tv_rstscreen_osgazev);

        tv_pd = findViewById(R.id.tv_rstscreen_pd);
        tv_odpuil = findViewById(R.id.tv_rstscreen_odpupil);
        tv_ospuil = findViewById(R.id.tv_rstscreen_ospupil);
        tv_cyl = findViewById(R.id.tv_rstscreen_cyl);
        img = findViewById(R.id.img_rstscreen_image);
        TextView tv_title = findViewById(R.id.tv_rstscreen_title);
        // An empty stored screen name keeps the title text from the layout.
        if (!"".equals(pare.readscreenName())) {
            tv_title.setText(pare.readscreenName());
        }
        // Opens the scanner; the outcome returns through onActivityResult under REQUEST_CODE.
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceRstScreenActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // Saving reads the texts now on screen, not the last frame, so values blanked by a range
        // check are not saved.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        // Switches between the first and second row groups, based on the label's current text. Any
        // text other than "-CYL" or "+CYL" leaves everything unchanged. Both groups are filled by
        // frames and saved whichever is visible.
        tv_cyl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = tv_cyl.getText().toString();
                if (str.equals("-CYL")) {
                    tv_cyl.setText("+CYL");
                    ll_se2.setVisibility(View.VISIBLE);
                    ll_ds2.setVisibility(View.VISIBLE);
                    ll_ds1.setVisibility(View.GONE);
                    ll_se1.setVisibility(View.GONE);
                } else if (str.equals("+CYL")) {
                    tv_cyl.setText("-CYL");
                    ll_se1.setVisibility(View.VISIBLE);
                    ll_ds1.setVisibility(View.VISIBLE);
                    ll_ds2.setVisibility(View.GONE);
                    ll_se2.setVisibility(View.GONE);
                }
            }
        });
        ImageView img_back = findViewById(R.id.img_device_rstscreen_back);
        TextView tv_back = findViewById(R.id.tv_rstscreen_back);
        // Both back controls only open the confirmation dialog; leaving happens in
        // customDialogDemo.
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
        tv_phone = findViewById(R.id.tv_rstscreen_phone);
        // The phone entry is visible only once a patient is selected; editPhone still checks
        // PatientId itself.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });
        TextView tv_clear = findViewById(R.id.tv_rstscreen_up_clear);
        // Drops already uploaded rows from the displayed tally. The uploaded count becomes 0 and
        // the total loses the uploaded amount, floored at 0. For example, 3 of 10 gives 0/7 and 5
        // of 5 gives 0/0. Database rows are not touched.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int upcount = pare.readrstscreenupcount();
                    int totalcount = pare.readrstscreentotalcount();
                    pare.writerstscreenupcount(0);
                    if ((totalcount - upcount) > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writerstscreentotalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dialog for changing the selected patient's phone number on the server; the screen shows the
     * new number only after the server answers Result "1".
     */
    private void editPhone() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_editphone);
        TextView ok = window.findViewById(R.id.tv_editphone_ok);
        final EditText ed = window.findViewById(R.id.ed_editphone);
        TextView cancle = window.findViewById(R.id.tv_editphone_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = ed.getText().toString();
                // The URL is built before any check, but it is posted only for an 11-character
                // entry with a patient selected.
                String url = UrlUtils.PatientInfoUpdatePhone(DeviceRstScreenActivity.this, PatientId, phone);
                // Only the length is checked, so any 11 characters pass to the server.
                if (phone.length() != 11) {
                    Toast.makeText(DeviceRstScreenActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (PatientId != null && !"".equals(PatientId)) {
                        // Posts with a 10-second connect timeout; only onSuccess is overridden, so
                        // on a request error the dialog simply stays open.
                        OkGo.post(url).connTimeOut(10000L).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // Result "1" hides the keyboard, closes the dialog and
                                    // replaces the "edit" label with the number. Any other result
                                    // shows PromptMsg when it is non-empty and keeps the dialog
                                    // open.
                                    if ("1".equals(jsonObject.getString("Result"))) {
                                        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                                        manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                        dlg.dismiss();
                                        tv_phone.setText(phone);
                                    } else {
                                        if (!"".equals(jsonObject.getString("PromptMsg"))) {
                                            Toast.makeText(DeviceRstScreenActivity.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not JSON, or that lacks Result or PromptMsg,
                                    // ends here and asks the user to try again.
                                    e.printStackTrace();
                                    Toast.makeText(DeviceRstScreenActivity.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(DeviceRstScreenActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        //允许弹出软键盘
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The content view is set after create(), so these flags are cleared to let the EditText
        // take focus; the soft-input state then shows the keyboard at once.
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initdatabase() {
        // Patient rows and measurement rows come from two separate DAO sessions held by
        // MyApplication.
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        dataDao = MyApplication.getInstances().getDaoSessionRstscreen().getDeviceScreenInstrumentDataDao();
    }

    /**
     * Pressure texts from bytes 80–83 of a measurement frame: od from account 01 frames and os
     * from account 02 frames. They have no view, are range-checked only in saveResult, and are
     * stored through setRmmHg and setLmmHg.
     */
    private String odmmhg = "", osmmhg = "";

    /**
     * Builds one row from the texts on screen plus the hidden pressures and image. Empty views
     * leave their column unset. If every view is empty, nothing is saved. A successful insert
     * bumps the stored total and posts handler message 1, which refreshes the counter and clears
     * the screen for the next patient.
     */
    private void saveResult() {
        try {
            // A patient must be chosen first; "".equals tolerates a null PatientId, and the null
            // test catches it.
            if (!"".equals(PatientId) && PatientId != null) {
                //获取所有数据
                String odpupil = tv_odpuil.getText().toString();
                String odse1 = tv_odse1.getText().toString();
                String odse2 = tv_odse2.getText().toString();
                String odds1 = tv_odds1.getText().toString();
                String odds2 = tv_odds2.getText().toString();
                String oddc1 = tv_oddc1.getText().toString();
                String oddc2 = tv_oddc2.getText().toString();
                String odaxis1 = tv_odaxis1.getText().toString();
                // Strips the "@" and "°" that setTextIntDataAxis added, so "@90°" is stored as
                // "90".
                odaxis1 = odaxis1.replace("@", "");
                odaxis1 = odaxis1.replace("°", "");
                String odaxis2 = tv_odaxis2.getText().toString();
                odaxis2 = odaxis2.replace("@", "");
                odaxis2 = odaxis2.replace("°", "");
                String odgazeh = tv_odgazeh.getText().toString();
                String odgazev = tv_odgazev.getText().toString();

                String ospupil = tv_ospuil.getText().toString();
                String osse1 = tv_osse1.getText().toString();
                String osse2 = tv_osse2.getText().toString();
                String osds1 = tv_osds1.getText().toString();
                String osds2 = tv_osds2.getText().toString();
                String osdc1 = tv_osdc1.getText().toString();
                String osdc2 = tv_osdc2.getText().toString();
                String osaxis1 = tv_osaxis1.getText().toString();
                osaxis1 = osaxis1.replace("@", "");
                osaxis1 = osaxis1.replace("°", "");
                String osaxis2 = tv_osaxis2.getText().toString();
                osaxis2 = osaxis2.replace("@", "");
                osaxis2 = osaxis2.replace("°", "");
                String osgazeh = tv_osgazeh.getText().toString();
                String osgazev = tv_osgazev.getText().toString();
                String pd = tv_pd.getText().toString();
                // A pressure is kept only if it parses and lies in 0–99.9. The string is rebuilt
                // from the double, so "15" becomes "15.0". An empty or unparseable text throws and
                // is blanked.
                try {
                    double d_odmmhg = Double.valueOf(odmmhg);
                    if (d_odmmhg >= 0.0 && d_odmmhg <= 99.9) {
                        odmmhg = d_odmmhg + "";
                    } else {
                        odmmhg = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    odmmhg = "";
                }
                try {
                    double d_osmmhg = Double.valueOf(osmmhg);
                    if (d_osmmhg >= 0.0 && d_osmmhg <= 99.9) {
                        osmmhg = d_osmmhg + "";
                    } else {
                        osmmhg = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    osmmhg = "";
                }
                // The pressures are not part of this test, so a frame that filled only them still
                // counts as no data.
                if ("".equals(odpupil) && "".equals(odse1) && "".equals(odse2) && "".equals(odds1) && "".equals(odds2) &&
                        "".equals(oddc1) && "".equals(oddc2) && "".equals(odaxis1) && "".equals(odaxis2) && "".equals(odgazeh)
                        && "".equals(odgazev) && "".equals(ospupil) && "".equals(osse1) && "".equals(osse2) && "".equals(osds1)
                        && "".equals(osds2) && "".equals(osdc1) && "".equals(osdc2) && "".equals(osaxis1) && "".equals(osaxis2)
                        && "".equals(osgazeh) && "".equals(osgazev) && "".equals(pd)) {
                    Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG).show();
                } else {
                    DeviceScreenInstrumentData data = new DeviceScreenInstrumentData();
                    // Only non-empty texts are copied, so unset columns keep whatever the new
                    // entity holds by default.
                    if (!"".equals(odpupil)) {
                        data.setRPupil(odpupil);
                    }
                    if (!"".equals(oddc1)) {
                        data.setRDC1(oddc1);
                    }
                    if (!"".equals(oddc2)) {
                        data.setRDC2(oddc2);
                    }
                    if (!"".equals(odds1)) {
                        data.setRDS1(odds1);
                    }
                    if (!"".equals(odds2)) {
                        data.setRDS2(odds2);
                    }
                    if (!"".equals(odse1)) {
                        data.setRSE1(odse1);
                    }
                    if (!"".equals(odse2)) {
                        data.setRSE2(odse2);
                    }
                    if (!"".equals(odaxis1)) {
                        data.setRAxis1(odaxis1);
                    }
                    if (!"".equals(odaxis2)) {
                        data.setRAxis2(odaxis2);
                    }
                    // Reverses setTextIntDataGazeh: "←5°" becomes "5", "→5°" becomes "-5" and "0°"
                    // becomes "0", restoring the sign the display turned into arrows.
                    if (!"".equals(odgazeh)) {
                        odgazeh = odgazeh.replace("→", "-");
                        odgazeh = odgazeh.replace("←", "");
                        odgazeh = odgazeh.replace("°", "");
                        data.setRGazeH(odgazeh);
                    }
                    // Reverses setTextIntDataGazeV: "↓" marks positive and is dropped, and "↑"
                    // marks negative and becomes "-". For example, "↑3°" is stored as "-3".
                    if (!"".equals(odgazev)) {
                        odgazev = odgazev.replace("↓", "");
                        odgazev = odgazev.replace("↑", "-");
                        odgazev = odgazev.replace("°", "");
                        data.setRGazeV(odgazev);
                    }

                    if (!"".equals(ospupil)) {
                        data.setLPupil(ospupil);
                    }
                    if (!"".equals(osdc1)) {
                        data.setLDC1(osdc1);
                    }
                    if (!"".equals(osdc2)) {
                        data.setLDC2(osdc2);
                    }
                    if (!"".equals(osds1)) {
                        data.setLDS1(osds1);
                    }
                    if (!"".equals(osds2)) {
                        data.setLDS2(osds2);
                    }
                    if (!"".equals(osse1)) {
                        data.setLSE1(osse1);
                    }
                    if (!"".equals(osse2)) {
                        data.setLSE2(osse2);
                    }
                    if (!"".equals(osaxis1)) {
                        data.setLAxis1(osaxis1);
                    }
                    if (!"".equals(osaxis2)) {
                        data.setLAxis2(osaxis2);
                    }
                    // Same arrow-to-sign conversion as for the od gaze values.
                    if (!"".equals(osgazeh)) {
                        osgazeh = osgazeh.replace("→", "-");
                        osgazeh = osgazeh.replace("←", "");
                        osgazeh = osgazeh.replace("°", "");
                        data.setLGazeH(osgazeh);
                    }
                    if (!"".equals(osgazev)) {
                        osgazev = osgazev.replace("↓", "");
                        osgazev = osgazev.replace("↑", "-");
                        osgazev = osgazev.replace("°", "");
                        data.setLGazeV(osgazev);
                    }
                    if (!"".equals(pd)) {
                        data.setPD(pd);
                    }
                    if (!"".equals(odmmhg)) {
                        data.setRmmHg(odmmhg);
                    }
                    if (!"".equals(osmmhg)) {
                        data.setLmmHg(osmmhg);
                    }
                    //获取当前时间
                    data.setClinicDate(DataUtils.getDate());
                    //保存图片
                    try {
                        // The file is named after DataUtils.getDate() with spaces removed, plus
                        // ".jpg". A failure only warns; the row is still saved, without
                        // LocalImagePath.
                        if (imgagebyte != null && imgagebyte.length!=0) {
                            String name = DataUtils.getDate().replace(" ", "");
                            String localname = ImageUtil.byte2File(imgagebyte, name + ".jpg");
                            data.setLocalImagePath(localname);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片无法存储，请检查SD卡", Toast.LENGTH_SHORT).show();
                    }

                    //0、未上传
                    data.setUpflag("0");
                    // Upflag "0" marks the row as not uploaded; initDataCount counts rows with
                    // Upflag 2 as uploaded.
                    data.setUserId(pare.readuserId());
                    data.setPatientId(PatientId);
                    //保存数据
                    if (dataDao.insertOrReplace(data) > 0) {
                        //数据库存储成功
                        pare.writerstscreentotalcount(pare.readrstscreentotalcount() + 1);
                        // Message 1 redraws the counter from the bumped total and runs resetView.
                        // That clears PatientId, so the next save needs a new patient as well as
                        // new data.
                        handler.sendEmptyMessage(1);
                        // After each successful save, a worker whose target reports getStop() is
                        // restarted; with no thread at all, nothing is started here, and only the
                        // connectivity receiver starts one.
                        if (thread != null && target != null && target.getStop()) {
                            target.restart();
                        }
                    } else {
                        //数据库存储失败
                        Toast.makeText(this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to reach
            // the memory warning instead of ending the process.
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            //保存失败
            Toast.makeText(this, "保存失败，数据有异常，请重新测量", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the screen to its empty state after a save: patient, every measurement view, hidden
     * pressures and image bytes are cleared, and the phone entry is hidden.
     */
    private void resetView() {
        //重置为初始化视图
        PatientId = "";
        tv_time.setText("");
        tv_birth.setText("");
        tv_name.setText("");
        tv_phone.setVisibility(View.GONE);
        tv_sex.setText("");
        tv_odaxis1.setText("");
        tv_odaxis2.setText("");
        tv_oddc1.setText("");
        tv_oddc2.setText("");
        tv_odds1.setText("");
        tv_odds2.setText("");
        tv_odse1.setText("");
        tv_odse2.setText("");
        tv_odgazeh.setText("");
        tv_odgazev.setText("");
        tv_osaxis1.setText("");
        tv_osaxis2.setText("");
        tv_osdc1.setText("");
        tv_osdc2.setText("");
        tv_osds1.setText("");
        tv_osds2.setText("");
        tv_osse1.setText("");
        tv_osse2.setText("");
        tv_osgazeh.setText("");
        tv_osgazev.setText("");

        tv_pd.setText("");
        tv_odpuil.setText("");
        tv_ospuil.setText("");
        // The pressures have no view, so without this reset they would be saved again with the
        // next patient's data.
        odmmhg = osmmhg = "";
        // The shown bitmap is recycled before imgagebyte is dropped; System.gc() is only a request
        // to the VM.
        recycleimage(img);
        img.invalidate();
        tv_odse1.invalidate();
        tv_odse1.requestLayout();
        imgagebyte = null;
        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //回收ImageView
    private void recycleimage(ImageView imageView) {
        // Recycles the bitmaps behind both the background and the image drawable. A drawable that
        // is not a BitmapDrawable throws ClassCastException, which the catch absorbs, leaving the
        // remaining steps undone.
        try {
            if (imageView != null) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.
                        getBackground();
                if (bitmapDrawable != null) {
                    Bitmap hisBitmap = bitmapDrawable.getBitmap();
                    if (hisBitmap != null && !hisBitmap.isRecycled()) {
                        System.out.println("回收图片1");
                        hisBitmap.recycle();
                    }
                }

                if (imageView.getDrawable() != null) {
                    Bitmap leftBitmap = ((BitmapDrawable) imageView
                            .getDrawable()).getBitmap();
                    // The view releases the drawable before its bitmap is recycled, so it never
                    // tries to draw a recycled bitmap.
                    imageView.setImageDrawable(null);
                    if (leftBitmap != null && !leftBitmap.isRecycled()) {
                        System.out.println("回收图片2");
                        leftBitmap.recycle();
                    }
                    System.gc();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows "uploaded/total" in tv_up. A negative stored count is recomputed from the database:
     * uploaded as rows with Upflag 2, total as all rows. Uploaded is then clamped to total; stored
     * 12 of 10 becomes 10/10, and 10 is written back.
     */
    private void initDataCount() {
        try {
            int upcount = pare.readrstscreenupcount();
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DeviceScreenInstrumentDataDao.Properties.Upflag.eq(2)).count();
                pare.writerstscreenupcount(upcount);
            }
            int totalcount = pare.readrstscreentotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writerstscreentotalcount(totalcount);
            }
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writerstscreenupcount(upcount);
            }
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers connectionReceiver; it stays registered until onDestroy.
     */
    private void initBrocast() {
        //注册一个广播检测网络状态
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, intentFilter);
    }

    /**
     * Shows the phone's Wi‑Fi address and the port as "::port"; without an address a prompt to
     * connect replaces them. The address row is made visible in both cases.
     */
    private void initIp(int port) {
        if (!"".equals(getIPAddress(this)) && getIPAddress(this) != null) {
            tv_ips.setText(getIPAddress(this));
            tv_ports.setText("::" + port);
            ll_editip.setVisibility(View.VISIBLE);
        } else {
            ll_editip.setVisibility(View.VISIBLE);
            tv_ips.setText("当前无网络连接，请连接网络");
            tv_ports.setText("");
        }
    }

    /**
     * Returns the dotted Wi‑Fi IPv4 address, or null when no network is connected or the connected
     * network is not Wi‑Fi; callers test for both null and empty.
     */
    private String getIPAddress(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String s = null;
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {//当前使用无线网络
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());
                s = ipAddress;
                return ipAddress;
            }
        } else {
            //当前无网络连接
            return null;
        }
        return s;
    }

    /**
     * 将得到的int类型的IP转换为String类型
     */
    private String intIP2StringIP(int ip) {
        // WifiInfo keeps the first octet in the low byte, so octets are read from the lowest byte
        // up. For example, 0x0100A8C0 gives 192.168.0.1. The mask after the last shift keeps a
        // high octet such as 200 from coming out negative.
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }


    //线程
    public void start_thread() {
        // mWorking is set even when a live thread is reused, so a later stop_thread still acts. A
        // new target gets dataDao, baseUrl and this handler, and replaces the target that
        // saveResult restarts.
        mWorking = true;
        if (thread != null && thread.isAlive()) {//某种情况下, 线程还是运行中的 如不加此判断会出现两条线程同时工作 读取数据
            System.out.print("线程正在运行");
        } else {
            target = new RstScreenTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("筛查仪");
            thread.start();
        }
    }

    /**
     * Only acts after start_thread; thread is nulled only when it was alive, and target is kept.
     */
    public void stop_thread() {
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initDataCount();
                    break;
                case 1:
                    initDataCount();
                    resetView();
                    break;
                case 4:
                    //发送确认接收指令
                    DeviceMainActivity.minaServer.sendBMessage(new byte[]{(byte) 0xee});
                    break;
                case 5:
                    //发送确认接收指令 校验失败
                    DeviceMainActivity.minaServer.sendBMessage(new byte[]{(byte) 0xff});
                    break;
                case 6:
                    // Decodes the copied image bytes. If decoding yields null, imgagebyte is
                    // cleared so saveResult writes no file, and the view keeps the empty image the
                    // receiver set. An exception clears the bytes and sends the failure reply
                    // directly.
                    try {
                        Bundle bundle = msg.getData();
                        byte[] imageBytes = bundle.getByteArray("message");
                        if (imageBytes != null && imageBytes.length != 0) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            if (bitmap != null) {
                                img.setImageBitmap(bitmap);
                                img.invalidate();
                            } else {
                                imgagebyte = null;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        imgagebyte = null;
                        DeviceMainActivity.minaServer.sendBMessage(new byte[]{(byte) 0xff});
                    }
                    break;
            }
        }
    };
    // 网络状态变化时启动或停止上传线程
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the Wi‑Fi network is checked, so a mobile connection alone counts as
                // offline. Wi‑Fi up starts the worker, and start_thread skips a second live
                // thread. Wi‑Fi down or absent stops the worker, resets the stored device type to
                // "0" and leaves for DeviceMainActivity.
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                    ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    if (null != connectMgr) {

                        connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                        NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                        if (null != wifiNetInfo) {
                            if (wifiNetInfo.isConnected()) {
                                System.out.println("有来网了");
                                start_thread();
                            } else {
                                System.out.println("断网了");
                                stop_thread();
                                Toast.makeText(DeviceRstScreenActivity.this, "网络断开了", Toast.LENGTH_SHORT).show();
                                Intent it = new Intent(DeviceRstScreenActivity.this, DeviceMainActivity.class);
                                pare.writedeviceType("0");
                                startActivity(it);
                                finish();
                            }
                        } else {
                            stop_thread();
                            Toast.makeText(DeviceRstScreenActivity.this, "没有网络", Toast.LENGTH_SHORT).show();
                            Intent it = new Intent(DeviceRstScreenActivity.this, DeviceMainActivity.class);
                            pare.writedeviceType("0");
                            startActivity(it);
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Parses str as a double and shows it unchanged when it lies in [d1, d2], otherwise blanks the
     * view. It returns false only when parsing fails, which makes the frame parser stop; an
     * out-of-range value is blanked but parsing continues. For example, "-1.25" shows, while "abc"
     * blanks and returns false.
     */
    private boolean setTextData(TextView tv, String str, double d1, double d2) {
        try {
            double value = Double.valueOf(str);
            if (value >= d1 && value <= d2) {
                tv.setText(str);
            } else {
                tv.setText("");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            tv.setText("");
            return false;
        }
    }

    private boolean setTextIntDataAxis(TextView tv, String str, int d1, int d2) {
        try {
            int value = Integer.parseInt(str);
            if (value >= d1 && value <= d2) {
                tv.setText("@" + value + "°");
            } else {
                tv.setText("");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            tv.setText("");
            return false;
        }
    }

    /**
     * Drops every "+" before parsing and rebuilds the text from the int, so "+062" shows "62".
     */
    private boolean setTextIntData(TextView tv, String str, int d1, int d2) {
        try {
            if (str.contains("+")) {
                str = str.replace("+", "");
            }
            int value = Integer.parseInt(str);
            if (value >= d1 && value <= d2) {
                tv.setText(value + "");
            } else {
                tv.setText("");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            tv.setText("");
            return false;
        }
    }

    /**
     * Shows horizontal gaze with the sign turned into an arrow: positive as "←n°", negative as
     * "→n°" without the minus, and zero as "0°". For example, "-12" shows "→12°" and "+05" shows
     * "←5°". saveResult reverses this.
     */
    private boolean setTextIntDataGazeh(TextView tv, String str, int d1, int d2) {
        try {
            if (str.contains("+")) {
                str = str.replace("+", "");
            }
            int odh = Integer.parseInt(str);
            if (odh >= d1 && odh <= d2) {
                if (odh > 0) {
                    tv.setText("←" + odh + "°");
                } else if (odh < 0) {
                    String s = odh + "";
                    // The "^-" pattern removes only a leading minus sign.
                    s = s.replaceFirst("^-", "");
                    tv.setText("→" + s + "°");
                } else {
                    tv.setText("0°");
                }
            } else {
                tv.setText("");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            tv.setText("");
            return false;
        }
    }

    /**
     * Same as setTextIntDataGazeh but vertical: "↓" for positive and "↑" for negative, so "-3"
     * shows "↑3°".
     */
    private boolean setTextIntDataGazeV(TextView tv, String str, int d1, int d2) {
        try {
            if (str.contains("+")) {
                str = str.replace("+", "");
            }
            int odh = Integer.parseInt(str);
            if (odh >= d1 && odh <= d2) {
                if (odh > 0) {
                    tv.setText("↓" + odh + "°");
                } else if (odh < 0) {
                    String s = odh + "";
                    s = s.replaceFirst("^-", "");
                    tv.setText("↑" + s + "°");
                } else {
                    tv.setText("0°");
                }
            } else {
                tv.setText("");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            tv.setText("");
            return false;
        }
    }

    /**
     * Handles the device link's broadcasts. "Close" hides the status label, and "Receive" carries
     * one frame in the "message" extra. A frame is checked for length, start byte FE and CRC, then
     * acknowledged. Type 02 frames are decoded by byte 20 (01 for od views, 02 for os views) and
     * byte 35 (01 for measurements, 02 for an image).
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 断开
            if (action.equals("Close")) {
                tv_status.setVisibility(View.GONE);
            }
            // 收到数据
            if (action.equals("Receive")) {
                tv_status.setVisibility(View.VISIBLE);
                byte[] message = intent.getByteArrayExtra("message");
                String idcard = "", odpupil = "", ospupil = "";
                String odse1 = "", osse1 = "", odse2 = "", osse2 = "";
                String odds1 = "", osds1 = "", odds2 = "", osds2 = "";
                String oddc1 = "", osdc1 = "", oddc2 = "", osdc2 = "";
                String odaxis1 = "", osaxis1 = "", odaxis2 = "", osaxis2 = "";
                String odpd = "", ospd = "";
                String odgazeh = "", osgazeh = "";
                String odgazev = "", osgazev = "";
                try {
                    tv_odaxis1.invalidate();
                    tv_odaxis1.requestLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Each item is the two-character hex text of one byte; the equals() tests
                    // below compare against upper-case text such as "EE" and "FE".
                    String[] data = HexUtil.bytesToHexString(message);
                    // A lone EE byte from the device is answered with message 4, the same reply an
                    // accepted frame gets.
                    if (data.length == 1 && data[0].equals("EE")) {
                        handler.sendEmptyMessage(4);
                        return;
                    }
                    // 41 is the smallest frame: header bytes 0–38 plus two CRC bytes. Shorter
                    // frames get the failure reply.
                    if (data.length<41){
                        handler.sendEmptyMessage(5);
                        return;
                    }
                    if (!data[0].equals("FE")) {
                        handler.sendEmptyMessage(5);
                        return;
                    }
                    // Bytes 1–18 hold an id as hex text; it is decoded after the CRC check and
                    // only printed.
                    for (int i = 1; i < 19; i++) {
                        idcard += data[i];
                    }
                    tv_time.setText("检查日期：" + DataUtils.getDate());
                    // CRC校验 起始符到信息内容
                    String crc = data[data.length - 1] + data[data.length - 2];
                    byte[] crcbyte = new byte[data.length - 2];
                    System.arraycopy(message, 0, crcbyte, 0, data.length - 2);
                    String ss = CRC16.getCRC(crcbyte);
                    ss = ss.replace("0x", "");
                    System.out.println(ss + "--ss");
                    System.out.println(crc + "----crc");
                    // A frame that passes is acknowledged before its fields are decoded, so the
                    // device receives the accept reply even if a later field stops the parse.
                    if (crc.equalsIgnoreCase(ss)) {
                        // 发送确认收到指令
                        handler.sendEmptyMessage(4);
                    } else {
                        // 发送确认收到指令 校验失败
                        handler.sendEmptyMessage(5);
                        return;
                    }
                    idcard = HexUtil.hexStr2Str(idcard);
                    System.out.println(idcard + "--idcard");
                    String dataType = data[19];
                    // Only type 02 frames are decoded; any other type is dropped silently after
                    // the accept reply.
                    if (dataType.equals("02")) {
                        String account = data[20];
                        if (account.equals("01")) {
                            // Byte 35 chooses measurement (01) or image (02) content; bytes 36–38
                            // give the payload length, least significant byte first.
                            if (data[35].equals("01")) {
                                //数据长度36-38
                                int count = Integer.parseInt(data[38] + data[37] + data[36], 16);
                                System.out.println(count + "---count--" + (data.length - 39 - 2));
                                // count holds the payload bytes still unread. Each field is read
                                // only if its width still fits; otherwise its hex text stays
                                // empty. An index past the end of data throws, and the outer catch
                                // sends the failure reply.
                                count = count - 3;
                                if (count >= 0) {
                                    for (int j = 39; j < 42; j++) {
                                        odpupil = odpupil + data[j];
                                    }
                                }
                                odpupil = HexUtil.hexStr2Str(odpupil);
                                System.out.println(odpupil + "--odpupil");
                                boolean isnext = setTextData(tv_odpuil, odpupil, 0, 9.9);
                                // A field that does not parse ends decoding here; fields already
                                // shown stay on screen and can still be saved.
                                if (!isnext) {
                                    return;
                                }
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 42; j < 47; j++) {
                                        odse1 = odse1 + data[j];
                                    }
                                }
                                odse1 = HexUtil.hexStr2Str(odse1);
                                System.out.println(odse1 + "--odse1");
                                boolean isnextse1 = setTextData(tv_odse1, odse1, -99.99, 99.99);
                                if (!isnextse1) {
                                    return;
                                }
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 47; j < 52; j++) {
                                        odds1 = odds1 + data[j];
                                    }
                                }
                                odds1 = HexUtil.hexStr2Str(odds1);
                                System.out.println(odds1 + "--odds1");
                                boolean isnextds1 = setTextData(tv_odds1, odds1, -99.99, 99.99);
                                if (!isnextds1) {
                                    return;
                                }
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 52; j < 57; j++) {
                                        oddc1 = oddc1 + data[j];
                                    }
                                }
                                oddc1 = HexUtil.hexStr2Str(oddc1);
                                System.out.println(oddc1 + "--oddc1");
                                boolean isnextdc1 = setTextData(tv_oddc1, oddc1, -99.99, 99.99);
                                if (!isnextdc1) {
                                    return;
                                }
                                count = count - 3;
                                if (count >= 0) {
                                    for (int j = 57; j < 60; j++) {
                                        odaxis1 = odaxis1 + data[j];
                                    }
                                }
                                odaxis1 = HexUtil.hexStr2Str(odaxis1);
                                System.out.println(odaxis1 + "--odaxis1");
                                setTextIntDataAxis(tv_odaxis1, odaxis1, 0, 180);
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 60; j < 65; j++) {
                                        odse2 = odse2 + data[j];
                                    }
                                }
                                odse2 = HexUtil.hexStr2Str(odse2);
                                System.out.println(odse2 + "--odse2");
                                boolean isnextse2 = setTextData(tv_odse2, odse2, -99.99, 99.99);
                                if (!isnextse2) {
                                    return;
                                }
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 65; j < 70; j++) {
                                        odds2 = odds2 + data[j];
                                    }
                                }
                                odds2 = HexUtil.hexStr2Str(odds2);
                                System.out.println(odds2 + "--odse2");
                                boolean isnextds2 = setTextData(tv_odds2, odds2, -99.99, 99.99);
                                if (!isnextds2) {
                                    return;
                                }
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 70; j < 75; j++) {
                                        oddc2 = oddc2 + data[j];
                                    }
                                }
                                oddc2 = HexUtil.hexStr2Str(oddc2);
                                System.out.println(oddc2 + "--oddc2");
                                boolean isnextdc2 = setTextData(tv_oddc2, oddc2, -99.99, 99.99);
                                if (!isnextdc2) {
                                    return;
                                }
                                count = count - 3;
                                if (count >= 0) {
                                    for (int j = 75; j < 78; j++) {
                                        odaxis2 = odaxis2 + data[j];
                                    }
                                }
                                odaxis2 = HexUtil.hexStr2Str(odaxis2);
                                System.out.println(odaxis2 + "--odaxis2");
                                setTextIntDataAxis(tv_odaxis2, odaxis2, 0, 180);
                                count = count - 2;
                                if (count >= 0) {
                                    for (int j = 78; j < 80; j++) {
                                        odpd = odpd + data[j];
                                    }
                                }
                                odpd = HexUtil.hexStr2Str(odpd);
                                System.out.println(odpd + "--pd");
                                // tv_pd is filled only by account 01 frames.
                                boolean isnextpd = setTextIntData(tv_pd, odpd, 0, 99);
                                if (!isnextpd) {
                                    return;
                                }
                                count = count - 4;
                                // The pressure is emptied before reading, so a frame too short to
                                // hold it cannot leave the previous patient's value in place.
                                odmmhg = "";
                                if (count >= 0) {
                                    for (int j = 80; j < 84; j++) {
                                        odmmhg = odmmhg + data[j];
                                    }
                                }
                                odmmhg = HexUtil.hexStr2Str(odmmhg);
                                System.out.println(odmmhg + "--odmmhg");

                                count = count - 3;
                                if (count >= 0) {
                                    for (int j = 84; j < 87; j++) {
                                        odgazeh = odgazeh + data[j];
                                    }
                                }
                                odgazeh = HexUtil.hexStr2Str(odgazeh);
                                System.out.println(odgazeh + "--odgazeh");
                                boolean isnextgazeh = setTextIntDataGazeh(tv_odgazeh, odgazeh, -99, 99);
                                if (!isnextgazeh) {
                                    return;
                                }
                                count = count - 3;
                                if (count >= 0) {
                                    for (int j = 87; j < 90; j++) {
                                        odgazev = odgazev + data[j];
                                    }
                                }
                                odgazev = HexUtil.hexStr2Str(odgazev);
                                System.out.println(odgazev + "--odgazev");
                                boolean isnextgazev = setTextIntDataGazeV(tv_odgazev, odgazev, -99, 99);
                                if (!isnextgazev) {
                                    return;
                                }
                                //右眼图片
                            } else if (data[35].equals("02")) {
                                img.setImageBitmap(null);
                                img.invalidate();
                                System.out.println("图片---");
                                //数据长度36-38
                                System.out.print(data[38] + data[37] + data[36] + "--");
                                int count = Integer.parseInt(data[38] + data[37] + data[36], 16);
                                if (count > message.length - 39) {
                                    imgagebyte = null;
                                    handler.sendEmptyMessage(5);
                                    return;
                                }
                                imgagebyte = new byte[count];
                                System.arraycopy(message, 39, imgagebyte, 0, count);
                                Message msg = new Message();
                                msg.what = 6;
                                Bundle bundle = new Bundle();
                                bundle.putByteArray("message", imgagebyte);
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            } else {
                                // Any other content byte is ignored without a further reply.
                                return;
                            }
                        } else if (account.equals("02")) {
                            // Same byte layout and checks as the account 01 branch, filling the os
                            // views and osmmhg.
                            if (data[35].equals("01")) {
                                //数据长度36-38
                                int count = Integer.parseInt(data[38] + data[37] + data[36], 16);
                                count = count - 3;
                                if (count >= 0) {
                                    for (int j = 39; j < 42; j++) {
                                        ospupil = ospupil + data[j];
                                    }
                                }
                                ospupil = HexUtil.hexStr2Str(ospupil);
                                System.out.println(ospupil + "--ospupil");
                                boolean isnextpupil = setTextData(tv_ospuil, ospupil, 0, 9.9);
                                if (!isnextpupil) {
                                    return;
                                }
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 42; j < 47; j++) {
                                        osse1 = osse1 + data[j];
                                    }
                                }
                                osse1 = HexUtil.hexStr2Str(osse1);
                                System.out.println(osse1 + "--osse1");
                                boolean isnextse1 = setTextData(tv_osse1, osse1, -99.99, 99.99);
                                if (!isnextse1) {
                                    return;
                                }
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 47; j < 52; j++) {
                                        osds1 = osds1 + data[j];
                                    }
                                }
                                osds1 = HexUtil.hexStr2Str(osds1);
                                System.out.println(osds1 + "--osds1");
                                boolean isnextds1 = setTextData(tv_osds1, osds1, -99.99, 99.99);
                                if (!isnextds1) {
                                    return;
                                }
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 52; j < 57; j++) {
                                        osdc1 = osdc1 + data[j];
                                    }
                                }
                                osdc1 = HexUtil.hexStr2Str(osdc1);
                                System.out.println(osdc1 + "--osdc1");
                                boolean isnextdc1 = setTextData(tv_osdc1, osdc1, -99.99, 99.99);
                                if (!isnextdc1) {
                                    return;
                                }
                                count = count - 3;
                                if (count >= 0) {
                                    for (int j = 57; j < 60; j++) {
                                        osaxis1 = osaxis1 + data[j];
                                    }
                                }
                                osaxis1 = HexUtil.hexStr2Str(osaxis1);
                                System.out.println(osaxis1 + "--osaxis1");
                                setTextIntDataAxis(tv_osaxis1, osaxis1, 0, 180);
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 60; j < 65; j++) {
                                        osse2 = osse2 + data[j];
                                    }
                                }
                                osse2 = HexUtil.hexStr2Str(osse2);
                                System.out.println(osse2 + "--osse2");
                                boolean isnextse2 = setTextData(tv_osse2, osse2, -99.99, 99.99);
                                if (!isnextse2) {
                                    return;
                                }
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 65; j < 70; j++) {
                                        osds2 = osds2 + data[j];
                                    }
                                }
                                osds2 = HexUtil.hexStr2Str(osds2);
                                System.out.println(osds2 + "--osse2");
                                boolean isnextds2 = setTextData(tv_osds2, osds2, -99.99, 99.99);
                                if (!isnextds2) {
                                    return;
                                }
                                count = count - 5;
                                if (count >= 0) {
                                    for (int j = 70; j < 75; j++) {
                                        osdc2 = osdc2 + data[j];
                                    }
                                }
                                osdc2 = HexUtil.hexStr2Str(osdc2);
                                System.out.println(osdc2 + "--osdc2");
                                boolean isnextdc2 = setTextData(tv_osdc2, osdc2, -99.99, 99.99);
                                if (!isnextdc2) {
                                    return;
                                }
                                count = count - 3;
                                if (count >= 0) {
                                    for (int j = 75; j < 78; j++) {
                                        osaxis2 = osaxis2 + data[j];
                                    }
                                }
                                osaxis2 = HexUtil.hexStr2Str(osaxis2);
                                System.out.println(osaxis2 + "--osaxis2");
                                setTextIntDataAxis(tv_osaxis2, osaxis2, 0, 180);
                                count = count - 2;
                                if (count >= 0) {
                                    for (int j = 78; j < 80; j++) {
                                        ospd = ospd + data[j];
                                    }
                                }
                                ospd = HexUtil.hexStr2Str(ospd);
                                System.out.println(ospd + "--pd");
                                ospd.replace("+", "");

                                count = count - 4;
                                osmmhg = "";
                                if (count >= 0) {
                                    for (int j = 80; j < 84; j++) {
                                        osmmhg = osmmhg + data[j];
                                    }
                                }
                                osmmhg = HexUtil.hexStr2Str(osmmhg);
                                System.out.println(osmmhg + "--osmmhg");

                                count = count - 3;
                                if (count >= 0) {
                                    for (int j = 84; j < 87; j++) {
                                        osgazeh = osgazeh + data[j];
                                    }
                                }
                                osgazeh = HexUtil.hexStr2Str(osgazeh);
                                System.out.println(osgazeh + "--osgazeh");
                                boolean isnextgazeh = setTextIntDataGazeh(tv_osgazeh, osgazeh, -99, 99);
                                if (!isnextgazeh) {
                                    return;
                                }
                                count = count - 3;
                                if (count >= 0) {
                                    for (int j = 87; j < 90; j++) {
                                        osgazev = osgazev + data[j];
                                    }
                                }
                                osgazev = HexUtil.hexStr2Str(osgazev);
                                System.out.println(osgazev + "--osgazev");
                                boolean isnextgazev = setTextIntDataGazeV(tv_osgazev, osgazev, -99, 99);
                                if (!isnextgazev) {
                                    return;
                                }
                                //左眼图片
                            } else if (data[35].equals("02")) {
                                img.setImageBitmap(null);
                                img.invalidate();
                                //数据长度36-38
                                System.out.print(data[38] + data[37] + data[36] + "--");
                                int count = Integer.parseInt(data[38] + data[37] + data[36], 16);
                                if (count > message.length - 39) {
                                    imgagebyte = null;
                                    handler.sendEmptyMessage(5);
                                    return;
                                }
                                imgagebyte = new byte[count];
                                System.arraycopy(message, 39, imgagebyte, 0, count);
                                Message msg = new Message();
                                msg.what = 6;
                                Bundle bundle = new Bundle();
                                bundle.putByteArray("message", imgagebyte);
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            } else {
                                return;
                            }
                        } else {
                            // Any account byte other than 01 or 02 is dropped.
                            return;
                        }

                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // Any exception while decoding, such as a bad length field or an index past
                    // the frame, is answered with the failure reply; views filled so far are left
                    // as they are.
                    e.printStackTrace();
                    handler.sendEmptyMessage(5);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode + "--resultCode--");
        try {
            // From the scanner, result 333 opens ListPatientinfoSearch under code 101; a search
            // result of 102 supplies a PatientInfo under "Result". Any other scanner result with
            // non-empty "result_data" is passed to ResponseResult.getScanResultNew with this
            // activity as the callback.
            if (requestCode == REQUEST_CODE && resultCode == 333) {
                Intent it = new Intent(this, ListPatientinfoSearch.class);
                startActivityForResult(it, 101);
            } else if (requestCode == 101 && resultCode == 102) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Serializable result = data.getSerializableExtra("Result");
                        if (result != null) {
                            // The extra must be a PatientInfo; any other Serializable throws
                            // ClassCastException, which the outer catch absorbs.
                            PatientInfo patientinfo = (PatientInfo) result;
                            tv_birth.setText(patientinfo.getPatientBirthday());
                            tv_name.setText(patientinfo.getPatientName());
                            tv_sex.setText(patientinfo.getPatientSexName());
                            PatientId = patientinfo.getPatientId();
                            tv_phone.setText("修改手机号码");
                            tv_phone.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            ResponseResult.getScanResultNew(this, baseUrl, this, result1, patientInfoDao, tv_birth, tv_name, tv_sex);
                            // This check sees PatientId as it stands when getScanResultNew
                            // returns; getPateintInfo also shows or hides the phone entry whenever
                            // it is called.
                            if (PatientId != null && !"".equals(PatientId)) {
                                tv_phone.setText("修改手机号码");
                                tv_phone.setVisibility(View.VISIBLE);
                            }
                            System.out.println(PatientId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in separate try blocks so one failure does not skip the rest. It closes
        // and nulls the shared minaServer, stops the worker, unregisters both receivers and drops
        // queued handler messages, so no reply or view update runs afterwards.
        super.onDestroy();
        System.out.println("-----destroy");
        try {
            if (DeviceMainActivity.minaServer != null) {
                DeviceMainActivity.minaServer.disConnect();
                DeviceMainActivity.minaServer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            stop_thread();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //监听返回键
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms; mExitTime starts at 0, so the first press only
        // warns. The second press restarts MyService with baseUrl, which onCreate had stopped,
        // calls ma.exit() and finishes. Back always returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
                try {
                    //退出前重新启动服务
                    Intent it = new Intent(this, MyService.class);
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
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Listens for the "Receive" and "Close" actions of mBroadcastReceiver. It is registered before
     * the views are bound, but the receiver runs on the main thread and so cannot run until
     * onCreate has returned.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("Receive");
        myIntentFilter.addAction("Close");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * Confirm resets the stored device type to "0", opens DeviceMainActivity and finishes, which
     * leads to onDestroy's teardown; cancel only closes the dialog.
     */
    private void customDialogDemo() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_back_input);
        Button ok = window.findViewById(R.id.btn_dialog_sure);
        Button cancle = window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                pare.writedeviceType("0");
                Intent it = new Intent(DeviceRstScreenActivity.this, DeviceMainActivity.class);
                startActivity(it);
                finish();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    @Override
    public void getPateintInfo(DevicePatientInfo deviceinfo) {
        // A patient sets PatientId and shows the phone entry. Null clears PatientId, so saving and
        // phone edits are refused until another patient is chosen.
        if (deviceinfo != null) {
            PatientId = deviceinfo.getPatientId();
            tv_phone.setText("修改手机号码");
            tv_phone.setVisibility(View.VISIBLE);
        } else {
            PatientId = "";
            tv_phone.setVisibility(View.GONE);
        }
    }
}
