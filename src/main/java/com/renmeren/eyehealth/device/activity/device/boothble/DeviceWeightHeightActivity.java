/*
 * Runs a height-and-weight measuring screen that takes readings from a Bluetooth LE scale's
 * advertised device name, links them to a patient chosen by QR scan or search, and saves them to a
 * local database for background upload. A BLE scan callback filters devices by the saved address
 * and feeds setValue on the UI thread. A five-second timer drives the handler, which updates the
 * connection label and restarts the scan when it has stalled. Saving increments counters kept in
 * SharePare, and a Wi-Fi broadcast receiver starts or stops the WeightTarget upload thread.
 * Patient identity arrives either through onActivityResult or through the getPateintInfo callback.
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
import com.renmeren.eyehealth.device.bean.DeviceWeightHeightData;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceWeightHeightDataDao;
import com.renmeren.eyehealth.device.threadutil.WeightTarget;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GetPatientIdInterface so that ResponseResult.getScanResultNew, which receives this
 * activity, can report the resolved patient back through getPateintInfo.
 */
public class DeviceWeightHeightActivity extends Activity implements GetPatientIdInterface{
    /**
     * Request code for the QR capture screen; onActivityResult tells this apart from 101 (patient
     * search) and 1 (the Bluetooth-enable request made through BleUtil.enableBluetooth).
     */
    private int REQUEST_CODE=111;
    /**
     * Set by start_thread and cleared by stop_thread; stop_thread does nothing unless it is true.
     */
    private boolean mWorking=false;
    private TextView tv_birth,tv_name,tv_sex,tv_phone,tv_bmi,tv_weight,tv_height,tv_up,tv_state;
    private Timer timer;
    private Thread thread;
    private String baseUrl;//网址
    private long mExitTime; //退出程序间隔时间变量
    /**
     * valueFlag holds the counter character of the last applied reading, and Flag stays -1 until
     * the first reading has set that baseline.
     */
    private int valueFlag=-1;
    private int Flag=-1;
    /**
     * Empty or null means no patient is selected; saveResult and the phone edit both refuse to run
     * in that state.
     */
    private String PatientId;
    private SharePare pare;
    private DevicePatientInfoDao patientInfoDao;
    private DeviceWeightHeightDataDao weightHeightDataDao;
    private MyActManager ma;
    private WeightTarget target;

    /**
     * Holds the matching devices seen since the last timer tick; the handler reads its size for
     * the connection label and then clears it.
     */
    private List<BluetoothLeDevice> listDevice = new ArrayList<>();
    private BluetoothLeDeviceStore bluetoothLeDeviceStore;

