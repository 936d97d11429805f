/*
 * Reads visual acuity values from one paired Bluetooth LE device and records them for a patient.
 * The device is identified by the address stored in SharePare, and its readings arrive only as
 * advertisements, so the activity keeps scanning instead of connecting. Each new reading goes into
 * one of six fields: right, left or both eyes, in the naked or corrected row, chosen by on-screen
 * selectors. The patient comes from a QR scan or a search list; saveResult then stores a
 * DeviceVisionChartData row and bumps the stored total count. A Timer drives handler message 3
 * every five seconds to report connection state and restart scanning. A connectivity receiver
 * starts or stops a VisionTarget upload thread as Wi-Fi comes and goes.
 */
package com.renmeren.eyehealth.device.activity.device.boothble;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renmeren.eyehealth.device.bean.DeviceVisionChartData;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisionChartDataDao;
import com.renmeren.eyehealth.device.threadutil.VisionTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.EVisonDataUtil;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.utils.MyActManager;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceVisionActivity extends Activity implements GetPatientIdInterface {
    /**
     * Set by start_thread and cleared by stop_thread; stop_thread does nothing while this is
     * false.
     */
    private boolean mWorking = false;
    private Thread thread;
    private Timer timer;
    private TextView tv_r, tv_l, tv_v, tv_f, tv_u;
    /**
     * Exactly one of bea_r, bea_l and bea_u is true after any selector click. bea_v picks the
     * naked-vision row when true and the corrected row when false. setValue combines the two to
     * choose one of six fields.
     */
    private boolean bea_r = true, bea_l = false, bea_u = false, bea_v = true;
    /**
     * Request code for the QR capture screen; onActivityResult branches on it.
     */
    private int REQUEST_CODE = 111;
    private TextView tv_input_sightod_pass, tv_input_sightos_pass, tv_input_sightou_pass,
            tv_input_sightod_rectify, tv_input_sightos_rectify, tv_input_sightou_rectify, tv_phone;
    private String baseUrl;
    private SharePare pare;
    private DevicePatientInfoDao patientInfoDao;
    private MyActManager ma;
    private DeviceVisionChartDataDao visionChartDataDao;
    private TextView tv_birth, tv_sex, tv_name, tv_up, tv_state, tv_refy;
    private VisionTarget target;
    private String PatientId;
    private BluetoothLeDeviceStore bluetoothLeDeviceStore;
    /**
     * Character code of the third character of the last accepted advertised name. setValue writes
     * a reading only when this code changes.
     */
    private int valueFlag = -1;
    /**
     * -1 until the first reading has been seen; that first reading is only remembered, not shown,
     * and after it this stays 0.
     */
    private int Flag = -1;
    /**
     * Filled when the matching device is seen. Message 3 reads it and then clears it, so each
     * five-second tick reports only what was seen since the previous tick.
     */
    private List<BluetoothLeDevice> listDevice = new ArrayList<>();
    /**
     * str_refy holds the code chosen in the refraction dialog. The str_before* values hold each
     * field's text from before it was switched to "不配合", so a second tap can restore it.
     */
    private String str_refy = "", str_beforer = "", str_beforel = "", str_beforeu = "", str_beforevr = "", str_beforevl = "", str_beforevu = "";
    /**
     * Set false by startScan and on scan timeout, and true when any device is found or the scan
     * finishes. Message 3 uses it to decide whether to restart scanning.
     */
    private boolean isScanSuccess = false;
    /**
     * True while a Bluetooth enable request is waiting for its answer, so only one is shown at a
     * time.
     */
    private boolean isEnableRequested = false;
    /**
     * Collects every device seen, whatever its address. An empty store with isScanSuccess true
     * tells message 3 to restart the scan.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStoreCanScan = new BluetoothLeDeviceStore();
    /**
     * Shared by startScan and stopScan. ViseBle needs the same callback instance to stop a scan it
     * started.
     */
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            ViseLog.i("Founded Scan Device:" + bluetoothLeDevice);
            synchronized (DeviceVisionActivity.this) {
            bluetoothLeDeviceStoreCanScan.addDevice(bluetoothLeDevice);
            isScanSuccess = true;
            // Only the device whose address matches the one stored in SharePare counts as
            // connected and supplies readings.
            if (bluetoothLeDevice.getDevice().getAddress().equals(pare.readbluedeviceAddress())) {
                bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                listDevice = bluetoothLeDeviceStore.getDeviceList();
            }
            }
            // The callback may run off the main thread, and setValue changes views, so the work is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bluetoothLeDevice.getDevice().getAddress().equals(pare.readbluedeviceAddress())) {
                        setValue(bluetoothLeDevice);
                    }
                }
            });
            // A fresh store replaces the old one after every callback, so each found device is
            // judged on its own.
            bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            isScanSuccess = true;
            ViseLog.i("scan finish " + bluetoothLeDeviceStore);
        }

        @Override
        public void onScanTimeout() {
            isScanSuccess = false;
            ViseLog.i("scan timeout");
        }
    });
    /**
     * Message 1 comes from saveResult after a successful insert: it refreshes the counts and
     * clears the form. Message 3 comes from the Timer. Message 0 only refreshes the count; this
     * handler is also handed to VisionTarget.
     */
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
                case 3:
                    // An empty listDevice means the stored device was not seen since the last
                    // tick, so the state shows "未连接" (not connected). If Bluetooth is off, the
                    // user is asked to enable it with request code 1.
                    synchronized (DeviceVisionActivity.this) {
                    if (listDevice.size() == 0) {
                        tv_state.setText("未连接");
                        if (!BleUtil.isBleEnable(DeviceVisionActivity.this) && !isEnableRequested) {
                            isEnableRequested = true;
                            BleUtil.enableBluetooth(DeviceVisionActivity.this, 1);
                        }
                    } else {
                        tv_state.setText("已连接");
                    }
                    // Cleared at every tick so the next tick reports only new sightings.
                    listDevice.clear();
                    bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
                    try {
                        // isScanSuccess is false when the scan timed out or has found nothing
                        // since it started, so the scan is stopped and started again.
                        if (!isScanSuccess) {
                            //如果没扫描到设备，就暂停扫描，重新扫描
                            ViseBle.getInstance().stopScan(periodScanCallback);
                            scanBluetooth();
                        } else {
                            if (bluetoothLeDeviceStoreCanScan != null && bluetoothLeDeviceStoreCanScan.getDeviceList().size() == 0) {
                                //如果防止已经清空了设备集合但是没扫描到设备的情况
                                ViseBle.getInstance().stopScan(periodScanCallback);
                                scanBluetooth();
                            } else {
                                //如果扫描到了，但是没匹配上的情况，清空设备集合
                                bluetoothLeDeviceStoreCanScan.clear();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The filter also delivers Bluetooth state changes, but only CONNECTIVITY_ACTION is acted on
     * here.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    //得到网络连接信息
                    ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectMgr != null) {
                        connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if (wifiNetInfo != null) {
                            // Only Wi-Fi counts: a connected Wi-Fi network starts the upload
                            // thread, and no Wi-Fi info or a disconnected network stops it.
                            if (wifiNetInfo.isConnected()) {
                                System.out.println("有来网了");
                                start_thread();
                            } else {
                                System.out.println("断网了");
                                stop_thread();
                            }
                        } else {
                            System.out.println("断网了");
                            stop_thread();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Time of the last Back press that showed the exit toast. onKeyDown compares against it.
     */
    private long mExitTime;
    TextView tv_refy1, tv_refy2, tv_refy3, tv_refy4, tv_refy5, tv_refy6, tv_refy7, tv_refy8, tv_refy9, tv_refy10, tv_refy11, tv_refy12, tv_cancel;
    /**
     * Created on the first showHeadDialog call and reused afterwards.
     */
    AlertDialog dlg_head;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_vision);
        pare = new SharePare(this);
        // Records this screen's device type; both exit paths to DeviceMainActivity reset it to
        // "0".
        pare.writedeviceType(Consts.DeviceNo_Vision);
        baseUrl = UrlUtils.getBaseUrl(this);
        Intent it = new Intent(this, MyService.class);
        // MyService is stopped while this screen is open; the double-Back exit in onKeyDown starts
        // it again with the base URL.
        stopService(it);
        initblue();
        initdatabase();
        findView();
        initBrocast();
        // initDataCount runs after findView so tv_up exists when the count is shown.
        initDataCount();
        scanBluetooth();
        bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
        timer = new Timer();
        // Runs on the Timer's own thread, so it only posts message 3 and leaves the UI work to the
        // handler. The first tick comes after 1 s, then every 5 s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
            }
        }, 1000, 5000);
        ma = MyActManager.getMa();
        // Registered with MyActManager so that ma.exit() in onKeyDown also closes this activity.
        ma.addact(this);
    }


    private void findView() {
        tv_name = findViewById(R.id.tv_input_name);
        tv_sex = findViewById(R.id.tv_input_sex);
        tv_birth = findViewById(R.id.tv_input_birth);
        tv_phone = findViewById(R.id.tv_input_phone);
        tv_input_sightod_pass = findViewById(R.id.tv_sightod_pass);
        tv_input_sightos_pass = findViewById(R.id.tv_sightos_pass);
        tv_input_sightou_pass = findViewById(R.id.tv_sightou_pass);
        tv_input_sightod_rectify = findViewById(R.id.tv_sightodedit_pass);
        tv_input_sightos_rectify = findViewById(R.id.tv_sightosedit_pass);
        tv_input_sightou_rectify = findViewById(R.id.tv_sightouedit_pass);
        TextView tv_scan = findViewById(R.id.tv_vision_scan);
        TextView tv_save = findViewById(R.id.tv_vision_save);
        TextView tv_title = findViewById(R.id.tv_vision_title);
        // The title is replaced only when a device name has been stored.
        if (!"".equals(pare.readInputDeviceName())) {
            tv_title.setText(pare.readInputDeviceName());
        }
        TextView tv_clear = findViewById(R.id.tv_vision_up_clear);
        // Clearing sets the uploaded count to 0 and takes the uploaded records out of the total,
        // never going below zero. For example, uploaded 7 of 10 becomes 0/3, and uploaded 12 of 10
        // becomes 0/0.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int upcount = pare.readvisionupcount();
                    int totalcount = pare.readvisiontotalcount();
                    pare.writevisionupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writevisiontotalcount(totalcount);
                    tv_up.setText("已上传：" + 0 + "/" + totalcount);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_state = findViewById(R.id.tv_input_state);
        tv_up = findViewById(R.id.tv_vision_up);
        tv_r = findViewById(R.id.tv_vision_r);
        tv_l = findViewById(R.id.tv_vision_l);
        tv_u = findViewById(R.id.tv_vision_u);
        tv_v = findViewById(R.id.tv_vision_vison);
        tv_f = findViewById(R.id.tv_vision_visonedit);
        tv_refy = findViewById(R.id.tv_vision_refy);
        tv_refy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showHeadDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceVisionActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();

            }
        });
        // The three eye selectors are mutually exclusive; the chosen one is highlighted with the
        // title colour.
        tv_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bea_r = true;
                bea_l = false;
                bea_u = false;
                tv_r.setBackgroundResource(R.color.reprot_title_color);
                tv_l.setBackgroundResource(R.color.reprot_item_color);
                tv_u.setBackgroundResource(R.color.reprot_item_color);
            }
        });
        tv_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bea_r = false;
                bea_u = false;
                bea_l = true;
                tv_l.setBackgroundResource(R.color.reprot_title_color);
                tv_r.setBackgroundResource(R.color.reprot_item_color);
                tv_u.setBackgroundResource(R.color.reprot_item_color);
            }
        });
        tv_u.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bea_r = false;
                bea_l = false;
                bea_u = true;
                tv_u.setBackgroundResource(R.color.reprot_title_color);
                tv_r.setBackgroundResource(R.color.reprot_item_color);
                tv_l.setBackgroundResource(R.color.reprot_item_color);
            }
        });
        // Switching between naked and corrected mode also resets the eye to right, so the next
        // reading lands in that mode's right-eye field.
        tv_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bea_v = true;
                tv_v.setBackgroundResource(R.color.reprot_title_color);
                tv_f.setBackgroundResource(R.color.reprot_item_color);
                bea_r = true;
                bea_l = false;
                bea_u = false;
                tv_r.setBackgroundResource(R.color.reprot_title_color);
                tv_l.setBackgroundResource(R.color.reprot_item_color);
                tv_u.setBackgroundResource(R.color.reprot_item_color);
            }
        });
        tv_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bea_v = false;
                tv_f.setBackgroundResource(R.color.reprot_title_color);
                tv_v.setBackgroundResource(R.color.reprot_item_color);
                bea_r = true;
                bea_l = false;
                bea_u = false;
                tv_r.setBackgroundResource(R.color.reprot_title_color);
                tv_l.setBackgroundResource(R.color.reprot_item_color);
                tv_u.setBackgroundResource(R.color.reprot_item_color);
            }
        });

        // Each result field toggles on tap: empty becomes "不配合"; "不配合" goes back to the saved
        // text; any other text is saved first and then replaced. For example, "5.0" → "不配合" →
        // "5.0". An empty field goes to "不配合" and then back to whatever was saved last, which is
        // "" after resetView.
        tv_input_sightod_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = tv_input_sightod_pass.getText().toString();
                if ("".equals(str)) {
                    tv_input_sightod_pass.setText("不配合");
                } else if ("不配合".equals(str)) {
                    tv_input_sightod_pass.setText(str_beforer);
                } else {
                    str_beforer = str;
                    tv_input_sightod_pass.setText("不配合");
                }
            }
        });
        tv_input_sightos_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = tv_input_sightos_pass.getText().toString();
                if ("".equals(str)) {
                    tv_input_sightos_pass.setText("不配合");
                } else if ("不配合".equals(str)) {
                    tv_input_sightos_pass.setText(str_beforel);
                } else {
                    str_beforel = str;
                    tv_input_sightos_pass.setText("不配合");
                }
            }
        });
        tv_input_sightou_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = tv_input_sightou_pass.getText().toString();
                if ("".equals(str)) {
                    tv_input_sightou_pass.setText("不配合");
                } else if ("不配合".equals(str)) {
                    tv_input_sightou_pass.setText(str_beforeu);
                } else {
                    str_beforeu = str;
                    tv_input_sightou_pass.setText("不配合");
                }
            }
        });
        tv_input_sightod_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = tv_input_sightod_rectify.getText().toString();
                if ("".equals(str)) {
                    tv_input_sightod_rectify.setText("不配合");
                } else if ("不配合".equals(str)) {
                    tv_input_sightod_rectify.setText(str_beforevr);
                } else {
                    str_beforevr = str;
                    tv_input_sightod_rectify.setText("不配合");
                }
            }
        });
        tv_input_sightos_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = tv_input_sightos_rectify.getText().toString();
                if ("".equals(str)) {
                    tv_input_sightos_rectify.setText("不配合");
                } else if ("不配合".equals(str)) {
                    tv_input_sightos_rectify.setText(str_beforevl);
                } else {
                    str_beforevl = str;
                    tv_input_sightos_rectify.setText("不配合");
                }
            }
        });
        tv_input_sightou_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = tv_input_sightou_rectify.getText().toString();
                if ("".equals(str)) {
                    tv_input_sightou_rectify.setText("不配合");
                } else if ("不配合".equals(str)) {
                    tv_input_sightou_rectify.setText(str_beforevu);
                } else {
                    str_beforevu = str;
                    tv_input_sightou_rectify.setText("不配合");
                }
            }
        });
        // The back arrow and the back text both open the same confirmation dialog.
        ImageView img_back = (ImageView) findViewById(R.id.img_deivice_vision_back);
        TextView tv_back = findViewById(R.id.tv_vision_back);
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

        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });
    }

    private void editPhone() {
        // Shows a dialog for changing the current patient's phone number on the server. The field
        // is updated only after the server returns success.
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
                // The URL is built before validation, but it is only posted once both checks below
                // pass.
                final String url = UrlUtils.PatientInfoUpdatePhone(DeviceVisionActivity.this, PatientId, phone);
                // Only the length is checked: any 11 characters pass.
                if (phone.length() != 11) {
                    Toast.makeText(DeviceVisionActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (PatientId == null || "".equals(PatientId)) {
                        Toast.makeText(DeviceVisionActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
                    } else {
                        OkGo.<String>post(url)
                                .connTimeOut(10000)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            // A "Result" of "1" means success. The keyboard is
                                            // hidden before the dialog is dismissed because the
                                            // focused view belongs to the dialog. On failure, a
                                            // non-empty PromptMsg from the server is shown.
                                            if ("1".equals(jsonObject.getString("Result"))) {
                                                InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                                                manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                dlg.dismiss();
                                                tv_phone.setText(phone);
                                            } else {
                                                if (!"".equals(jsonObject.getString("PromptMsg"))) {
                                                    Toast.makeText(DeviceVisionActivity.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(DeviceVisionActivity.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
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
        // Clearing these flags lets the EditText in the custom content view take focus and bring
        // up the soft keyboard right away.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initdatabase() {
        // The patient and vision records come from two separate DAO sessions in MyApplication.
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        visionChartDataDao = MyApplication.getInstances().getDaoSessionVisiualChart().getDeviceVisionChartDataDao();
    }

    private void initblue() {
        // Without BLE support only a dialog is shown; the activity carries on and still starts
        // scanning.
        boolean isSupport = BleUtil.isSupportBle(this);
        if (!isSupport) {
            Tools.showDialog(this, "该设备不支持蓝牙，请更换设备");
        }
    }

    /**
     * If Bluetooth is off, the enable request uses request code 1, and onActivityResult starts the
     * scan or leaves the screen depending on the answer.
     */
    private void scanBluetooth() {
        if (BleUtil.isBleEnable(this)) {
            startScan();
        } else if (!isEnableRequested) {
            isEnableRequested = true;
            BleUtil.enableBluetooth(this, 1);
        }
    }

    private void startScan() {
        // Reset before each scan so that message 3 can tell a scan that has found nothing from one
        // that has.
        isScanSuccess = false;
        ViseBle.getInstance().startScan(periodScanCallback);
    }

    private void stopScan() {
        isScanSuccess = true;
        ViseBle.getInstance().stopScan(periodScanCallback);
    }

    /**
     * Parses a reading from the advertised complete local name. The name is "SE", then one marker
     * character, then the value text. For example, "SEb5.0" gives marker 'b' (98) and value "5.0".
     * A reading is written only when the marker differs from the last one, so repeated
     * advertisements of the same reading change nothing.
     */
    private void setValue(BluetoothLeDevice bluetoothLeDevice) {
        tv_input_sightod_pass.invalidate();
        tv_input_sightod_pass.requestLayout();
        String localNameComplete = bluetoothLeDevice.getAdRecordStore().getLocalNameComplete();
        String valuef, value = "";
        int currentValue = -1;
        try {
            // This exact name sets the last marker to 'a' (97), so the next name whose marker is
            // not 'a' is shown. It does not count as a reading itself.
            if (localNameComplete.equals("SEa___")) {
                valueFlag = 97;
                Flag = 0;
                return;
            } else if (localNameComplete.startsWith("SE")) {
                valuef = localNameComplete.substring(2, 3);
                value = localNameComplete.substring(3, localNameComplete.length());
                currentValue = valuef.charAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A name that does not start with "SE" leaves currentValue at -1 and value at "". After
        // the first reading, such a name counts as a change and writes "" into the selected field.
        if (-1 == Flag) {
            valueFlag = currentValue;
            Flag = 0;
        } else {
            if (valueFlag != currentValue) {
                // Exactly one eye flag is true, so exactly one of these six branches writes the
                // value.
                if (bea_r && bea_v) {
                    tv_input_sightod_pass.setText(value);
                }
                if (bea_l && bea_v) {
                    tv_input_sightos_pass.setText(value);
                }
                if (bea_u && bea_v) {
                    tv_input_sightou_pass.setText(value);
                }
                if (bea_r && !bea_v) {
                    tv_input_sightod_rectify.setText(value);
                }
                if (bea_l && !bea_v) {
                    tv_input_sightos_rectify.setText(value);
                }
                if (bea_u && !bea_v) {
                    tv_input_sightou_rectify.setText(value);
                }
                valueFlag = currentValue;
            }
        }

    }

    private void saveResult() {
        try {
            // A patient must be chosen first, either by QR scan, the search list or
            // getPateintInfo.
            if (!"".equals(PatientId) && PatientId != null) {
                String str_odvision = tv_input_sightod_pass.getText().toString();
                String str_osvision = tv_input_sightos_pass.getText().toString();
                String str_ouvision = tv_input_sightou_pass.getText().toString();
                String str_osvisionrefity = tv_input_sightos_rectify.getText().toString();
                String str_odvisionrefity = tv_input_sightod_rectify.getText().toString();
                String str_ouvisionrefity = tv_input_sightou_rectify.getText().toString();

                // Saving is refused only when all six fields are empty; any single value is
                // enough.
                if ("".equals(str_odvision) && "".equals(str_odvisionrefity) && "".equals(str_osvision) && "".equals(str_osvisionrefity) && "".equals(str_ouvision) && "".equals(str_ouvisionrefity)) {
                    Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG).show();
                } else {
                    DeviceVisionChartData vision = new DeviceVisionChartData();
                    // Each non-empty field, including one reading "不配合", is converted by
                    // EVisonDataUtil.getValue and stored as a decimal string. Empty fields leave
                    // their column unset.
                    if (!"".equals(str_odvisionrefity)) {
                        int odvaluerefy = EVisonDataUtil.getValue(str_odvisionrefity);

                        vision.setRVisionRectify(odvaluerefy + "");
                    }
                    if (!"".equals(str_osvisionrefity)) {
                        int osvaluerefy = EVisonDataUtil.getValue(str_osvisionrefity);
                        vision.setLVisionRectify(osvaluerefy + "");
                    }
                    if (!"".equals(str_ouvisionrefity)) {
                        int ouvaluerefy = EVisonDataUtil.getValue(str_ouvisionrefity);
                        vision.setUVisionRectify(ouvaluerefy + "");
                    }
                    if (!"".equals(str_odvision)) {
                        int odvalue = EVisonDataUtil.getValue(str_odvision);
                        vision.setRVision(odvalue + "");
                    }
                    if (!"".equals(str_osvision)) {
                        int osvalue = EVisonDataUtil.getValue(str_osvision);
                        vision.setLVision(osvalue + "");
                    }
                    if (!"".equals(str_ouvision)) {
                        int ouvalue = EVisonDataUtil.getValue(str_ouvision);
                        vision.setUVision(ouvalue + "");
                    }
                    if (!"".equals(str_refy)) {
                        vision.setRectify(str_refy);
                    }
                    vision.setRemark("");
                    // New rows start with upflag "0"; initDataCount counts only rows whose Upflag
                    // is 2 as uploaded.
                    vision.setUpflag("0");
                    vision.setUserId(pare.readuserId());
                    vision.setPatientId(PatientId);
                    vision.setClinicDate(DataUtils.getDate());
                    // insertOrReplace returns the row id, so a positive value is taken as a
                    // successful insert.
                    if (visionChartDataDao.insertOrReplace(vision) > 0) {
                        pare.writevisiontotalcount(pare.readvisiontotalcount() + 1);
                        handler.sendEmptyMessage(1);
                        // If the upload thread exists but its VisionTarget reports it has stopped,
                        // it is restarted so the new row gets picked up.
                        if (thread != null && target != null) {
                            if (target.getStop()) {
                                target.restart();
                            }
                        }
                    } else {
                        Toast.makeText(this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_LONG).show();
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows "uploaded/total" from SharePare. A negative stored count means none was stored yet, so
     * it is rebuilt from the database: uploaded is the rows with Upflag 2, and total is all rows.
     * Uploaded is then capped at total; for example, 12/10 is stored and shown as 10/10.
     */
    private void initDataCount() {
        try {
            int upcount = pare.readvisionupcount();
            if (upcount < 0) {
                upcount = (int) visionChartDataDao.queryBuilder().where(DeviceVisionChartDataDao.Properties.Upflag.eq(2)).count();
                pare.writevisionupcount(upcount);
            }
            int totalcount = pare.readvisiontotalcount();
            if (totalcount < 0) {
                totalcount = (int) visionChartDataDao.count();
                pare.writevisiontotalcount(totalcount);
            }
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writevisionupcount(upcount);
            }
            // Guards against being reached before findView has assigned the view.
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called through message 1 after a successful save. It returns the form to its first state: no
     * patient, empty fields, right eye and naked mode selected, no saved toggle values, no
     * refraction choice.
     */
    private void resetView() {
        PatientId = "";
        tv_birth.setText("");
        tv_sex.setText("");
        tv_name.setText("");
        tv_phone.setVisibility(View.GONE);
        tv_input_sightod_pass.setText("");
        tv_input_sightos_pass.setText("");
        tv_input_sightou_pass.setText("");
        tv_input_sightos_rectify.setText("");
        tv_input_sightod_rectify.setText("");
        tv_input_sightou_rectify.setText("");
        bea_r = true;
        bea_l = false;
        bea_u = false;
        bea_v = true;
        str_beforevr = "";
        str_beforevl = "";
        str_beforevu = "";
        str_beforel = "";
        str_beforeu = "";
        str_beforer = "";
        tv_r.setBackgroundResource(R.color.reprot_title_color);
        tv_l.setBackgroundResource(R.color.reprot_item_color);
        tv_u.setBackgroundResource(R.color.reprot_item_color);
        tv_v.setBackgroundResource(R.color.reprot_title_color);
        tv_f.setBackgroundResource(R.color.reprot_item_color);
        tv_birth.requestLayout();
        tv_sex.requestLayout();
        tv_name.requestLayout();
        tv_input_sightod_pass.requestLayout();
        tv_input_sightos_pass.requestLayout();
        tv_input_sightou_pass.requestLayout();
        tv_input_sightos_rectify.requestLayout();
        tv_input_sightod_rectify.requestLayout();
        tv_input_sightou_rectify.requestLayout();
        tv_r.requestLayout();
        tv_l.requestLayout();
        tv_v.requestLayout();
        tv_f.requestLayout();
        tv_birth.invalidate();
        tv_sex.invalidate();
        tv_name.invalidate();
        tv_input_sightod_pass.invalidate();
        tv_input_sightos_pass.invalidate();
        tv_input_sightos_rectify.invalidate();
        tv_input_sightod_rectify.invalidate();
        tv_r.invalidate();
        tv_l.invalidate();
        tv_v.invalidate();
        tv_f.invalidate();
        tv_refy.setText("");
        str_refy = "";

    }

    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        //添加接收网络连接状态改变的Action
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //添加蓝牙状态改变的Action
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(connectionReceiver, intentFilter);
    }

    public void start_thread() {
        mWorking = true;
        // Only one upload thread runs at a time. A new VisionTarget is built only when none is
        // alive, while mWorking is set either way.
        if (thread == null || !thread.isAlive()) {
            System.out.print("开启线程");
            target = new VisionTarget(DeviceVisionActivity.this, visionChartDataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("视力");
            thread.start();
        } else {
            System.out.print("线程正在运行");
        }
    }

    public void stop_thread() {
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                // The reference is dropped after the interrupt so that the next start_thread
                // builds a fresh target and thread.
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // When the capture screen returns 333, the patient search list is opened with request
            // code 101 instead.
            if (requestCode == REQUEST_CODE && resultCode == 333) {
                Intent it = new Intent(DeviceVisionActivity.this, ListPatientinfoSearch.class);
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
                            tv_phone.setVisibility(View.VISIBLE);
                            tv_phone.setText("修改手机号码");
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE) {
                scanBluetooth();
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            //获取扫描后的结果
                            ResponseResult.getScanResultNew(this, baseUrl, this, result1, patientInfoDao, tv_birth, tv_name, tv_sex);
                            // PatientId is checked right after the call, so the phone button
                            // appears here only if it is already set; getPateintInfo also shows
                            // it.
                            if (PatientId != null && !"".equals(PatientId)) {
                                Flag = 0;
                                tv_phone.setVisibility(View.VISIBLE);
                                tv_phone.setText("修改手机号码");
                            }
                            System.out.println(PatientId);
                        }
                    }
                }
            } else if (requestCode == 1 && resultCode != 0) {
                isEnableRequested = false;
                startScan();
            } else if (requestCode == 1 && resultCode == 0) {
                Toast.makeText(this, "您拒绝开启蓝牙，该功能将不可用，请打开蓝牙", Toast.LENGTH_SHORT).show();
                Intent it = new Intent(this, DeviceMainActivity.class);
                pare.writedeviceType("0");
                startActivity(it);
                finish();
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
        // Each teardown step has its own try so that one failure does not skip the rest.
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
            // The Timer is cancelled before pending messages are removed, so no new message 3 can
            // be posted afterwards.
            timer.cancel();
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            BusManager.getBus().unregister(this);
            stopScan();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back needs two presses within 2000 ms to exit. mExitTime starts at 0, so the first
            // press always shows the toast. For example, presses at 0 ms and 1500 ms exit, but a
            // second press at 2500 ms only shows the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000)
            {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            }
            else
            {
                super.onBackPressed();
                try {
                    // On exit, MyService is started again with the base URL, and every activity
                    // registered with MyActManager is closed.
                    Intent it = new Intent(DeviceVisionActivity.this, MyService.class);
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
            // Back is consumed in both branches, so the default key handling never runs on top of
            // this.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void customDialogDemo() {
        // Confirmation for leaving the screen. Confirming resets the device type to "0", opens
        // DeviceMainActivity and finishes this activity; cancelling only closes the dialog.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_back_input);

        Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
        Button cancle = (Button) window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                pare.writedeviceType("0");
                //直接跳转到列表界面
                Intent it = new Intent(DeviceVisionActivity.this, DeviceMainActivity.class);
                startActivity(it);
                //跳转完成销毁自己
                finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dlg.dismiss();

            }
        });
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        if (info != null) {
            PatientId = info.getPatientId();
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText("修改手机号码");
        } else {
            PatientId = "";
            tv_phone.setVisibility(View.GONE);
        }
    }
    private void showHeadDialog() {
        // The dialog and its views are found once and reused. The listeners below are set again on
        // every call, replacing the earlier ones.
        if (dlg_head == null) {
            dlg_head = new AlertDialog.Builder(this, R.style.bottom_dialog).create();
            dlg_head.show();
            Window window = dlg_head.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setContentView(R.layout.device_dialog_vision);
            tv_refy1 = window.findViewById(R.id.tv_visioninput_dialog_refy1);
            tv_refy2 = window.findViewById(R.id.tv_visioninput_dialog_refy2);
            tv_refy3 = window.findViewById(R.id.tv_visioninput_dialog_refy3);
            tv_refy4 = window.findViewById(R.id.tv_visioninput_dialog_refy4);
            tv_refy5 = window.findViewById(R.id.tv_visioninput_dialog_refy5);
            tv_refy6 = window.findViewById(R.id.tv_visioninput_dialog_refy6);
            tv_refy7 = window.findViewById(R.id.tv_visioninput_dialog_refy7);
            tv_refy8 = window.findViewById(R.id.tv_visioninput_dialog_refy8);
            tv_refy9 = window.findViewById(R.id.tv_visioninput_dialog_refy9);
            tv_refy10 = window.findViewById(R.id.tv_visioninput_dialog_refy10);
            tv_refy11 = window.findViewById(R.id.tv_visioninput_dialog_refy11);
            tv_refy12 = window.findViewById(R.id.tv_visioninput_dialog_refy12);
            tv_cancel = window.findViewById(R.id.tv_visioninput_dialog_cancel);
        } else
            dlg_head.show();
        tv_refy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                // The stored code is the one saved as Rectify by saveResult, while tv_refy shows
                // the item's own label.
                str_refy = "0";
                tv_refy.setText(tv_refy1.getText().toString());
            }
        });
        tv_refy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "1";
                tv_refy.setText(tv_refy2.getText().toString());
            }
        });
        tv_refy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "2";
                tv_refy.setText(tv_refy3.getText().toString());
            }
        });
        tv_refy4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "3";
                tv_refy.setText(tv_refy4.getText().toString());
            }
        });
        tv_refy5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "4";
                tv_refy.setText(tv_refy5.getText().toString());
            }
        });
        tv_refy6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                // The codes do not follow item order: item 9 stores "5" and item 5 stores "4", and
                // items 11 and 12 store "9" and "10".
                str_refy = "6";
                tv_refy.setText(tv_refy6.getText().toString());
            }
        });
        tv_refy7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "7";
                tv_refy.setText(tv_refy7.getText().toString());
            }
        });
        tv_refy8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "8";
                tv_refy.setText(tv_refy8.getText().toString());
            }
        });
        tv_refy9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "5";
                tv_refy.setText(tv_refy9.getText().toString());
            }
        });
        tv_refy10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                // Item 10 clears the choice, so saveResult leaves Rectify unset.
                str_refy = "";
                tv_refy.setText("");
            }
        });
        tv_refy11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "9";
                tv_refy.setText(tv_refy11.getText().toString());
            }
        });
        tv_refy12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "10";
                tv_refy.setText(tv_refy12.getText().toString());
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
            }
        });


    }
}
