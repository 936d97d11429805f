/*
 * Base activity for the device screens. Subclasses supply the layout and initDataCount, and
 * onCreate builds the shared title bar, opens the patient DAO and loads the first counts. The
 * generalflag intent extra picks one of two modes. In one, the patient id and name arrive in the
 * intent, and back or a handler message 1 simply ends the screen. In the other, MyService is
 * stopped, the patient comes from a QR scan returned to onActivityResult, and a double back press
 * restarts the service before exiting. The handler, the network receiver and the optional worker
 * thread are shared state that onDestroy tears down.
 */
package com.renmeren.eyehealth.device.activity.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.CaptureActivity2;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.Service.MyService;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.activity.DeviceMainActivity;
import com.renmeren.eyehealth.device.activity.networkutil.NetBroadcastReceiver;
import com.renmeren.eyehealth.device.activity.networkutil.NetEvent;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.utils.MyActManager;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//---------基类-----------

public abstract class BaseDeviceActivity2 extends Activity implements NetEvent {
    /**
     * Only stop_thread reads and clears this flag, and it does nothing unless the flag is true.
     */
    public boolean mWorking = false; // 是否有进度在执行中
    /**
     * Read from the launch intent and false when absent; it changes the title bar, back handling
     * and what handler message 1 does.
     */
    public boolean generalflag = false;//是否开启后启动常规模式
    /**
     * Comes from the intent in general mode or from a scan result, and resetView sets it to "".
     * editPhone refuses to post while it is null or empty.
     */
    public String PatientId;//受检人的ID
    private MyActManager actManager;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    public long mExitTime;
    public String baseUrl;//基础url
    public SharePare pare;//存值
    public TextView tv_birth;
    private String name;//姓名
    public TextView tv_name, tv_sex, tv_title, tv_up, tv_phone;