    /**
     * False after a scan starts or times out; the handler restarts the scan when it sees false.
     */
    private boolean isScanSuccess=false;
    /**
     * True while a Bluetooth enable request is waiting for its answer, so only one is shown at a
     * time.
     */
    private boolean isEnableRequested = false;
    /**
     * Collects every device found, whatever its address, so the handler can tell whether the scan
     * has produced anything since the last tick.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStoreCanScan = new BluetoothLeDeviceStore();//存储扫描到的蓝牙设备
    /**
     * One callback instance is shared by startScan, stopScan and the handler's restarts, so a stop
     * always refers to the same scan that was started.
     */
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(final BluetoothLeDevice bluetoothLeDevice) {
            synchronized (DeviceWeightHeightActivity.this) {
            bluetoothLeDeviceStoreCanScan.addDevice(bluetoothLeDevice);
            ViseLog.i("Founded Scan Device:" + bluetoothLeDevice);
            isScanSuccess = true;
            // Only the device whose address matches the one stored in SharePare counts as
            // connected; other scales nearby are ignored.
            if(bluetoothLeDevice.getDevice().getAddress().equals(pare.readbluedeviceAddress())){
                bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                listDevice = bluetoothLeDeviceStore.getDeviceList();
            }
            }
            // Scan results may arrive off the main thread, so setValue, which touches views, is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(bluetoothLeDevice.getDevice().getAddress().equals(pare.readbluedeviceAddress())){

                        setValue(bluetoothLeDevice);
                    }
                }
            });
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            ViseLog.i("scan finish " + bluetoothLeDeviceStore);
            // A finished scan still counts as success, so the handler only clears the found-device
            // store instead of restarting.
            isScanSuccess=true;
        }

        @Override
        public void onScanTimeout() {
            ViseLog.i("scan timeout");
            // Leaving this false makes the next timer tick stop the scan and start it again.
            isScanSuccess=false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_weightheight);
        // SharePare must exist before findView, which reads the custom title from it, and before
        // the scan callbacks run, since they read the device address.
        pare = new SharePare(this);
        pare.writedeviceType(Consts.DeviceNo_WeightHeight);
        baseUrl=UrlUtils.getBaseUrl(this);
        Intent it = new Intent(this, MyService.class);
        // MyService is stopped while this screen is open; onKeyDown starts it again when the app
        // is exited.
        stopService(it);
        initblue();
        initdatabase();
        findView();
        initBrocast();
        // Needs the DAO from initdatabase and tv_up from findView, which is why it runs after
        // both.
        initDataCount();
        scanBluetooth();
        bluetoothLeDeviceStore=new BluetoothLeDeviceStore();
        timer=new Timer();
        // First tick after 1 s and then every 5 s; the timer thread only posts message 3 so that
        // all view and scan work happens on the handler's main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
            }
        },1000,5 * 1000);
        // Registers with MyActManager so that ma.exit() in onKeyDown can close it along with the
        // other registered activities.
        ma=MyActManager.getMa();
        ma.addact(this);
    }

    private void findView() {
        tv_birth = (TextView) findViewById(R.id.tv_weightheight_birth);
        tv_name = (TextView) findViewById(R.id.tv_weightheight_name);
        tv_sex = (TextView) findViewById(R.id.tv_weightheight_sex);
        tv_phone = (TextView) findViewById(R.id.tv_weightheight_phone);
        tv_weight = (TextView) findViewById(R.id.weight);
        tv_height = (TextView) findViewById(R.id.height);
        tv_bmi = (TextView) findViewById(R.id.bmi);
        TextView tv_save = (TextView) findViewById(R.id.tv_weight_save);
        TextView tv_scan = (TextView) findViewById(R.id.tv_weight_scan);
        tv_up = (TextView) findViewById(R.id.tv_weight_up);
        tv_state = (TextView) findViewById(R.id.tv_weightheight_state);
        TextView tv_title=(TextView)findViewById(R.id.tv_weight_title);
        // An empty stored name keeps the title from the layout.
        if (!"".equals(pare.readWeightHeightName())){
            tv_title.setText(pare.readWeightHeightName());
        }
        // Opens the QR scanner; its result comes back in onActivityResult under REQUEST_CODE.
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DeviceWeightHeightActivity.this,CaptureActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        ImageView img_back = (ImageView) findViewById(R.id.img_device_weightheight_back);
        TextView tv_back = (TextView) findViewById(R.id.tv_weightheight_back);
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
        TextView tv_clear = (TextView) findViewById(R.id.tv_weight_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Removes the uploaded records from both counters, floored at zero: with up 5
                    // and total 8, up becomes 0 and total becomes 3, shown as "已上传：0/3".
                    int upcount=pare.readweightheightupcount();
                    int totalcount=pare.readweightheighttotalcount();
                    pare.writeweightheightupcount(0);
                    if(totalcount-upcount>0){
                        totalcount=totalcount-upcount;
                    }else{
                        totalcount=0;
                    }
                    pare.writeweightheighttotalcount(totalcount);
                    tv_up.setText("已上传："+0+"/"+totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void editPhone() {
        // Shows a phone-edit dialog and posts the new number for the current patient; the field is
        // changed only after the server confirms.
        final AlertDialog dlg = new AlertDialog.Builder(this,R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_editphone);
        TextView ok = (TextView) window.findViewById(R.id.tv_editphone_ok);
        final EditText ed = (EditText) window.findViewById(R.id.ed_editphone);
        TextView cancle = (TextView) window.findViewById(R.id.tv_editphone_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone=ed.getText().toString();
                final String url= UrlUtils.PatientInfoUpdatePhone(DeviceWeightHeightActivity.this,PatientId,phone);
                // Only the length is checked, so any 11 characters pass; the URL is built before
                // this check but is used only after it.
                if(phone.length()!=11){
                    Toast.makeText(DeviceWeightHeightActivity.this,"请输入11位手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (PatientId != null && !"".equals(PatientId)) {
                    OkGo.post(url)
                            .connTimeOut(10000)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // s即为所需要的结果
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // A Result of "1" means success: the keyboard is hidden
                                        // before dismiss while the dialog still has a focused view
                                        // whose token can be used.
                                        if ("1".equals(jsonObject.getString("Result"))) {
                                            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                                            manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                            dlg.dismiss();
                                            tv_phone.setText(phone);
                                        } else {
                                            // On failure the server's PromptMsg is shown only when
                                            // it is not empty; a response that is not valid JSON
                                            // falls through to the generic retry toast.
                                            if (!"".equals(jsonObject.getString("PromptMsg"))) {
                                                Toast.makeText(DeviceWeightHeightActivity.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(DeviceWeightHeightActivity.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                } else {
                    Toast.makeText(DeviceWeightHeightActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // The content view is set after show(), so these flags are cleared to let the EditText
        // take focus and bring up the soft keyboard.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        //设置窗口的输入法模式
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
    /**
     * 初始化数据库
     */
    private void initdatabase() {
        // Patients and measurements come from separate DAO sessions held by MyApplication.
        patientInfoDao=MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();

        weightHeightDataDao=MyApplication.getInstances().getDaoSessionWeightHeight().getDeviceWeightHeightDataDao();
    }
    private void initblue() {
        // Only warns; the activity carries on setup even when BLE is not supported.
        boolean isSupport= BleUtil.isSupportBle(this);
        if (!isSupport){
            Tools.showDialog(this,"该手机不支持蓝牙，请更换手机");
        }
    }

    private void scanBluetooth() {
        // If Bluetooth is off, an enable request is made with request code 1, and onActivityResult
        // starts the scan or leaves the screen depending on the answer.
        if(BleUtil.isBleEnable(this)){
            startScan();
        }else if (!isEnableRequested) {
            isEnableRequested = true;
            BleUtil.enableBluetooth(this,1);
        }
    }
    /**
     * 开始扫描
     */
    private void startScan(){
        // Reset before the scan starts so that a timeout, which also leaves it false, gets the
        // scan restarted by the handler.
        isScanSuccess=false;
        ViseBle.getInstance().startScan(periodScanCallback);
    }
    /**
     * 停止扫描
     */
    private void stopScan(){
        // Set to true so that a timer tick after teardown does not try to restart the scan.
        isScanSuccess=true;
        ViseBle.getInstance().stopScan(periodScanCallback);
    }


    /**
     * 设置参数
     */
    private void setValue(BluetoothLeDevice bluetoothLeDevice) {
        tv_height.invalidate();
        tv_height.requestLayout();
        double bmivalue;
        int currentValue=-1;
        int wdata,hdata;
        String valuef,ww ="",hh="";
        // The reading is carried in the advertised local name: "SW", one counter character, four
        // hex digits of weight in hundredths of a kg, then four hex digits of height in hundredths
        // of a cm.
        String localNameComplete = bluetoothLeDevice.getAdRecordStore().getLocalNameComplete();
        try {
            // A name starting with "SWa____" sets the baseline to 97, the code of 'a', so a later
            // reading whose counter is 'a' is treated as already seen and skipped.
            if(localNameComplete.startsWith("SWa____")){
                valueFlag=97;
                Flag=0;
                return;
            }
            // A name shorter than 11 characters, or a null name, throws inside this try and the
            // advertisement is dropped.
            if (localNameComplete.startsWith("SW")) {
                valuef = localNameComplete.substring(2, 3);
                ww = localNameComplete.substring(3, 7);
                hh = localNameComplete.substring(7,  11);
                currentValue=valuef.charAt(0);

            }
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        // The first reading after start only records its counter and is not shown, so an old
        // advertisement still being broadcast does not fill the form.
        if(-1==Flag){
            valueFlag=currentValue;
            Flag=0;
            return;
        }

        // The scale repeats the same advertisement many times, so values are applied only when the
        // counter character changes; a name without "SW" leaves currentValue at -1 and the empty
        // fields fail to parse, so nothing is shown.
        if(valueFlag!=currentValue){
                wdata=0;
                hdata=0;
            try {
                if(!ww.equals("----")){
                    // For example ww "1C84" parses to 7300 and displays as 73.00; "----" means the
                    // scale sent no value and the field is left unchanged.
                    wdata=Integer.parseInt(ww, 16);
                    setTextValueTwo(tv_weight,wdata/100.0+"");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                if(!hh.equals("----")){
                    hdata=Integer.parseInt(hh, 16);
                    setTextValueTwo(tv_height,hdata/100.0+"");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            DecimalFormat df = new DecimalFormat("######0.000");
            if(wdata!=0 && hdata!=0){
                    // Weight in kg divided by height in metres squared: 7300 and 17520 give 73.0 /
                    // (1.752 × 1.752) ≈ 23.782 once formatted to three decimals.
                    bmivalue=(wdata/100.0)/(hdata/100.0/100)/(hdata/100.0/100);
                    try {
                        String format = df.format(bmivalue);
                        tv_bmi.setText(format);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
            }
            // The baseline moves only after a reading has been applied, so the next advertisement
            // with the same counter is skipped.
            valueFlag=currentValue;
        }
    }
    private void setTextValueTwo(TextView tv, String str) {
        // Writes a value with two decimals, for example "73.0" becomes "73.00"; empty, unparsable
        // or out-of-range input blanks the field instead.
        if(str==null || "".equals(str)){
            tv.setText("");
            return;
        }
        try {
            double f=Double.valueOf(str);
            // Values outside 0 to 999.99 are rejected, and the check is also false for NaN.
            if(!(f>=0 && f<=999.99)){
                tv.setText("");
                return;
            }
            String s=String.format("%.2f", f);
            tv.setText(s);
        }catch (Exception e){
            e.printStackTrace();
            tv.setText("");
        }
    }
    /**
     * Runs on the main thread: 0 refreshes the upload counter, 1 (sent after a save) also clears
     * the form, and 3 is the five-second timer tick.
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
                    // The label reflects whether the matching scale advertised during the last
                    // five-second window; when none did and Bluetooth is off, the enable request
                    // is made again.
                    synchronized (DeviceWeightHeightActivity.this) {
                    if(listDevice.size()==0){
                        tv_state.setText("未连接");
                        if (!BleUtil.isBleEnable(DeviceWeightHeightActivity.this) && !isEnableRequested) {
                            isEnableRequested = true;
                            BleUtil.enableBluetooth(DeviceWeightHeightActivity.this, 1);
                        }
                    }else {
                        tv_state.setText("已连接");
                    }
                    // Resetting after each tick is what turns the label into a per-window check
                    // rather than a permanent one.
                    listDevice.clear();
                    bluetoothLeDeviceStore=new BluetoothLeDeviceStore();
                    try {
                        // The scan is restarted if it timed out or if nothing at all was found
                        // since the last tick; otherwise only the found-device store is emptied
                        // for the next window.
                        if(!isScanSuccess){
                            ViseBle.getInstance().stopScan(periodScanCallback);
                            scanBluetooth();
                        }else{
                            if(bluetoothLeDeviceStoreCanScan!=null){
                                if(bluetoothLeDeviceStoreCanScan.getDeviceList().size()==0){
                                    ViseBle.getInstance().stopScan(periodScanCallback);
                                    scanBluetooth();
                                }else {
                                    bluetoothLeDeviceStoreCanScan.clear();
                                }

                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    }
                    break;
            }
        }
    };

    /**
     * 保存体重身高数据进本地数据库
     */
    private void saveResult() {
        try {
            // Stores the shown height and weight for the selected patient with Upflag "0" and the
            // current clinic date; at least one of the two values must be present.
            if ("".equals(PatientId) || PatientId == null){
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
                return;
            }
            DeviceWeightHeightData weightHeightData=new DeviceWeightHeightData();
            String str_h = tv_height.getText().toString();
            String str_w = tv_weight.getText().toString();
            if ("".equals(str_h) && "".equals(str_w)) {
                Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG).show();
                return;
            }
            // Removes spaces and any "CM"/"KG" unit so that only the number is stored; a blank
            // field leaves that value unset.
            str_h = str_h.replaceAll(" ", "").replace("CM", "");
            str_w = str_w.replaceAll(" ", "").replace("KG", "");
            if (!"".equals(str_w))
            weightHeightData.setWeightData(str_w);
            if (!"".equals(str_h))
            weightHeightData.setHeightData(str_h);
            weightHeightData.setRemark("");
            weightHeightData.setUpflag("0");
            weightHeightData.setUserId(pare.readuserId());
            weightHeightData.setPatientId(PatientId);
            weightHeightData.setClinicDate(DataUtils.getDate());
            // insertOrReplace returns the row id, so a positive value is taken as success before
            // the total counter is increased.
            if(weightHeightDataDao.insertOrReplace(weightHeightData)>0){
                pare.writeweightheighttotalcount(pare.readweightheighttotalcount()+1);
                handler.sendEmptyMessage(1);
                // If an upload thread exists and its target has stopped, it is restarted so that
                // the new record gets uploaded.
                if (thread != null && target!=null) {
                    if (target.getStop()){
                        target.restart();
                    }
                }
            }else{
                Toast.makeText(this,"保存失败，请重新保存",Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"保存失败，请重新保存",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Loads the uploaded/total counters shown as "已上传：up/total"; a negative stored value is
     * recomputed from the database and written back.
     */
    private void initDataCount() {
        try {
            int upcount=pare.readweightheightupcount();
            // Uploaded records are counted as the rows whose Upflag equals 2.
            if(upcount<0) {
                 upcount= (int) (weightHeightDataDao.queryBuilder()
                        .where(DeviceWeightHeightDataDao.Properties.Upflag.eq(2))
                        .count());
                pare.writeweightheightupcount(upcount);
            }
            int totalcount=pare.readweightheighttotalcount();
            if(totalcount<0){
                totalcount= (int) weightHeightDataDao.count();
                pare.writeweightheighttotalcount(totalcount);
            }
            // Uploaded is clamped to the total, for example 10/7 becomes 7/7, and the clamped
            // value is saved.
            if(upcount>totalcount){
                upcount=totalcount;
                pare.writeweightheightupcount(upcount);
            }
            if(tv_up!=null){
                tv_up.setText("已上传："+upcount+"/"+totalcount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 重置界面
     */
    private void resetView() {
        // Clears the patient and the measurement so that the next save needs a new scan and a new
        // reading; requestLayout and invalidate make the cleared fields redraw.
        PatientId="";
        tv_height.setText("");
        tv_weight.setText("");
        tv_phone.setVisibility(View.GONE);
        tv_bmi.setText("");
        tv_name.setText("");
        tv_sex.setText("");
        tv_birth.setText("");
        tv_height.requestLayout();
        tv_weight.requestLayout();
        tv_bmi.requestLayout();
        tv_name.requestLayout();
        tv_sex.requestLayout();
        tv_birth.requestLayout();
        tv_height.invalidate();
        tv_weight.invalidate();
        tv_bmi.invalidate();
        tv_name.invalidate();
        tv_sex.invalidate();
        tv_birth.invalidate();
    }
    /**
     * Must be matched by unregisterReceiver in onDestroy; connectivity changes drive start_thread
     * and stop_thread.
     */
    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(connectionReceiver, intentFilter);
    }
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only Wi-Fi counts: a connected Wi-Fi network starts the upload thread, and a
                // disconnected or absent one stops it.
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // 获得网络连接服务
                    ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connMgr != null) {
                        connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                        if (wifiNetInfo!=null) {
                            if (wifiNetInfo.isConnected()) {
                                System.out.println("有来网了");
                                start_thread();
                            }else{
                                System.out.println("断网了");
                                stop_thread();
                            }
                        }else{
                            System.out.println("断网了");
                            stop_thread();

                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    /**
     * Returns early while an upload thread is still alive, so repeated connectivity broadcasts
     * start at most one thread.
     */
    public void start_thread() {
        mWorking = true;
        if(thread != null && thread.isAlive()){
            System.out.print("线程正在运行");
            return;
        }
        // A new target is built each time and receives the handler so that it can post back to
        // this activity.
        target=new WeightTarget(this,weightHeightDataDao,baseUrl,handler);
        thread = new Thread(target);
        thread.setName("身高体重");
        thread.start();//线程启动
    }
    public void stop_thread(){
        // Interrupts the upload thread and drops the reference so that start_thread creates a
        // fresh one later.
        if(mWorking){
            if(thread != null && thread.isAlive()){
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
            // Scanner result 333 opens the patient search list under request 101 instead of
            // reading a scanned code.
            if (requestCode == REQUEST_CODE && resultCode == 333){
                Intent it=new Intent(DeviceWeightHeightActivity.this,ListPatientinfoSearch.class);
                startActivityForResult(it,101);
            }else if (requestCode == 101 && resultCode == 102){
                if (data!=null){
                    Bundle bundle = data.getExtras(); //data为B中回传的Intent
                    if (bundle!=null){
                        PatientInfo patientinfo = (PatientInfo) data.getSerializableExtra("Result"); //patientinfo即为回传的值
                        if (patientinfo!=null){
                            tv_birth.setText(patientinfo.getPatientBirthday());
                            tv_name.setText(patientinfo.getPatientName());
                            tv_sex.setText(patientinfo.getPatientSexName());
                            PatientId=patientinfo.getPatientId();
                            tv_phone.setVisibility(View.VISIBLE);
                            tv_phone.setText("修改手机号码");
                        }
                    }
                }
            }else if (requestCode == REQUEST_CODE){
                scanBluetooth();
                if (data!=null) {
                    Bundle bundle = data.getExtras();
                    if (bundle!=null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            ResponseResult.getScanResultNew(this, baseUrl,this,result1,patientInfoDao,tv_birth,tv_name,tv_sex);
                            // Flag is set to 0 here, so the next changed counter from the scale is
                            // shown at once instead of being used only as a baseline.
                            if (PatientId != null && !"".equals(PatientId)) {
                                Flag=0;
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
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"请扫描正确二维码",Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Each teardown step has its own try so that a failure in one, such as a receiver that was
        // never registered, does not skip the rest.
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // A first press only shows a toast and stores the time; a second press within 2000 ms
            // restarts MyService with the base URL and closes all activities registered in
            // MyActManager.
            if(System.currentTimeMillis()-mExitTime>2000){
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime=System.currentTimeMillis();
            }else {
                super.onBackPressed();
                try {
                    Intent it = new Intent(this, MyService.class);
                    it.putExtra("url", baseUrl);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startService(it);
                    ma.exit();
                    finish();
                    System.gc();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Returning false for the back key means it never reaches the default handling,
            // because exiting happens only through the double press above.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Shows a confirm dialog before leaving; confirming resets the device type to "0" and goes
     * back to DeviceMainActivity.
     */
    private void customDialogDemo() {
        AlertDialog dlg = new AlertDialog.Builder(this,R.style.Dialog).create();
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
                Intent it=new Intent(DeviceWeightHeightActivity.this, DeviceMainActivity.class);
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
     * Callback from the scan-result lookup: a patient sets PatientId and shows the phone-edit
     * link, while null clears the patient and hides the link.
     */
    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        if (info != null) {
            PatientId = info.getPatientId();
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText("修改手机号码");
        }else{
            PatientId="";
            tv_phone.setVisibility(View.GONE);
        }
    }
}
