/*
 * Pairs the app with a dry-eye exam device on the local WiFi network, shows the results the device
 * pushes, and stores each exam for the selected patient in a local database. A connectivity
 * receiver starts a UDP listener and a background DryEyeTarget thread while WiFi is connected. A
 * matching UDP announcement supplies the device's TCP address, and a MinaClient connects to it,
 * parses framed JSON results and acknowledges every frame that passes the header checks.
 * setDataValue merges each result into the shared dryEyeData object and its views, and saveResult
 * writes the images to files, inserts the row and signals the handler to reset the form. The
 * handler then refreshes the uploaded/total counter kept in SharePare.
 */
package com.renmeren.eyehealth.device.activity.device.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.CaptureActivity;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.Service.MyService;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.activity.DeviceMainActivity;
import com.renmeren.eyehealth.device.activity.GetPatientIdInterface;
import com.renmeren.eyehealth.device.activity.ListPatientinfoSearch;
import com.renmeren.eyehealth.device.bean.DeviceDryEyeData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceDryEyeDataDao;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.threadutil.DryEyeTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.ImageUtil;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.utils.MyActManager;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.melsalor.serverlibrary.client.ClientConfig;
import top.melsalor.serverlibrary.client.MinaClient;
import top.melsalor.serverlibrary.client.SharePareClient;
import top.melsalor.serverlibrary.server.HexUtil;
import top.melsalor.serverlibrary.udp.UDPServer;
import top.melsalor.serverlibrary.udp.UDPServerConfig;

/**
 * Implements GetPatientIdInterface so that the scan-result helper in onActivityResult can hand the
 * patient it resolved back through getPateintInfo, which is what sets PatientId after a QR scan.
 */
public class DeviceDryEyeEditActivity extends Activity implements GetPatientIdInterface{
    private TextView tv_name,tv_sex,tv_birth,tv_up,tv_status,tv_time;
    private TextView tv_status_ip,tv_status_tip;
    /**
     * Request code for the QR scanner. onActivityResult sends result code 333 on this request to
     * the patient search screen, and treats any other result code on it as a scan result.
     */
    private int REQUEST_CODE = 111;

    private TextView tv_od_firstbreak,tv_od_avgbreak,tv_od_meibomianpercent,tv_od_tmh;
    private EditText ed_odtearlevel,ed_ostearlevel;
    private TextView tv_od_envyanalaysis;

    private TextView tv_os_firstbreak,tv_os_avgbreak,tv_os_meibomianpercent,tv_os_tmh;
    private TextView tv_os_envyanalaysis;
    /**
     * Set by start_thread and cleared by stop_thread; stop_thread does nothing unless this is
     * true, so stopping twice is harmless.
     */
    private boolean mWorking = false;

    /**
     * Device announcement listener. It is created only by connectionReceiver when WiFi is
     * connected, and set back to null when WiFi drops or the activity is destroyed.
     */
    private UDPServer udpServer;
    /**
     * TCP session to the device. initClient replaces it, and it is disconnected and nulled when
     * WiFi drops or on destroy, so every use must check for null.
     */
    private MinaClient minaClient;
    private SharePare pare;
    private DevicePatientInfoDao patientInfoDao;
    private DeviceDryEyeDataDao dataDao;
    /**
     * Patient the next save belongs to. Null or empty means none is selected, and saveResult and
     * editPhone then refuse with a toast; it is cleared after each successful save.
     */
    private String PatientId;
    private MyActManager ma;
    private String baseUrl;
    private TextView tv_phone;

