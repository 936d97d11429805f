/*
 * Base activity for device screens: it shows a patient header, lets the user pick a patient by QR
 * scan or search, edit that patient's phone number, and handles leaving the screen. Subclasses
 * supply the layout and initDataCount; onCreate reads the launch mode, opens the DAO, builds the
 * shared header views and then calls initDataCount. The generalflag extra chooses between two
 * modes: general mode takes the patient id and name from the launching intent and hides scanning,
 * while the other mode stops MyService on entry and starts it again on a confirmed double back
 * press. PatientId is the state shared by the scan, search, phone edit and reset paths.
 */
package com.renmeren.eyehealth.device.activity.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.CaptureActivity;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.Service.MyService;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.activity.DeviceMainActivity;
import com.renmeren.eyehealth.device.activity.GetPatientIdInterface;
import com.renmeren.eyehealth.device.activity.ListPatientinfoSearch;
import com.renmeren.eyehealth.device.activity.networkutil.NetBroadcastReceiver;
import com.renmeren.eyehealth.device.activity.networkutil.NetEvent;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.utils.MyActManager;
import com.renmeren.eyehealth.device.utils.DataUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must provide setLayout, whose layout has to contain the common title views looked up
 * in initView, and initDataCount, which is called on create and again from the handler.
 */