    public DevicePatientInfoDao patientInfoDao;//数据库操作基础类
    /**
     * onDestroy interrupts and drops it through stop_thread, but only while mWorking is true.
     */
    public Thread thread;
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Created during field setup on the thread building the activity, so messages posted to it run
     * there and may touch views. A what of 0 only reloads counts, 1 ends or resets the screen, and
     * other values are ignored.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg_what) {
            super.handleMessage(msg_what);
            switch (msg_what.what) {
                case 0://更新下UI
                    initDataCount();
                    break;
                case 1:
                    // General mode hands result code 11 with an empty intent back to the caller
                    // and closes. Otherwise the counts reload and the patient fields clear for the
                    // next scan.
                    if (generalflag) {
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must come before initView, because the findViewById calls search the layout given here.
        setContentView(setLayout());
        // 加入activity管理中
        actManager = MyActManager.getMa();
        actManager.addact(this);
        // 存值
        pare = new SharePare(this);
        // 初始化URL
        baseUrl = UrlUtils.getBaseUrl(this);
        //接收intent
        generalflag = this.getIntent().getBooleanExtra("generalflag", false);
        // Extras are read only in general mode, so in scan mode name stays null and PatientId
        // stays null until a scan succeeds.
        if (generalflag){
            PatientId = this.getIntent().getStringExtra("patientId");
            name = this.getIntent().getStringExtra("name");
        }else {
            //关闭常规服务
            Intent it = new Intent(BaseDeviceActivity2.this, MyService.class);
            // onKeyDown starts this service again when the user leaves scan mode with a double
            // back press.
            stopService(it);
        }
        // A failure here is printed and swallowed, and the later steps are skipped. If initView
        // throws, for example, patientInfoDao stays null and initDataCount never runs.
        try {
            initView();
            initDataBase();
            initDataCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //---------抽象-----------
    public abstract int setLayout();


    public abstract void initDataCount();
    //---------抽象-----------


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen returns, so the null check keeps a single
        // registration, which lasts until onDestroy.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, filter);
            // From here on, connectivity broadcasts reach onNetChange.
            netBroadcastReceiver.setNetEvent(this);
        }
    }

    /**
     * Every id looked up here must exist in the layout from setLayout. A missing one gives null,
     * and the listener call then throws into onCreate's catch.
     */
    public void initView() {
        tv_name = (TextView) findViewById(R.id.tv_device_common_title_name);
        tv_sex = (TextView) findViewById(R.id.tv_device_common_title_sex);
        tv_birth = (TextView) findViewById(R.id.tv_device_common_title_birth);
        TextView tv_scan = (TextView) findViewById(R.id.tv_device_common_title_scan);
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseDeviceActivity2.this, CaptureActivity2.class);
                // onActivityResult matches request code 101 to recognise the scan result.
                startActivityForResult(intent, 101);
            }
        });
        TextView tv_back = (TextView) findViewById(R.id.tv_device_common_title_back);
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
        tv_title = (TextView) findViewById(R.id.tv_device_common_title_title);
        tv_phone = (TextView) findViewById(R.id.tv_device_common_title_phone);
        // General mode already knows the patient, so scanning is hidden and only the name from the
        // intent is shown.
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


    //---------------------------------修改电话-------------------------------------------------------
    private void editPhone() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_editphone);
        TextView ok = (TextView) window.findViewById(R.id.tv_editphone_ok);
        final EditText ed = (EditText) window.findViewById(R.id.ed_editphone);
        TextView cancle = (TextView) window.findViewById(R.id.tv_editphone_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = ed.getText().toString();
                String url = UrlUtils.PatientInfoUpdatePhone(BaseDeviceActivity2.this, PatientId, phone);
                // Only the length is checked, so any 11 characters pass, digits or not. The URL
                // above is built even for input this branch rejects.
                if (phone.length() != 11) {
                    Toast.makeText(BaseDeviceActivity2.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (PatientId != null && !"".equals(PatientId)) {
                        OkGo.post(url)
                                .connTimeOut(10000)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            // A Result of "1" closes the dialog and shows the new
                                            // number. Any other value shows PromptMsg when it is
                                            // not empty. A missing key throws JSONException, which
                                            // shows the retry toast.
                                            if ("1".equals(jsonObject.getString("Result"))) {
                                                dlg.dismiss();
                                                tv_phone.setText(phone);
                                            } else {
                                                if (!"".equals(jsonObject.getString("PromptMsg"))) {
                                                    Toast.makeText(BaseDeviceActivity2.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(BaseDeviceActivity2.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                    } else {
                        Toast.makeText(BaseDeviceActivity2.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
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
        // Clearing these flags lets the EditText in the custom dialog window take focus and input,
        // and the next line opens the soft keyboard.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Blanking PatientId makes editPhone refuse to post until a new scan, and hiding the phone
     * label removes its entry point.
     */
    public void resetView() {
        PatientId = "";
        tv_birth.setText("");
        tv_sex.setText("");
        tv_name.setText("");
        tv_birth.invalidate();
        tv_birth.requestLayout();
        tv_name.invalidate();
        tv_name.requestLayout();
        tv_sex.invalidate();
        tv_sex.requestLayout();
        tv_phone.setVisibility(View.GONE);
    }

    public void initDataBase() {
        // 数据库初始化
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
    }

    //扫描页面返回操作
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs every result, including those from requests other than the scan.
        System.out.println(requestCode + "--requestCode--" + resultCode + "--resultCode--");
        if (requestCode == 101) {
            // 通过判断requestCode来确定是扫描页面返回
            if (resultCode == 102 && data != null) {
                // 通过判断resultCode来确定扫描二维码成功
                try {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        PatientInfo patientinfo = (PatientInfo) data.getSerializableExtra("Result");
                        if (patientinfo != null) {
                            tv_birth.setText(patientinfo.getPatientBirthday());
                            tv_name.setText(patientinfo.getPatientName());
                            tv_sex.setText(patientinfo.getPatientSexName());
                            PatientId = patientinfo.getPatientId();
                            // The phone label appears only once a patient id is known, which pairs
                            // with resetView hiding it.
                            tv_phone.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(BaseDeviceActivity2.this, "请重新扫描正确二维码", Toast.LENGTH_LONG).show();
                }

            }

        }
    }

    @Override
    public void onNetChange(int netMobile) {
        // Only the values 1 and -1 are logged, and every other value is ignored.
        if (netMobile == 1) {
            System.out.println("有网来了");
        } else if (netMobile == -1) {
            System.out.println("断网了");
        }
    }

    /**
     * interrupt only asks the thread to stop and does not wait for it. The reference and the flag
     * are cleared even when the thread had already finished.
     */
    public void stop_thread() {
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
                thread = null;
            }
            mWorking = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is non-null only if onStart registered it, which keeps unregisterReceiver
        // from being called on a receiver that was never registered.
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
            // Drops pending messages so that initDataCount, setResult or finish cannot run after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isup = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //常规不掉接口
            if (generalflag) {
                finish();
            } else {
                // Example: mExitTime 0 and a press at 10000 ms gives a gap over 2000, so the toast
                // shows and mExitTime becomes 10000. A second press at 11500 gives a gap of 1500
                // and exits.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(BaseDeviceActivity2.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    super.onBackPressed();
                    try {
                        // MyService receives baseUrl as the "url" extra. The new-task flag is
                        // added to this service intent as written.
                        Intent it = new Intent(this, MyService.class);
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
            isup = super.onKeyDown(keyCode, event);
        }
        // For the back key this stays false and super is never called, so only the code above
        // handles it. Other keys get Activity's default result.
        return isup;
    }

    /**
     * 返回上一页
     */
    public void customDialogDemo() {
        final AlertDialog dlg = new AlertDialog.Builder(this,
                R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_back_input);
        Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
        Button cancle = (Button) window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                //设为关
                pare.writedeviceType("0");
                //返回设备的选择界面
                Intent it = new Intent(BaseDeviceActivity2.this, DeviceMainActivity.class);
                BaseDeviceActivity2.this.startActivity(it);
                BaseDeviceActivity2.this.finish();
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
