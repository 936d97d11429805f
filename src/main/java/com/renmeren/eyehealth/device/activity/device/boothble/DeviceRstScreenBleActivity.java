/*
 * Drives a Bluetooth LE screening instrument. It finds or connects to the device whose address is
 * saved in SharePare, joins notification chunks into one text frame, and cuts fixed positions of
 * that frame into right- or left-eye readings shown in range-checked TextViews. A patient is
 * chosen by QR scan, manual search or the GetPatientIdInterface callback, and saveResult rebuilds
 * a DeviceScreenInstrumentData row from the shown texts. A RstScreenTarget thread, started and
 * stopped by Wi-Fi state, shares dataDao and the handler. The handler refreshes counts, resets the
 * view, restarts scans and writes SUCC/FAIL bytes back to the device, while isStop and isConnected
 * gate every reconnect path.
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
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceScreenInstrumentData;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceScreenInstrumentDataDao;
import com.renmeren.eyehealth.device.threadutil.RstScreenTarget;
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
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛查仪
 *
 */
public class DeviceRstScreenBleActivity extends Activity implements GetPatientIdInterface {
    private static final String TAG = "RstScreen";
    /**
     * Request code for CaptureActivity. onActivityResult also treats a 333 result on this code as
     * a request to open the patient search list instead of a scan result.
     */
    private int REQUEST_CODE = 111;
    private TextView tv_up, tv_time, tv_status, tv_phone;
    /**
     * Each eye has two result sets, suffix 1 and 2, and one frame fills both. The tv_cyl toggle
     * only changes which of the ll_se/ll_ds row pairs is visible, while saveResult always reads
     * all of them.
     */
    private TextView tv_birth, tv_name, tv_sex, tv_odaxis1, tv_odaxis2,
            tv_oddc1, tv_oddc2, tv_odds1,
            tv_odds2, tv_odse1, tv_odse2,
            tv_odgazeh, tv_odgazev,
            tv_osaxis1, tv_osaxis2,
            tv_osdc1, tv_osdc2, tv_osds1,
            tv_osds2, tv_osse1, tv_osse2,
            tv_osgazeh, tv_osgazev,
            tv_pd, tv_odpuil, tv_ospuil, tv_cyl;
    private MyActManager ma;
    private Timer timer;
    /**
     * Null until a patient is chosen, and "" after resetView or a null getPateintInfo callback.
     * saveResult and editPhone both refuse to act while it is null or empty.
     */
    private String PatientId;
    private String baseUrl;
    private SharePare pare;
    /**
     * Time of the last back press. A second press within 2000 ms of it leaves the screen in
     * onKeyDown.
     */
    private long mExitTime;
    /**
     * Upload thread running the current target. stop_thread sets it to null, so saveResult can
     * only restart a stopped target while this reference is still held.
     */
    private Thread thread;
    /**
     * True from start_thread until stop_thread runs. stop_thread does nothing while it is false,
     * so only a started worker is ever interrupted.
     */
    private boolean mWorking = false;
    /**
     * Both hold the raw four-character substrings cut from a frame. No view shows them, and
     * saveResult parses and normalises them only at save time.
     */
    private String odmmhg = "", osmmhg = "";//odmmhg,osmmhg为眼压
    private LinearLayout ll_se1, ll_se2, ll_ds1, ll_ds2, ll_editip;
    private DevicePatientInfoDao patientInfoDao;
    private RstScreenTarget target;
    private DeviceScreenInstrumentDataDao dataDao;
    /**
     * Comes from the "device" intent extra or is set on the first matching scan hit. It is the
     * target of connect, of the SUCC/FAIL writes and of the disconnects when leaving.
     */
    private BluetoothLeDevice mDevice;
    /**
     * startScan sets it to false and onScanTimeout sets it to false. onDeviceFound, onScanFinish
     * and stopScan set it back to true, and handler case 3 restarts scanning whenever it is still
     * false.
     */
    private boolean isScanSuccess = true;//扫描是否成功
    /**
     * Every device seen since the last clear. Handler case 3 uses an empty store as the sign that
     * nothing was found and a rescan is due, and otherwise clears it for the next round.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStoreCanScan = new BluetoothLeDeviceStore();//用于存放所有扫描到的设备的数据列表；
    /**
     * Set to true as soon as a connect is requested, not only on success, so repeated scan hits
     * for the same address never start a second connect. Any failed or disconnected ConnectEvent
     * resets it to false.
     */
    private boolean isConnected = false;


