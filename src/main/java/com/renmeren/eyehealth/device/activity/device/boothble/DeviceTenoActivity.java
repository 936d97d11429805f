/*
 * Runs one tonometer examination screen. It keeps a Bluetooth LE scan running, decodes readings
 * that the device puts in its advertised local name, and lets the operator attach them to a
 * patient found by QR code or search, then saves them to a local table. A Timer posts message 3
 * every five seconds, and the handler, on the main thread, then updates the connection label and
 * restarts scanning when needed. Messages 0 and 1 refresh the uploaded/total counter kept in
 * SharePare, and 1 also clears the form after a save. A connectivity receiver starts a TenoTarget
 * worker thread when Wi-Fi connects and interrupts it when Wi-Fi drops.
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
import com.renmeren.eyehealth.device.bean.DeviceTenonometerData;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceTenonometerDataDao;
import com.renmeren.eyehealth.device.threadutil.TenoTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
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

/**
 * Implements GetPatientIdInterface because ResponseResult.getScanResultNew receives this activity
 * in that role; getPateintInfo is where a resolved patient becomes the current PatientId.
 */
public class DeviceTenoActivity extends Activity implements GetPatientIdInterface {


    /**
     * tv_od and tv_os show the rounded mean of up to three readings per eye, and the numbered
     * views show each raw two-digit reading. saveResult reads all eight back as text, so blanking
     * a view is how a reading is dropped.
     */
    private TextView tv_name, tv_sex, tv_birth, tv_up, tv_od, tv_os, tv_state,tv_phone
            ,tv_od1, tv_os1, tv_od2, tv_os2, tv_od3, tv_os3;
    private EditText tv_remark;
    /**
     * Empty or null means no patient is selected. Saving and editing the phone are refused in that
     * state, and resetView sets it back to empty after each save.
     */
    private String PatientId;
    /**
     * Request code for the QR capture screen; onActivityResult branches on it together with the
     * result code.
     */
    private int REQUEST_CODE = 111;
    private String baseUrl;
    private Thread thread;
    private Timer timer;
    private long mExitTime;
    private MyActManager ma;
    private TenoTarget target;
    /**
     * True from start_thread until stop_thread; stop_thread does nothing while it is false.
     */
    private boolean mWorking = false;
    /**
     * Character code of the marker at index 2 of the last decoded advertised name. A name with the
     * same marker is skipped, so repeated advertisements of one measurement are not decoded again.
     */
    private int  valueFlag = -1;
    /**
     * -1 until the first name arrives; that first name only records its marker in valueFlag and is
     * not shown.
     */
    private int  Flag = -1;
    private  DevicePatientInfoDao patientInfoDao;

    private  DeviceTenonometerDataDao tenoDao;

    /**
     * Refilled by the scan callback when the saved device address is seen and emptied on every
     * timer tick. Being non-empty at a tick means the device advertised during the last interval.
     */
    private List<BluetoothLeDevice> listDevice = new ArrayList<>();
    private SharePare pare;