public abstract class
BaseDeviceActivity extends Activity implements NetEvent, GetPatientIdInterface {
    public TextView tv_name, tv_sex, tv_title, tv_birth, tv_phone, tv_up;
    public DevicePatientInfoDao patientInfoDao;

    /**
     * Holds the selected patient's id; null or "" means no patient, and the phone edit refuses to
     * send a request in that state.
     */
    public String PatientId;
    /**
     * Request code for the scan screen; onActivityResult matches results against it, and 101 is
     * used separately for the search screen.
     */
    public int REQUEST_CODE = 111;
    private MyActManager ma;
    public String baseUrl;
    /**
     * Time in ms of the last first back press, compared against the 2000 ms window in onKeyDown.
     */
    public long mExitTime;
    public Thread thread;
    /**
     * Guards stop_thread: the worker thread is only stopped while this is true.
     */
    public boolean mWorking = false;
    public SharePare pare;
    /**
     * True when launched with the "generalflag" extra; read once in onCreate and used to branch
     * UI, back handling and handler message 1.
     */
    public boolean generalflag = false;
    private NetBroadcastReceiver netBroadcastReceiver;
    private String name;
    /**
     * Runs on the main thread, so messages posted here may safely update the views and finish the
     * activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 0 only reloads the subclass's data counts.
                case 0:
                    initDataCount();
                    break;
                // what 1 either hands control back to the caller with result code 11 in general
                // mode, or reloads counts and clears the shown patient for the next one.
                case 1:
                    if (generalflag) {   //跳到通用页面  两种获取ID方法
                        Intent it = new Intent();
                        setResult(11, it);
                        finish();
                    } else {
                        initDataCount();
                        resetView();
                    }
                    break;

            }

        }
    };

    /**
     * Called from onCreate after initView and from the handler, so implementations may use the
     * header views and patientInfoDao.
     */
    public abstract void initDataCount();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(setLayout());
        ma = MyActManager.getMa();
        ma.addact(BaseDeviceActivity.this);
        pare = new SharePare(BaseDeviceActivity.this);
        baseUrl = UrlUtils.getBaseUrl(BaseDeviceActivity.this);
        // In general mode the patient comes from the caller, so PatientId is set here before
        // initView, which then writes name into tv_name.
        generalflag = getIntent().getBooleanExtra("generalflag", false);
        if (generalflag) {
            PatientId = getIntent().getStringExtra("patientId");
            name = getIntent().getStringExtra("name");
        } else {
            // Outside general mode the background service is stopped while this screen is open;
            // onKeyDown starts it again on exit.
            Intent it = new Intent(BaseDeviceActivity.this, MyService.class);          //停止service
            stopService(it);
        }
        // Order matters: the DAO and views must exist before initDataCount runs; any exception is
        // only printed, leaving the screen partly set up.
        try {
            initDataBase();                                                    //初始化数据库
            initView();                                                        //初始化view
            initDataCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int setLayout();

    @Override
    public void onStart() {
        super.onStart();
        // The null check keeps the receiver from being registered twice when onStart runs again
        // after onStop; it is unregistered only in onDestroy.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(netBroadcastReceiver, filter);
            netBroadcastReceiver.setNetEvent(this);
        }
    }

    /******************
     * 初始化View
     ****************/
    public void initView() {
        tv_name = findViewById(R.id.tv_device_common_title_name);
        tv_sex = findViewById(R.id.tv_device_common_title_sex);
        tv_birth = findViewById(R.id.tv_device_common_title_birth);
        TextView tv_scan = findViewById(R.id.tv_device_common_title_scan);
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BaseDeviceActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        TextView tv_back = findViewById(R.id.tv_device_common_title_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (generalflag) {
                    finish();
                } else {
                    customDialogDemo();
                }
            }
        });
        tv_title = findViewById(R.id.tv_device_common_title_title);
        tv_phone = findViewById(R.id.tv_device_common_title_phone);
        // General mode has a fixed patient, so scanning is removed and sex and birth stay
        // INVISIBLE, keeping their layout space.
        if (generalflag) {
            tv_scan.setVisibility(View.GONE);
            tv_sex.setVisibility(View.INVISIBLE);
            tv_birth.setVisibility(View.INVISIBLE);
            tv_name.setText(name);
        }
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });
    }

    /**
     * Shows a dialog for a new phone number and posts it to the server; the header text changes
     * only after the server accepts it.
     */
    private void editPhone() {
        AlertDialog dlg = new AlertDialog.Builder(BaseDeviceActivity.this, R.style.Dialog).create();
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
                String url = UrlUtils.PatientInfoUpdatePhone(BaseDeviceActivity.this, PatientId, phone);
                // Input is checked only for length, exactly 11 characters, before the id check and
                // the request.
                if (phone.length() != 11) {
                    Toast.makeText(BaseDeviceActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // A number cannot be saved until a patient is chosen by scan or search.
                    if (PatientId == null || "".equals(PatientId)) {
                        Toast.makeText(BaseDeviceActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
                    } else {
                        // Posts with a 10000 ms connection timeout; only onSuccess is overridden,
                        // so a failed request leaves the dialog open with no message.
                        OkGo.post(url).connTimeOut(10000).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // Result "1" means accepted: the keyboard is hidden, the new
                                    // number replaces the link text and the dialog closes.
                                    if ("1".equals(jsonObject.getString("Result"))) {
                                        //隐藏键盘
                                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(),
                                                InputMethodManager.HIDE_NOT_ALWAYS);
                                        tv_phone.setText(phone);
                                        dlg.dismiss();
                                    } else {
                                        // On rejection the server's PromptMsg is shown only when
                                        // it is non-empty; a JSON parse error instead shows a
                                        // retry toast.
                                        if (!"".equals(jsonObject.getString("PromptMsg"))) {
                                            Toast.makeText(BaseDeviceActivity.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(BaseDeviceActivity.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
                                }

                            }

                        });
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
        //允许对话框获取焦点，显示键盘
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the keyboard to show as soon as the dialog's edit field gets focus.
        dlg.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    /**
     * Clears the selected patient so the next scan starts empty; the phone link is hidden because
     * no patient remains to edit.
     */
    public void resetView() {
        PatientId = "";
        tv_birth.setText("");
        tv_sex.setText("");
        tv_name.setText("");
        // invalidate and requestLayout are called on each cleared view so the emptied text is
        // redrawn and re-measured.
        tv_birth.invalidate();
        tv_birth.requestLayout();
        tv_name.invalidate();
        tv_name.requestLayout();
        tv_sex.invalidate();
        tv_sex.requestLayout();
        tv_phone.setVisibility(View.GONE);
    }


    /****************************************************************************************
     * 初始化数据库
     ***************************************************************************************/
    public void initDataBase() {
        // Uses the application-wide DAO session, so patient records are shared with other screens.
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo()
                .getDevicePatientInfoDao();
    }

    /**
     * 跳转activity后 返回  是onActivityResult()函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode + "--resultCode--");
        try {
            // Result code 333 from the scan screen opens patient search; its result comes back
            // under request code 101.
            if (requestCode == REQUEST_CODE && resultCode == 333) {                                 //跳搜索
                Intent it = new Intent(BaseDeviceActivity.this, ListPatientinfoSearch.class);
                startActivityForResult(it, 101);
            } else if (requestCode == 101 && resultCode == 102) {                                   //返回搜索
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        PatientInfo patientinfo = (PatientInfo) data.getSerializableExtra("Result");
                        if (patientinfo != null) {
                            tv_birth.setText(patientinfo.getPatientBirthday());
                            tv_name.setText(patientinfo.getPatientName());
                            tv_sex.setText(patientinfo.getPatientSexName());
                            PatientId = patientinfo.getPatientId();
                            tv_phone.setVisibility(View.VISIBLE);
                            tv_phone.setText("修改手机号码");
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE) {    //扫码返回
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            // Passes this activity twice along with the DAO and header views,
                            // letting the helper fill the header from the scanned text.
                            ResponseResult.getScanResultNew(this, baseUrl, this, result1, patientInfoDao, tv_birth, tv_name, tv_sex);
                            // PatientId is read as soon as the call returns, so the phone link
                            // shows here only if the patient was already set by then;
                            // getPateintInfo covers the other case.
                            if (PatientId != null && !"".equals(PatientId)) {
                                System.out.println(PatientId);
                                tv_phone.setVisibility(View.VISIBLE);
                                tv_phone.setText("修改手机号码");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in result handling, such as a failed cast of the search result, ends
            // up here with a request to scan a valid code.
            e.printStackTrace();
            Toast.makeText(this, "请重新扫描正确二维码", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        // 1 and -1 are only logged; other values do nothing.
        if (netMobile == 1) {
            System.out.println("有网来了");
        } else if (netMobile == -1) {
            System.out.println("断网了");
        }
    }

    /**
     * Stops the worker thread through DataUtils only while mWorking is set; mWorking is cleared
     * even when the thread was already dead or null.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration made in onStart.
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
        System.out.println("-----destroy");
        try {
            stop_thread();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Passing null drops every pending message and callback, so initDataCount or finish
            // cannot run after destroy.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Outside general mode exit needs two back presses within 2000 ms: a press at t=10000 with
     * mExitTime 0 gives 10000 > 2000, so only a toast and mExitTime = 10000; a press at 11500
     * gives 1500, so the activity exits and MyService starts.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (generalflag) {
                finish();
            } else {
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();

                } else {
                    // The service is started with baseUrl as its "url" extra before finishing,
                    // undoing the stopService in onCreate.
                    super.onBackPressed();
                    try {
                        Intent it = new Intent(BaseDeviceActivity.this, MyService.class);          //开始service
                        it.putExtra("url", baseUrl);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startService(it);
                        finish();
                        System.gc();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Only keys other than back go to the default handling; the back key always returns
            // false.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        // Callback for a patient lookup: the phone link is shown only for a non-null info with a
        // non-empty id, otherwise hidden.
        if (info == null || info.getPatientId() == null || "".equals(info.getPatientId())) {
            System.out.println("---------2");
            tv_phone.setVisibility(View.GONE);
        } else {
            System.out.println("---------1");
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText("修改手机号码");
        }
    }

    /****************
     * 点击自定义输入框
     ****************/
    public void customDialogDemo() {

        // Confirmation dialog shown on the title back button outside general mode.
        final AlertDialog dlg = new AlertDialog.Builder(BaseDeviceActivity.this, R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_back_input);
        Button ok = window.findViewById(R.id.btn_dialog_sure);
        Button cancle = window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Confirming writes device type "0" to preferences and opens DeviceMainActivity
                // before finishing this screen.
                pare.writedeviceType("0");
                Intent it = new Intent(BaseDeviceActivity.this, DeviceMainActivity.class);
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

}