    /**
     * Main-thread dispatcher. It is also handed to RstScreenTarget in start_thread, so the worker
     * can post UI updates such as count refreshes through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only repaints the uploaded/total counter from preferences.
                case 0:
                    initDataCount();
                    break;
                // Sent after a successful save. It updates the counter first, then blanks the form
                // and PatientId so the next patient starts empty.
                case 1:
                    initDataCount();
                    resetView();
                    break;
                // Rescan watchdog. It restarts scanning if the last scan timed out, or if nothing
                // was found while still unconnected and not stopping. In every other case it only
                // empties the device store.
                case 3:
                    synchronized (DeviceRstScreenBleActivity.this) {
                    try {
                        // Stopping before starting with the same callback gives a fresh scan
                        // rather than a second registration of periodScanCallback.
                        if (!isScanSuccess) {
                            ViseBle.getInstance().stopScan(periodScanCallback);
                            ViseBle.getInstance().startScan(periodScanCallback);
                        } else {
                            // Example: a scan that found 3 devices, none of them the saved one,
                            // goes to the clear branch. The next case 3 then sees an empty store
                            // and rescans, so a rescan happens at most every other round when
                            // other devices are around.
                            if (!isConnected && bluetoothLeDeviceStoreCanScan != null && bluetoothLeDeviceStoreCanScan.getDeviceList().size() == 0 && !isStop) {
                                ViseBle.getInstance().stopScan(periodScanCallback);
                                ViseBle.getInstance().startScan(periodScanCallback);
                            } else
                                bluetoothLeDeviceStoreCanScan.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }
                    break;
                // Sent by updataValue after a frame is parsed without exception. It tells the
                // instrument the frame was accepted.
                case 4:
                    System.out.println("发送写数据");
                    if (mDevice != null) {
                        BluetoothDeviceManager.getInstance().write(mDevice, "SUCC".getBytes());
                    }
                    break;
                // Sent by updataValue when slicing or parsing a frame throws, for example on a
                // frame shorter than 91 characters.
                case 5:
                    if (mDevice != null) {
                        BluetoothDeviceManager.getInstance().write(mDevice, "FAIL".getBytes());
                    }
                default:
                    break;
            }
        }
    };
    /**
     * Set when the user leaves (confirm dialog, double back press, onDestroy). It blocks
     * auto-connect in onDeviceFound, the rescan in handler case 3 and the rescan after a
     * disconnect.
     */
    private boolean isStop = false;


    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        // Every hit goes into the store and marks the scan successful. A connect is requested only
        // when the address equals the saved one and no connection exists, is pending or is being
        // torn down.
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            synchronized (DeviceRstScreenBleActivity.this) {
            bluetoothLeDeviceStoreCanScan.addDevice(bluetoothLeDevice);
            isScanSuccess = true;
            }
            if (bluetoothLeDevice.getDevice().getAddress().equals(pare.readbluedeviceAddress())) {
                if (!BluetoothDeviceManager.getInstance().isConnected(bluetoothLeDevice) && !isStop && !isConnected) {
                    mDevice = bluetoothLeDevice;
                    // Set before connect returns so that further scan callbacks arriving before
                    // the ConnectEvent cannot trigger a second connect.
                    isConnected = true;
                    BluetoothDeviceManager.getInstance().connect(mDevice);
                    // Scanning stops once a connection is requested. stopScan also sets
                    // isScanSuccess so that case 3 does not restart it.
                    stopScan();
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
            if (!isStop) {
                handler.sendEmptyMessage(3);
            }
        }

    });
    /**
     * Holds a frame that is still arriving. It is replaced when a chunk starts with "SW" and after
     * each parsed frame, so stale partial data never joins the next frame.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_rstscreen);
        pare = new SharePare(this);
        Intent it = new Intent(this, MyService.class);
        // MyService is stopped while this screen runs and is started again with the base url when
        // the user exits through a double back press.
        stopService(it);
        // When the launching screen passes a device, initblue connects to it directly and skips
        // scanning.
        mDevice = getIntent().getParcelableExtra("device");
        pare.writedeviceType(Consts.DeviceNo_RstScreen_ble);
        baseUrl = UrlUtils.getBaseUrl(this);
        BusManager.getBus().register(this);
        // Clears any BLE state left behind by an earlier screen before this one starts its own
        // scan or connect.
        ViseBle.getInstance().clear();
        initdatabase();
        findViewById();
        initblue();
        initDataCount();
        initBrocast();
        ma = MyActManager.getMa();
        ma.addact(this);
        timer = new Timer();

    }

    /**
     * Binds all views and wires the click listeners. The no-argument overload calls
     * Activity.findViewById(int) internally, and the status text shows the disconnected label
     * until a successful ConnectEvent replaces it.
     */
    private void findViewById() {

        ll_editip = (LinearLayout) findViewById(R.id.ll_rstscreen_editip);
        ll_editip.setVisibility(View.GONE);
        ll_se1 = (LinearLayout) findViewById(R.id.ll_se1);
        ll_se2 = (LinearLayout) findViewById(R.id.ll_se2);
        ll_ds1 = (LinearLayout) findViewById(R.id.ll_ds1);
        ll_ds2 = (LinearLayout) findViewById(R.id.ll_ds2);
        tv_up = (TextView) findViewById(R.id.tv_rstscreen_up);
        tv_status = (TextView) findViewById(R.id.tv_rstscreen_state);
        tv_status.setVisibility(View.VISIBLE);
        tv_status.setText("未连接");
        tv_time = (TextView) findViewById(R.id.tv_rstscreen_time);
        TextView tv_save = (TextView) findViewById(R.id.tv_rstscreen_save);
        TextView tv_scan = (TextView) findViewById(R.id.tv_rstscreen_scan);
        tv_birth = (TextView) findViewById(R.id.tv_rstscreen_birth);
        tv_name = (TextView) findViewById(R.id.tv_rstscreen_name);
        tv_sex = (TextView) findViewById(R.id.tv_rstscreen_sex);
        tv_odaxis1 = (TextView) findViewById(R.id.tv_rstscreen_odaxis1);
        tv_odaxis2 = (TextView) findViewById(R.id.tv_rstscreen_odaxis2);
        tv_oddc1 = (TextView) findViewById(R.id.tv_rstscreen_oddc1);
        tv_oddc2 = (TextView) findViewById(R.id.tv_rstscreen_oddc2);
        tv_odds1 = (TextView) findViewById(R.id.tv_rstscreen_odds1);
        tv_odds2 = (TextView) findViewById(R.id.tv_rstscreen_odds2);
        tv_odse1 = (TextView) findViewById(R.id.tv_rstscreen_odse1);
        tv_odse2 = (TextView) findViewById(R.id.tv_rstscreen_odse2);
        tv_odgazeh = (TextView) findViewById(R.id.tv_rstscreen_odgazeh);
        tv_odgazev = (TextView) findViewById(R.id.tv_rstscreen_odgazev);
        tv_osaxis1 = (TextView) findViewById(R.id.tv_rstscreen_osaxis1);
        tv_osaxis2 = (TextView) findViewById(R.id.tv_rstscreen_osaxis2);
        tv_osdc1 = (TextView) findViewById(R.id.tv_rstscreen_osdc1);
        tv_osdc2 = (TextView) findViewById(R.id.tv_rstscreen_osdc2);
        tv_osds1 = (TextView) findViewById(R.id.tv_rstscreen_osds1);
        tv_osds2 = (TextView) findViewById(R.id.tv_rstscreen_osds2);
        tv_osse1 = (TextView) findViewById(R.id.tv_rstscreen_osse1);
        tv_osse2 = (TextView) findViewById(R.id.tv_rstscreen_osse2);
        tv_osgazeh = (TextView) findViewById(R.id.tv_rstscreen_osgazeh);
        tv_osgazev = (TextView) findViewById(R.id.tv_rstscreen_osgazev);
        tv_pd = (TextView) findViewById(R.id.tv_rstscreen_pd);
        tv_odpuil = (TextView) findViewById(R.id.tv_rstscreen_odpupil);
        tv_ospuil = (TextView) findViewById(R.id.tv_rstscreen_ospupil);
        tv_cyl = (TextView) findViewById(R.id.tv_rstscreen_cyl);
        TextView tv_title = (TextView) findViewById(R.id.tv_rstscreen_title);
        // A screen name saved in preferences overrides the layout's title. An empty value keeps
        // the layout text.
        if (!"".equals(pare.readscreenName())) {
            tv_title.setText(pare.readscreenName());
        }
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanned result comes back in onActivityResult under REQUEST_CODE, or as
                // resultCode 333 when the user chose manual entry.
                Intent intent = new Intent(DeviceRstScreenBleActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });

        // Switches between the two result sets. With "-CYL" showing, the label becomes "+CYL" and
        // the set-2 rows appear while the set-1 rows hide, and the reverse. Any other label text
        // leaves everything unchanged.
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
        ImageView img_back = (ImageView) findViewById(R.id.img_device_rstscreen_back);
        TextView tv_back = (TextView) findViewById(R.id.tv_rstscreen_back);

        TextView tv_clear = (TextView) findViewById(R.id.tv_rstscreen_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Removes uploaded rows from the displayed totals. Example: up=7, total=10
                    // gives up=0 and total=3. With up=10 and total=10, or up greater than total,
                    // total becomes 0 rather than negative.
                    int upcount = pare.readrstscreenupcount();
                    int totalcount = pare.readrstscreentotalcount();
                    pare.writerstscreenupcount(0);
                    if (totalcount - upcount > 0) {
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
        tv_phone = (TextView) findViewById(R.id.tv_rstscreen_phone);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });


        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Dialog for changing the current patient's phone number on the server. The shown number is
     * updated only after the server answers Result "1".
     */
    private void editPhone(){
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
                        // The url is built before validation runs, but a request is sent only when
                        // the input has exactly 11 characters and a patient is selected.
                        String url = UrlUtils.PatientInfoUpdatePhone(DeviceRstScreenBleActivity.this, PatientId, phone);
                        if (phone.length() != 11) {
                            Toast.makeText(DeviceRstScreenBleActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                        } else if(PatientId !=null && !"".equals(PatientId)){
                            OkGo.post(url)
                                    .connTimeOut(10000L)
                                    .execute(new StringCallback() {
                                        // Runs when OkGo reports success, after a POST with a
                                        // 10-second connect timeout. Only a JSON body is handled:
                                        // "Result" equal to "1" closes the dialog, otherwise a
                                        // non-empty "PromptMsg" is shown.
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                if("1".equals(jsonObject.getString("Result"))){
                                                    InputMethodManager manager= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                    // The soft keyboard is hidden through the dialog's
                                                    // focused view before dismissing, so it does not
                                                    // stay open over the activity.
                                                    manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                                                    dlg.dismiss();
                                                    tv_phone.setText(phone);
                                                }else {
                                                    if(!"".equals(jsonObject.getString("PromptMsg"))){
                                                        Toast.makeText(DeviceRstScreenBleActivity.this,jsonObject.getString("PromptMsg"),Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                            } catch (JSONException e) {
                                                // An unparseable or field-less body counts as a
                                                // failed request, and the dialog stays open so the
                                                // user can retry.
                                                e.printStackTrace();
                                                Toast.makeText(DeviceRstScreenBleActivity.this,"网络请求失败，请重新修改",Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                        } else {
                            Toast.makeText(DeviceRstScreenBleActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });

                // The dialog content is set after create, so these flags are cleared to let the
                // EditText take focus and receive the soft keyboard inside the dialog window.
                dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
    /**
     * Checks BLE support, then either connects straight to the intent device or starts scanning.
     * If Bluetooth is off, it asks the user to enable it with request code 1, and onActivityResult
     * continues from the answer.
     */
    private void initblue() {
        //校验蓝牙
        //检查设备是否支持蓝牙
        boolean isSupport = BleUtil.isSupportBle(this);
        if (!isSupport) {
            Tools.showDialog(this, "该设备不支持蓝牙，请更换设备");
        } else {
            //判断蓝牙设备是否已开启，若没有开启弹窗询问用户打开
            if (BleUtil.isBleEnable(this)) {
                if (mDevice != null) {
                    System.out.println("连接设备--------1");
                    // Marked connected before the attempt, for the same reason as in
                    // onDeviceFound. A failed ConnectEvent resets it and falls back to scanning.
                    isConnected = true;
                    BluetoothDeviceManager.getInstance().connect(mDevice);
                } else {
                    scanBluetooth();
                }
            } else {
                BleUtil.enableBluetooth(this, 1);
            }
        }
    }

    //扫描蓝牙设备
    private void scanBluetooth() {
        // Used for every rescan. If Bluetooth was switched off meanwhile, it asks again with
        // request code 1 instead of scanning.
        if (BleUtil.isBleEnable(this)) {
            startScan();
        } else {
            BleUtil.enableBluetooth(this, 1);
        }
    }

    private void startScan() {
        // Marks the scan as pending. Until a device is found or the scan finishes, handler case 3
        // treats it as failed and restarts it.
        isScanSuccess = false;
        ViseBle.getInstance().startScan(periodScanCallback);
    }

    private void stopScan() {
        // Counts as success so case 3 does not immediately restart a scan that was stopped on
        // purpose, for example after a connect request or in onDestroy.
        isScanSuccess = true;
        ViseBle.getInstance().stopScan(periodScanCallback);
    }

    /**
     * 初始化数据库
     */
    private void initdatabase() {
        // Patient records and screening results come from two separate DAO sessions. Only the
        // results DAO is shared with the upload thread.
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        dataDao = MyApplication.getInstances().getDaoSessionRstscreen().getDeviceScreenInstrumentDataDao();
    }

    /**
     * 保存检查结果
     */
    private void saveResult() {
        // Builds one result row from the texts currently shown. Unit symbols and arrows are turned
        // back into plain signed numbers, and only non-empty fields are set on the entity.
        try {

            // Without a patient nothing is read or saved, and the user is asked to scan a QR code
            // first.
            if (!"".equals(PatientId) && PatientId != null) {
                String odpupil = tv_odpuil.getText().toString();
                String odse1 = tv_odse1.getText().toString();
                String odse2 = tv_odse2.getText().toString();
                String odds1 = tv_odds1.getText().toString();
                String odds2 = tv_odds2.getText().toString();
                String oddc1 = tv_oddc1.getText().toString();
                String oddc2 = tv_oddc2.getText().toString();
                String odaxis1 = tv_odaxis1.getText().toString();
                // Axis views show "@value°", so both symbols are removed. Example: "@90°" becomes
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
                try {
                    // Pressure is checked only here. Example: "12.5" parses to 12.5, which lies in
                    // 0..99.9, so it is stored as "12.5". "0150" parses to 150.0 and is dropped as
                    // "", and non-numeric text also becomes "".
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
                // The eye-pressure values are not part of this emptiness test. A patient with
                // pressure alone and no other reading is refused.
                if (
                        "".equals(odpupil) && "".equals(odse1) && "".equals(odse2) && "".equals(odds1) && "".equals(odds2) && "".equals(oddc1) && "".equals(oddc2) &&
                                "".equals(odaxis1) && "".equals(odaxis2) && "".equals(odgazeh) && "".equals(odgazev) && "".equals(ospupil) && "".equals(osse1) && "".equals(osse2) &&
                                "".equals(osds1) && "".equals(osds2) && "".equals(osdc1) && "".equals(osdc2) && "".equals(osaxis1) && "".equals(osaxis2) && "".equals(osgazeh) && "".equals(osgazev) && "".equals(pd)
                        ) {
                    Toast.makeText(DeviceRstScreenBleActivity.this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG).show();
                } else {
                    DeviceScreenInstrumentData data = new DeviceScreenInstrumentData();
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
                    if (!"".equals(odgazeh)) {
                        // Reverses setTextIntDataGazeh. "→12°" becomes "-12", "←5°" becomes "5"
                        // and "0°" becomes "0", so the stored sign matches the frame's sign.
                        odgazeh = odgazeh.replace("→", "-");
                        odgazeh = odgazeh.replace("←", "");
                        odgazeh = odgazeh.replace("°", "");
                        data.setRGazeH(odgazeh);
                    }
                    if (!"".equals(odgazev)) {
                        // Reverses setTextIntDataGazeV. "↑7°" becomes "-7" and "↓3°" becomes "3".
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
                    // Each row gets today's date, the current user and Upflag "0". When
                    // initDataCount has to rebuild the uploaded count, it counts only rows whose
                    // Upflag equals 2.
                    data.setClinicDate(DataUtils.getDate());
                    data.setUpflag("0");
                    data.setUserId(pare.readuserId());
                    data.setPatientId(PatientId);
                    // A result above 0 counts as stored. The total counter grows by one, message 1
                    // refreshes the counter and clears the form, and a paused uploader is woken so
                    // the new row can be sent.
                    if (dataDao.insertOrReplace(data) > 0) {
                        pare.writerstscreentotalcount(pare.readrstscreentotalcount() + 1);
                        handler.sendEmptyMessage(1);
                        if (thread != null && target != null && target.getStop()) {
                            target.restart();
                        }
                    } else {
                        Toast.makeText(DeviceRstScreenBleActivity.this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(DeviceRstScreenBleActivity.this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(DeviceRstScreenBleActivity.this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(DeviceRstScreenBleActivity.this, "保存失败，数据有异常，请重新测量", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重设布局上的数据
     */
    private void resetView() {
        // Emptying PatientId makes the next save require a new patient. The eye-pressure strings
        // are emptied too, so the next patient's row carries only that patient's pressure.
        PatientId = "";
        odmmhg = "";
        osmmhg = "";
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
        tv_odse1.invalidate();
        tv_odse1.requestLayout();
        try {
            // Asks the VM to collect garbage after clearing the views. Any error is only printed.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to connection results from the BLE layer. On success it stops scanning and prepares
     * the device's channels, and on any failure it falls back to scanning and clears isConnected.
     */
    @Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                tv_status.setText("已连接");
                isConnected = true;
                ToastUtil.showToast(this, "连接成功");
                stopScan();
                DeviceMirror deviceMirror = event.getDeviceMirror();
                if (deviceMirror != null) {
                    //通道绑定在这里进行绑定，以便以后进行通信
                    BluetoothDeviceManager.getInstance().bindChannel(deviceMirror.getBluetoothLeDevice(), PropertyType.PROPERTY_WRITE, UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"), UUID.fromString("00002a39-0000-1000-8000-00805f9b34fb"), null);

                    BluetoothDeviceManager.getInstance().bindChannel(deviceMirror.getBluetoothLeDevice(), PropertyType.PROPERTY_NOTIFY, UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"), UUID.fromString("00002a39-0000-1000-8000-00805f9b34fb"), null);
                    BluetoothDeviceManager.getInstance().registerNotify(deviceMirror.getBluetoothLeDevice(), false);//注册蓝牙硬件层返回来的数据通知广播
                }
            } else {
                // After a disconnect, a rescan happens only while the user has not left the
                // screen. The status text changes either way.
                if (event.isDisconnected()) {
                    ToastUtil.showToast(this, "连接断开!");
                    if (!isStop) {
                        scanBluetooth();
                    }
                    tv_status.setText("未连接");

                } else {
                    // Any other connect failure, for example an attempt that never succeeded,
                    // rescans right away.
                    tv_status.setText("未连接");
                    scanBluetooth();
                }

                isConnected = false;
            }
        }
    }

    @Subscribe
    public void showDeviceCallbackData(CallbackDataEvent event) {
        if (event != null && event.isSuccess() && event.getBluetoothGattChannel() != null &&
                event.getBluetoothGattChannel().getCharacteristic() != null &&
                event.getBluetoothGattChannel().getPropertyType() == PropertyType.PROPERTY_READ) {
        }
    }

    /**
     * Notifications from devices other than the saved address are ignored. Chunks are joined until
     * the buffer contains "FE", then the whole buffer is parsed as one frame.
     */
    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        if (event != null && event.getData() != null) {
            if (event.getBluetoothLeDevice() != null &&
                    event.getBluetoothLeDevice().getAddress().equals(pare.readbluedeviceAddress())) {
                String s = (new String(event.getData()));

                // A chunk beginning with "SW" starts a new frame and drops any unfinished one.
                // Example: chunks "SW…", "…", "…FE" give one frame, while "SW…" followed by
                // another "SW…" keeps only the second.
                if (s.startsWith("SW")) {
                    stringBuffer = new StringBuffer();
                }
                stringBuffer.append(s);
                if (stringBuffer.toString().contains("FE")) {
                    updataValue(stringBuffer.toString());
                    stringBuffer = new StringBuffer();
                }
            }
        }
    }

    /**
     * 初始化上传计数
     */
    private void initDataCount() {
        // Negative stored counts mean the counters are unknown and are rebuilt from the database.
        // The uploaded count is capped at the total. Example: stored up=5 and total=3 becomes 3/3,
        // and the value is written back.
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
     * 开启监听网络变化
     */
    private void initBrocast() {
        // Listens for connectivity changes for as long as the activity lives. The receiver is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, intentFilter);
    }

    /**
     * 定义广播接收者接收变化
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        // Only the Wi-Fi state decides. Connected Wi-Fi starts the upload thread, and disconnected
        // or absent Wi-Fi info stops it, whatever the mobile network is doing.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // 获取手机的连接服务管理器，这里是连接管理器类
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
     * 开启上传线程
     */

    public void start_thread() {
        // A thread that is still alive is reused. Otherwise a fresh RstScreenTarget is created
        // with the DAO, base url and handler, and the previous target object is replaced.
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new RstScreenTarget(this, dataDao, baseUrl,handler);
            thread = new Thread(target);
            thread.setName("筛查仪");
            thread.start();
        }
    }

    /**
     * 断开线程
     */
    public void stop_thread() {
        // Interrupts the live worker and drops the reference. The next start_thread therefore
        // builds a new target rather than resuming the old one.
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }
    }

    /**
     * Shows str only if it parses as a number within [d1, d2], otherwise blank. It returns false
     * only when parsing fails. Example: "-1.25" with ±99.99 is shown as "-1.25", and "ABCDE"
     * blanks the view and returns false.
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
     * A leading plus is removed before Integer.parseInt. Example: "+6" shows "6", and "62" with
     * 0..99 shows "62".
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
     * Horizontal gaze uses direction arrows instead of signs. Example: "+05" gives "←5°", "-12"
     * gives "→12°" and "000" gives "0°". saveResult relies on exactly these arrows to restore the
     * sign.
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
                    // The minus is removed from the text form of the parsed int, so "-012" gives
                    // "12", not "012".
                    str = (odh + "").replaceFirst("^-", "");
                    tv.setText("→" + str + "°");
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
     * Vertical gaze works the same way with ↓ for positive and ↑ for negative. Example: "+03"
     * gives "↓3°" and "-07" gives "↑7°".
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
                    str = (odh + "").replaceFirst("^-", "");
                    tv.setText("↑" + str + "°");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode + "--resultCode--");
        try {
            // This result opens the patient search list, and its answer arrives under request code
            // 101 with result 102.
            if (requestCode == REQUEST_CODE && resultCode == 333) {//手动输入跳转过来的
                Intent it = new Intent(DeviceRstScreenBleActivity.this, ListPatientinfoSearch.class);
                startActivityForResult(it, 101);
            } else if (requestCode == 101 && resultCode == 102) {//选择患者跳转过来的
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The chosen patient fills the header and becomes the target of saveResult
                        // and editPhone.
                        PatientInfo patientinfo = (PatientInfo) data.getSerializableExtra("Result");
                        if (patientinfo != null) {
                            tv_birth.setText(patientinfo.getPatientBirthday());
                            tv_name.setText(patientinfo.getPatientName());
                            tv_sex.setText(patientinfo.getPatientSexName());
                            PatientId = patientinfo.getPatientId();
                            tv_phone.setText("修改手机号码");
                            tv_phone.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE) {//扫描二维码回来
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result)) {

                            // The scanned text is handed on with this activity as the
                            // GetPatientIdInterface. getPateintInfo sets PatientId and the phone
                            // link itself, so the check below only covers a PatientId that is
                            // already set.
                            ResponseResult.getScanResultNew(DeviceRstScreenBleActivity.this,baseUrl,this,result,patientInfoDao,tv_birth,tv_name,tv_sex);
                            if (PatientId != null && !"".equals(PatientId)) {
                                tv_phone.setText("修改手机号码");
                                tv_phone.setVisibility(View.VISIBLE);
                            }
                            System.out.println(PatientId);
                        }
                    }
                }
            } else if (requestCode == 1 && resultCode != 0) {
                if (mDevice != null) {
                    System.out.println("连接设备--------2");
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back needs two presses within 2000 ms. Example: presses at 0 ms and 1500 ms exit, while
     * presses at 0 ms and 2500 ms only show the hint again and restart the window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                // 如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // 将系统当前的时间赋值给exitTime
                mExitTime = System.currentTimeMillis();

            } else {
                super.onBackPressed();
                try {
                    // isStop is set before disconnecting so that the resulting disconnect event
                    // does not start a new scan.
                    isStop = true;
                    Intent it = new Intent(this, MyService.class);
                    it.putExtra("url", baseUrl);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // MyService, stopped in onCreate, is started again with the base url when the
                    // user exits this way.
                    startService(it);
                    try {
                        ViseBle.getInstance().disconnect();
                        ViseBle.getInstance().clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ma.exit();
                    finish();
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Back is always consumed here. Leaving happens only through the explicit finish
            // above.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //===========================================筛查
    private void updataValue(String s) {
        // Slices a complete frame by fixed positions, so it needs at least 91 characters. Chars
        // 2–19 go into idcard and are only printed. Char 20 must be "2" for any reading to be
        // used, char 21 picks the eye, chars 22–35 hold date and time, and char 36 must be "1".
        try {
            System.out.println(s + "======================筛查仪收到数据");
            tv_time.setText("检查日期：" + DataUtils.getDate());
            String idcard, date, time;
            try {
                tv_odaxis1.invalidate();
                tv_odaxis1.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            idcard = s.substring(2, 20);
            System.out.println(idcard + "--idcard");
            // A frame whose char 20 is not "2" updates nothing but the date line, and message 4
            // still acknowledges it.
            if (s.substring(20, 21).equals("2")) {
                if (s.substring(21, 22).equals("1")) {//right
                    date = s.substring(22, 30);
                    System.out.println(date + "--date");
                    time = s.substring(30, 36);
                    System.out.println(time + "--time");
                    String type = s.substring(36, 37);
                    if (type.equals("1")) {//自动数据
                        String length = s.substring(37, 40);
                        System.out.println(length + "--length");
                        // Field layout after the three-character length at 37: pupil 40–42, SE1
                        // 43–47, DS1 48–52, DC1 53–57, axis1 58–60, then the set-2 SE, DS, DC and
                        // axis up to 78, PD 79–80, pressure 81–84, gaze H 85–87 and gaze V 88–90.
                        String odpupil = s.substring(40, 43);
                        System.out.println(odpupil + "--odpupil");
                        setTextData(tv_odpuil, odpupil,0,9.9);
                        String odse1 = s.substring(43, 48);
                        System.out.println(odse1 + "--odse1");
                        setTextData(tv_odse1, odse1,-99.99,99.99);
                        String odds1 = s.substring(48, 53);
                        System.out.println(odds1 + "--odds1");
                        setTextData(tv_odds1, odds1,-99.99,99.99);
                        String oddc1 = s.substring(53, 58);
                        System.out.println(oddc1 + "--oddc1");
                        setTextData(tv_oddc1, oddc1,-99.99,99.99);
                        String odaxis1 = s.substring(58, 61);
                        System.out.println(odaxis1 + "--odaxis1");
                        setTextIntDataAxis(tv_odaxis1,odaxis1,0,180);
                        String odse2 = s.substring(61, 66);
                        System.out.println(odse2 + "--odse2");
                        setTextData(tv_odse2, odse2,-99.99,99.99);
                        String odds2 = s.substring(66, 71);
                        System.out.println(odds2 + "--odse2");
                        setTextData(tv_odds2, odds2,-99.99,99.99);
                        String oddc2 = s.substring(71, 76);
                        System.out.println(oddc2 + "--oddc2");
                        setTextData(tv_oddc2, oddc2, -99.99, 99.99);
                        String odaxis2 = s.substring(76, 79);
                        System.out.println(odaxis2 + "--odaxis2");
                        setTextIntDataAxis(tv_odaxis2,odaxis2,0,180);
                        String odpd = s.substring(79, 81);
                        System.out.println(odpd + "--pd");
                        // Both eyes write the same PD view, so the frame that arrives last decides
                        // the shown value.
                        setTextIntData(tv_pd,odpd,0,99);
                        // Kept raw and not range-checked here. saveResult validates it against
                        // 0..99.9 when saving.
                        odmmhg = s.substring(81, 85);
                        System.out.println(odmmhg + "--odmmhg");
                        String odgazeh = s.substring(85, 88);
                        System.out.println(odgazeh + "--odgazeh");
                        setTextIntDataGazeh(tv_odgazeh,odgazeh,-99,99);
                        String odgazev = s.substring(88, 91);
                        System.out.println(odgazev + "--odgazev");
                        setTextIntDataGazeV(tv_odgazev,odgazev,-99,99);
                    }
                }
                // Tested separately from the right-eye check. Each frame fills one eye, and the
                // other eye's views keep their earlier values.
                if (s.substring(21, 22).equals("2")) {//left
                    date = s.substring(22, 30);
                    System.out.println(date + "--date");
                    time = s.substring(30, 36);
                    System.out.println(time + "--time");
                    String type = s.substring(36, 37);
                    if (type.equals("1")) {//自动数据
                        String length = s.substring(37, 40);
                        System.out.println(length + "--length");
                        String ospupil = s.substring(40, 43);
                        System.out.println(ospupil + "--ospupil");
                        setTextData(tv_ospuil,ospupil,0,9.9);
                        String osse1 = s.substring(43, 48);
                        System.out.println(osse1 + "--osse1");
                        setTextData(tv_osse1,osse1,-99.99,99.99);
                        String osds1 = s.substring(48, 53);
                        System.out.println(osds1 + "--osds1");
                        setTextData(tv_osds1,osds1,-99.99,99.99);
                        String osdc1 = s.substring(53, 58);
                        System.out.println(osdc1 + "--osdc1");
                        setTextData(tv_osdc1,osdc1,-99.99,99.99);
                        String osaxis1 = s.substring(58, 61);
                        System.out.println(osaxis1 + "--osaxis1");
                        setTextIntDataAxis(tv_osaxis1,osaxis1,0,180);
                        String osse2 = s.substring(61, 66);
                        System.out.println(osse2 + "--osse2");
                        setTextData(tv_osse2,osse2,-99.99,99.99);
                        String osds2 = s.substring(66, 71);
                        System.out.println(osds2 + "--osse2");
                        setTextData(tv_osds2,osds2,-99.99,99.99);
                        String osdc2 = s.substring(71, 76);
                        System.out.println(osdc2 + "--osdc2");
                        setTextData(tv_osdc2,osdc2,-99.99,99.99);
                        String osaxis2 = s.substring(76, 79);
                        System.out.println(osaxis2 + "--osaxis2");
                        setTextIntDataAxis(tv_osaxis2,osaxis2,0,180);
                        String ospd = s.substring(79, 81);
                        System.out.println(ospd + "--pd");
                        setTextIntData(tv_pd,ospd,0,99);
                        osmmhg = s.substring(81, 85);
                        System.out.println(osmmhg + "--osmmhg");
                        String osgazeh = s.substring(85, 88);
                        System.out.println(osgazeh + "--osgazeh");
                        setTextIntDataGazeh(tv_osgazeh,osgazeh,-99,99);
                        String osgazev = s.substring(88, 91);
                        System.out.println(osgazev + "--osgazev");
                        setTextIntDataGazeV(tv_osgazev,osgazev,-99,99);
                    }
                }
            }
            // Out-of-range values blank their views without throwing, so only slicing or parse
            // failures outside the helpers lead to message 5.
            handler.sendEmptyMessage(4);
        } catch (Exception e) {
            e.printStackTrace();
            // Typical trigger: a frame shorter than 91 characters makes substring throw. The
            // instrument is then sent FAIL, and the views already filled from this frame keep
            // their new values.
            handler.sendEmptyMessage(5);
        }
    }


    /**
     * Confirmation dialog for leaving the screen. Confirming stops reconnects, resets the saved
     * device type to "0", drops BLE connections and returns to DeviceMainActivity.
     */
    private void customDialogDemo() {
        // 实例化dialog
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        dlg.show();
        // 注意此处要放在show之后 否则会报异常
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_back_input);
        // 设置按钮监听
        Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
        Button cancle = (Button) window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before disconnecting so that the resulting disconnect event and any later
                // scan hit are ignored.
                isStop = true;
                dlg.dismiss();
                pare.writedeviceType("0");
                try {
                    BluetoothDeviceManager.getInstance().disconnect(mDevice);
                    ViseBle.getInstance().disconnect();
                    ViseBle.getInstance().clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent it = new Intent(DeviceRstScreenBleActivity.this, DeviceMainActivity.class);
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
     * Teardown. Each step has its own try block, so one failure cannot skip the rest.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("-----destroy");
        isStop = true;
        // Setting isConnected to true here keeps onDeviceFound and handler case 3 from connecting
        // or rescanning while the activity dies.
        isConnected = true;
        try {
            stopScan();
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
            BusManager.getBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ViseBle.getInstance().disconnect(mDevice);
            ViseBle.getInstance().disconnect(mDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ViseBle.getInstance().disconnect();
            ViseBle.getInstance().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Drops pending handler messages so that a late count refresh, rescan or SUCC/FAIL
            // write never runs after destruction.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback from the QR lookup. A non-null bean selects that patient and offers the phone edit,
     * while null clears the selection so saving is refused.
     */
    @Override
    public void getPateintInfo(DevicePatientInfo bean) {
        if (bean != null) {
            PatientId = bean.getPatientId();
            tv_phone.setText("修改手机号码");
            tv_phone.setVisibility(View.VISIBLE);
        } else {
            PatientId = "";
            tv_phone.setVisibility(View.GONE);
        }
    }
}