    /**
     * False after startScan or a scan timeout, and true once any device is found or the scan
     * finishes. While it is false, the timer tick restarts scanning.
     */
    private boolean isScanSuccess = false;
    /**
     * True while a Bluetooth enable request is waiting for its answer, so only one is shown at a
     * time.
     */
    private boolean isEnableRequested = false;
    /**
     * Every device seen since the previous tick, whatever its address. An empty store at a tick
     * also forces a rescan.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStoreCanScan = new BluetoothLeDeviceStore();

    /**
     * Holds only the device whose address matches the one saved in SharePare; it is replaced with
     * a new store on every tick.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStore;

    /**
     * The same instance is passed to every startScan and stopScan call in this class.
     */
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice device) {

                // Any found device counts as scan progress, but only the configured address is
                // kept for the connection check.
                synchronized (DeviceTenoActivity.this) {
                bluetoothLeDeviceStoreCanScan.addDevice(device);
                isScanSuccess = true;
                if (device.getDevice().getAddress().equals(pare.readbluedeviceAddress())) {
                    ViseLog.i("Founded Scan Device:" + device);
                    bluetoothLeDeviceStore.addDevice(device);

                    listDevice = bluetoothLeDeviceStore.getDeviceList();
                }
                }


            // setValue changes views, so decoding is posted to the main thread, and the address is
            // compared again there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (device.getDevice().getAddress().equals(pare.readbluedeviceAddress())) {
                        setValue(device);
                    }

                }
            });

        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            ViseLog.i("scan finish " + bluetoothLeDeviceStore);
            isScanSuccess = true;
        }

        @Override
        public void onScanTimeout() {
            ViseLog.i("scan timeout");
            // A timeout leaves isScanSuccess false, so the next tick stops and restarts the scan.
            isScanSuccess = false;

        }
    });



    /**
     * Created with the no-argument constructor while the activity is built on the main thread.
     * Messages from the Timer thread and from TenoTarget, which receives this handler, are
     * therefore handled on the UI thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Message 0 refreshes the upload counter only.
                case 0:
                    initDataCount();

                    break;

                // saveResult sends 1 after a row is inserted. The counter then includes the new
                // row, and the form is cleared for the next patient.
                case 1:
                    initDataCount();

                    resetView();
                    break;
                // Runs every five seconds from the timer. The label shows 未连接 (not connected) if
                // the saved device was not seen since the last tick, asking to enable Bluetooth if
                // it is off, and 已连接 (connected) otherwise. The seen list and matched store are
                // then emptied for the next interval.
                case 3:
                    synchronized (DeviceTenoActivity.this) {
                    if (listDevice.size() == 0) {
                        tv_state.setText("未连接");
                        if (!BleUtil.isBleEnable(DeviceTenoActivity.this) && !isEnableRequested) {
                            isEnableRequested = true;
                            BleUtil.enableBluetooth(DeviceTenoActivity.this, 1);
                        }
                    } else {
                        tv_state.setText("已连接");
                    }
                    listDevice.clear();
                    bluetoothLeDeviceStore=new BluetoothLeDeviceStore();

                    // The scan is restarted when the last one timed out, or when no device at all
                    // was seen since the previous tick. Otherwise the running scan continues and
                    // only the seen store is cleared, so an empty store at the next tick will
                    // trigger a restart.
                    try {
                        if (!isScanSuccess) {
                            ViseBle.getInstance().stopScan(periodScanCallback);
                            scanBluetooth();
                        } else {
                            if(bluetoothLeDeviceStoreCanScan!=null&& bluetoothLeDeviceStoreCanScan.getDeviceList().size()==0){
                                ViseBle.getInstance().stopScan(periodScanCallback);
                                scanBluetooth();
                            }else{
                                bluetoothLeDeviceStoreCanScan.clear();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }

                    break;



            }

        }
    };

    /**
     * Setup order matters. initdatabase must run before initDataCount, which queries tenoDao, and
     * findView comes first so tv_up exists when the counter is shown.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_eyepress);
        pare = new SharePare(this);
        // Records which device screen is active; the back dialog and the Bluetooth refusal path
        // write 0 when leaving.
        pare.writedeviceType(Consts.DeviceNo_Teno);
        baseUrl = UrlUtils.getBaseUrl(this);
        // MyService is stopped while this screen is open and started again with the base URL when
        // the user exits with a double back press.
        Intent it = new Intent(DeviceTenoActivity.this, MyService.class);
        stopService(it);
        initblue();
        initdatabase();
        findView();
        initBrocast();
        initDataCount();
        scanBluetooth();
        bluetoothLeDeviceStore=new BluetoothLeDeviceStore();
        /**
         * 3秒后开始，每5秒检查一次连接状态
         */
        timer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it only posts message 3 and leaves all
        // view work to the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
            }
        }, 3000, 5000
        );

        // Registered with MyActManager, whose exit() is called on a double back press.
        ma = MyActManager.getMa();
        ma.addact(this);
    }

    private void findView() {
        tv_name = (TextView) findViewById(R.id.tv_eyepress_name);
        tv_sex = (TextView) findViewById(R.id.tv_eyepress_sex);
        tv_birth = (TextView) findViewById(R.id.tv_eyepress_birth);
        tv_phone = (TextView) findViewById(R.id.tv_eyepress_phone);
        tv_remark = (EditText) findViewById(R.id.tv_eyepress_description);
        tv_od = (TextView) findViewById(R.id.tv_eyepress_od);
        tv_od1 = (TextView) findViewById(R.id.tv_eyepress_od1);
        tv_od2 = (TextView) findViewById(R.id.tv_eyepress_od2);
        tv_od3 = (TextView) findViewById(R.id.tv_eyepress_od3);
        tv_os = (TextView) findViewById(R.id.tv_eyepress_os);
        tv_os1 = (TextView) findViewById(R.id.tv_eyepress_os1);
        tv_os2 = (TextView) findViewById(R.id.tv_eyepress_os2);
        tv_os3 = (TextView) findViewById(R.id.tv_eyepress_os3);
        TextView tv_save = (TextView) findViewById(R.id.tv_eyepress_save);
        TextView tv_scan = (TextView) findViewById(R.id.tv_eyepress_scan);

        tv_up = (TextView) findViewById(R.id.tv_eyepress_up);
        tv_state = (TextView) findViewById(R.id.tv_eyepress_state);
        TextView tv_title = (TextView) findViewById(R.id.tv_eyepress_title);
        // When no eye-pressure name is stored, the title keeps the text from the layout.
        if (!"".equals(pare.readEyePressName())) {
            tv_title.setText(pare.readEyePressName());
        }

        // Opens the QR capture screen; its result returns to onActivityResult under REQUEST_CODE.
        tv_scan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceTenoActivity.this,
                        CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        ImageView img_back = (ImageView) findViewById(R.id.img_device_eyepress_back);
        TextView tv_back = (TextView) findViewById(R.id.tv_eyepress_back);
        TextView tv_clear = (TextView) findViewById(R.id.tv_eyepress_up_clear);
        // Removes uploaded rows from the displayed totals, not from the table. With total 10 and
        // uploaded 4, total becomes 6 and uploaded 0; a total below the uploaded count is floored
        // at 0.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int upcount = pare.readtenoupcount();
                    int totalcount = pare.readtenototalcount();

                    pare.writetenoupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writetenototalcount(totalcount);
                    tv_up.setText("已上传：" + 0 + "/" + totalcount);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Both back controls ask for confirmation before leaving.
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
        // tv_phone is visible only once a patient is selected, and then acts as the edit-phone
        // button.
        tv_phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editPhone();
            }
        });



    }

    /**
     * 修改手机号
     */
    private void editPhone(){
        // The dialog is shown first so its window exists when the custom layout and listeners are
        // attached.
        final AlertDialog dlg = new AlertDialog.Builder(this,R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.device_dialog_editphone);
        // 为按钮绑定点击事件监听器
        TextView ok= (TextView) window.findViewById(R.id.tv_editphone_ok);
        final EditText ed= (EditText) window.findViewById(R.id.ed_editphone);
        TextView cancle= (TextView) window.findViewById(R.id.tv_editphone_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断手机号是否为11位
                final String phone=ed.getText().toString();
                // The URL is built from the current PatientId and text before validation. Only an
                // 11-character entry with a selected patient is actually posted, with a 10-second
                // connect timeout.
                final String url= UrlUtils.PatientInfoUpdatePhone(DeviceTenoActivity.this,PatientId,phone);
                if (phone.length()!=11){
                    Toast.makeText(DeviceTenoActivity.this,"请输入11位手机号",Toast.LENGTH_SHORT).show();
                }else {

                    if (PatientId == null || "".equals(PatientId)) {
                        Toast.makeText(DeviceTenoActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();

                    } else {
                        OkGo.post(url).connTimeOut(10000).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject=new JSONObject(s);
                                    // Result 1 means the server accepted the change: the keyboard
                                    // is hidden, the dialog closes, and the new number replaces
                                    // the button text. Otherwise the server's PromptMsg is shown
                                    // when it is not empty.
                                    if ("1".equals(jsonObject.getString("Result"))) {
                                        //隐藏软键盘
                                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        manager.hideSoftInputFromWindow(dlg
                                                .getCurrentFocus().getWindowToken(),
                                                InputMethodManager.HIDE_NOT_ALWAYS);
                                        dlg.dismiss();
                                        tv_phone.setText(phone);
                                    }else {
                                        if (!"".equals(jsonObject.getString("PromptMsg"))){
                                            Toast.makeText(DeviceTenoActivity.this,jsonObject.getString("PromptMsg"),Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                } catch (JSONException e) {
                                    // A body that is not valid JSON, or lacks these keys, ends
                                    // here with a retry prompt.
                                    e.printStackTrace();
                                    Toast.makeText(DeviceTenoActivity.this,"网络请求失败，请重新修改",Toast.LENGTH_SHORT).show();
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
        // Clearing these flags and asking for visible soft input lets the EditText in the custom
        // layout receive the keyboard as soon as the dialog opens.
        dlg.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    private void initdatabase() {
        // Patients and tonometer results come from separate DAO sessions of MyApplication.
        patientInfoDao=MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();

        tenoDao=MyApplication.getInstances().getDaoSessionTeno().getDeviceTenonometerDataDao();
    }



    private void initblue() {
        boolean isSupport = BleUtil.isSupportBle(this);
        // Only warns when BLE is unsupported; setup continues afterwards.
        if (!isSupport) {
            Tools.showDialog(this, "该设备不支持蓝牙，请更换设备");
        }

    }
    /**
     * When Bluetooth is off, BleUtil.enableBluetooth is called with request code 1. The answer
     * arrives in onActivityResult, which either starts the scan or leaves the screen.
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
        // Reset so that a scan which finds nothing before timing out makes the next tick restart
        // it.
        isScanSuccess = false;
        ViseBle.getInstance().startScan(periodScanCallback);


    }

    private void stopScan() {
        // Marks scanning as settled before stopping it, so it is not treated as a timeout.
        isScanSuccess = true;
        ViseBle.getInstance().stopScan(periodScanCallback);
    }



    /**
     * Decodes a reading from the advertised local name. A name beginning SH carries a marker at
     * index 2, the eye letter R or L at index 3, and three two-digit readings at indexes 4 to 9.
     * For SH1R151617 the marker is '1' (Valuef 49), readings 15, 16 and 17 fill tv_od1 to tv_od3,
     * readingCount becomes 3, and tv_od shows round(48/3) = 16 as 16.0.
     */
    private void setValue( BluetoothLeDevice bluetoothLeDevice) {
        System.out.println("显示数据");
        tv_od.invalidate();
        tv_od.requestLayout();
        // A null name throws inside the try below and returns without changing any view.
        String localNameComplete =  bluetoothLeDevice.getAdRecordStore().getLocalNameComplete();
        String valuef = "";
        String value = "";
        int Valuef = -1;
        try {
            // This name holds no reading. It sets valueFlag to 97, the code of 'a', so a following
            // name with marker a is skipped, and it ends the first-name state.
            if (localNameComplete.startsWith("SHa___")) {
                valueFlag = 97;
                Flag = 0;
                return;
            } else if (localNameComplete.startsWith("SH")) {
                // A name starting SH but shorter than four characters throws here and returns. A
                // name without the SH prefix keeps Valuef at -1 and value empty.
                valuef = localNameComplete.substring(2, 3);
                value = localNameComplete.substring(3, 4);

                Valuef = (int) valuef.charAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The first name only records its marker. Later names are decoded only when the marker
        // changed, so repeats leave the views as they are. A name without the SH prefix sets the
        // marker to -1, so the next SH name is decoded even if its marker matches the earlier one.
        if (-1 == Flag) {
            valueFlag = Valuef;
            Flag = 0;
        } else if (valueFlag != Valuef) {
            if ("R".equals(value)) {
                String rvalue = "";
                int readingCount = 1;
                int r1 = 0, r2 = 0, r3 = 0;
                try {
                    // 00 in the first slot clears this eye's views and returns before valueFlag is
                    // updated, so the same marker is decoded again next time.
                    if ("00".equals(localNameComplete.substring(4, 6))) {
                        tv_od1.setText("");
                        tv_od2.setText("");
                        tv_od3.setText("");
                        tv_od.setText("");
                        return;
                    }
                    // Names shorter than 10 characters throw from substring and return, also
                    // leaving valueFlag unchanged.
                    String rvalue1 = localNameComplete.substring(4, 6);
                    String rvalue2 = localNameComplete.substring(6, 8);
                    String rvalue3 = localNameComplete.substring(8, 10);
                    // Each slot is parsed on its own; an unparsable slot is blanked and counts as
                    // 0.
                    try {
                        r1 = Integer.parseInt(rvalue1);
                        tv_od1.setText(rvalue1);

                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_od1.setText("");
                    }
                    try {
                        r2 = Integer.parseInt(rvalue2);
                        tv_od2.setText(rvalue2);
                        // readingCount counts the nonzero slots and is used as the divisor. Slots
                        // 15, 00, 18 give 33/2 = 17, while 14, 00, 00 give 14.
                        if (r2 != 0) {
                            readingCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_od2.setText("");
                    }
                    try {
                        r3 = Integer.parseInt(rvalue3);
                        tv_od3.setText(rvalue3);
                        if (r3 != 0) {
                            readingCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_od3.setText("");
                    }

                    // When all three slots are 0, the average view keeps its previous text.
                    if ((r1 + r2 + r3) != 0) {
                        rvalue = "" + Math.round((double) (r1 + r2 + r3) / readingCount);
                        setTextValueOne(tv_od, rvalue);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            // Mirrors the R branch for the left-eye views tv_os to tv_os3.
            if ("L".equals(value)) {
                String lvalue = "";
                int readingCount = 1;
                int l1 = 0, l2 = 0, l3 = 0;
                try {
                    if ("00".equals(localNameComplete.substring(4, 6))) {
                        tv_os1.setText("");
                        tv_os2.setText("");
                        tv_os3.setText("");
                        tv_os.setText("");
                        return;
                    }
                    String lvalue1 = localNameComplete.substring(4, 6);
                    String lvalue2 = localNameComplete.substring(6, 8);
                    String lvalue3 = localNameComplete.substring(8, 10);
                    try {
                        l1 = Integer.parseInt(lvalue1);
                        tv_os1.setText(lvalue1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_os1.setText("");
                    }
                    try {
                        l2 = Integer.parseInt(lvalue2);
                        tv_os2.setText(lvalue2);
                        if (l2 != 0) {
                            readingCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_os2.setText("");
                    }
                    try {
                        l3 = Integer.parseInt(lvalue3);
                        tv_os3.setText(lvalue3);
                        if (l3 != 0) {
                            readingCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_os3.setText("");
                    }
                    if ((l1 + l2 + l3) != 0) {
                        lvalue = "" + Math.round((double) (l1 + l2 + l3) / readingCount);
                        setTextValueOne(tv_os, lvalue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Remembered only after a decode that did not return early.
            valueFlag = Valuef;
        }



    }



    /**
     * Shows str with one decimal when it parses to a value in [0, 99.9), and blanks the view
     * otherwise. For example, 16 becomes 16.0 and 100 becomes empty.
     */
    private void setTextValueOne(TextView tv, String str) {
        if (str != null && !"".equals(str)) {
            try {
                double f = Double.valueOf(str);
                if (f >= 0 && f < 99.9) {
                    String t = String.format("%.1f", f);
                    tv.setText(t);
                }else {
                    tv.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv.setText("");
            }
        } else {
            tv.setText("");
        }
    }

    /**
     * Stores the displayed readings for the selected patient as a new local row marked Upflag 0.
     */
    private void saveResult() {

        try {

            if ("".equals(PatientId) || PatientId == null) {
                Toast.makeText(DeviceTenoActivity.this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            } else {
                String od = tv_od.getText().toString();
                String od1 = tv_od1.getText().toString();
                String od2 = tv_od2.getText().toString();
                String od3 = tv_od3.getText().toString();
                String os = tv_os.getText().toString();
                String os1 = tv_os1.getText().toString();
                String os2 = tv_os2.getText().toString();
                String os3 = tv_os3.getText().toString();
                // A save needs at least one individual reading on either eye; the two averages
                // alone are not checked.
                if ("".equals(od1) && "".equals(od2) && "".equals(od3)
                        && "".equals(os1) && "".equals(os2)
                        && "".equals(os3)) {
                    Toast.makeText(DeviceTenoActivity.this,
                            "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG)
                            .show();
                } else {
                    DeviceTenonometerData teno = new DeviceTenonometerData();
                    // Empty averages are left unset on the row rather than stored as empty text.
                    if (!"".equals(od)) {
                        teno.setRmmHg(od);
                    }
                    if (!"".equals(os)) {
                        teno.setLmmHg(os);
                    }
                    // 0 marks a row as not yet uploaded; initDataCount counts rows with Upflag 2
                    // as uploaded.
                    teno.setUpflag("0");
                    teno.setUserId(pare.readuserId());
                    teno.setRemark(tv_remark.getText().toString());
                    teno.setClinicDate(DataUtils.getDate());
                    teno.setPatientId(PatientId);
                    // insertOrReplace returns the row id. A positive id counts as success, raises
                    // the total counter, and through message 1 clears the form.
                    long b = tenoDao.insertOrReplace(teno);
                    if (b > 0) {
                        pare.writetenototalcount(pare.readtenototalcount() + 1);
                        handler.sendEmptyMessage(1);
                        // A TenoTarget that exists and reports itself stopped is restarted without
                        // waiting for a Wi-Fi change.
                        if (thread != null && target != null && target.getStop()) {
                            target.restart();
                        }
                    } else {
                        Toast.makeText(DeviceTenoActivity.this, "保存失败，请重新保存",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to show
            // the storage message.
            e.printStackTrace();
            Toast.makeText(DeviceTenoActivity.this, "存储失败,内存不足",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(DeviceTenoActivity.this, "保存失败，请重新保存",
                    Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Stored counters below 0 are rebuilt from the table: uploaded as rows with Upflag 2, total as
     * all rows. Uploaded is then capped at total, so stored values 5 and 3 display 已上传：3/3.
     */
    private void initDataCount() {
        try {
            int upcount = pare.readtenoupcount();
            if (upcount < 0) {
                upcount = (int) (tenoDao.queryBuilder().where(
                        DeviceTenonometerDataDao.Properties.Upflag.eq(2)).count());
                pare.writetenoupcount(upcount);
            }

            int totalcount = pare.readtenototalcount();
            if (totalcount < 0) {
                totalcount = (int) tenoDao.count();
                pare.writetenototalcount(totalcount);
            }
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writetenoupcount(upcount);
            }
            // The counters are still stored when tv_up is not yet bound.
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the patient and all readings after a save. Emptying PatientId makes the next save
     * require a newly chosen patient, and the phone button stays hidden until one is chosen.
     */
    private void resetView() {
        PatientId = "";
        tv_birth.setText("");
        tv_sex.setText("");
        tv_name.setText("");
        tv_phone.setVisibility(View.GONE);
        tv_remark.setText("");
        tv_od.setText("");
        tv_od1.setText("");
        tv_od2.setText("");
        tv_od3.setText("");
        tv_os.setText("");
        tv_os1.setText("");
        tv_os2.setText("");
        tv_os3.setText("");
        tv_birth.requestLayout();
        tv_sex.requestLayout();
        tv_name.requestLayout();
        tv_od.requestLayout();
        tv_od1.requestLayout();
        tv_od2.requestLayout();
        tv_od3.requestLayout();
        tv_os.requestLayout();
        tv_os1.requestLayout();
        tv_os2.requestLayout();
        tv_os3.requestLayout();
        tv_birth.invalidate();
        tv_sex.invalidate();
        tv_name.invalidate();
        tv_od.invalidate();
        tv_od1.invalidate();
        tv_od2.invalidate();
        tv_od3.invalidate();
        tv_os.invalidate();
        tv_os1.invalidate();
        tv_os2.invalidate();
        tv_os3.invalidate();

    }





    /**
     * Connectivity and Bluetooth state changes are both registered, but the receiver acts only on
     * connectivity. onDestroy undoes the registration.
     */
    private void initBrocast() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.registerReceiver(connectionReceiver, intentFilter);

    }

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(
                        ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // Only the Wi-Fi state decides. Connected Wi-Fi starts the worker thread, and
                    // Wi-Fi that is missing or disconnected stops it.
                    ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    if (connectMgr != null) {
                        NetworkInfo mobNetInfo = connectMgr
                                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiNetInfo = connectMgr
                                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if (wifiNetInfo != null) {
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
     * A running thread is kept as is. Otherwise a new TenoTarget gets the DAO, base URL and
     * handler and runs on a thread named 眼压, so repeated broadcasts never start a second thread
     * while the first is alive.
     */
    public void start_thread() {
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new TenoTarget(DeviceTenoActivity.this, tenoDao,
                    baseUrl, handler);
            thread = new Thread(target);
            thread.setName("眼压");
            thread.start();

        }

    }

    /**
     * Interrupts the thread and drops the reference. thread becomes null, so saveResult will not
     * restart target until start_thread runs again.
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

    /**
     * Routes four results. Result 333 from the QR screen opens patient search under request 101,
     * and result 102 from that search fills in the chosen patient. Any other result from the QR
     * screen resumes scanning and resolves the scanned text. Request 1 is the Bluetooth enable
     * prompt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode
                + "--resultCode--");

        try {

            if (requestCode == (REQUEST_CODE) && resultCode == 333) {

                Intent i = new Intent(DeviceTenoActivity.this, ListPatientinfoSearch.class);
                startActivityForResult(i, 101);

            } else if (requestCode == (101) && resultCode == 102) {
                if (data != null) {
                    Bundle bundle = data.getExtras();

                    if (bundle != null) {
                        PatientInfo p = (PatientInfo) data.getSerializableExtra("Result");

                        if (p != null) {
                            tv_birth.setText(p.getPatientBirthday());
                            tv_name.setText(p.getPatientName());
                            tv_sex.setText(p.getPatientSexName());
                            PatientId = p.getPatientId();
                            tv_phone.setVisibility(View.VISIBLE);
                            tv_phone.setText("修改手机号码");
                        }

                    }

                }
            } else if (requestCode == (REQUEST_CODE)) {
                scanBluetooth();
                if (data != null) {
                    Bundle bundle = data.getExtras();

                    if (bundle != null) {
                        String result = data.getStringExtra("result_data");

                        if (!TextUtils.isEmpty(result)) {

                            // PatientId is checked right after this call returns. A patient
                            // delivered later through getPateintInfo shows the phone button there
                            // instead.
                            ResponseResult.getScanResultNew(this, baseUrl, this, result, patientInfoDao, tv_birth, tv_name, tv_sex);

                            if (PatientId != null && !"".equals(PatientId)) {
                                // Setting Flag to 0 means the next name from the device is
                                // compared with valueFlag rather than only recorded.
                                Flag = 0;
                                tv_phone.setVisibility(View.VISIBLE);
                                tv_phone.setText("修改手机号码");
                            }

                            System.out.println(PatientId);

                        }
                    }
                }
            }else if (requestCode == 1) {
                //蓝牙开启
                if (resultCode != RESULT_CANCELED) {       // 点击确定按钮
                    // Any result other than cancel is taken as Bluetooth being turned on.
                    isEnableRequested = false;
                    startScan();
                } else if (resultCode == RESULT_CANCELED) {  // 点击取消按钮
                    // Refusing Bluetooth clears the stored device type and leaves this screen for
                    // the device menu.
                    Toast.makeText(DeviceTenoActivity.this,"您拒绝开启蓝牙，该功能将不可用，请打开蓝牙",Toast.LENGTH_SHORT).show();
                    Intent it = new Intent(DeviceTenoActivity.this, DeviceMainActivity.class);
                    pare.writedeviceType("0");
                    startActivity(it);
                    finish();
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

    /**
     * Each release step has its own try, so one failure does not skip the rest. The timer is
     * cancelled before the handler queue is cleared, so no new tick lands afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.out.println("关闭");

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

    /**
     * Back needs two presses within 2000 ms. The second press leaves the app, restarting MyService
     * with the base URL and calling MyActManager's exit. Returning false for back means the key is
     * not reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(DeviceTenoActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                super.onBackPressed();
                try {
                    Intent it = new Intent(DeviceTenoActivity.this,
                            MyService.class);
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
     * Confirmation dialog for the on-screen back controls. Confirming returns to
     * DeviceMainActivity with device type 0, unlike the hardware back key, which exits the app.
     */
    private void customDialogDemo(){

        final AlertDialog dlg = new AlertDialog.Builder(this,R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.device_dialog_back_input);
        // 为确认按钮添加事件,返回设备主界面
        Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
        Button cancle= (Button) window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
                pare.writedeviceType("0");
                Intent it = new Intent(DeviceTenoActivity.this, DeviceMainActivity.class);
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

    /**
     * Callback for a patient lookup. A non-null patient becomes the current PatientId and shows
     * the phone button, while null clears the selection and hides it.
     */
    @Override
    public void getPateintInfo(DevicePatientInfo deviceFatPatientInfo) {
        if (deviceFatPatientInfo != null) {
                PatientId = deviceFatPatientInfo.getPatientId();
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("修改手机号码");


        }else {
            PatientId = "";
            tv_phone.setVisibility(View.GONE);
        }
    }
}
