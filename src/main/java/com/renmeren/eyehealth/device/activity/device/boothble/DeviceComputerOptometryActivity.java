package com.renmeren.eyehealth.device.activity.device.boothble;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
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
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometryData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceComputerOptometryDataDao;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.threadutil.ComputerOptometryTarget;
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

public class DeviceComputerOptometryActivity extends Activity implements GetPatientIdInterface {

    private BluetoothLeDevice mDevice;
    private DeviceComputerOptometryDataDao dataDao;
    private DevicePatientInfoDao patientInfoDao;
    private Thread thread;
    private TextView ed_odaxs,//右眼
    ed_odsph, ed_odcyl,
    ed_osaxs, ed_ossph, ed_oscyl,//左眼
    ed_odkflat, ed_oskflat, ed_odksteep, ed_osksteep,
    ed_pd,//瞳距
    ed_remark,//备注
    tv_name, tv_sex, tv_birth, tv_phone, tv_up/*上传计数*/, tv_state;
    private String PatientId, baseUrl;//基础URL
    private int REQUEST_CODE = 111;
    private long mExitTime;
    private SharePare pare;

    private boolean mWorking = false;
    private ComputerOptometryTarget target;

    private String odsph = "", ossph = "", odcyl = "", oscyl = "", odaxs = "", osaxs = "", pd = "";
    private String odksteep = "", odasteep = "", odkflat = "", odaflat = "", oskflat = "", osaflat = "", osksteep = "", osasteep = "";//角膜曲率值
    private MyActManager ma;
    private Timer timer;
    private boolean isScanSuccess = true;
    private BluetoothLeDeviceStore bluetoothLeDeviceStoreCanScan = new BluetoothLeDeviceStore();
    private boolean isConnected = false;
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
                    //重置页面
                    resetView();
                    break;
                case 3:
                    synchronized (DeviceComputerOptometryActivity.this) {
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
                default:
                    break;
            }
        }
    };
    private boolean isStop = false;
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;

    // 扫描到已保存地址的设备时自动连接
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            synchronized (DeviceComputerOptometryActivity.this) {
            bluetoothLeDeviceStoreCanScan.addDevice(bluetoothLeDevice);
            isScanSuccess = true;
            }
            if (bluetoothLeDevice.getDevice().getAddress().equals(pare.readbluedeviceAddress())
                    && !BluetoothDeviceManager.getInstance().isConnected(bluetoothLeDevice)
                    && !isStop && !isConnected) {
                isConnected = true;
                BluetoothDeviceManager.getInstance().connect(bluetoothLeDevice);
                stopScan();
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.device_activity_computeroptometry);
        mDevice = getIntent().getParcelableExtra("device");
        //电源管理
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        BusManager.getBus().register(this);

        //关闭service
        Intent it = new Intent(this, MyService.class);
        stopService(it);
        pare = new SharePare(this);

        pare.writedeviceType(Consts.DeviceNo_Computer);
        baseUrl = UrlUtils.getBaseUrl(this);
        //初始化数据库
        initDataBase();
        //初始化控件
        findView();
        initblue();
        initDataCount();
        initBrocast();
        ma = MyActManager.getMa();
        ma.addact(DeviceComputerOptometryActivity.this);

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
            }
        }, 3000, 5000);
    }

    private void findView() {
        tv_name = (TextView) findViewById(R.id.tv_computeroptometry_name);
        tv_sex = (TextView) findViewById(R.id.tv_computeroptometry_sex);
        tv_birth = (TextView) findViewById(R.id.tv_computeroptometry_birth);
        tv_phone = (TextView) findViewById(R.id.tv_computeroptometry_phone);
        tv_up = (TextView) findViewById(R.id.tv_computeroptometry_up);
        tv_state = (TextView) findViewById(R.id.tv_computeroptometry_state);
        ed_odaxs = (TextView) findViewById(R.id.ed_input_computeroptometry_odaxs);
        ed_odsph = (TextView) findViewById(R.id.ed_input_computeroptometry_odsph);
        ed_odcyl = (TextView) findViewById(R.id.ed_input_computeroptometry_odcyl);

        ed_osaxs = (TextView) findViewById(R.id.ed_input_computeroptometry_osaxs);
        ed_ossph = (TextView) findViewById(R.id.ed_input_computeroptometry_ossph);
        ed_oscyl = (TextView) findViewById(R.id.ed_input_computeroptometry_oscyl);

        ed_odkflat = (TextView) findViewById(R.id.ed_input_computeroptometry_odkflat);
        ed_oskflat = (TextView) findViewById(R.id.ed_input_computeroptometry_oskflat);
        ed_odksteep = (TextView) findViewById(R.id.ed_input_computeroptometry_odksteep);
        ed_osksteep = (TextView) findViewById(R.id.ed_input_computeroptometry_osksteep);

        ed_pd = (TextView) findViewById(R.id.ed_input_computeroptometry_pd);
        ed_remark = (TextView) findViewById(R.id.ed_input_computeroptometry_remark);

        TextView tv_clear = (TextView) findViewById(R.id.tv_computeroptometry_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int upcount = pare.readoptoupcount();
                    int totalcount = pare.readoptototalcount();
                    pare.writeoptoupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writeoptototalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        TextView tv_title = (TextView) findViewById(R.id.tv_device_computeroptometry_title);
        if (!"".equals(pare.readComputerOptoName())) {
            tv_title.setText(pare.readComputerOptoName());
        }
        TextView tv_save = (TextView) findViewById(R.id.tv_computeroptometry_save);
        TextView tv_scan = (TextView) findViewById(R.id.tv_computeroptometry_scan);
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceComputerOptometryActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });

        ImageView img_back = (ImageView) findViewById(R.id.img_device_computeroptometry_back);
        TextView tv_back = (TextView) findViewById(R.id.tv_computeroptometry_back);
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
        final TextView tv_device_type_nidek = (TextView) findViewById(R.id.tv_device_type_nidek);
        final LinearLayout ll_computer_kflat = (LinearLayout) findViewById(R.id.ll_computer_kflat);
        final LinearLayout ll_computer_ksteep = (LinearLayout) findViewById(R.id.ll_computer_ksteep);
        tv_device_type_nidek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_device_type_nidek.getText().equals("NIDEK")) {
                    tv_device_type_nidek.setText("TOPCON");
                    ll_computer_kflat.setVisibility(View.INVISIBLE);
                    ll_computer_ksteep.setVisibility(View.INVISIBLE);
                } else {
                    tv_device_type_nidek.setText("NIDEK");
                    ll_computer_kflat.setVisibility(View.VISIBLE);
                    ll_computer_ksteep.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void editPhone() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_editphone);
        final TextView ok = (TextView) window.findViewById(R.id.tv_editphone_ok);
        final EditText ed = (EditText) window.findViewById(R.id.ed_editphone);
        TextView cancle = (TextView) window.findViewById(R.id.tv_editphone_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = ed.getText().toString();
                String url = UrlUtils.PatientInfoUpdatePhone(DeviceComputerOptometryActivity.this, PatientId, phone);
                if (phone.length() != 11) {
                    Toast.makeText(DeviceComputerOptometryActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else if (PatientId != null && !"".equals(PatientId)) {
                    OkGo.post(url)
                            .connTimeOut(10 * 1000)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if ("1".equals(jsonObject.getString("Result"))) {
                                            //关闭软键盘
                                            InputMethodManager manager = (InputMethodManager)
                                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                                            manager.hideSoftInputFromWindow(
                                                    dlg.getCurrentFocus().getWindowToken(),
                                                    InputMethodManager.HIDE_NOT_ALWAYS);
                                            dlg.dismiss();
                                            tv_phone.setText(phone);
                                        } else if (!"".equals(jsonObject.getString("PromptMsg"))) {
                                            Toast.makeText(DeviceComputerOptometryActivity.this,
                                                    jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(DeviceComputerOptometryActivity.this,
                                                "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                } else {
                    Toast.makeText(DeviceComputerOptometryActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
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

    private void initblue() {
        boolean isSupport = BleUtil.isSupportBle(this);
        if (!isSupport) {
            Tools.showDialog(DeviceComputerOptometryActivity.this, "该设备不支持蓝牙，请更换设备");
            return;
        }
        if (!BleUtil.isBleEnable(this)) {
            BleUtil.enableBluetooth(this, 1);
        } else {
            if (mDevice != null) {
                System.out.println("连接设备--------1");
                isConnected = true;
                BluetoothDeviceManager.getInstance().connect(mDevice);
            } else {
                scanBluetooth();
            }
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
            if (!"".equals(PatientId) && PatientId != null) {
                String str_odsph = ed_odsph.getText().toString();
                String str_ossph = ed_ossph.getText().toString();
                String str_odcyl = ed_odcyl.getText().toString();
                String str_oscyl = ed_oscyl.getText().toString();
                String str_osaxs = ed_osaxs.getText().toString();
                String str_odaxs = ed_odaxs.getText().toString();
                String str_odkflat = ed_odkflat.getText().toString();
                String str_oskflat = ed_oskflat.getText().toString();
                String str_odksteep = ed_odksteep.getText().toString();
                String str_osksteep = ed_osksteep.getText().toString();
                String odkflat = "";
                String odaflat = "";
                String odksteep = "";
                String odasteep = "";
                String oskflat = "";
                String osaflat = "";
                String osksteep = "";
                String osasteep = "";

                try {
                    if (!"".equals(str_odkflat)) {
                        if (str_odkflat.contains("D@")) {
                            String[] split = str_odkflat.split("D@");
                            odkflat = split[0];
                            odaflat = split[1];
                            odaflat = odaflat.replace("°", "");
                        } else if (str_odkflat.contains("@")) {
                            odaflat = str_odkflat.replace("@", "");
                            odaflat = odaflat.replace("°", "");
                        } else {
                            odkflat = str_odkflat;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    if (!"".equals(str_oskflat)) {
                        if (str_oskflat.contains("D@")) {
                            String[] split = str_oskflat.split("D@");
                            oskflat = split[0];
                            osaflat = split[1];
                            osaflat = osaflat.replace("°", "");
                        } else if (str_oskflat.contains("@")) {
                            osaflat = str_oskflat.replace("@", "");
                            osaflat = osaflat.replace("°", "");
                        } else {
                            oskflat = str_oskflat;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (!"".equals(str_odksteep)) {
                        if (str_odksteep.contains("D@")) {
                            String[] split = str_odksteep.split("D@");
                            odksteep = split[0];
                            odasteep = split[1];
                            odasteep = odasteep.replace("°", "");
                        } else if (str_odksteep.contains("@")) {
                            odasteep = str_odksteep.replace("@", "");
                            odasteep = odasteep.replace("°", "");
                        } else {
                            odksteep = str_odksteep;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (!"".equals(str_osksteep)) {
                        if (str_osksteep.contains("D@")) {
                            String[] split = str_osksteep.split("D@");
                            osksteep = split[0];
                            osasteep = split[1];
                            osasteep = osasteep.replace("°", "");
                        } else if (str_osksteep.contains("@")) {
                            osasteep = str_osksteep.replace("@", "");
                            osasteep = osasteep.replace("°", "");
                        } else {
                            osksteep = str_osksteep;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String str_pd = ed_pd.getText().toString();

                boolean odflat = false;
                boolean osflat = false;
                boolean odsteep = false;
                boolean ossteep =false;

                if (odkflat.isEmpty()||odaflat.isEmpty()){
                    odflat=true;
                }
                if (oskflat.isEmpty()||osaflat.isEmpty()){
                    osflat=true;
                }
                if (odksteep.isEmpty()||odasteep.isEmpty()){
                    odsteep=true;
                }
                if (osksteep.isEmpty()||osasteep.isEmpty()){
                    ossteep=true;
                }

                if (str_odsph.isEmpty() && str_ossph.isEmpty() && str_odcyl.isEmpty() && str_oscyl.isEmpty() && str_osaxs.isEmpty() && str_odaxs.isEmpty() && str_pd.isEmpty()&&
                        odflat&&osflat&&odsteep&&ossteep) {
                   Toast.makeText(this,"该患者没有检查信息，请检查完成之后保存",Toast.LENGTH_SHORT).show();
                } else if (DataUtils.checkCache() == 1) {
                    Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                } else {

                    DeviceComputerOptometryData data = new DeviceComputerOptometryData();
                    if (!"".equals(str_odsph)) data.setRSPH(str_odsph);
                    if (!"".equals(str_ossph)) data.setLSPH(str_ossph);
                    if (!"".equals(str_odcyl)) data.setRCYL(str_odcyl);
                    if (!"".equals(str_oscyl)) data.setLCYL(str_oscyl);
                    if (!"".equals(str_osaxs)) data.setLAXS(str_osaxs);
                    if (!"".equals(str_odaxs)) data.setRAXS(str_odaxs);

                    if (!"".equals(odkflat)) data.setRKFlat(odkflat);//右眼
                    if (!"".equals(odaflat)) data.setRAFlat(odaflat);
                    if (!"".equals(oskflat)) data.setLKFlat(oskflat);
                    if (!"".equals(osaflat)) data.setLAFlat(osaflat);

                    if (!"".equals(odksteep)) data.setRKSteep(odksteep);
                    if (!"".equals(odasteep)) data.setRASteep(odasteep);
                    if (!"".equals(osksteep)) data.setLKSteep(osksteep);
                    if (!"".equals(osasteep)) data.setLASteep(osasteep);


                    if (!"".equals(str_pd)) data.setPD(str_pd);
                    data.setUpflag("0");
                    data.setUserId(pare.readuserId());
                    data.setPatientId(PatientId);
                    data.setClinicDate(DataUtils.getDate());
                    if (dataDao.insertOrReplace(data) > 0) {
                        pare.writeoptototalcount(pare.readoptototalcount() + 1);
                        handler.sendEmptyMessage(1);
                        if (thread != null) {
                            if (target != null) {
                                if (target.getStop()) {
                                    target.restart();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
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
            Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
        }
    }


    private void resetView() {
        PatientId = "";
        tv_birth.setText("");
        tv_sex.setText("");
        tv_name.setText("");
        tv_phone.setVisibility(View.GONE);

        ed_odaxs.setText("");
        ed_osaxs.setText("");
        ed_odcyl.setText("");
        ed_oscyl.setText("");
        ed_odsph.setText("");
        ed_ossph.setText("");
        ed_odksteep.setText("");
        ed_odkflat.setText("");
        ed_oskflat.setText("");
        ed_osksteep.setText("");

        ed_pd.setText("");
        ed_remark.setText("");
        tv_birth.invalidate();
        tv_birth.requestLayout();

        ed_odaxs.invalidate();
        ed_odaxs.requestLayout();
    }

    private void initDataCount() {
        try {
            int upcount = pare.readoptoupcount();
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DeviceComputerOptometryDataDao.Properties.Upflag.eq(2)).count();
                pare.writeoptoupcount(upcount);
            }
            int totalcount = pare.readoptototalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writeoptototalcount(totalcount);
            }
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writeoptoupcount(upcount);
            }
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);//计数
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDataBase() {
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        dataDao = MyApplication.getInstances().getDaoSessionComputerDevice().getDeviceComputerOptometryDataDao();
    }

    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectionReceiver, intentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode + "--resultCode--");
        try {
            if (requestCode == REQUEST_CODE && resultCode == 333) {
                //解析数据 去网络上查找是否存在该患者
                Intent it = new Intent(this, ListPatientinfoSearch.class);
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
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            ResponseResult.getScanResultNew(this, baseUrl, this, result1, patientInfoDao, tv_birth, tv_name, tv_sex);
                            if (PatientId != null && !"".equals(PatientId)) {
                                tv_phone.setText("修改手机号码");
                                tv_phone.setVisibility(View.VISIBLE);
                                System.out.println(PatientId);
                            }
                        }
                    }
                }
            } else if (requestCode == 1 && resultCode != 0) {
                if (mDevice != null) {
                    System.out.println("连接设备--------2");
                    isConnected = true;
                    BluetoothDeviceManager.getInstance().connect(mDevice);
                } else {
                    scanBluetooth();
                }
            } else if (requestCode == 1 && resultCode == 0) {
                Toast.makeText(this, "您拒绝开启蓝牙，该功能将不可用", Toast.LENGTH_SHORT).show();
                Intent it = new Intent(this, DeviceMainActivity.class);
                pare.writedeviceType("0");
                startActivity(it);
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void start_thread() {
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new ComputerOptometryTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("电脑验光仪");
            thread.start();
        }
    }

    public void stop_thread() {
        if (mWorking) {
            if (thread != null) {
                if (thread.isAlive()) {
                    DataUtils.stopThread(thread);
                    thread = null;
                }
            }
            mWorking = false;
        }
    }


    @Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                tv_state.setText("已连接");
                isConnected = true;
                ToastUtil.showToast(this, "连接成功");
                stopScan();

                DeviceMirror deviceMirror = event.getDeviceMirror();
                if (deviceMirror != null) {
                    //特征
                    BluetoothDeviceManager.getInstance().bindChannel(deviceMirror.getBluetoothLeDevice(), PropertyType.PROPERTY_NOTIFY, UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), null);
                    BluetoothDeviceManager.getInstance().registerNotify(deviceMirror.getBluetoothLeDevice(), false);
                }
            } else {
                if (event.isDisconnected()) {
                    ToastUtil.showToast(this, "连接断开!");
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
        if (event != null) {
            if (event.isSuccess()) {
                if (event.getBluetoothGattChannel() != null && event.getBluetoothGattChannel().getCharacteristic() != null) {
                    if (event.getBluetoothGattChannel().getPropertyType() == PropertyType.PROPERTY_READ) {

                    }
                }
            }

        }
    }

    private StringBuffer stringBuffer = new StringBuffer();

    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        if (event != null && event.getData() != null) {
            if (event.getBluetoothLeDevice() != null && event.getBluetoothLeDevice().getAddress().equals(pare.readbluedeviceAddress())) {
                String s = new String(event.getData());
                System.out.println(s.toString() + "---收到数据-");
                if (s.startsWith("\u0001Drm") || s.startsWith("\u0001DRM")) {
                    stringBuffer.setLength(0);
                }
                stringBuffer.append(s);
                if (stringBuffer.toString().contains("\u0004")) {
                    updataValue(stringBuffer.toString());
                    stringBuffer.setLength(0);
                }
            }
        }
    }


    private void updataValue(String result) {
        System.out.println(result + "--------电脑验光解析数据");
        try {
            odsph = "";
            ossph = "";
            odcyl = "";
            oscyl = "";
            odaxs = "";
            osaxs = "";
            pd = "";

            odkflat = "";
            odaflat = "";
            odksteep = "";
            odasteep = "";

            oskflat = "";
            osaflat = "";
            osksteep = "";
            osasteep = "";

            if (result.contains("DKM")) {//DRM/DKM格式的数据，没有AR或AL
                if (result.contains("DRM") && result.contains("DKM")) {
                    String drm = result.substring(result.indexOf("DRM"), result.indexOf("DKM"));
                    try {
                        if (drm.contains("OL")) {
                            ossph = drm.substring(drm.indexOf("OL") + 2, drm.indexOf("OL") + 8);
                            System.out.println(ossph);
                            oscyl = drm.substring(drm.indexOf("OL") + 8, drm.indexOf("OL") + 14);
                            System.out.println(oscyl);
                            osaxs = drm.substring(drm.indexOf("OL") + 14, drm.indexOf("OL") + 17);
                            System.out.println(osaxs);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (drm.contains("OR")) {
                            odsph = drm.substring(drm.indexOf("OR") + 2, drm.indexOf("OR") + 8);
                            System.out.println(odsph);
                            odcyl = drm.substring(drm.indexOf("OR") + 8, drm.indexOf("OR") + 14);
                            System.out.println(odcyl);
                            odaxs = drm.substring(drm.indexOf("OR") + 14, drm.indexOf("OR") + 17);
                            System.out.println(odaxs);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (drm.contains("PD")) {
                            pd = drm.substring(drm.indexOf("PD") + 2, drm.indexOf("PD") + 10);
                            pd = pd.replace("?", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (result.contains("DKM")) {
                    String dkm = result.substring(result.indexOf("DKM"), result.length());
                    System.out.println(dkm + "----dkm");
                    try {
                        if (dkm.contains("DL")) {
                            oskflat = dkm.substring(dkm.indexOf("DL") + 2, dkm.indexOf("DL") + 7);
                            osksteep = dkm.substring(dkm.indexOf("DL") + 7, dkm.indexOf("DL") + 12);
                            osaflat = dkm.substring(dkm.indexOf("DL") + 12, dkm.indexOf("DL") + 15);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dkm.contains("DR")) {
                            odkflat = dkm.substring(dkm.indexOf("DR") + 2, dkm.indexOf("DR") + 7);
                            odksteep = dkm.substring(dkm.indexOf("DR") + 7, dkm.indexOf("DR") + 12);
                            odaflat = dkm.substring(dkm.indexOf("DR") + 12, dkm.indexOf("DR") + 15);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (result.contains("AR") || result.contains("AL")) {
                String[] split = result.split("\r");
                for (String str : split) {
                    if (str.contains("AR") && str.length() == 19) {
                        odsph = str.substring(4, 10);
                        odsph = odsph.replaceAll(" ", "");
                        System.out.println(odsph);
                        odcyl = str.substring(10, 16);
                        odcyl = odcyl.replaceAll(" ", "");
                        System.out.println(odcyl);
                        odaxs = str.substring(16, 19);
                        odaxs = odaxs.replaceAll(" ", "");
                        System.out.println(odaxs);

                    }
                    if (str.contains("AL") && str.length() == 19) {
                        ossph = str.substring(4, 10);
                        ossph = ossph.replaceAll(" ", "");
                        System.out.println(ossph);
                        oscyl = str.substring(10, 16);
                        oscyl = oscyl.replaceAll(" ", "");
                        System.out.println(oscyl);
                        osaxs = str.substring(16, 19);
                        osaxs = osaxs.replaceAll(" ", "");
                        System.out.println(osaxs);
                    }
                    if (str.contains("PD") && str.length() == 8) {
                        pd = str.substring(2, str.length());
                        pd = pd.replaceAll(" ", "");
                    }
                }
            } else {
                String[] split = result.split("\r");
                if (result.contains("R") && result.contains("L")) {
                    if (split.length > 11) {
                        odsph = split[2];
                        odsph = odsph.replaceAll(" ", "");
                        odcyl = split[3];
                        odcyl = odcyl.replaceAll(" ", "");
                        odaxs = split[4];
                        odaxs = odaxs.replaceAll(" ", "");

                        ossph = split[7];
                        ossph = ossph.replaceAll(" ", "");
                        oscyl = split[8];
                        oscyl = oscyl.replaceAll(" ", "");
                        osaxs = split[9];
                        osaxs = osaxs.replaceAll(" ", "");

                        pd = split[11];
                        pd = pd.replaceAll(" ", "");
                    }
                } else if (result.contains("R")) {
                    odsph = split[2];
                    odsph = odsph.replaceAll(" ", "");
                    odcyl = split[3];
                    odcyl = odcyl.replaceAll(" ", "");
                    odaxs = split[4];
                    odaxs = odaxs.replaceAll(" ", "");
                } else if (result.contains("L")) {
                    ossph = split[2];
                    ossph = ossph.replaceAll(" ", "");
                    oscyl = split[3];
                    oscyl = oscyl.replaceAll(" ", "");
                    osaxs = split[4];
                    osaxs = osaxs.replaceAll(" ", "");
                }
            }

            //赋值
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initValue();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initValue();
                }
            });

        }
    }

    private void initValue() {
        System.out.println(odsph + ":" + odcyl + ":" + odaxs + ":" + ossph + ":" + oscyl + ":" + osaxs);
        ed_odsph.invalidate();
        ed_odsph.requestLayout();
        ed_ossph.invalidate();
        ed_ossph.requestLayout();
        ed_odkflat.invalidate();
        ed_odkflat.requestLayout();
        ed_oskflat.invalidate();
        ed_oskflat.requestLayout();
        ed_odksteep.invalidate();
        ed_odksteep.requestLayout();
        ed_osksteep.invalidate();
        ed_osksteep.requestLayout();
        try {
            if (!"".equals(odaxs)) {
                if (odaxs.contains("+")) {
                    odaxs = odaxs.replace("+", "");
                }
                int i = Integer.parseInt(odaxs);
                if (i <= 180 && i >= 0) {
                    ed_odaxs.setText(i + "");
                } else {
                    ed_odaxs.setText("");
                }
            } else {
                ed_odaxs.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
            ed_odaxs.setText("");
        }
        try {
            if (!"".equals(osaxs)) {
                if (osaxs.contains("+")) {
                    osaxs = osaxs.replace("+", "");
                }
                int i = Integer.parseInt(osaxs);
                if (i <= 180 && i >= 0) {
                    ed_osaxs.setText( i + "");
                } else {
                    ed_osaxs.setText("");
                }
            } else {
                ed_osaxs.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
            ed_osaxs.setText("");
        }

        setTextValueAddTwo(ed_odsph, odsph, -999.99, 999.99);
        setTextValueAddTwo(ed_odcyl, odcyl, -99.99, 99.99);
        setTextValueAddTwo(ed_ossph, ossph, -999.99, 999.99);
        setTextValueAddTwo(ed_oscyl, oscyl, -99.99, 99.99);
        setTextValueOne(ed_pd, pd);

        //角膜曲率轴位：steep轴 = (flat轴 + 90) % 180
        try {
            if (!"".equals(odaflat)) {
                if (odaflat.contains("+")) {
                    odaflat = odaflat.replace("+", "");
                }
                int steep1 = Integer.parseInt(odaflat);
                if (steep1 <= 180 && steep1 >= 0) {
                    odaflat = steep1 + "";
                    int steep2 = (steep1 + 90) % 180;
                    if (steep2 <= 180 && steep2 >= 0) {
                        odasteep = steep2 + "";
                    } else {
                        odasteep = "";
                    }
                } else {
                    odaflat = "";
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            odaflat = "";
            odasteep = "";
        }
        try {
            if (!"".equals(osaflat)) {
                if (osaflat.contains("+")) {
                    osaflat = osaflat.replace("+", "");
                }
                int steep1 = Integer.parseInt(osaflat);
                if (steep1 <= 180 && steep1 >= 0) {
                    osaflat = steep1 + "";
                    int steep2 = (steep1 + 90) % 180;
                    if (steep2 <= 180 && steep2 >= 0) {
                        osasteep = steep2 + "";
                    } else {
                        osasteep = "";
                    }
                } else {
                    osaflat = "";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            osaflat = "";
            osasteep = "";
        }
        odkflat = setValueTwo(odkflat);
        odksteep = setValueTwo(odksteep);
        oskflat = setValueTwo(oskflat);
        osksteep = setValueTwo(osksteep);
        setKAValueStyle(ed_odkflat, odkflat, odaflat);
        setKAValueStyle(ed_odksteep, odksteep, odasteep);
        setKAValueStyle(ed_oskflat, oskflat, osaflat);
        setKAValueStyle(ed_osksteep, osksteep, osasteep);

    }

    private void setKAValueStyle(TextView ed_flat, String kflat, String aflat) {
        if ("".equals(kflat) && "".equals(aflat)) {
            ed_flat.setText("");
        } else if ("".equals(kflat)) {
            ed_flat.setText("@" + aflat + "°");
        } else if ("".equals(aflat)) {
            ed_flat.setText(kflat);
        } else {
            ed_flat.setText(kflat + "D@" + aflat + "°");
        }
    }

    private String setValueTwo(String str) {
        String s = "";
        try {
            if ("".equals(str)) {
                s = "";
            } else {
                float f = Float.valueOf(str);
                if (f >= 0 && f < 100) {
                    s = String.format("%.2f", f);
                } else {
                    s = "";
                }
            }
        } catch (Exception e) {

        }
        return s;
    }

    private void setTextValueOne(TextView tv, String str) {
        if (str == null || "".equals(str)) {
            tv.setText("");
        } else {
            try {
                float f = Float.valueOf(str);
                if (f >= 0 && f < 100) {
                    String s = String.format("%.1f", f);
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

    private void setTextValueAddTwo(TextView tv, String str, double val1, double val2) {
        if (str == null || "".equals(str)) {
            tv.setText("");
        } else {
            try {
                double f = Double.valueOf(str);
                if (f <= val2 && f >= val1) {
                    String s = String.format("%.2f", f);
                    if (f > 0) {
                        tv.setText("+" + s);
                    } else if (f < 0) {
                        tv.setText(s);
                    } else if (s.contains("-")) {
                        tv.setText(s);
                    } else {
                        tv.setText("+" + s);
                    }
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
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("-----destroy");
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
            timer.cancel();
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            stopScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            BusManager.getBus().unregister(this);
            ViseBle.getInstance().disconnect();
         ViseBle.getInstance().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                // 如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();// 更新mExitTime
            } else {
                // 否则退出应用
                super.onBackPressed();
                try {
                    isStop = true;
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
        }
        return super.onKeyDown(keyCode, event);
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
                Intent it = new Intent(DeviceComputerOptometryActivity.this, DeviceMainActivity.class);
                startActivity(it);
                DeviceComputerOptometryActivity.this.finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    // 根据WiFi连接状态启动或停止上传线程
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectMgr != null) {
                        connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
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

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        if (info != null) {
            PatientId = info.getPatientId();
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText("修改手机号码");
        }else {
            PatientId = "";
            tv_phone.setVisibility(View.GONE);
        }
    }
}
