/*
 * Runs the eye-pressure measurement screen for a Bluetooth LE tonometer. It connects either to a
 * device passed in the launch intent or, by scanning, to the address saved in SharePare, then
 * parses notification frames into right-eye (od) and left-eye (os) readings on screen. A patient
 * is chosen by QR scan or manual search in onActivityResult, and saveResult writes the averages
 * with that patient id into the local tonometer table with upload flag "0". A TenoTarget thread
 * runs only while Wi-Fi is connected and is given the same table, base URL and handler; the
 * handler also redraws the uploaded/total counters kept in SharePare. Connection and data events
 * arrive through the BusManager subscription registered in onCreate and removed in onDestroy.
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

public class DeviceTenoAirActivity extends Activity implements GetPatientIdInterface {

    private TextView tv_name, tv_sex, tv_birth, tv_state, tv_up, tv_phone;
    private TextView tv_od, tv_os;
    private TextView tv_od1, tv_od2, tv_od3, tv_os1, tv_os2, tv_os3;
    private EditText tv_remark;
    private DevicePatientInfoDao patientInfoDao;
    private DeviceTenonometerDataDao tenoDao;
    /**
     * Request code for the QR capture screen; onActivityResult also uses 101 for manual patient
     * search and 1 for the Bluetooth enable prompt, so this value must stay distinct from both.
     */
    private int REQUEST_CODE = 111;
    /**
     * Id of the patient the next save belongs to; null or "" means none is chosen, which blocks
     * both saving and phone editing. resetView sets it back to "" after each save or rejected
     * reading.
     */
    private String PatientId;

    private Thread thread;
    /**
     * Set by start_thread and cleared by stop_thread; stop_thread does nothing unless it is true.
     */
    private boolean mWorking = false;
    private TenoTarget target;
    private String baseUrl;
    private SharePare pare;
    private BluetoothLeDevice mDevice;
    /**
     * Becomes true when the screen is leaving; the scan callback, the watchdog and disconnect
     * handling check it so they do not start new scans or connections.
     */
    private boolean isStop = false;
    private Timer timer;
    /**
     * Holds the character code at index 2 of the last frame that started a new round; -1 matches
     * no character, so the first frame always counts as new.
     */
    private int valueFlag = -1;// 判断收到数据是0还是1


    /**
     * Devices seen since the watchdog last cleared it; the watchdog treats an empty store as
     * "nothing found" and restarts the scan.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStoreCanScan = new BluetoothLeDeviceStore();
    /**
     * True from the moment a connect is requested until a failure or disconnect event. It stops
     * repeated discoveries from issuing a second connect and stops the watchdog from restarting
     * scans; onDestroy sets it for the same reason.
     */
    private boolean isConnected = false;
    /****
     * 周期性扫描设备
     */
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            ViseLog.i("Founded Scan Device:" + bluetoothLeDevice);
            synchronized (DeviceTenoAirActivity.this) {
            bluetoothLeDeviceStoreCanScan.addDevice(bluetoothLeDevice);
            isScanSuccess = true;
            }
            // Only the saved device address is connected, and only when it is not already
            // connected, the screen is not closing and no connect is pending.
            if (bluetoothLeDevice.getDevice().getAddress().equals(pare.readbluedeviceAddress()))
                if (!BluetoothDeviceManager.getInstance().isConnected(bluetoothLeDevice)) {
                    if (!isStop) {
                        if (!isConnected) {
                            // Stopping the scan also marks it finished, so the watchdog will not
                            // restart it while the connect is in progress.
                            stopScan();
                            isConnected = true;
                            BluetoothDeviceManager.getInstance().connect(bluetoothLeDevice);
                        }
                    }

                }
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            // A finished scan counts as success even without a match; the watchdog then relies on
            // the device store to decide whether to scan again.
            isScanSuccess = true;
            ViseLog.i("scan finish " + bluetoothLeDeviceStore);
        }

        @Override
        public void onScanTimeout() {
            // A timeout leaves isScanSuccess false, so the next watchdog tick stops and restarts
            // the scan.
            isScanSuccess = false;
            ViseLog.i("scan timeout");
        }
    });

    /**
     * Starts true so the watchdog does not restart a scan before startScan has run; startScan sets
     * it false and stopScan sets it true.
     */
    private boolean isScanSuccess = true;//是否扫描结束是否成功




    /**
     * Per-eye values from the latest frame: three readings and an average, four characters each.
     * updataValue resets all of them to "" on every frame, so only the eye just received holds
     * values.
     */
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_eyepress);
        pare = new SharePare(DeviceTenoAirActivity.this);
        // Records this device type in SharePare; leaving through the back dialog or a refused
        // Bluetooth prompt writes "0" instead.
        pare.writedeviceType(Consts.DeviceNo_TenoAir);
        baseUrl = UrlUtils.getBaseUrl(DeviceTenoAirActivity.this);

        // A device passed by the caller is connected directly in initblue; without one, the screen
        // scans for the saved address.
        mDevice = (BluetoothLeDevice) getIntent().getParcelableExtra("device");
        BusManager.getBus().register(this);
        Intent intent = new Intent(DeviceTenoAirActivity.this, MyService.class);
        // MyService is stopped while this screen is open and started again with the base URL only
        // when the user exits by a double back press.
        stopService(intent);
        initblue();
        initdatabase();
        findView();
        initBrocast();
        // initDataCount writes to tv_up, so it runs after findView.
        initDataCount();
        activityManager = MyActManager.getMa();
        activityManager.addact(DeviceTenoAirActivity.this);

        // The first watchdog tick comes after 3 seconds, then one every 5 seconds. The Timer
        // thread only posts message 3, so the scan calls themselves run on the handler's thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                handler.sendEmptyMessage(3);
            }
        }, 3000, 5000);

    }

    private void findView() {
        tv_name = (TextView) this.findViewById(R.id.tv_eyepress_name);
        tv_sex = (TextView) this.findViewById(R.id.tv_eyepress_sex);
        tv_birth = (TextView) this.findViewById(R.id.tv_eyepress_birth);
        tv_phone = (TextView) this.findViewById(R.id.tv_eyepress_phone);

        tv_remark = (EditText) this.findViewById(R.id.tv_eyepress_description);
        tv_od = (TextView) this.findViewById(R.id.tv_eyepress_od);
        tv_od1 = (TextView) this.findViewById(R.id.tv_eyepress_od1);
        tv_od2 = (TextView) this.findViewById(R.id.tv_eyepress_od2);
        tv_od3 = (TextView) this.findViewById(R.id.tv_eyepress_od3);
        tv_os = (TextView) this.findViewById(R.id.tv_eyepress_os);
        tv_os1 = (TextView) this.findViewById(R.id.tv_eyepress_os1);
        tv_os2 = (TextView) this.findViewById(R.id.tv_eyepress_os2);
        tv_os3 = (TextView) this.findViewById(R.id.tv_eyepress_os3);
        TextView tv_save = (TextView) this.findViewById(R.id.tv_eyepress_save);
        TextView tv_scan = (TextView) this.findViewById(R.id.tv_eyepress_scan);
        tv_up = (TextView) this.findViewById(R.id.tv_eyepress_up);
        tv_state = (TextView) this.findViewById(R.id.tv_eyepress_state);

        TextView tv_clear = (TextView) this.findViewById(R.id.tv_eyepress_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Clearing removes the uploaded records from both counters. With 5 uploaded of
                    // 12, the total becomes 7 and the uploaded count 0, shown as 0/7; a total not
                    // above the uploaded count becomes 0. Only the SharePare counters change, not
                    // table rows.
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


        // The QR result comes back to onActivityResult under REQUEST_CODE.
        tv_scan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceTenoAirActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveResult();
            }
        });

        ImageView img_back = (ImageView) this.findViewById(R.id.img_device_eyepress_back);
        TextView tv_back = (TextView) this.findViewById(R.id.tv_eyepress_back);


        TextView tv_title = (TextView) this.findViewById(R.id.tv_eyepress_title);

        // The title is replaced only when a name is saved in SharePare.
        if (!"".equals(pare.readEyePressName())) {
            tv_title.setText(pare.readEyePressName());
        }

        // Both back controls ask for confirmation through customDialogDemo before leaving.
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialogDemo();
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialogDemo();
            }
        });

        // tv_phone acts as the button for editing the current patient's phone number; it is hidden
        // whenever no patient is chosen.
        tv_phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editPhone();
            }
        });

    }

    /**
     * Shows a dialog for changing the chosen patient's phone number on the server. The number must
     * be exactly 11 characters and a patient id must be set. The POST uses a 10-second connect
     * timeout. Only a response whose "Result" is "1" closes the dialog and puts the new number on
     * tv_phone; other results show "PromptMsg" when it is not empty.
     */
    private void editPhone() {
        final AlertDialog dlg = new AlertDialog.Builder(DeviceTenoAirActivity.this, R.style.Dialog).create();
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
                // The URL is built before validation, so it may hold a short or empty number, but
                // it is only sent after both checks pass.
                String url = UrlUtils.PatientInfoUpdatePhone(DeviceTenoAirActivity.this, PatientId, phone);
                if (phone.length() != 11) {
                    Toast.makeText(DeviceTenoAirActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (PatientId == null || "".equals(PatientId)) {
                        Toast.makeText(DeviceTenoAirActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
                    } else {
                        OkGo.post(url).connTimeOut(10000).execute(new StringCallback() {

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String result = jsonObject.getString("Result");
                                    if ("1".equals(result)) {
                                        InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                        //隐藏软键盘
                                        manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                        dlg.dismiss();
                                        tv_phone.setText(phone);
                                    } else {
                                        if (!"".equals(jsonObject.getString("PromptMsg")))
                                            Toast.makeText(DeviceTenoAirActivity.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    // A body that cannot be parsed, or that lacks "Result" or
                                    // "PromptMsg", ends here with a retry toast, and the dialog
                                    // stays open.
                                    e.printStackTrace();
                                    Toast.makeText(DeviceTenoAirActivity.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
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

        // Clearing these flags lets the dialog's EditText take focus and raise the soft keyboard,
        // which the next line asks to show at once.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }


    /**
     * Two DAOs from separate sessions: patient records go to the QR lookup, and tonometer results
     * are used for saving, counting and the upload thread.
     */
    private void initdatabase() {
        patientInfoDao = ((MyApplication) MyApplication
                .getInstances()).getDaoSessionPatientInfo().getDevicePatientInfoDao();
        tenoDao = ((MyApplication) MyApplication
                .getInstances()).getDaoSessionTeno().getDeviceTenonometerDataDao();

    }

    /**
     * Without BLE support, only a dialog is shown and nothing connects. If Bluetooth is off, the
     * enable prompt starts with request code 1, and onActivityResult resumes the same
     * connect-or-scan choice.
     */
    private void initblue() {
        boolean isSupport = BleUtil.isSupportBle(DeviceTenoAirActivity.this);
        if (!isSupport) {
            Tools.showDialog(DeviceTenoAirActivity.this, "该设备不支持蓝牙，请更换设备");
        } else {
            if (BleUtil.isBleEnable(DeviceTenoAirActivity.this)) {
                if (mDevice != null) {
                    // The flag is set before connect so a scan started later does not issue a
                    // second connect.
                    isConnected = true;
                    BluetoothDeviceManager.getInstance().connect(mDevice);
                } else {
                    scanBluetooth();
                }
            } else {
                BleUtil.enableBluetooth(DeviceTenoAirActivity.this, 1);
            }
        }

    }

    private void scanBluetooth() {
        //判断蓝牙设备是否开启
        if (BleUtil.isBleEnable(DeviceTenoAirActivity.this)) {
            startScan();
        } else {
            BleUtil.enableBluetooth(DeviceTenoAirActivity.this, 1);
        }
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        // The scan stays marked unfinished until the callback reports finish or stopScan runs; the
        // watchdog restarts a scan left in this state.
        isScanSuccess = false;
        ViseBle.getInstance().startScan(periodScanCallback);
    }

    /**
     * 停止扫描
     */
    private void stopScan() {
        isScanSuccess = true;
        ViseBle.getInstance().stopScan(periodScanCallback);
    }

    private MyActManager activityManager;

    /**
     * Validates what is on screen and stores one tonometer row for PatientId. Only the two
     * averages (od as right, os as left) and the remark are saved; the three single readings per
     * eye only decide whether anything was measured.
     */
    private void saveResult() {
        try {
            if ("".equals(PatientId) || PatientId == null) {// 患者ID不存在
                Toast.makeText(DeviceTenoAirActivity.this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            } else {
                String od = tv_od.getText().toString();
                String od1 = tv_od1.getText().toString();
                String od2 = tv_od2.getText().toString();
                String od3 = tv_od3.getText().toString();
                String os = tv_os.getText().toString();
                String os1 = tv_os1.getText().toString();
                String os2 = tv_os2.getText().toString();
                String os3 = tv_os3.getText().toString();

                // All eight fields empty means nothing was measured: a toast is shown and the form
                // is kept. Both averages empty, or "APL" in one with the other empty or also
                // "APL", is rejected and clears the form through message 1 without saving.
                if ("".equals(od1) && "".equals(od2) && "".equals(od3) && "".equals(os1) && "".equals(os2)
                        && "".equals(os3) && "".equals(od) && "".equals(os)) {
                    Toast.makeText(DeviceTenoAirActivity.this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG).show();
                } else if ("".equals(od) && "".equals(os)) {
                    handler.sendEmptyMessage(1);
                    Toast.makeText(DeviceTenoAirActivity.this, "该检查信息不符合数据格式，请重新测量", Toast.LENGTH_LONG).show();
                } else if ("APL".equals(od) && "APL".equals(os)) {
                    handler.sendEmptyMessage(1);
                    Toast.makeText(DeviceTenoAirActivity.this, "该检查信息不符合数据格式，将不上传", Toast.LENGTH_LONG).show();
                } else if ("APL".equals(od) && "".equals(os)) {
                    handler.sendEmptyMessage(1);
                    Toast.makeText(DeviceTenoAirActivity.this, "该检查信息不符合数据格式，将不上传", Toast.LENGTH_LONG).show();
                } else if ("APL".equals(os) && "".equals(od)) {
                    handler.sendEmptyMessage(1);
                    Toast.makeText(DeviceTenoAirActivity.this, "该检查信息不符合数据格式，将不上传", Toast.LENGTH_LONG).show();
                } else {
                    // Reaching here means at least one average holds text and the pair is not a
                    // rejected combination. For example, od "15.2" with os "" saves only the right
                    // eye.
                    DeviceTenonometerData teno = new DeviceTenonometerData();
                    try {
                        if (!"".equals(od))
                            teno.setRmmHg(od + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!"".equals(os))
                            teno.setLmmHg(os + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Upflag "0" marks the row as not uploaded; initDataCount counts rows with
                    // Upflag 2 as uploaded.
                    teno.setUpflag("0");
                    teno.setUserId(pare.readuserId());
                    teno.setClinicDate(DataUtils.getDate());
                    teno.setPatientId(PatientId);
                    teno.setRemark(tv_remark.getText().toString());
                    // insertOrReplace returns the row id, and only a positive id counts as saved.
                    long ln = tenoDao.insertOrReplace(teno);
                    if (ln > 0) {
                        // The total counter rises by one; message 1 then redraws the counters and
                        // clears the form and PatientId for the next patient.
                        pare.writetenototalcount(pare.readtenototalcount() + 1);// 总数相加
                        handler.sendEmptyMessage(1);
                        // A paused upload target is restarted so the new row is picked up without
                        // waiting for a network change; when no thread exists, nothing starts
                        // here.
                        if (thread != null) {
                            if (target != null) {
                                if (target.getStop()) {// 上传线程已暂停时重启
                                    target.restart();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(DeviceTenoAirActivity.this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is caught separately because it is not an Exception.
            e.printStackTrace();
            Toast.makeText(DeviceTenoAirActivity.this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(DeviceTenoAirActivity.this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows "uploaded/total" from the SharePare counters. A negative stored counter is taken as
     * unset and rebuilt from the table: uploaded from rows with Upflag 2, total from all rows. The
     * uploaded count is capped at the total, so 9 uploaded of 6 is stored and shown as 6/6.
     */
    private void initDataCount() {
        try {
            int upcount = pare.readtenoupcount();
            if (upcount < 0) {
                upcount = (int) tenoDao.queryBuilder()
                        .where(DeviceTenonometerDataDao.Properties.Upflag.eq(2))
                        .count();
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
            if (tv_up != null)
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created while the activity is built, so it handles messages on the main thread. Message 0
     * redraws the counters, 1 redraws them and clears the form, and 3 is the scan watchdog posted
     * by the Timer.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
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
                    synchronized (DeviceTenoAirActivity.this) {
                    try {
                        // A scan that never finished, through timeout or because it is still
                        // running, is restarted.
                        if (!isScanSuccess) {
                            ViseBle.getInstance().stopScan(periodScanCallback);
                            ViseBle.getInstance().startScan(periodScanCallback);
                        } else if (!isConnected
                                && bluetoothLeDeviceStoreCanScan != null
                                && bluetoothLeDeviceStoreCanScan.getDeviceList().size() == 0
                                && !isStop) {
                            // Otherwise a new scan starts only when nothing is connected, nothing
                            // has been found since the last clear and the screen is not closing.
                            ViseBle.getInstance().stopScan(periodScanCallback);
                            ViseBle.getInstance().startScan(periodScanCallback);
                        } else {
                            // Any other case clears the found list, so the next tick can see an
                            // empty store. For example, a tick with two devices found but no
                            // connection only clears; five seconds later, with nothing found
                            // meanwhile, the scan restarts.
                            bluetoothLeDeviceStoreCanScan.clear();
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
     * Clears the patient and all readings after a save or rejected data; setting PatientId to ""
     * blocks saving until a new patient is chosen.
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
     * Bluetooth adapter state changes are also registered, but the receiver acts only on
     * CONNECTIVITY_ACTION.
     */
    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        //网络连接状态改变
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        registerReceiver(connectionReceiver, intentFilter);

    }

    // 广播
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectMgr != null) {
                        connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        // Only the Wi-Fi state decides: Wi-Fi connected starts the upload thread,
                        // while Wi-Fi disconnected or unavailable stops it, whatever the mobile
                        // network does.
                        NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if (wifiNetInfo != null) {// 接收改变变化网络有可能为移动改变状态也会触发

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
     * A new TenoTarget and thread are made only when none is alive, so repeated connectivity
     * broadcasts do not start a second upload thread. The target receives the tonometer DAO, the
     * base URL and this handler.
     */
    public void start_thread() {// 初始化线程
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new TenoTarget(DeviceTenoAirActivity.this, tenoDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("眼压");
            thread.start();

        }
    }

    /**
     * Interrupts the thread and drops the reference, so the next start_thread builds a fresh
     * target. It returns once the thread has ended.
     */
    public void stop_thread() {// 停止现成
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
            // Result code 333 from the capture screen opens manual search under request 101. This
            // branch must stay above the general REQUEST_CODE branch, which would otherwise take
            // it as a scan result.
            if (requestCode == REQUEST_CODE && resultCode == 333) {// 扫描失败，返回手动输入
                Intent intent = new Intent(DeviceTenoAirActivity.this, ListPatientinfoSearch.class);
                startActivityForResult(intent, 101);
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
                        // The scanned text and three views go to ResponseResult.getScanResultNew
                        // with this activity as its GetPatientIdInterface, so the id can also
                        // arrive through getPateintInfo.
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            ResponseResult.getScanResultNew(DeviceTenoAirActivity.this, baseUrl, this, result1, patientInfoDao, tv_birth, tv_name, tv_sex);
                            // This check sees PatientId as it stands right after the call returns.
                            if (PatientId != null && !"".equals(PatientId)) {
                                tv_phone.setVisibility(View.VISIBLE);
                                tv_phone.setText("修改手机号码");
                                System.out.println(PatientId);
                            }
                        }
                    }
                }
            } else if (requestCode == 1 && resultCode != 0) {// 动态开启了蓝牙
                // This repeats initblue's connect-or-scan choice now that Bluetooth is on.
                if (mDevice != null) {
					isConnected = true;
					BluetoothDeviceManager.getInstance().connect(mDevice);
                } else {
                    scanBluetooth();
                }
            } else if (requestCode == 1 && resultCode == 0) {// 余下的就是未动态开启蓝牙
                // A zero result leaves the screen, resets the device type to "0" and returns to
                // DeviceMainActivity.
                Toast.makeText(DeviceTenoAirActivity.this, "您拒绝开启蓝牙，该功能将不可用，请打开蓝牙", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, DeviceMainActivity.class);
                pare.writedeviceType("0");
                startActivity(intent);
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
        // These flags are raised first so scan callbacks, disconnect events and watchdog ticks
        // that arrive during teardown do not start new scans or connections.
        isStop = true;
        isConnected = true;

        // Each teardown step has its own try, so a failure in one does not skip the rest.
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
            // The Timer is cancelled before messages are removed a second time, so a tick posted
            // since the first removal is dropped too.
            timer.cancel();
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Disconnects BLE and clears ViseBle state.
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
                ToastUtil.showToast(this, "连接成功");
                stopScan();
                DeviceMirror deviceMirror = event.getDeviceMirror();
                if (deviceMirror != null) {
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


    /****
     * 读取设备返回数据
     *
     * @param event
     */
    @Subscribe
    public void showDeviceCallbackData(CallbackDataEvent event) {
        if (event != null && event.isSuccess()) {
            if (event.getBluetoothGattChannel() != null) {
                if (event.getBluetoothGattChannel().getCharacteristic() != null) {
                    if (event.getBluetoothGattChannel().getPropertyType() == PropertyType.PROPERTY_READ) {
                    }
                }
            }
        }

    }
    /***
     * 接受订阅的数据结果
     *
     * @param event
     */
    @Subscribe
    public void showDeviceNotifyData(final NotifyDataEvent event) {
        if (event != null) {
            if (event.getData() != null) {
                if (event.getBluetoothLeDevice() != null) {
                    // Frames from any address other than the saved one are dropped. Bytes become
                    // text with the platform default charset, and only text starting with "ST" is
                    // parsed.
                    if (event.getBluetoothLeDevice().getAddress().equals(pare.readbluedeviceAddress())) {

                        String s = new String(event.getData());
                        System.out.println(s.toString() + "---收到数据");
                        if (s.startsWith("ST")) {

                            updataValue(s);
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses one 20-character frame: index 2 is a round marker compared by character code, index 3
     * is "R" or "L", then four 4-character fields hold three readings and the average. For
     * example, "ST1R15.216.015.815.7" shows 15.2, 16.0 and 15.8 on the right-eye rows and 15.7 as
     * the right average. Frames of any other length, or with another eye letter, change nothing on
     * screen.
     */
    private void updataValue(String data) {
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
            tv_od1.requestLayout();
            tv_od1.invalidate();

            if (data.length() == 20) {
                // This is the character code of index 2; for '1' it is 49.
                int currentValue = data.substring(2, 3).charAt(0);// 取得ascii码
                System.out.println(currentValue + "----------valueFlag-----" + valueFlag);
                // 对收到数据进行解析
                String eyeflag = data.substring(3, 4);
                if (eyeflag.equals("R")) {// 右眼
                    rvalue1 = data.substring(4, 8);
                    rvalue2 = data.substring(8, 12);
                    rvalue3 = data.substring(12, 16);
                    rvalueavg = data.substring(16, 20);
                    setTextValue(tv_od1, rvalue1);// R1
                    setTextValue(tv_od2, rvalue2);// R2
                    setTextValue(tv_od3, rvalue3);// R3
                    setTextValueOne(tv_od, rvalueavg);// 右眼平均值
                    // When the marker differs from the last one, the other eye's rows are written
                    // with the reset values "" and so cleared, starting a new round. A frame with
                    // the same marker leaves the other eye's readings on screen.
                    if (valueFlag != currentValue) {
                        setTextValue(tv_os1, lvalue1);// L1
                        setTextValue(tv_os2, lvalue2);// L2
                        setTextValue(tv_os3, lvalue3);// L3
                        setTextValueOne(tv_os, lvalueavg);// 左眼
                        valueFlag = currentValue;
                    }
                } else if (eyeflag.equals("L")) {// 左眼
                    lvalue1 = data.substring(4, 8);
                    lvalue2 = data.substring(8, 12);
                    lvalue3 = data.substring(12, 16);
                    lvalueavg = data.substring(16, 20);
                    setTextValue(tv_os1, lvalue1);
                    setTextValue(tv_os2, lvalue2);
                    setTextValue(tv_os3, lvalue3);
                    setTextValueOne(tv_os, lvalueavg);// 左眼平均值
                    if (valueFlag != currentValue) {
                        setTextValue(tv_od1, rvalue1);
                        setTextValue(tv_od2, rvalue2);
                        setTextValue(tv_od3, rvalue3);
                        setTextValueOne(tv_od, rvalueavg);
                        valueFlag = currentValue;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a value from 0 to 99.9 with one decimal, so "15.7" stays 15.7 and "8" becomes 8.0.
     * Text that does not parse, such as "APL", or a value out of range clears the view.
     */
    private void setTextValueOne(TextView tv, String value) {
        if (value == null || "".equals(value)) {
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
                tv.setText("");
            }
        }
    }

    /**
     * Uses the same range check but shows the text unchanged and returns the parsed number, or -1
     * when the text is empty, unparsable or out of range; the callers here ignore the return.
     */
    private double setTextValue(TextView tv, String value) {
        if (value == null || "".equals(value)) {
            tv.setText("");
            return -1;
        } else {
            try {
                double number = Double.valueOf(value);
                if (number >= 0 && number <= 99.9) {
                    tv.setText(value);
                    return number;
                } else {
                    tv.setText("");
                }
            } catch (Exception e) {
                tv.setText("");
            }
        }
        return -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Time of the last first back press; since it starts at 0, the first press always shows the
     * prompt.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 2000 ms exits. MyService restarts with the base URL, BLE is
        // disconnected and cleared, and every activity in MyActManager is finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按两次退出程序
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                super.onBackPressed();
                try {
                    Intent intent = new Intent(DeviceTenoAirActivity.this, MyService.class);
                    intent.putExtra("url", baseUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startService(intent);

                    isStop = true;
                    try {
                        ViseBle.getInstance().disconnect();
                        ViseBle.getInstance().clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    activityManager.exit();
                    this.finish();
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming leaves for DeviceMainActivity with device type "0" and isStop set before finish;
     * cancel only closes the dialog.
     */
    private void customDialogDemo() {
        final AlertDialog dlg = new AlertDialog.Builder(DeviceTenoAirActivity.this, R.style.Dialog).create();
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
                Intent intent = new Intent(DeviceTenoAirActivity.this, DeviceMainActivity.class);
                startActivity(intent);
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
    public void getPateintInfo(DevicePatientInfo patientinfo) {
        if (patientinfo != null) {
            PatientId = patientinfo.getPatientId();
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText("修改手机号码");
        } else {
            PatientId = "";
            tv_phone.setVisibility(View.GONE);
        }
    }


}
