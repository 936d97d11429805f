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
import com.renmeren.eyehealth.boothble.BluetoothDeviceManager;
import com.renmeren.eyehealth.boothble.CallbackDataEvent;
import com.renmeren.eyehealth.boothble.ConnectEvent;
import com.renmeren.eyehealth.boothble.NotifyDataEvent;
import com.renmeren.eyehealth.boothble.ToastUtil;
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
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过蓝牙传输的眼压
 */
public class DeviceUNTenoActivity extends Activity implements GetPatientIdInterface {
    private int REQUEST_CODE = 111;

    private TextView tv_name, tv_sex, tv_birth, tv_phone, tv_od, tv_od1, tv_od2, tv_od3, tv_os, tv_os1, tv_os2, tv_os3, tv_up, tv_state;

    private EditText tv_remark;

    private DeviceTenonometerDataDao tenoDao;//眼压
    private DevicePatientInfoDao patientInfoDao;

    private SharePare pare;
    private MyActManager ma;
    private String PatientId;
    private String baseUrl;

    private boolean mWorking = false;
    private boolean isStop = false;

    private long mExitTime;

    private BluetoothLeDeviceStore bluetoothLeDeviceStoreCanScan = new BluetoothLeDeviceStore();
    private BluetoothLeDevice mDevice;

    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice device) {
            ViseLog.i("Founded Scan Device:" + device);
            synchronized (DeviceUNTenoActivity.this) {
            bluetoothLeDeviceStoreCanScan.addDevice(device);
            isScanSuccess = true;
            }
            if (device.getDevice().getAddress().equals(pare.readbluedeviceAddress())) {
                if (!BluetoothDeviceManager.getInstance().isConnected(device)
                        && !isStop && !isConnected) {
                    stopScan();
                    isConnected = true;
                    BluetoothDeviceManager.getInstance().connect(device);
                }
            }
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

    private boolean isScanSuccess = true;
    private boolean isConnected = false;

    private TenoTarget target;
    private Thread thread;
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    if (connectMgr != null) {
                        // mobile 3G Data Network
                        connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiNetInfo = connectMgr
                                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if (wifiNetInfo == null) {
                            System.out.println("断网了");
                            stop_thread();
                        } else {
                            //网络连接
                            if (wifiNetInfo.isConnected()) {
                                System.out.println("有来网了");
                                start_thread();
                            } else {
                                System.out.println("断网了");
                                stop_thread();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_eyepress);
        pare = new SharePare(DeviceUNTenoActivity.this);
        pare.writedeviceType(Consts.DeviceNo_TenoUN);
        baseUrl = UrlUtils.getBaseUrl(DeviceUNTenoActivity.this);

        mDevice = getIntent().getParcelableExtra("device");
        BusManager.getBus().register(this);
        Intent it = new Intent(DeviceUNTenoActivity.this, MyService.class);
        stopService(it);

        initblue();
        initdatabase();
        findView();
        initBrocast();

        initDataCount();

        ma = MyActManager.getMa();
        ma.addact(DeviceUNTenoActivity.this);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
            }
        }, 3000, 5000);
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

        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceUNTenoActivity.this, CaptureActivity.class);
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
        TextView tv_title = (TextView) findViewById(R.id.tv_eyepress_title);
        if (!"".equals(pare.readEyePressName())) {
            tv_title.setText(pare.readEyePressName());
        }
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
        TextView tv_clear = (TextView) findViewById(R.id.tv_eyepress_up_clear);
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
                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });
    }

    /**
     * 修改手机号弹出对话框
     */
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
                String url = UrlUtils.PatientInfoUpdatePhone(DeviceUNTenoActivity.this, PatientId, phone);
                if (phone.length() != 11) {
                    Toast.makeText(DeviceUNTenoActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (PatientId != null && !"".equals(PatientId)) {
                        OkGo.post(url)
                                .connTimeOut(10000)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String body, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(body);
                                            if ("1".equals(jsonObject.getString("Result"))) {
                                                //隐藏软键盘
                                                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                                                dlg.dismiss();
                                                tv_phone.setText(phone);
                                            } else {
                                                if (!("").equals(jsonObject.getString("PromptMsg"))) {
                                                    Toast.makeText(DeviceUNTenoActivity.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(DeviceUNTenoActivity.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    } else {
                        Toast.makeText(DeviceUNTenoActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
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
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initdatabase() {
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        tenoDao = MyApplication.getInstances().getDaoSessionTeno().getDeviceTenonometerDataDao();
    }

    private void initblue() {
        //判断是否支持蓝牙设备
        boolean isSupport = BleUtil.isSupportBle(this);
        if (!isSupport) {
            Tools.showDialog(DeviceUNTenoActivity.this, "该设备不支持蓝牙，请更换设备");
        }
        if (BleUtil.isBleEnable(this)) {
            if (mDevice != null) {
                isConnected = true;
                BluetoothDeviceManager.getInstance().connect(mDevice);
            } else {
                scanBluetooth();
            }
        } else {
            BleUtil.enableBluetooth(this, 1);
        }
    }

    private void scanBluetooth() {
        if (BleUtil.isBleEnable(this)) {
            startScan();
        } else {
            BleUtil.enableBluetooth(this, 1);
        }
    }

    private void startScan() {
        isScanSuccess = false;
        ViseBle.getInstance().startScan(periodScanCallback);
    }

    private void stopScan() {
        isScanSuccess = true;
        ViseBle.getInstance().stopScan(periodScanCallback);
    }

    private void saveResult() {
        try {
            if (!("").equals(PatientId) && PatientId != null) {

                String od = tv_od.getText().toString();
                String od1 = tv_od1.getText().toString();
                String od2 = tv_od2.getText().toString();
                String od3 = tv_od3.getText().toString();

                String os = tv_os.getText().toString();
                String os1 = tv_os1.getText().toString();
                String os2 = tv_os2.getText().toString();
                String os3 = tv_os3.getText().toString();

                if ("".equals(od1) && "".equals(od2) && "".equals(od3) && "".equals(os1) && "".equals(os2) && "".equals(os3) && "".equals(od) && "".equals(os)) {
                    Toast.makeText(DeviceUNTenoActivity.this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG).show();
                } else {
                    if ("APL".equals(od) && "APL".equals(os)) {
                        handler.sendEmptyMessage(1);
                        Toast.makeText(DeviceUNTenoActivity.this, "该检查信息不符合数据格式，将不上传", Toast.LENGTH_LONG).show();
                    } else if ("APL".equals(od) && "".equals(os)) {
                        handler.sendEmptyMessage(1);
                        Toast.makeText(DeviceUNTenoActivity.this, "该检查信息不符合数据格式，将不上传", Toast.LENGTH_LONG).show();
                    } else if ("APL".equals(os) && "".equals(od)) {
                        handler.sendEmptyMessage(1);
                        Toast.makeText(DeviceUNTenoActivity.this, "该检查信息不符合数据格式，将不上传", Toast.LENGTH_LONG).show();
                    } else {
                        DeviceTenonometerData teno = new DeviceTenonometerData();
                        try {
                            if (!"".equals(od)) {
                                double odvalue = Double.parseDouble(od);
                                teno.setRmmHg(odvalue + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (!"".equals(os)) {
                                double osvalue = Double.parseDouble(os);
                                teno.setLmmHg(osvalue + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        teno.setUpflag("0");
                        teno.setUserId(pare.readuserId());
                        teno.setClinicDate(DataUtils.getDate());
                        teno.setPatientId(PatientId);
                        teno.setRemark(tv_remark.getText().toString());
                        if (tenoDao.insertOrReplace(teno) > 0) {
                            pare.writetenototalcount(pare.readtenototalcount() + 1);
                            handler.sendEmptyMessage(1);
                            if (thread != null && target != null) {
                                if (target.getStop()) {
                                    target.restart();
                                }
                            }
                        } else {
                            Toast.makeText(DeviceUNTenoActivity.this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
        }
    }

    private void initDataCount() {
        try {
            int upcount = pare.readtenoupcount();
            if (upcount < 0) {
                upcount = (int) tenoDao.queryBuilder().where(DeviceTenonometerDataDao.Properties.Upflag.eq(2)).count();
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
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initDataCount();
                    resetView();
                    break;
                case 0:
                    initDataCount();
                    break;
                case 3:
                    synchronized (DeviceUNTenoActivity.this) {
                    try {
                        if (!isScanSuccess) {
                            ViseBle.getInstance().stopScan(periodScanCallback);
                            ViseBle.getInstance().startScan(periodScanCallback);
                        } else if (!isConnected && bluetoothLeDeviceStoreCanScan != null && bluetoothLeDeviceStoreCanScan.getDeviceList().size() == 0 && !isStop) {
                            ViseBle.getInstance().stopScan(periodScanCallback);
                            ViseBle.getInstance().startScan(periodScanCallback);
                        } else {
                            bluetoothLeDeviceStoreCanScan.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }
                    break;
            }
            return false;
        }
    });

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

    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(connectionReceiver, intentFilter);
    }

    public void start_thread() {
        mWorking = true;
        //如果线程已经终止，或还没有被创建
        if (thread == null || !thread.isAlive()) {
            //创建线程
            target = new TenoTarget(this, tenoDao, baseUrl,handler);
            thread = new Thread(target);
            thread.setName("眼压");
            thread.start();
        } else {
            //线程还在运行
            System.out.print("线程正在运行");
        }
    }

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode + "--resultCode--");
        try {
            if (requestCode == REQUEST_CODE && resultCode == 333) {
                //调用搜索页面
                Intent it = new Intent(this, ListPatientinfoSearch.class);
                startActivityForResult(it, 101);
            } else if (requestCode == 101 && resultCode == 102) {
                //当从搜索页面搜索回来的时候在这里作值的获取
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
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            ResponseResult.getScanResultNew(this, baseUrl, this, result1, patientInfoDao, tv_birth, tv_name, tv_sex);
                            if (PatientId != null && !"".equals(PatientId)) {
                                tv_phone.setVisibility(View.VISIBLE);
                                tv_phone.setText("修改手机号码");
                                System.out.println(PatientId);
                            }
                        }
                    }
                }
            } else if (requestCode == 1 && resultCode != 0) {
                if (mDevice != null) {
                    isConnected = true;
                    BluetoothDeviceManager.getInstance().connect(mDevice);
                } else {
                    scanBluetooth();
                }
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
        System.out.println("关闭");
        isStop = true;
        isConnected = true;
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
        try {
            timer.cancel();
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ViseBle.getInstance().disconnect();
            ViseBle.getInstance().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                tv_state.setText("已连接");
                isConnected = true;
                ToastUtil.showToast(DeviceUNTenoActivity.this, "连接成功");
                stopScan();
                DeviceMirror deviceMirror = event.getDeviceMirror();
                if (deviceMirror != null) {
                    BluetoothDeviceManager.getInstance().bindChannel(deviceMirror.getBluetoothLeDevice(), PropertyType.PROPERTY_NOTIFY, UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), null);
                    BluetoothDeviceManager.getInstance().registerNotify(deviceMirror.getBluetoothLeDevice(), false);
                }
            } else {
                if (event.isDisconnected()) {
                    ToastUtil.showToast(DeviceUNTenoActivity.this, "连接断开!");
                    if (!isStop) {
                        scanBluetooth();
                    }
                    tv_state.setText("未连接");
                } else {
                    tv_state.setText("未连接");
                    scanBluetooth();
                }
                isConnected = false;
            }
        }
    }


    @Subscribe
    public void showDeviceCallbackData(CallbackDataEvent event) {
        if (event != null && event.isSuccess()) {
            if (event.getBluetoothGattChannel() != null
                    && event.getBluetoothGattChannel().getCharacteristic() != null) {
                if (event.getBluetoothGattChannel().getPropertyType() == PropertyType.PROPERTY_READ) {
                }
            }
        }
    }

    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        if (event != null && event.getData() != null && event.getBluetoothLeDevice() != null) {
            if (event.getBluetoothLeDevice().getAddress().equals(pare.readbluedeviceAddress())) {
                String s = new String(event.getData());
                System.out.println(s.toString() + "---收到数据");
                // 帧头开始新的一帧，遇到结束符后解析整帧
                if (s.startsWith("\u0001DNT")) {
                    stringBuffer = new StringBuffer();
                }
                stringBuffer.append(s);
                if (stringBuffer.toString().contains("\u0004")) {
                    updataValue(stringBuffer.toString());
                    stringBuffer = new StringBuffer();
                }
            }
        }
    }

    private StringBuffer stringBuffer = new StringBuffer();

    String lvalue1 = "";
    String lvalue2 = "";
    String lvalue3 = "";
    String lvalueavg = "";

    String rvalue1 = "";
    String rvalue2 = "";
    String rvalue3 = "";
    String rvalueavg = "";
    String left = "";
    String right = "";

    private void updataValue(String text) {
        try {
            lvalue1 = "";
            lvalue2 = "";
            lvalue3 = "";
            lvalueavg = "";

            rvalue1 = "";
            rvalue2 = "";
            rvalue3 = "";
            rvalueavg = "";

            left = "";
            right = "";
            System.out.println(text + "------------");
            String[] split = text.split("\u0017");
            System.out.println(split.length + "=====length");
            if (split.length == 6) {
                try {
                    left = split[3];
                    right = split[4];

                    if (left.contains("L")) {
                        String leftnum = left.substring(left.indexOf("L") + 1, left.indexOf("L") + 3);
                        if ("01".equals(leftnum)) {
                            lvalue1 = left.substring(left.indexOf("/") - 2, left.indexOf("/"));
                        } else if ("02".equals(leftnum)) {
                            lvalue1 = left.substring(left.indexOf("/") - 2, left.indexOf("/"));
                            lvalue2 = left.substring(left.indexOf("/", left.indexOf("/") + 1) - 2, left.indexOf("/", left.indexOf("/") + 1));
                        } else if ("03".equals(leftnum)) {
                            lvalue1 = left.substring(left.indexOf("/") - 2, left.indexOf("/"));
                            lvalue2 = left.substring(left.indexOf("/", left.indexOf("/") + 1) - 2, left.indexOf("/", left.indexOf("/") + 1));
                            lvalue3 = left.substring(left.lastIndexOf("/", left.lastIndexOf("/") - 1) - 2, left.lastIndexOf("/", left.lastIndexOf("/") - 1));
                        }
                        lvalueavg = left.substring(left.indexOf("AV") + 2, left.lastIndexOf("/"));
                    }
                    if (right.contains("R")) {
                        String rightnum = right.substring(right.indexOf("R") + 1, right.indexOf("R") + 3);
                        if ("01".equals(rightnum)) {
                            rvalue1 = right.substring(right.indexOf("/") - 2, right.indexOf("/"));
                        } else if ("02".equals(rightnum)) {
                            rvalue1 = right.substring(right.indexOf("/") - 2, right.indexOf("/"));
                            rvalue2 = right.substring(right.indexOf("/", right.indexOf("/") + 1) - 2, right.indexOf("/", right.indexOf("/") + 1));
                        } else if ("03".equals(rightnum)) {
                            rvalue1 = right.substring(right.indexOf("/") - 2, right.indexOf("/"));
                            rvalue2 = right.substring(right.indexOf("/", right.indexOf("/") + 1) - 2, right.indexOf("/", right.indexOf("/") + 1));
                            rvalue3 = right.substring(right.lastIndexOf("/", right.lastIndexOf("/") - 1) - 2, right.lastIndexOf("/", right.lastIndexOf("/") - 1));
                        }
                        rvalueavg = right.substring(right.indexOf("AV") + 2, right.lastIndexOf("/"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (split.length == 5) {
                try {
                    //如果只操作右眼
                    if (split[3].contains("R")) {
                        right = split[3];
                        String rightnum = right.substring(right.indexOf("R") + 1, right.indexOf("R") + 3);
                        if ("01".equals(rightnum)) {
                            rvalue1 = right.substring(right.indexOf("/") - 2, right.indexOf("/"));
                        } else if ("02".equals(rightnum)) {
                            rvalue1 = right.substring(right.indexOf("/") - 2, right.indexOf("/"));
                            rvalue2 = right.substring(right.indexOf("/", right.indexOf("/") + 1) - 2, right.indexOf("/", right.indexOf("/") + 1));
                        } else if ("03".equals(rightnum)) {
                            rvalue1 = right.substring(right.indexOf("/") - 2, right.indexOf("/"));
                            rvalue2 = right.substring(right.indexOf("/", right.indexOf("/") + 1) - 2, right.indexOf("/", right.indexOf("/") + 1));
                            rvalue3 = right.substring(right.lastIndexOf("/", right.lastIndexOf("/") - 1) - 2, right.lastIndexOf("/", right.lastIndexOf("/") - 1));
                        }
                        rvalueavg = right.substring(right.indexOf("AV") + 2, right.lastIndexOf("/"));
                    }
                    //如果只操作左眼
                    else if (split[3].contains("L")) {
                        left = split[3];
                        String leftnum = left.substring(left.indexOf("L") + 1, left.indexOf("L") + 3);
                        System.out.println(leftnum + "----------");
                        if ("01".equals(leftnum)) {
                            lvalue1 = left.substring(left.indexOf("/") - 2, left.indexOf("/"));
                        } else if ("02".equals(leftnum)) {
                            lvalue1 = left.substring(left.indexOf("/") - 2, left.indexOf("/"));
                            lvalue2 = left.substring(left.indexOf("/", left.indexOf("/") + 1) - 2, left.indexOf("/", left.indexOf("/") + 1));
                        } else if ("03".equals(leftnum)) {
                            lvalue1 = left.substring(left.indexOf("/") - 2, left.indexOf("/"));
                            lvalue2 = left.substring(left.indexOf("/", left.indexOf("/") + 1) - 2, left.indexOf("/", left.indexOf("/") + 1));
                            lvalue3 = left.substring(left.lastIndexOf("/", left.lastIndexOf("/") - 1) - 2, left.lastIndexOf("/", left.lastIndexOf("/") - 1));
                        }
                        lvalueavg = left.substring(left.indexOf("AV") + 2, left.lastIndexOf("/"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTextValueOne(tv_os, lvalueavg);
                    setTextValue(tv_os1, lvalue1);
                    setTextValue(tv_os2, lvalue2);
                    setTextValue(tv_os3, lvalue3);

                    setTextValueOne(tv_od, rvalueavg);
                    setTextValue(tv_od1, rvalue1);
                    setTextValue(tv_od2, rvalue2);
                    setTextValue(tv_od3, rvalue3);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTextValueOne(TextView tv, String value) {
        if (value == null || ("").equals(value)) {
            tv.setText("");
        } else {
            try {
                double number = Double.valueOf(value);
                if (number >= 0 && number <= 99.9) {
                    String s = String.format("%.1f", number);
                    tv.setText(s);
                } else {
                    tv.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv.setText("");
            }
        }
    }

    private void setTextValue(TextView tv, String value) {
        if (value == null || ("").equals(value)) {
            tv.setText("");
        } else {
            try {
                double number = Double.valueOf(value);
                if (number >= 0 && number <= 99.9) {
                    tv.setText(value);
                } else {
                    tv.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv.setText("");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
                try {
                    Intent it = new Intent(this, MyService.class);
                    it.putExtra("url", baseUrl);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startService(it);
                    isStop = true;
                    ma.exit();
                    finish();
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void customDialogDemo() {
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
                isStop = true;
                pare.writedeviceType("0");
                Intent it = new Intent(DeviceUNTenoActivity.this, DeviceMainActivity.class);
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
}
