/*
 * Runs a handheld refraction device screen: it connects over BLE to the device whose address is
 * saved in SharePare, turns notified result frames into sphere, cylinder and axis values per eye,
 * and stores them against a patient picked by QR scan or search. onCreate wires everything in
 * order, and a Timer sends message 3 to the Handler so a failed or lost connection is rescanned
 * every 5 seconds until isScanSuccess is set. BLE results reach the class as bus events
 * (ConnectEvent, NotifyDataEvent). A Wi-Fi broadcast receiver starts or interrupts a
 * ComputerHandTarget background thread that is handed the DAO, base URL and Handler. Saved rows
 * start with Upflag "0", and the header counts rows whose Upflag is 2.
 */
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
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.renmeren.eyehealth.device.bean.DeviceComputerHandData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceComputerHandDataDao;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.threadutil.ComputerHandTarget;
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
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class DeviceComputerHandActivity extends Activity implements GetPatientIdInterface {
    /**
     * Request code for CaptureActivity; onActivityResult also handles 101 for the patient list and
     * 1 for the Bluetooth enable prompt.
     */
    private int REQUEST_CODE=111;
    private String baseUrl;
    /**
     * Null or "" means no patient is selected, and saveResult refuses to store anything in that
     * case.
     */
    private String PatientId;
    private TextView tv_name,tv_birth, tv_sex,tv_phone, tv_state,tv_up;
    private TextView ed_odsph,ed_odcyl,ed_odkflat,ed_odksteep,ed_odaxs,ed_ossph,ed_oscyl,ed_osaxs,ed_oskflat,ed_osksteep,ed_pd,ed_remark;
    private SharePare pare;
    private BluetoothLeDevice mDevice;
    private MyActManager ma;
    /**
     * Set true by start_thread and false by stop_thread, so a second stop without a start does
     * nothing.
     */
    private boolean mWorking=false;
    private DeviceComputerHandDataDao dataDao;
    private DevicePatientInfoDao patientInfoDao;
    private Timer timer;
    /**
     * Latest per-eye values parsed by updataValue and pushed to the views; str_num holds the
     * marker of the last frame applied, to skip repeats.
     */
    private String odsph="",ossph="",odcyl="",oscyl="",odaxs="",osaxs="",str_num="";
    /**
     * isStop is raised on teardown or exit so scan results no longer trigger connects;
     * isScanSuccess set true stops the timer's periodic rescans.
     */
    private boolean isStop=false,isScanSuccess=false;
    private ComputerHandTarget target;
    private Thread thread;
    private LinearLayout ll_kflat,ll_steep,ll_pd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.device_activity_computeroptometry_hand);
        //订阅回调
        BusManager.getBus().register(this);
        //获取数据
        mDevice = getIntent().getParcelableExtra("device");
        //关闭服务
        Intent it=new Intent(DeviceComputerHandActivity.this, MyService.class);
        // The background service is stopped while this screen is open; the double-back exit in
        // onKeyDown starts it again with the base URL.
        stopService(it);
        //写入设备型号
        pare=new SharePare(this);
        pare.writedeviceType(Consts.DeviceNo_ComputerIHand);
        //获取URL
        baseUrl= UrlUtils.getBaseUrl(this);
        findView();
        initblue();
        // initDataBase has to run before initDataCount, otherwise dataDao is null and the uploaded
        // count is silently skipped.
        initDataBase();
        initDataCount();
        initBrocast();
        ma=MyActManager.getMa();
        ma.addact(this);
        //计时器,未连接时定时重新扫描
        timer=new Timer();
        // TimerTask runs on the Timer's own thread, so it only posts message 3 and lets the
        // main-thread Handler touch the scanner: first run after 3000 ms, then every 5000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
            }
        },3000,5000);
    }
    private void findView() {
        tv_name = (TextView) findViewById(R.id.tv_computeroptometry_hand_name);
        tv_sex = (TextView) findViewById(R.id.tv_computeroptometry_hand_sex);
        tv_birth = (TextView) findViewById(R.id.tv_computeroptometry_hand_birth);
        tv_up = (TextView) findViewById(R.id.tv_computeroptometry_hand_up);
        tv_state = (TextView) findViewById(R.id.tv_computeroptometry_hand_state);
        ed_odaxs =  findViewById(R.id.ed_input_computeroptometry_hand_odaxs);
        ed_odsph = findViewById(R.id.ed_input_computeroptometry_hand_odsph);
        ed_odcyl =  findViewById(R.id.ed_input_computeroptometry_hand_odcyl);
        ed_osaxs =  findViewById(R.id.ed_input_computeroptometry_hand_osaxs);
        ed_ossph =  findViewById(R.id.ed_input_computeroptometry_hand_ossph);
        ed_oscyl = findViewById(R.id.ed_input_computeroptometry_hand_oscyl);
        ed_odkflat =  findViewById(R.id.ed_input_computeroptometry_hand_odkflat);
        ed_oskflat =  findViewById(R.id.ed_input_computeroptometry_hand_oskflat);
        ed_odksteep = findViewById(R.id.ed_input_computeroptometry_hand_odksteep);
        ed_osksteep =  findViewById(R.id.ed_input_computeroptometry_hand_osksteep);
        ed_pd =  findViewById(R.id.ed_input_computeroptometry_hand_pd);
        ed_remark =  findViewById(R.id.ed_input_computeroptometry_hand_remark);

        //将手持验光仪的这几项隐藏不显示,组件放在最后面,所以隐藏的话显示出其他控件的底部
        ll_kflat=(LinearLayout)findViewById(R.id.ll_computer_kflat);
        ll_steep=(LinearLayout)findViewById(R.id.ll_computer_ksteep);
        ll_pd=(LinearLayout)findViewById(R.id.ll_computer_pd);

        // The keratometry and PD inputs are hidden because this device supplies only sphere,
        // cylinder and axis.
        ed_odkflat.setVisibility(View.GONE);
        ed_oskflat.setVisibility(View.GONE);
        ed_odksteep.setVisibility(View.GONE);
        ed_osksteep.setVisibility(View.GONE);
        ed_pd.setVisibility(View.GONE);

        // INVISIBLE keeps the K rows' space in the layout, while the PD row is GONE and collapses
        // completely.
        ll_kflat.setVisibility(View.INVISIBLE);
        ll_steep.setVisibility(View.INVISIBLE);
        ll_pd.setVisibility(View.GONE);

        TextView tv_title=(TextView)findViewById(R.id.tv_device_computeroptometry_hand_title);
        tv_title.setText("手持验光仪");
        TextView tv_save=(TextView)findViewById(R.id.tv_computeroptometry_hand_save);
        TextView tv_scan=(TextView)findViewById(R.id.tv_computeroptometry_hand_scan);
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceComputerHandActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        ImageView img_back = (ImageView) findViewById(R.id.img_device_computeroptometry_hand_back);
        TextView tv_back = (TextView) findViewById(R.id.tv_computeroptometry_hand_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogDemo();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogDemo();
            }
        });
    }
    /**
     * Missing BLE support only shows a dialog and does not stop the steps below. With Bluetooth
     * on, it connects to the device passed in the intent or else scans; with Bluetooth off, it
     * asks to enable it with request code 1, answered in onActivityResult.
     */
    private void initblue(){
        //首先判断该设备是否支持蓝牙功能,不支持则提示用户
        boolean isSupport = BleUtil.isSupportBle(this);
        if (!isSupport) {
            Tools.showDialog(DeviceComputerHandActivity.this, "该设备不支持蓝牙，请更换设备");
        }

        //判断手机是否打开蓝牙功能,没有打开则会报错,判断是是用带过来的Device还是扫描蓝牙
        if (BleUtil.isBleEnable(this)) {
            if (mDevice != null) {
                BluetoothDeviceManager.getInstance().connect(mDevice);
            } else {
                scanBluetooth();
            }
        } else {
            BleUtil.enableBluetooth(this, 1);
        }
    }
    /**
     * 扫描蓝牙设备,蓝牙未开启时请求开启
     */
    private void scanBluetooth() {
        if (BleUtil.isBleEnable(this)) {
            startScan();
        } else {
            BleUtil.enableBluetooth(this, 1);
        }
    }
    /**
     * 开始扫描
     */
    private void startScan() {
        isScanSuccess=false;
        ViseBle.getInstance().startScan(periodScanCallback);
    }
    /**
     * 停止扫描
     */
    private void stopScan() {
        isScanSuccess=true;
        ViseBle.getInstance().stopScan(periodScanCallback);
    }
    /**
     * 扫描结果返回。可以过滤目标设备，也可以直接连接。
     */
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            ViseLog.i("Founded Scan Device:" + bluetoothLeDevice);
            //判断扫描到的目标设备的物理地址是否是保存的地址,不是就弃用,是的话就连接
            if(bluetoothLeDevice.getDevice().getAddress().equals(pare.readbluedeviceAddress())) {
                // Skips devices already connected and does nothing once the activity is stopping.
                // Scanning is stopped before connecting so the scan does not run during the
                // connection.
                if (!BluetoothDeviceManager.getInstance().isConnected(bluetoothLeDevice)&&!isStop) {
                    //连接前关闭搜索
                    stopScan();
                    //开始连接
                    BluetoothDeviceManager.getInstance().connect(bluetoothLeDevice);
                }
            }
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            ViseLog.i("scan finish " + bluetoothLeDeviceStore);
        }
        @Override
        public void onScanTimeout() {
            ViseLog.i("scan timeout");
        }
    });
    /**
     * 数据保存处理
     */
    private void saveResult() {
        // Requires a patient and at least one of the six fields filled. Each non-empty field goes
        // into a new DeviceComputerHandData row; the row is stamped with user, patient and date,
        // inserted, and then message 1 clears the form.
        try {
            if (!"".equals(PatientId) && PatientId!=null) {
                String str_odsph = ed_odsph.getText().toString();
                String str_ossph =  ed_ossph.getText().toString();
                String str_odcyl = ed_odcyl.getText().toString();
                String str_oscyl = ed_oscyl.getText().toString();
                String str_osaxs =  ed_osaxs.getText().toString();
                String str_odaxs =  ed_odaxs.getText().toString();
                if (!str_odsph.isEmpty() || !str_ossph.isEmpty()
                        || !str_odcyl.isEmpty() || !str_oscyl.isEmpty()
                        || !str_osaxs.isEmpty() || !str_odaxs.isEmpty()) {
                    // A return value of 1 from DataUtils.checkCache() blocks the save with the
                    // storage-full toast.
                    if (1 != DataUtils.checkCache()) {
                        DeviceComputerHandData data = new DeviceComputerHandData();
                        if (!"".equals(str_odsph)) {
                            data.setRSPH(str_odsph);
                        }
                        if (!"".equals(str_ossph)) {
                            data.setLSPH(str_ossph);
                        }
                        if (!"".equals(str_odcyl)) {
                            data.setRCYL(str_odcyl);
                        }
                        if (!"".equals(str_oscyl)) {
                            data.setLCYL(str_oscyl);
                        }
                        if (!"".equals(str_osaxs)) {
                            // Axis values are truncated to whole degrees: "90.7" becomes 90 and is
                            // stored as "90". Text that is not a number throws
                            // NumberFormatException, which the outer catch only prints, so no row
                            // is inserted.
                            double parseDouble = Double.parseDouble(str_osaxs);
                            int os = (int) parseDouble;
                            data.setLAXS(os+"");
                        }
                        if (!"".equals(str_odaxs)) {
                            double parseDouble = Double.parseDouble(str_odaxs);
                            int od = (int) parseDouble;
                            data.setRAXS(od+"");
                        }
                        // New rows start with Upflag "0"; initDataCount only counts rows whose
                        // flag is 2.
                        data.setUpflag("0");
                        data.setUserId(pare.readuserId());
                        data.setPatientId(PatientId);
                        data.setClinicDate(DataUtils.getDate());
                        if (dataDao.insertOrReplace(data) > 0) {
                            handler.sendEmptyMessage(1);
                            // If the upload worker exists and reports itself stopped, it is
                            // restarted so the new row gets picked up.
                            if (thread!=null&&target!=null) {
                                if (target.getStop()) {
                                    target.restart();
                                }
                            }
                        } else {
                            Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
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
    /**
     * 恢复View的默认值
     */
    private void resetView() {
        // Clearing PatientId means the next save is refused until another patient is chosen.
        PatientId ="";
        odsph=ossph=odcyl=oscyl=odaxs=osaxs="";
        tv_birth.setText("");
        tv_sex.setText("");
        tv_name.setText("");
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
    /**
     * 统计已上传的数据
     */
    private void initDataCount() {
        // Counts rows with Upflag 2. It is called from onCreate and from Handler messages 0 and 1,
        // so it guards against views or the DAO not being ready.
        if (tv_up != null && dataDao!=null) {
            tv_up.setText("已上传：" +
                    dataDao.queryBuilder().where(DeviceComputerHandDataDao.Properties.Upflag.eq(2)).count());
        }
    }
    //获取数据库对象
    private void initDataBase() {
        patientInfoDao=MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        dataDao=MyApplication.getInstances().getDaoSessionComputerHand().getDeviceComputerHandDataDao();
    }
    /**
     * 动态注册广播接收器
     */
    private void initBrocast() {
        // Every connectivity change reaches connectionReceiver, which starts or stops the upload
        // thread depending on Wi-Fi state.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, intentFilter);
    }
    /**启动扫码结束后调用
     * 在这里处理扫描后的结果,打开蓝牙后的结果*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode + "--resultCode--");
        try {
            // This branch has to come before the general REQUEST_CODE branch: result code 333 from
            // the scanner opens the patient search list instead of parsing a code.
            if (requestCode == REQUEST_CODE&&resultCode==333) {
                Intent it=new Intent(DeviceComputerHandActivity.this, ListPatientinfoSearch.class);
                startActivityForResult(it,101);
            }else if (requestCode == 101 && resultCode == 102) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        PatientInfo patientinfo = (PatientInfo) data.getSerializableExtra("Result");
                        if (patientinfo != null) {
                            //解析数据
                            tv_birth.setText(patientinfo.getPatientBirthday());
                            tv_name.setText(patientinfo.getPatientName());
                            tv_sex.setText(patientinfo.getPatientSexName());
                            PatientId=patientinfo.getPatientId();
                            tv_phone.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result=data.getStringExtra("result_data");
                        // The scanned text, DAO and header views go to
                        // ResponseResult.getScanResultNew, and this activity is passed as both the
                        // Context and the callback object.
                        if (!TextUtils.isEmpty(result)) {
                            //封装到静态方法中去调用,不然到处都用了这些代码
                            ResponseResult.getScanResultNew(this,baseUrl,this
                                    ,result,patientInfoDao,tv_birth, tv_name, tv_sex);
                            if (PatientId != null && !"".equals(PatientId)) {
                                System.out.println(PatientId);
                            }
                        }
                    }
                }
            } else if (requestCode == 1&&resultCode!=0) {
                //蓝牙已打开,判断是是用带过来的Device还是扫描蓝牙
                if (mDevice != null) {
                    BluetoothDeviceManager.getInstance().connect(mDevice);
                } else {
                    scanBluetooth();
                }
            } else if (requestCode == 1&&resultCode==0) {//取消打开蓝牙
                Toast.makeText(this,"您拒绝开启蓝牙，该功能将不可用，请打开蓝牙",Toast.LENGTH_SHORT).show();
                Intent it=new Intent(DeviceComputerHandActivity.this, DeviceMainActivity.class);
                pare.writedeviceType("0");
                startActivity(it);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //开启后台线程
    public void start_thread() {
        // mWorking is set even when a thread is already alive, so a later stop_thread still
        // interrupts that thread.
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            // A new ComputerHandTarget is created each time; saveResult checks this same target's
            // stop state to restart it.
            target = new ComputerHandTarget(DeviceComputerHandActivity.this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("手持验光仪");
            thread.start();
        }
    }
    public void stop_thread() {
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                // This waits until the worker has ended, and the reference is dropped so the next
                // start_thread builds a fresh one.
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }
    }
    /**
     * 广播接收器
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (mConnectivityManager != null) {
                        mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        // Only Wi-Fi state decides the outcome: connected Wi-Fi starts the upload
                        // thread, while disconnected or absent Wi-Fi stops it.
                        NetworkInfo mWifiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if (mWifiNetworkInfo != null) {
                            if (mWifiNetworkInfo.isConnected()) {
                                System.out.println("有来网了");
                                start_thread();
                            } else {
                                System.out.println("断网了");
                                stop_thread();
                            }
                        }else{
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
     * Created on the main thread with the activity, so its messages run on the UI thread. Message
     * 0 refreshes the uploaded count, 1 also clears the form after a save, and 3 restarts the scan
     * from the timer.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    initDataCount();
                    break;
                case 1:
                    initDataCount();
                    resetView();
                    break;
                case 3:
                    if (!isScanSuccess) {
                        // Stopping before starting restarts the scan cleanly rather than layering
                        // a second scan on the same callback.
                        ViseBle.getInstance().stopScan(periodScanCallback);
                        ViseBle.getInstance().startScan(periodScanCallback);
                    }
                    break;
            }
        }
    };
    /**
     * 处理蓝牙连接状态的变化
     */
    @Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        // On success, scanning stops, and notifications are bound on the given service and
        // characteristic UUIDs so result frames arrive as NotifyDataEvent. On disconnect or
        // failure, scanBluetooth starts scanning again, which also lets the timer resume rescans.
        if  (event!=null) {
            if (event.isSuccess()) {
                tv_state.setText("已连接");
                ToastUtil.showToast(this, "连接成功");
                stopScan();
                DeviceMirror deviceMirror = event.getDeviceMirror();
                if (deviceMirror != null) {
                    BluetoothDeviceManager.getInstance()
                            .bindChannel(deviceMirror.getBluetoothLeDevice(), PropertyType.PROPERTY_NOTIFY,
                                    UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), null);
                    BluetoothDeviceManager.getInstance().registerNotify(deviceMirror.getBluetoothLeDevice(), false);
                }
            } else if (event.isDisconnected()) {
                ToastUtil.showToast(this, "连接断开!");
                // During teardown the status text is left as is, but a rescan is still requested.
                if (!isStop) {
                    tv_state.setText("未连接");
                }
                scanBluetooth();
            } else {
                tv_state.setText("未连接");
                scanBluetooth();
            }
        }
    }
    /**
     * 读取数据的回调,暂不处理
     */
    @Subscribe
    public void showDeviceCallbackData(CallbackDataEvent event) {
        if  (event!=null) {
            if (event.isSuccess()&&event.getBluetoothGattChannel()!=null&&event.getBluetoothGattChannel().getCharacteristic()!=null) {
                if (event.getBluetoothGattChannel().getPropertyType() == PropertyType.PROPERTY_READ) {
                }
            }
        }
    }
    private StringBuffer stringBuffer=new StringBuffer();
    /**
     * 显示通知的蓝牙数据,有数据后按照处理
     */
    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        // Only notifications from the saved device address are handled. The payload is read as
        // text, so the start-marker and ">" checks run on the characters the device sent.
        if (event!=null&&event.getData()!=null&&event.getBluetoothLeDevice()!=null&&
                event.getBluetoothLeDevice().getAddress().equals(pare.readbluedeviceAddress())) {
            String s = new String(event.getData());
            System.out.println(s.toString() + "---收到数据");
            //判断第一次和最后一次接收数据的处理
            if (s.startsWith("<swYGY")) {
                // A chunk starting with the frame prefix discards any partial frame; chunks are
                // appended until the buffer contains ">".
                stringBuffer = new StringBuffer();
            }
            stringBuffer.append(s);
            if (stringBuffer.toString().contains(">")) {
                // The collected frame is passed on to parsing, and the buffer is then reset for
                // the next frame.
                updataValue(stringBuffer.toString());
                stringBuffer = new StringBuffer();
            }
        }
    }
    /**
     * 有数据后,更新到页面,提交时使用
     */
    private void updataValue(String str) {
        System.out.println(str+"--------");
        try {
            // Expects three ":"-separated parts: a bracketed marker, the eye "R" or "L", then
            // DS[...]DC[...]AC[...]. Example "X[5]:R:DS[-1.25]DC[-0.50]AC[90]" gives marker "[5",
            // odsph "-1.25", odcyl "-0.50" and odaxs "90". Any other part count leaves the
            // previous values unchanged.
            String[] split = str.split(":");
            if (split.length == 3) {
                // The end index excludes "]" but the start index keeps "[", so the marker is
                // compared with its bracket; a repeated marker means the same reading and is
                // dropped.
                String str_curnum = split[0].substring(split[0].indexOf("["), split[0].indexOf("]"));
                //利用str_num重复进行判断,当前值与之前值相同的话不执行
                if (str_num.equals(str_curnum)) {
                    return;
                } else {
                    str_num = str_curnum;
                }
                String ds = split[2].substring(split[2].indexOf("DS"), split[2].indexOf("DC"));
                String dc = split[2].substring(split[2].indexOf("DC"), split[2].indexOf("AC"));
                // AC runs to the end of the text because it is the last field; a missing tag makes
                // substring throw, which the catch prints and ignores.
                String ac = split[2].substring(split[2].indexOf("AC"), split[2].length());
                String str_ds = ds.substring(ds.indexOf("[") + 1, ds.indexOf("]"));
                String str_dc = dc.substring(dc.indexOf("[") + 1, dc.indexOf("]"));
                String str_ac = ac.substring(ac.indexOf("[") + 1, ac.indexOf("]"));
                if ("R".equals(split[1])) {
                    odsph = str_ds;
                    odcyl = str_dc;
                    odaxs = str_ac;
                }
                if ("L".equals(split[1])) {
                    ossph = str_ds;
                    oscyl = str_dc;
                    osaxs = str_ac;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The views are refreshed even after a skipped or failed parse, showing the previously
        // held values. This is done on the UI thread because bus events may arrive on other
        // threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ed_odaxs.invalidate();
                ed_odaxs.requestLayout();
                ed_odsph.setText(odsph);
                ed_ossph.setText(ossph);
                ed_odaxs.setText(odaxs);
                ed_osaxs.setText(osaxs);
                ed_odcyl.setText(odcyl);
                ed_oscyl.setText(oscyl);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("-----destroy");
        // isStop is raised first so scan callbacks stop connecting. Each teardown step has its own
        // try block so one failure does not skip the rest.
        isStop=true;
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
            // The timer is cancelled before pending messages are removed, so no new rescan message
            // is queued afterwards.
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
            //断开管理中所有的蓝牙连接,释放动态分配的内存
            ViseBle.getInstance().disconnect();
            ViseBle.getInstance().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private long mExitTime;//计算第二次回退按钮触发的时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first Back press shows a hint and records the time; a second press within 2000 ms
            // exits, restarts MyService with the base URL, and closes the activities tracked by
            // MyActManager.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {//对一次退出按键作处理
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                //执行退出程序
                super.onBackPressed();
                isStop = true;
                try {
                    //打开服务
                    Intent it = new Intent(DeviceComputerHandActivity.this, MyService.class);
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
            // Returning false after handling Back means it is not passed on to super.onKeyDown.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Shows a confirm dialog for the back controls; confirming resets the device type to "0" and
     * opens DeviceMainActivity, while cancelling only dismisses it.
     */
    private void customDialogDemo() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog)
                .create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面,dialog.xml文件中定义view内容
        window.setContentView(R.layout.device_dialog_back_input);
        // 为确认按钮添加事件,返回设备主页
        Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
        Button cancle = (Button) window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                pare.writedeviceType("0");
                Intent it=new Intent(DeviceComputerHandActivity.this, DeviceMainActivity.class);
                startActivity(it);
                finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        // A null info clears the patient to "", which makes saveResult ask for a new scan.
        if (info!=null) {
            PatientId = info.getPatientId();
        }else {
            PatientId="";
        }
    }
}