    /**
     * Accumulates the current exam across several device messages until saveResult stores it.
     * resetView replaces it with a fresh, empty instance whose examType is unset.
     */
    DeviceDryEyeData dryEyeData=new DeviceDryEyeData();
    private Thread thread;
    private DryEyeTarget target;
    /**
     * Time of the last back press, compared in onKeyDown to require two presses within 2000 ms to
     * exit.
     */
    private long mExitTime;
    /**
     * isconnect mirrors whether the TCP session is up. isFirst is true from initClient, or from a
     * scheduled reconnect, until a session callback runs, which keeps repeated UDP announcements
     * from scheduling a second reconnect.
     */
    private boolean isconnect = false;
    private boolean isFirst = true;
    /**
     * Section headers whose visibility setDataValue toggles per exam type and resetView hides
     * again.
     */
    private TextView tv_meibomian,tv_lipidlayer,tv_tmh,tv_envyanalaysis,tv_pupil;
    private static final String TAG="DryEyeActivity";
    /**
     * Image pairs for each test: the od* views show the R-prefixed image fields and the os* views
     * the L-prefixed ones.
     */
    private ImageView osimg_envyanlaysis,odimg_envyanlaysis;
    private ImageView osimg_meibomian,odimg_meibomian;
    private ImageView osimg_tmh,odimg_tmh;
    private ImageView osimg_lipidlayer,odimg_lipidlayer;
    private ImageView osimg_pupil,odimg_pupil;
    /**
     * Created on the main thread, so its messages run there and may touch views. It is also passed
     * to DryEyeTarget.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 only refreshes the uploaded/total label. what 1, sent by saveResult after an
            // insert, also clears the form and the patient; other values are ignored.
            switch (msg.what){
                case 0:
                    initDataCount();
                    break;
                case 1:
                    initDataCount();
                    resetView(0);
                    break;
            }

        }
    };


    /**
     * Reacts to connectivity broadcasts. The upload thread and the UDP listener are started only
     * from here, and both are torn down here when WiFi is lost.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Looks up the service through the activity, not the broadcast context; a null
                // manager skips the whole update.
                ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
                if (connectMgr != null) {
                    connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetInfo = connectMgr
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // WiFi connected: start the upload thread, which is a no-op while the old one
                    // is alive, and create the UDP listener only if none exists.
                    if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                        start_thread();
                        // WiFi网络连通
                        if (udpServer == null) {
                            initUDPServer();
                        }
                    } else {
                        if (wifiNetInfo != null) {
                            System.out.println("断网了");
                        }
                        stop_thread();
                        if(minaClient != null){
                            minaClient.disConnect();
                            minaClient = null;
                        }

                        if(udpServer != null){
                            udpServer.disConnect();
                            udpServer = null;
                        }
                    }
                    // While no device session is open, show this device's own address and the hint
                    // text. This depends on the exact label written by findViewById and
                    // sessionClosed.
                    if (tv_status.getText().toString().equals("未连接")) {
                        tv_status_ip.setVisibility(View.VISIBLE);
                        tv_status_tip.setVisibility(View.VISIBLE);
                        tv_status_ip.setText(getCurrentIPAddress(DeviceDryEyeEditActivity.this));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_dryeye);
        pare = new SharePare(this);
        // Records this screen's device type in both preference stores; customDialogDemo writes "0"
        // when the user leaves through the confirm dialog.
        pare.writedeviceType(Consts.DeviceNo_DryEye);
        SharePareClient sharePareClient = new SharePareClient(this);
        sharePareClient.writeDevice(Consts.DeviceNo_DryEye);
        // Base server URL, passed to the upload target, the scan lookup and MyService on exit.
        baseUrl = UrlUtils.getBaseUrl(this);


        // MyService is stopped while this screen is open; the double-back exit in onKeyDown starts
        // it again with the base URL.
        Intent it = new Intent(this, MyService.class);
        stopService(it);

        // Order matters. The DAOs and views must exist before initDataCount reads the database and
        // writes the label, and before the receiver, which reads tv_status, is registered.
        initDataBase();
        findViewById();
        initDataCount();
        initBrocast();
        // Tracking the activity in MyActManager lets the double-back exit close it together with
        // the other tracked activities.
        ma = MyActManager.getMa();
        ma.addact(this);
        try {
            // When the screen is launched with isIntent set, it connects straight to the last
            // stored TCP address instead of waiting for a UDP announcement. A missing or
            // non-numeric stored port ends in the catch and leaves the client null.
            if(getIntent().getBooleanExtra("isIntent",false)){
                initClient(pare.readtcpserverip(), Integer.parseInt(pare.readtcpport()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Binds every view, sets the initial not-connected status with the local address, and wires
     * the scan, save, back, phone and counter-reset controls. It only shares its name with the
     * framework findViewById(int); calls with an id still go to the framework method.
     */
    public void findViewById(){
        tv_name = (TextView) findViewById(R.id.tv_dryeye_name);
        tv_sex = (TextView) findViewById(R.id.tv_dryeye_sex);
        tv_birth = (TextView) findViewById(R.id.tv_dryeye_birth);
        tv_up = (TextView) findViewById(R.id.tv_dryeye_up);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_time=(TextView)findViewById(R.id.tv_dryeyeone_time);
        // Initial status text; connectionReceiver compares against this exact string to decide
        // whether to show the address hint.
        tv_status.setText("未连接");
        tv_status_ip = (TextView) findViewById(R.id.tv_dryeye_status_ip);
        tv_status_tip = (TextView) findViewById(R.id.tv_dryeye_status_tip);
        // getCurrentIPAddress returns either the parenthesised local WiFi address or a prompt to
        // connect to WiFi.
        tv_status_ip.setText(getCurrentIPAddress(this));

        TextView tv_title = (TextView) findViewById(R.id.tv_dryeye_title);
        // The stored custom title replaces the layout title only when it is non-empty.
        if(!"".equals(pare.readDryEyeName())){
            tv_title.setText(pare.readDryEyeName());
        }
        findId1();
        findId2();
        TextView tv_save = (TextView) findViewById(R.id.tv_dryeye_save);
        TextView tv_scan = (TextView) findViewById(R.id.tv_dryeye_scan);
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        DeviceDryEyeEditActivity.this,
                        CaptureActivity.class);
                // The scanner's result comes back through onActivityResult under REQUEST_CODE.
                startActivityForResult(intent,REQUEST_CODE);
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });

        ImageView img_back = (ImageView) findViewById(R.id.img_device_dryeye_back);
        TextView tv_back = (TextView) findViewById(R.id.tv_dryeye_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both back controls ask for confirmation before returning to the device list; the
                // hardware back key follows a different path in onKeyDown.
                customDialogDemo();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogDemo();
            }
        });

        // Hidden until a patient is selected; onActivityResult and getPateintInfo show it, and
        // resetView(0) hides it again.
        tv_phone = (TextView)findViewById(R.id.tv_dryeye_phone);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });
        TextView tv_clear = (TextView)findViewById(R.id.tv_dryeye_up_clear);
        // Removes the already-uploaded records from both counters. With 3 uploaded of 10 total,
        // the stored values become 0 and 7 and the label reads 0/7; a total not larger than the
        // uploaded count becomes 0.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               try {
                   int upcount=pare.readdryeyeupcount();
                   int totalcount=pare.readdryeyetotalcount();
                   pare.writedryeyeupcount(0);
                   if(totalcount-upcount>0){
                       totalcount=totalcount-upcount;
                   }else{
                       totalcount=0;
                   }
                   pare.writedryeyetotalcount(totalcount);
                   tv_up.setText("已上传："+"0/"+totalcount);
               }catch (Exception e){
                   e.printStackTrace();
               }
            }
        });
    }

    /**
     * Shows a dialog to change the selected patient's phone number on the server. The button text
     * is replaced with the new number only after the server accepts it.
     */
    private void editPhone() {
        // Showing the dialog before setContentView is needed because the window content of an
        // AlertDialog can only be replaced once it has been created by show().
        final AlertDialog dlg = new AlertDialog.Builder(this,R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_editphone);
        TextView ok = (TextView) window.findViewById(R.id.tv_editphone_ok);
        final EditText ed = (EditText) window.findViewById(R.id.ed_editphone);
        TextView cancle = (TextView)window.findViewById(R.id.tv_editphone_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update URL is built from the current PatientId before validation; it is
                // posted only for an 11-character input while a patient is selected.
                final String phone = ed.getText().toString();
                String url = UrlUtils.PatientInfoUpdatePhone(DeviceDryEyeEditActivity.this,PatientId,phone);
                if(phone.length() !=11){
                    Toast.makeText(DeviceDryEyeEditActivity.this,"请输入11位手机号",Toast.LENGTH_SHORT).show();
                }else{
                    // Even a valid number is rejected until a scan or search has set PatientId.
                    if(PatientId == null || "".equals(PatientId)){
                        Toast.makeText(DeviceDryEyeEditActivity.this,"请扫描二维码后修改",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Posts with a 10-second connect timeout; the dialog stays open until a
                    // successful reply.
                    OkGo.post(url)
                            .connTimeOut(10_000)
                            .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // A Result of "1" means the server accepted the number: the
                                // keyboard is hidden, the dialog closed and the number shown on
                                // the phone button.
                                if("1".equals(jsonObject.getString("Result"))){
                                    InputMethodManager manager =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                                    dlg.dismiss();
                                    tv_phone.setText(phone);
                                }else{
                                    // On any other Result, the server's PromptMsg is shown only
                                    // when it is non-empty.
                                    if(!"".equals(jsonObject.getString("PromptMsg"))){
                                        Toast.makeText(DeviceDryEyeEditActivity.this,jsonObject.getString("PromptMsg"),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(DeviceDryEyeEditActivity.this,"网络请求失败，请重新修改",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

        // Cancel only closes the dialog; nothing is sent.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // A dialog from AlertDialog.Builder does not let its EditText raise the soft keyboard
        // while these flags are set. Clearing them, then requesting a visible input state, brings
        // the keyboard up with the dialog.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Binds the left-column (os) result views and images that setDataValue fills from the
     * L-prefixed fields and resetView clears.
     */
    public void findId2(){
        tv_os_firstbreak = (TextView) findViewById(R.id.tv_dryeyeone_left_firstbreak);
        tv_os_avgbreak = (TextView) findViewById(R.id.tv_dryeyeone_left_avgbreak);
        tv_os_envyanalaysis = (TextView) findViewById(R.id.tv_dryeyeone_left_envyanalysis);
        tv_os_meibomianpercent = (TextView) findViewById(R.id.tv_dryeyeone_left_meibomianpercent);
        tv_os_tmh = (TextView) findViewById(R.id.tv_dryeyeone_left_tmh);

        osimg_envyanlaysis=(ImageView)findViewById(R.id.img_device_dryeye_osenvyanalysis);
        osimg_lipidlayer=(ImageView)findViewById(R.id.img_device_dryeye_oslipidler);
        osimg_meibomian=(ImageView)findViewById(R.id.img_device_dryeye_osmeibomian);
        osimg_pupil=(ImageView)findViewById(R.id.img_device_dryeye_ospupil);
        osimg_tmh=(ImageView)findViewById(R.id.img_device_dryeye_ostmh);
    }

    /**
     * Binds the right-column (od) result views, both tear-level inputs read by saveResult, and the
     * section headers toggled per exam type.
     */
    public void findId1(){
        tv_od_firstbreak = (TextView) findViewById(R.id.tv_dryeyeone_right_firstbreak);
        tv_od_avgbreak = (TextView) findViewById(R.id.tv_dryeyeone_right_avgbreak);
        tv_od_envyanalaysis = (TextView) findViewById(R.id.tv_dryeyeone_right_envyanalysis);
        tv_od_meibomianpercent = (TextView) findViewById(R.id.tv_dryeyeone_right_meibomianpercent);
        ed_odtearlevel = (EditText) findViewById(R.id.ed_dryeyeone_right_tearlevel);
        ed_ostearlevel = (EditText) findViewById(R.id.ed_dryeyeone_left_tearlevel);
        tv_od_tmh = (TextView) findViewById(R.id.tv_dryeyeone_right_tmh);

        odimg_envyanlaysis = (ImageView)findViewById(R.id.img_device_dryeye_odenvyanalysis);
        odimg_lipidlayer=(ImageView)findViewById(R.id.img_device_dryeye_odlipidler);
        odimg_meibomian=(ImageView)findViewById(R.id.img_device_dryeye_odmeibomian);
        odimg_pupil=(ImageView)findViewById(R.id.img_device_dryeye_odpupil);
        odimg_tmh=(ImageView)findViewById(R.id.img_device_dryeye_odtmh);

        tv_meibomian=(TextView)findViewById(R.id.tv_device_dryeye_meibomian);
        tv_tmh=(TextView)findViewById(R.id.tv_device_dryeye_tmh);
        tv_envyanalaysis=(TextView)findViewById(R.id.tv_device_dryeye_envyanalysis);
        tv_lipidlayer=(TextView)findViewById(R.id.tv_device_dryeye_lipidlayer);
        tv_pupil=(TextView)findViewById(R.id.tv_device_dryeye_pupil);

    }

    //初始化数据库
    private void initDataBase(){
        // Patient and dry-eye records live in separate DAO sessions held by the application
        // object.
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        dataDao = MyApplication.getInstances().getDaoSessionDryEye().getDeviceDryEyeDataDao();
    }

    //初始化广播
    private void initBrocast(){
        // Registered for connectivity changes until onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver,intentFilter);
    }

    //初始化UDPServer
    private void initUDPServer() {
        // Listens on Consts.PORT_UDP for device announcements. Only frames that pass the header
        // checks below and name the stored device number lead to a TCP connection.
        UDPServerConfig serverConfig = new UDPServerConfig.Builder()
                .setPort(Consts.PORT_UDP)
                .build();
        udpServer = new UDPServer(serverConfig);
        udpServer.setServerStateListener(new UDPServer.ServerStateListener() {
            @Override
            public void sessionCreated() {
                Log.d(TAG,"UDP sessionCreated ");
            }
            @Override
            public void sessionOpened() {
                Log.d(TAG,"UDP sessionOpened ");
            }
            @Override
            public void sessionClosed() {
                Log.d(TAG,"UDP sessionClosed ");
            }
            @Override
            public void sessionError() {

            }
            @Override
            public void messageReceived(String message) {

            }
            @Override
            public void messageReceived(byte[] message) {
                Log.d(TAG,"UDP messageReceived: "+message.length);
                String deviceNo;
                String ip;
                int serverport;
                try {
                    // Frames shorter than the 23-byte header, or without the required values in
                    // bytes 0, 1, 2 and 4, are ignored without a reply.
                    if(message.length < 23 || message[0] != 0x21 || message[1] != 0x21 || message[4] != 20 || message[2] !=4)return;
                    // Bytes 19 to 22 carry the JSON body length, and the body starts at offset 23.
                    byte[] imagelength = new byte[]{
                            message[19], message[20], message[21], message[22]
                    };

                    int length1 = HexUtil.bytesToInt(imagelength, 0);
                    // Rejects negative lengths and bodies longer than what was received. A
                    // 123-byte frame, for example, allows at most 100 body bytes.
                    if (length1 < 0 || length1 > message.length - 23) return;
                    byte[] data = new byte[0];
                    try {
                        data = new byte[length1];
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                    System.arraycopy(message, 23, data, 0, length1);
                    String s = new String(data);
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws for a missing key and the outer catch swallows it, so an
                    // incomplete announcement is dropped.
                    ip = jsonObject.getString("ServerIp");
                    deviceNo = jsonObject.getString("DeviceNo");
                    String port = jsonObject.getString("TCPPort");
                    try {
                        serverport = Integer.parseInt(port);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // Announcements from any device other than the one stored in preferences are
                    // ignored.
                    if(!deviceNo.equals(pare.readtcpDeviceNo()))return;

                    //防止重复连接
                    if (ip.equals(pare.readtcpserverip())&& port.equals(pare.readtcpport())) {
                        if (minaClient == null) {
                            initClient(ip,serverport);
                        }else if(!isconnect&&!isFirst){
                            // Setting isFirst before the delayed reconnect stops further
                            // announcements from scheduling more, until a session callback sets it
                            // false again.
                            isFirst = true;
                            new Thread(new Runnable(){
                                @Override
                                public void run() {
                                    try {
                                        // The reconnect runs on its own thread after 3 seconds, so
                                        // this callback returns at once.
                                        Thread.sleep(3000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // minaClient is checked again because the receiver may have
                                    // cleared it during the wait.
                                    if(minaClient != null){
                                        minaClient.ReConnect();
                                    }
                                }
                            }).start();

                        }
                    } else {
                        // New address: it is stored first, so the next announcement takes the
                        // same-address branch. The old session is dropped, and after a one-second
                        // wait on this callback thread a new client is created.
                        pare.writetcpserverip(ip);
                        pare.writetcpport(port);
                        try {
                            if(minaClient != null){
                                minaClient.disConnect();
                            }
                            Thread.sleep(1000);
                            initClient(ip,serverport);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void messageSent(String message) {
                Log.d(TAG,"UDP messageSent "+message);
            }
        });

    }


    //初始化客户端
    private void initClient(String ip, int port) {
        // Replaces minaClient with a new client for ip:port. isFirst stays true until the first
        // session callback, so the UDP branch will not schedule a reconnect in the meantime.
        isFirst = true;
        System.out.println("客户端初始化"+ip+":"+port);
        ClientConfig clientConfig = new ClientConfig.Builder()
                .setIp(ip)
                .setPort(port)
                .build();
        minaClient = new MinaClient(clientConfig,this);
        minaClient.setClientStateListener(new MinaClient.ClientStateListener() {
            @Override
            public void sessionCreated() {
                Log.d(TAG,"client sessionCreated ");
                // Either session callback marks the connection up and clears isFirst.
                isFirst = false;
                isconnect = true;
            }
            @Override
            public void sessionOpened() {
                Log.d(TAG,"client sessionOpened ");
                // Connected: the status reads connected and the local-address hint is hidden.
                tv_status.setText("已连接");
                tv_status_ip.setVisibility(View.GONE);
                tv_status_tip.setVisibility(View.GONE);
                isconnect = true;
                isFirst = false;
            }
            @Override
            public void sessionClosed() {
                Log.d(TAG,"client sessionClosed ");
                // Disconnected: the hint is shown again. isFirst false lets the next matching UDP
                // announcement schedule a reconnect on the existing client.
                tv_status.setText("未连接");
                tv_status_ip.setVisibility(View.VISIBLE);
                tv_status_tip.setVisibility(View.VISIBLE);
                tv_status_ip.setText(getCurrentIPAddress(DeviceDryEyeEditActivity.this));
                isconnect = false;
                isFirst = false;
            }
            @Override
            public void messageReceived(String message) {
                Log.d(TAG,"client messageReceived "+message.toString());
            }

            @Override
            public void messageSent(String message) {
                Log.d(TAG,"client messageSent "+message);
            }

            // Handles one device frame and answers it with an acknowledgement built from frame
            // byte 3 and the echoed 14-byte datetime. It sends status 1 after successful handling
            // and status 2 on any failure after the header checks.
            @Override
            public void messageReceived(byte[] message) {
                // Allocated before the try so the outer catch can still build a reply if copying
                // the datetime fails.
                byte[] datetime =new byte[14];
                try {
                    // Malformed headers get no reply at all.
                    if(message.length < 23 || message[0] != 0x21 || message[1] != 0x21 || message[4] != 20)return;

                    datetime = new byte[14];
                    // Bytes 5 to 18 hold the datetime that every acknowledgement echoes back.
                    System.arraycopy(message, 5, datetime, 0, datetime.length);

                    // Only frames whose byte 2 is 1 are handled; others are dropped without a
                    // reply, after the datetime has been copied.
                    if(message[2] != 1){
                        return;
                    }

                    byte[] imagelength = new byte[]{
                            message[19], message[20], message[21], message[22]
                    };

                    // The body length field follows the same layout as the UDP frames: bytes 19 to
                    // 22, body from offset 23.
                    int length1 = HexUtil.bytesToInt(imagelength, 0);
                    // A negative body length, or one past the received bytes, is answered with
                    // status 2.
                    if (length1 < 0 || length1 > message.length - 23) {
                        byte[] sendMessage = DataUtils.getSendMessage(0x14, message[3], (byte) 2,datetime);
                        minaClient.sendMessage(sendMessage);
                        return;
                    }
                    byte[] data;
                    // If allocating a large body fails, status 2 is sent and a garbage collection
                    // is requested.
                    try {
                        data = new byte[length1];
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        //返回
                        byte[] sendMessage = DataUtils.getSendMessage(0x14, message[3], (byte) 2,datetime);
                        minaClient.sendMessage(sendMessage);
                        System.gc();
                        return;
                    }
                    // The body is decoded with the platform default charset before JSON parsing.
                    System.arraycopy(message, 23, data, 0, length1);
                    String s = new String(data);
                    System.out.println(s + "----收到数据");
                    JSONObject jsonObject = new JSONObject(s);
                    try {
                        // Only body type 3 carries exam results. Other types are parsed as JSON
                        // and then acknowledged with status 1 without further handling.
                        if(message[3] == 3){
                            // JsonUitl maps the JSON onto a DeviceDryEyeData, and setDataValue
                            // merges it into dryEyeData and the views.
                            setDataValue((DeviceDryEyeData)
                                    JsonUitl.stringToObject(jsonObject.toString(), DeviceDryEyeData.class));
                            System.gc();
                        }
                    } catch (OutOfMemoryError e) {
                        // Running out of memory while mapping or showing images is answered with
                        // status 2, like any other mapping failure below.
                        e.printStackTrace();
                        //返回
                        byte[] sendMessage = DataUtils.getSendMessage(0x14, message[3], (byte) 2,datetime);
                        minaClient.sendMessage(sendMessage);
                        System.gc();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        byte[] sendMessage = DataUtils.getSendMessage(0x14, message[3], (byte) 2,datetime);
                        minaClient.sendMessage(sendMessage);
                        return;
                    }
                    byte[] sendMessage = DataUtils.getSendMessage(0x14, message[3], (byte) 1,datetime);
                    minaClient.sendMessage(sendMessage);
                } catch (Exception e) {
                    // Invalid JSON and other failures outside the inner try also reach the device
                    // as status 2.
                    e.printStackTrace();
                    byte[] sendMessage = DataUtils.getSendMessage(0x14, message[3], (byte) 2,datetime);
                    minaClient.sendMessage(sendMessage);
                }
            }
        });
    }

    /**
     * 存储结果
     */
    private void saveResult() {
        // Stores the accumulated exam for the selected patient. Each base64 image string is
        // written to a file, and the returned path replaces it; tear levels come from the two
        // inputs, and the row is inserted with upflag "0".
        try {
            // Without a selected patient nothing is written and dryEyeData is kept.
            if("".equals(PatientId) || PatientId == null){
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
                return;
            }
            // examType is set by every result passed to setDataValue, so any received result
            // enables saving; a fresh object after a reset does not.
            if(dryEyeData == null || "".equals(dryEyeData.getExamType()) || dryEyeData.getExamType() == null ){
                Toast.makeText(this, "该患者还未检查，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                return;
            }
            // One timestamp serves as the clinic date and, with spaces removed, as the prefix of
            // every image file name, such as prefix + "meibo_r.jpg".
            String date = DataUtils.getDate();
            String name = date.replace(" ", "");
            // All ten image fields follow the same rule: non-empty base64 becomes the path
            // returned by ImageUtil.base64ToIo, and empty or null becomes null.
            if(!"".equals(dryEyeData.getRMeibomianImagePath())&& dryEyeData.getRMeibomianImagePath() != null){
                String rmeibopath=ImageUtil.base64ToIo(dryEyeData.getRMeibomianImagePath(),name+"meibo_r.jpg");
                dryEyeData.setRMeibomianImagePath(rmeibopath);
            }else{
                dryEyeData.setRMeibomianImagePath(null);
            }

            if(!"".equals(dryEyeData.getLMeibomianImagePath())&& dryEyeData.getLMeibomianImagePath() != null){
                String lmeibopath=ImageUtil.base64ToIo(dryEyeData.getLMeibomianImagePath(),name+"meibo_l.jpg");
                dryEyeData.setLMeibomianImagePath(lmeibopath);
            }else{
                dryEyeData.setLMeibomianImagePath(null);
            }

            if(!"".equals(dryEyeData.getRLipidLayerImagePath())&& dryEyeData.getRLipidLayerImagePath() != null){
                String lipidpath=ImageUtil.base64ToIo(dryEyeData.getRLipidLayerImagePath(),name+"lipid_r.jpg");
                dryEyeData.setRLipidLayerImagePath(lipidpath);
            }else{
                dryEyeData.setRLipidLayerImagePath(null);
            }

            if(!"".equals(dryEyeData.getLLipidLayerImagePath())&& dryEyeData.getLLipidLayerImagePath() != null){
                String lipidpath=ImageUtil.base64ToIo(dryEyeData.getLLipidLayerImagePath(),name+"lipid_l.jpg");
                dryEyeData.setLLipidLayerImagePath(lipidpath);
            }else{
                dryEyeData.setLLipidLayerImagePath(null);
            }

            if(!"".equals(dryEyeData.getREnvyAnalysisImagePath())&& dryEyeData.getREnvyAnalysisImagePath() != null){
                String path=ImageUtil.base64ToIo(dryEyeData.getREnvyAnalysisImagePath(),name+"envy_r.jpg");
                dryEyeData.setREnvyAnalysisImagePath(path);
            }else{
                dryEyeData.setREnvyAnalysisImagePath(null);
            }

            if(!"".equals(dryEyeData.getLEnvyAnalysisImagePath())&& dryEyeData.getLEnvyAnalysisImagePath() != null){
                String path=ImageUtil.base64ToIo(dryEyeData.getLEnvyAnalysisImagePath(),name+"envy_l.jpg");
                dryEyeData.setLEnvyAnalysisImagePath(path);
            }else{
                dryEyeData.setLEnvyAnalysisImagePath(null);
            }

            if(!"".equals(dryEyeData.getRTMHImagePath())&& dryEyeData.getRTMHImagePath() != null){
                String path=ImageUtil.base64ToIo(dryEyeData.getRTMHImagePath(),name+"tmh_r.jpg");
                dryEyeData.setRTMHImagePath(path);
            }else{
                dryEyeData.setRTMHImagePath(null);
            }

            if(!"".equals(dryEyeData.getLTMHImagePath())&& dryEyeData.getLTMHImagePath() != null){
                String path=ImageUtil.base64ToIo(dryEyeData.getLTMHImagePath(),name+"tmh_l.jpg");
                dryEyeData.setLTMHImagePath(path);
            }else{
                dryEyeData.setLTMHImagePath(null);
            }

            if(!"".equals(dryEyeData.getRPupilImagePath())&& dryEyeData.getRPupilImagePath() != null){
                String path=ImageUtil.base64ToIo(dryEyeData.getRPupilImagePath(),name+"pupil_r.jpg");
                dryEyeData.setRPupilImagePath(path);
            }else{
                dryEyeData.setRPupilImagePath(null);
            }

            if(!"".equals(dryEyeData.getLPupilImagePath())&& dryEyeData.getLPupilImagePath() != null){
                String path=ImageUtil.base64ToIo(dryEyeData.getLPupilImagePath(),name+"pupil_l.jpg");
                dryEyeData.setLPupilImagePath(path);
            }else{
                dryEyeData.setLPupilImagePath(null);
            }

            // Empty inputs leave any tear level already in dryEyeData untouched.
            String rtear = ed_odtearlevel.getText().toString();
            String ltear = ed_ostearlevel.getText().toString();
            if(!"".equals(rtear)){
                dryEyeData.setRTearLevel(rtear);
            }
            if(!"".equals(ltear)){
                dryEyeData.setLTearLevel(ltear);
            }

            // Patient, operator and date are set last, just before the insert.
            dryEyeData.setPatientId(PatientId);
            dryEyeData.setUserId(pare.readuserId());
            dryEyeData.setClinicDate(date);
            dryEyeData.setUpflag("0");
            // insertOrReplace returns the row id. A positive id counts as stored, raises the
            // stored total, clears the patient and posts message 1, so the handler resets the form
            // and redraws the counter.
            if (dataDao.insertOrReplace(dryEyeData) > 0) {
                pare.writedryeyetotalcount(pare.readdryeyetotalcount()+1);
                PatientId="";
                handler.sendEmptyMessage(1);
                // A stopped upload target is restarted after each successful save; a running one
                // is left alone.
                if (thread != null && target != null && target.getStop()) {
                    target.restart();
                }
            }else{
                Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
            }
        }catch (OutOfMemoryError e){
            // OutOfMemoryError is not an Exception, so it needs its own catch to reach the toast.
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        }catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 初始化上传数据
     */
    private void initDataCount(){
        // Counts are cached in preferences. A negative stored value is treated as unset and
        // rebuilt from the database: rows with Upflag 2 for uploaded, all rows for total.
        try {
            int upcount=pare.readdryeyeupcount();
            if(upcount<0){
                upcount=(int)dataDao.queryBuilder().where(DeviceDryEyeDataDao.Properties.Upflag.eq(2)).count();
                pare.writedryeyeupcount(upcount);
            }
            int totalcount=pare.readdryeyetotalcount();
            if(totalcount<0){
                totalcount=(int)dataDao.count();
                pare.writedryeyetotalcount(totalcount);
            }
            // The uploaded count is clamped to the total; 12 uploaded of 10, for example, is
            // stored and shown as 10/10.
            if(upcount>totalcount){
                upcount=totalcount;
                pare.writedryeyeupcount(upcount);
            }
            // Skips the label if the views are not bound yet.
            if(tv_up!=null){
                tv_up.setText("已上传："+upcount+"/"+totalcount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //设置数据库
    private void setDataValue(DeviceDryEyeData data){
        // Merges one device result into dryEyeData and the views. Exam type "0" carries every test
        // for both eyes at once. Types "1" to "6" carry one test for one eye, chosen by eye type
        // "1" (R fields, od views) or "2" (L fields, os views); any other value changes only
        // examType.
        if(data != null){
            // Sets the date on the incoming object only; saveResult later sets its own date on
            // dryEyeData.
            data.setClinicDate(DataUtils.getDate());
            // examType is overwritten by every message, so after several messages it holds the
            // last type received.
            dryEyeData.setExamType(data.getExamType());
            // The combined result fills break times, lipid, meibomian, TMH, envy-analysis and
            // pupil values for both eyes in one pass.
            if("0".equals(data.getExamType())){
                dryEyeData.setExamType(data.getExamType());
                tv_od_firstbreak.setText(data.getRFirstBreak());
                tv_od_avgbreak.setText(data.getRAvgBreak());
                dryEyeData.setRAvgBreak(data.getRAvgBreak());
                dryEyeData.setRFirstBreak(data.getRFirstBreak());

                tv_os_firstbreak.setText(data.getLFirstBreak());
                tv_os_avgbreak.setText(data.getLAvgBreak());
                dryEyeData.setLFirstBreak(data.getLFirstBreak());
                dryEyeData.setLAvgBreak(data.getLAvgBreak());

                // Each image is decoded and loaded in its own try, so a bad or missing image skips
                // only that image and keeps its field in dryEyeData unchanged.
                try {
                    byte[] bytes = DataUtils.transformBase64(data.getRLipidLayerImagePath());
                    Glide.with(this).load(bytes).into(odimg_lipidlayer);
                    dryEyeData.setRLipidLayerImagePath(data.getRLipidLayerImagePath());
                }catch (Exception e){e.printStackTrace();}
                try {
                    byte[] bytes = DataUtils.transformBase64(data.getLLipidLayerImagePath());
                    Glide.with(this).load(bytes).into(osimg_lipidlayer);
                    dryEyeData.setLLipidLayerImagePath(data.getLLipidLayerImagePath());
                }catch (Exception e){e.printStackTrace();}
                tv_od_meibomianpercent.setText(data.getRMeibomianPercent());
                dryEyeData.setRMeibomianPercent(data.getRMeibomianPercent());
                try {
                    byte[] bytes = DataUtils.transformBase64(data.getRMeibomianImagePath());
                    Glide.with(this).load(bytes).into(odimg_meibomian);
                    dryEyeData.setRMeibomianImagePath(data.getRMeibomianImagePath());
                }catch (Exception e){e.printStackTrace();}

                tv_os_meibomianpercent.setText(data.getLMeibomianPercent());
                dryEyeData.setLMeibomianPercent(data.getLMeibomianPercent());
                try {
                    byte[] bytes = DataUtils.transformBase64(data.getLMeibomianImagePath());
                    Glide.with(this).load(bytes).into(osimg_meibomian);
                    dryEyeData.setLMeibomianImagePath(data.getLMeibomianImagePath());
                }catch (Exception e){e.printStackTrace();}
                // In the combined result the lipid-layer and pupil headers are hidden, while the
                // envy-analysis header is shown.
                tv_lipidlayer.setVisibility(View.GONE);

                dryEyeData.setRTMH(data.getRTMH());
                tv_od_tmh.setText(data.getRTMH());
                try {
                    byte[] bytes = DataUtils.transformBase64(data.getRTMHImagePath());
                    Glide.with(this).load(bytes).into(odimg_tmh);
                    dryEyeData.setRTMHImagePath(data.getRTMHImagePath());
                }catch (Exception e){e.printStackTrace();}

                tv_os_tmh.setText(data.getLTMH());
                dryEyeData.setLTMH(data.getLTMH());
                try {
                    byte[] bytes = DataUtils.transformBase64(data.getLTMHImagePath());
                    Glide.with(this).load(bytes).into(osimg_tmh);
                    dryEyeData.setLTMHImagePath(data.getLTMHImagePath());
                }catch (Exception e){e.printStackTrace();}

                // Shown here as in type "5"; tv_tmh is made visible only by type "4".
                tv_envyanalaysis.setVisibility(View.VISIBLE);
                tv_od_envyanalaysis.setText(data.getREnvyAnalysis());
                dryEyeData.setREnvyAnalysis(data.getREnvyAnalysis());
                try {
                    byte[] bytes = DataUtils.transformBase64(data.getREnvyAnalysisImagePath());
                    Glide.with(this).load(bytes).into(odimg_envyanlaysis);
                    dryEyeData.setREnvyAnalysisImagePath(data.getREnvyAnalysisImagePath());
                }catch (Exception e){e.printStackTrace();}

                tv_os_envyanalaysis.setText(data.getLEnvyAnalysis());
                dryEyeData.setLEnvyAnalysis(data.getLEnvyAnalysis());
                try {
                    byte[] bytes = DataUtils.transformBase64(data.getLEnvyAnalysisImagePath());
                    Glide.with(this).load(bytes).into(osimg_envyanlaysis);
                    dryEyeData.setLEnvyAnalysisImagePath(data.getLEnvyAnalysisImagePath());
                }catch (Exception e){e.printStackTrace();}
                // Pupil images have no text value, only the image per eye.
                tv_pupil.setVisibility(View.GONE);

                try {
                    byte[] bytes = DataUtils.transformBase64(data.getRPupilImagePath());
                    Glide.with(this).load(bytes).into(odimg_pupil);
                    dryEyeData.setRPupilImagePath(data.getRPupilImagePath());
                }catch (Exception e){e.printStackTrace();}

                try {
                    byte[] bytes = DataUtils.transformBase64(data.getLPupilImagePath());
                    Glide.with(this).load(bytes).into(osimg_pupil);
                    dryEyeData.setLPupilImagePath(data.getLPupilImagePath());
                }catch (Exception e){e.printStackTrace();}
            }

            // Type "1" carries the first and average break values for one eye.
            if("1".equals(data.getExamType())){
                // An eye type other than "1" or "2" leaves both columns unchanged.
                if("1".equals(data.getEyeType())){
                    tv_od_firstbreak.setText(data.getRFirstBreak());
                    tv_od_avgbreak.setText(data.getRAvgBreak());
                    dryEyeData.setRAvgBreak(data.getRAvgBreak());
                    dryEyeData.setRFirstBreak(data.getRFirstBreak());
                }else if("2".equals(data.getEyeType())){
                    tv_os_firstbreak.setText(data.getLFirstBreak());
                    tv_os_avgbreak.setText(data.getLAvgBreak());
                    dryEyeData.setLFirstBreak(data.getLFirstBreak());
                    dryEyeData.setLAvgBreak(data.getLAvgBreak());
                }
            }else if("2".equals(data.getExamType())){
                // Type "2" carries only a lipid-layer image and shows its header.
                tv_lipidlayer.setVisibility(View.VISIBLE);
                if("1".equals(data.getEyeType())){
                    try {
                        byte[] bytes = DataUtils.transformBase64(data.getRLipidLayerImagePath());
                        Glide.with(this).load(bytes).into(odimg_lipidlayer);
                        dryEyeData.setRLipidLayerImagePath(data.getRLipidLayerImagePath());
                    }catch (Exception e){e.printStackTrace();}

                }else if("2".equals(data.getEyeType())){
                    try {
                        byte[] bytes = DataUtils.transformBase64(data.getLLipidLayerImagePath());
                        Glide.with(this).load(bytes).into(osimg_lipidlayer);
                        dryEyeData.setLLipidLayerImagePath(data.getLLipidLayerImagePath());
                    }catch (Exception e){e.printStackTrace();}
                }
            }else if("3".equals(data.getExamType())){
                // Type "3" carries the meibomian percentage and image for one eye.
                if("1".equals(data.getEyeType())){
                    tv_od_meibomianpercent.setText(data.getRMeibomianPercent());
                    dryEyeData.setRMeibomianPercent(data.getRMeibomianPercent());
                    try {
                        byte[] bytes = DataUtils.transformBase64(data.getRMeibomianImagePath());
                        Glide.with(this).load(bytes).into(odimg_meibomian);
                        dryEyeData.setRMeibomianImagePath(data.getRMeibomianImagePath());
                    }catch (Exception e){e.printStackTrace();}

                }else if("2".equals(data.getEyeType())){
                    tv_os_meibomianpercent.setText(data.getLMeibomianPercent());
                    dryEyeData.setLMeibomianPercent(data.getLMeibomianPercent());
                    try {
                        byte[] bytes = DataUtils.transformBase64(data.getLMeibomianImagePath());
                        Glide.with(this).load(bytes).into(osimg_meibomian);
                        dryEyeData.setLMeibomianImagePath(data.getLMeibomianImagePath());
                    }catch (Exception e){e.printStackTrace();}
                }
            }else if("4".equals(data.getExamType())){
                // Type "4" carries the TMH value and image for one eye and shows its header.
                tv_tmh.setVisibility(View.VISIBLE);
                if("1".equals(data.getEyeType())){
                    dryEyeData.setRTMH(data.getRTMH());
                    tv_od_tmh.setText(data.getRTMH());
                    try {
                        byte[] bytes = DataUtils.transformBase64(data.getRTMHImagePath());
                        Glide.with(this).load(bytes).into(odimg_tmh);
                        dryEyeData.setRTMHImagePath(data.getRTMHImagePath());
                    }catch (Exception e){e.printStackTrace();}
                }else if("2".equals(data.getEyeType())){
                    tv_os_tmh.setText(data.getLTMH());
                    dryEyeData.setLTMH(data.getLTMH());
                    try {
                        byte[] bytes = DataUtils.transformBase64(data.getLTMHImagePath());
                        Glide.with(this).load(bytes).into(osimg_tmh);
                        dryEyeData.setLTMHImagePath(data.getLTMHImagePath());
                    }catch (Exception e){e.printStackTrace();}
                }
            }else if("5".equals(data.getExamType())){
                // Type "5" carries the envy-analysis value and image for one eye and shows its
                // header.
                tv_envyanalaysis.setVisibility(View.VISIBLE);
                if("1".equals(data.getEyeType())){
                    tv_od_envyanalaysis.setText(data.getREnvyAnalysis());
                    dryEyeData.setREnvyAnalysis(data.getREnvyAnalysis());
                    try {
                        byte[] bytes = DataUtils.transformBase64(data.getREnvyAnalysisImagePath());
                        Glide.with(this).load(bytes).into(odimg_envyanlaysis);
                        dryEyeData.setREnvyAnalysisImagePath(data.getREnvyAnalysisImagePath());
                    }catch (Exception e){e.printStackTrace();}
                }else if("2".equals(data.getEyeType())){
                    tv_os_envyanalaysis.setText(data.getLEnvyAnalysis());
                    dryEyeData.setLEnvyAnalysis(data.getLEnvyAnalysis());
                    try {
                        byte[] bytes = DataUtils.transformBase64(data.getLEnvyAnalysisImagePath());
                        Glide.with(this).load(bytes).into(osimg_envyanlaysis);
                        dryEyeData.setLEnvyAnalysisImagePath(data.getLEnvyAnalysisImagePath());
                    }catch (Exception e){e.printStackTrace();}
                }
            }else if("6".equals(data.getExamType())){
                // Type "6" carries only a pupil image for one eye and shows its header.
                tv_pupil.setVisibility(View.VISIBLE);
                if("1".equals(data.getEyeType())){
                    try {
                        byte[] bytes = DataUtils.transformBase64(data.getRPupilImagePath());
                        Glide.with(this).load(bytes).into(odimg_pupil);
                        dryEyeData.setRPupilImagePath(data.getRPupilImagePath());
                    }catch (Exception e){e.printStackTrace();}
                }else if("2".equals(data.getEyeType())){
                    try {
                        byte[] bytes = DataUtils.transformBase64(data.getLPupilImagePath());
                        Glide.with(this).load(bytes).into(osimg_pupil);
                        dryEyeData.setLPupilImagePath(data.getLPupilImagePath());
                    }catch (Exception e){e.printStackTrace();}
                }
            }
        }

    }


    private void resetView(int mode) {
        // Mode 0 also clears the patient labels and hides the phone button; other modes keep the
        // patient on screen.
        if(mode == 0){
            tv_birth.setText("");
            tv_name.setText("");
            tv_sex.setText("");
            tv_phone.setVisibility(View.GONE);
        }
        tv_time.setText("");
        tv_od_firstbreak.setText("");
        tv_od_avgbreak.setText("");
        tv_od_meibomianpercent.setText("");
        ed_odtearlevel.setText("");
        tv_od_tmh.setText("");
        tv_od_envyanalaysis.setText("");

        tv_os_firstbreak.setText("");
        tv_os_avgbreak.setText("");
        tv_os_meibomianpercent.setText("");
        ed_ostearlevel.setText("");
        tv_os_tmh.setText("");
        tv_os_envyanalaysis.setText("");
        // The new object has no examType, so saveResult refuses until the device sends another
        // result.
        dryEyeData = null;
        dryEyeData=new DeviceDryEyeData();
        // Loading a null model makes Glide clear each image view; its memory cache is emptied at
        // the end.
        byte[] bytes = null;
        try {
            Glide.with(this).load(bytes).into(odimg_envyanlaysis);
            Glide.with(this).load(bytes).into(osimg_envyanlaysis);
            Glide.with(this).load(bytes).into(odimg_lipidlayer);
            Glide.with(this).load(bytes).into(osimg_lipidlayer);
            Glide.with(this).load(bytes).into(odimg_pupil);
            Glide.with(this).load(bytes).into(osimg_pupil);
            Glide.with(this).load(bytes).into(odimg_meibomian);
            Glide.with(this).load(bytes).into(osimg_meibomian);
            Glide.with(this).load(bytes).into(odimg_tmh);
            Glide.with(this).load(bytes).into(osimg_tmh);
            System.gc();
        }catch (Exception e){
            e.printStackTrace();
        }

        // All section headers return to hidden, and setDataValue shows them again per exam type.
        tv_pupil.setVisibility(View.GONE);
        tv_meibomian.setVisibility(View.GONE);
        tv_lipidlayer.setVisibility(View.GONE);
        tv_tmh.setVisibility(View.GONE);
        tv_envyanalaysis.setVisibility(View.GONE);
       // Clearing Glide's memory cache must run on the main thread, which holds because this is
       // reached through the handler.
       try {
           Glide.get(this).clearMemory();
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * 回收imageview中的bitmap
     *
     * @param imageView
     */
    private void recycleimage(ImageView imageView) {
        // Recycles the bitmaps behind an ImageView's background and its image. A drawable that is
        // not a BitmapDrawable fails the cast and ends in the catch.
        if (imageView != null) {
            try {
                // The background is recycled in place while still attached to the view.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getBackground();
                if (bitmapDrawable != null) {
                    Bitmap hisBitmap = bitmapDrawable.getBitmap();
                    if (hisBitmap != null && !hisBitmap.isRecycled()) hisBitmap.recycle();
                }
                // The image is detached from the view before its bitmap is recycled, so the view
                // no longer draws it.
                if (imageView.getDrawable() != null) {
                    Bitmap leftBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    imageView.setImageDrawable(null);
                    if (leftBitmap != null && !leftBitmap.isRecycled()) leftBitmap.recycle();
                    System.gc();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode + "--resultCode--");
        try {
            // Scan result code 333 opens the patient search, whose result comes back under request
            // 101.
            if (requestCode == REQUEST_CODE && resultCode == 333) {
                Intent it=new Intent(this,ListPatientinfoSearch.class);
                startActivityForResult(it,101);
            }else if(requestCode == 101&&resultCode == 102){
                // Search result code 102 carries the chosen PatientInfo under "Result", which
                // fills the labels, sets PatientId and shows the phone button.
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null){
                        // The extras bundle is only checked for null; the patient itself is read
                        // from the intent.
                        PatientInfo patientinfo= (PatientInfo) data.getSerializableExtra("Result");
                        if(patientinfo != null){
                            tv_birth.setText(patientinfo.getPatientBirthday());
                            tv_name.setText(patientinfo.getPatientName());
                            tv_sex.setText(patientinfo.getPatientSexName());
                            PatientId=patientinfo.getPatientId();
                            tv_phone.setVisibility(View.VISIBLE);
                            tv_phone.setText("修改手机号码");
                        }
                    }
                }
            }else if(requestCode == REQUEST_CODE){
                // Any other result for the scan request: a non-empty scan string goes to
                // ResponseResult, which fills the name, sex and birth views and receives this
                // activity as the callback.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result)) {
                            ResponseResult.getScanResultNew(this,baseUrl,this,result,patientInfoDao,tv_birth,tv_name,tv_sex);
                            // The phone button is shown here only if PatientId is already set;
                            // getPateintInfo also shows it when the lookup reports a patient.
                            if(PatientId!=null&&!"".equals(PatientId)){

                                tv_phone.setVisibility(View.VISIBLE);
                                tv_phone.setText("修改手机号码");
                            }
                            System.out.println(PatientId);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Creates a new DryEyeTarget and thread only when no earlier thread is alive, so repeated
     * connectivity broadcasts reuse the running one. mWorking is set either way.
     */
    public void start_thread() {
        mWorking = true;
        // An alive thread keeps its old target, which saveResult can restart if it has stopped.
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new DryEyeTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("干眼仪");
            thread.start();
        }
    }

    /**
     * Stops the upload thread only if start_thread ran since the last stop. The target is kept, so
     * saveResult's restart check still sees it.
     */
    public void stop_thread() {
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                // DataUtils.stopThread ends the thread; the reference is dropped so start_thread
                // creates a fresh one.
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Each release step has its own try, so one failure does not skip the rest.
        super.onDestroy();
        System.out.println("-----destroy");

        // Sockets are closed before the thread is stopped and the receiver unregistered, so no new
        // connection can be started afterwards.
        try {
            if(udpServer != null){
                udpServer.disConnect();
                udpServer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if(minaClient != null){
                minaClient.disConnect();
                minaClient = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            stop_thread();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            unregisterReceiver(connectionReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Removing every queued handler message keeps a pending reset from touching views
            // after destroy.
            handler.removeCallbacksAndMessages(null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {
        // The back key never reaches super.onKeyDown, so a single press only shows the exit hint.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press within 2000 ms exits. A press at 1500 ms after the first exits; one
            // at 2500 ms shows the hint again and restarts the window.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Exit restarts MyService with the base URL that onCreate stopped, then closes
                // every activity tracked by MyActManager and this one.
                super.onBackPressed();
                try {
                    Intent it = new Intent(this, MyService.class);
                    it.putExtra("url", baseUrl);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startService(it);
                    ma.exit();
                    finish();
                    System.gc();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // Returning false for the back key stops it from going on to the default handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void customDialogDemo() {
        // Confirm dialog for leaving to the device list through the on-screen back controls.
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
                // Writing "0" undoes the device type that onCreate recorded, before the device
                // list opens and this screen finishes.
                pare.writedeviceType("0");
                Intent it = new Intent(DeviceDryEyeEditActivity.this, DeviceMainActivity.class);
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
     * Callback from the scan lookup. A found patient becomes the save target and enables the phone
     * button; null clears PatientId, so saveResult and editPhone refuse.
     */
    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        if(info != null){
            PatientId = info.getPatientId();
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText("修改手机号码");
        }else{
            PatientId = "";
            tv_phone.setVisibility(View.GONE);
        }
    }



    private String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }


    private  String getCurrentIPAddress( Context context){
        // Returns parenthesised display text, not a bare address.
        String ip = "";
        String result = "";
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked, so a connected mobile network without WiFi produces
        // the WiFi prompt.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // judge the record is wifi
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                //  Gets the Wi - Fi service
                WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
                // Gets the information for the current Wi - Fi connection
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                // WifiInfo reports the IPv4 address with the first octet in the lowest byte, which
                // matches the unpacking order of intIP2StringIP.
                int ipAddress = wifiInfo.getIpAddress();
                // through the Inter style address resolution to the normal ip address
                ip = intIP2StringIP(ipAddress);
                result = "(本机IP:" + ip + ")";
            }else{
                // Being connected through something other than WiFi gives the same prompt as
                // having no connection.
                result = "(当前无Wifi网络连接,请连接Wifi网络)";
            }
        } else {
            //  Current does not have network connection
            result = "(当前无Wifi网络连接,请连接Wifi网络)";
        }
        // Both setup in findViewById and the receiver and session-closed paths show this text in
        // tv_status_ip.
        return result;
    }

}
