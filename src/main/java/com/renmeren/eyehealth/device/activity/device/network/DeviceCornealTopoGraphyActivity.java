/*
 * Runs the screen that receives corneal topography images from a networked instrument, attaches
 * each image to a scanned patient, stores it locally and shows upload counters. While Wi‑Fi is
 * connected, a broadcast receiver starts a background upload worker and a UDP listener. Accepted
 * UDP announcements create or re-point a MinaClient TCP connection to the announced server. Image
 * frames arriving over TCP are kept in imagedata, shown with Glide and answered with an
 * acknowledgement. saveResult then writes the image file and a database row, and the Handler
 * refreshes the counters and clears the form.
 */
package com.renmeren.eyehealth.device.activity.device.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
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
import com.renmeren.eyehealth.device.bean.DeviceCornealTopoGraphyData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceCornealTopoGraphyDataDao;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.threadutil.CornealTopoGraphyTarget;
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
 * 角膜地形图
 */
public class DeviceCornealTopoGraphyActivity extends Activity implements GetPatientIdInterface {
    /**
     * TCP client for the instrument's server; built by initClient from a UDP announcement or from
     * the stored ip and port, and set to null whenever it is disconnected (Wi‑Fi loss, address
     * change, destroy).
     */
    private MinaClient minaClient;
    /**
     * Listens on Consts.PORT_UDP; created by the connectivity receiver only while Wi‑Fi is
     * connected and torn down otherwise.
     */
    private UDPServer udpServer;
    private static final String TAG = "CornealTopo";
    private TextView tv_name, tv_sex, tv_status, tv_status_ip, tv_status_tip;
    private TextView tv_birth, tv_phone;
    private TextView tv_up;
    private String baseUrl;
    private DevicePatientInfoDao patientInfoDao;
    /**
     * Request code for the QR scanner; onActivityResult chains from it to the patient search
     * screen under request code 101.
     */
    private int REQUEST_CODE = 111;
    private String PatientId;
    /**
     * Last image payload received over TCP; saveResult refuses to save while it is null or empty,
     * and resetView clears it.
     */
    private byte[] imagedata;
    private ImageView img;
    private RelativeLayout rl_save;
    /**
     * Set by start_thread; stop_thread does nothing unless it is true, so stopping twice is
     * harmless.
     */
    private boolean mWorking = false;
    private SharePare pare;
    private EditText ed_index, ed_obs;
    private DeviceCornealTopoGraphyDataDao dataDao;
    /**
     * Runnable of the background worker started by start_thread; saveResult restarts it when it
     * reports itself stopped.
     */
    private CornealTopoGraphyTarget target;
    private Thread thread;
    /**
     * isconnect tracks the TCP session state. isFirst is true from client creation, or from
     * scheduling a reconnect, until a session callback fires, which stops repeated UDP
     * announcements from stacking reconnect attempts.
     */
    private boolean isconnect = false, isFirst = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_cornealtopography);
        pare = new SharePare(this);
        // The same device number is written to both preference stores, the app's SharePare and the
        // client library's SharePareClient.
        pare.writedeviceType(Consts.DeviceNo_CornealTopoGraphy);
        SharePareClient pareClient = new SharePareClient(this);
        pareClient.writeDevice(Consts.DeviceNo_CornealTopoGraphy);
        baseUrl = UrlUtils.getBaseUrl(this);
        // Stops MyService while this screen is open; onKeyDown starts it again when the app is
        // exited.
        Intent it = new Intent(this, MyService.class);
        stopService(it);
        initDataBase();
        findViewById();
        // Must run after initDataBase and findViewById because it reads dataDao and writes to
        // tv_up.
        initDataCount();
        initBrocast();
        // ma is registered here so that ma.exit() in onKeyDown can close this activity together
        // with the others it tracks.
        ma = MyActManager.getMa();
        ma.addact(this);
        try {
            // When launched with isIntent, connects straight to the stored server address without
            // waiting for a UDP announcement. A missing or non-numeric port makes parseInt throw,
            // which is caught below, so the screen opens unconnected.
            boolean isintent = getIntent().getBooleanExtra("isIntent", false);
            if (isintent) {
                String ip = pare.readtcpserverip();
                String port = pare.readtcpport();
                initClient(ip, Integer.parseInt(port));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and wires the scan, save, back, phone-edit and counter-clear actions; called
     * once from onCreate before initDataCount uses tv_up.
     */
    public void findViewById() {
        tv_name = (TextView) findViewById(R.id.tv_cornealtopo_name);
        tv_sex = (TextView) findViewById(R.id.tv_cornealtopo_sex);
        tv_birth = (TextView) findViewById(R.id.tv_cornealtopo_birth);
        tv_up = (TextView) findViewById(R.id.tv_cornealtopo_up);
        tv_status = (TextView) findViewById(R.id.tv_status);
        rl_save = (RelativeLayout) findViewById(R.id.rl_save);
        img = (ImageView) findViewById(R.id.img_cornealtopoone);
        rl_save.setVisibility(View.VISIBLE);
        ed_index = (EditText) findViewById(R.id.ed_device_cornealtopo_index);
        ed_obs = (EditText) findViewById(R.id.ed_device_cornealtopo_obs);
        TextView tv_title = (TextView) findViewById(R.id.tv_cornealtopo_title);
        // The configured instrument name, when one is stored, replaces the layout's default title.
        if (!"".equals(pare.readCornealGraphyName())) {
            tv_title.setText(pare.readCornealGraphyName());
        }
        tv_status_ip = (TextView) findViewById(R.id.tv_corneal_status_ip);
        tv_status_tip = (TextView) findViewById(R.id.tv_corneal_status_tip);
        // Shows the device's Wi‑Fi address, or a connect-to-Wi‑Fi hint, until a TCP session opens
        // and hides it.
        tv_status_ip.setText(getCurrentIPAddress(this));
        TextView tv_save = (TextView) findViewById(R.id.tv_cornealtopo_save);
        TextView tv_scan = (TextView) findViewById(R.id.tv_cornealtopo_scan);
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceCornealTopoGraphyActivity.this, CaptureActivity.class);
                // The result returns to onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        ImageView img_back = (ImageView) findViewById(R.id.img_device_iol_back);
        TextView tv_back = (TextView) findViewById(R.id.tv_iol_back);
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
        tv_phone = (TextView) findViewById(R.id.tv_cornealtopo_phone);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });
        TextView tv_clear = (TextView) findViewById(R.id.tv_cornealtopo_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the uploaded records from both counters. For example, uploaded 3 of 10
                // becomes 0 of 7; when the uploaded count is 5 and the total is 4, the total is
                // clamped to 0 rather than going negative.
                try {
                    int upcount = pare.readcornealupcount();
                    int totalcount = pare.readcornealtotalcount();
                    pare.writecornealupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writecornealtotalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a dialog for a new phone number and posts it for the current PatientId. The dialog
     * closes only on a server Result of "1"; on other results it stays open so the user can retry.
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
                String phone = ed.getText().toString();
                // The URL is built from the current PatientId and text before validation, but it
                // is only sent once both checks below pass.
                String url = UrlUtils.PatientInfoUpdatePhone(DeviceCornealTopoGraphyActivity.this, PatientId, phone);
                // Only the length is checked: exactly 11 characters, of any kind.
                if (phone.length() != 11) {
                    Toast.makeText(DeviceCornealTopoGraphyActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else if (PatientId == null || "".equals(PatientId)) {
                    Toast.makeText(DeviceCornealTopoGraphyActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
                } else {
                    PostRequest request = OkGo.post(url).connTimeOut(1000 * 10);
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // On success the soft keyboard is hidden before dismissing, using
                                // the dialog's focused view as the window token.
                                if ("1".equals(jsonObject.getString("Result"))) {
                                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                                    dlg.dismiss();
                                    tv_phone.setText(phone);
                                } else {
                                    // On failure the server's PromptMsg is shown only when
                                    // non-empty; an empty message leaves the dialog open with no
                                    // feedback.
                                    if (!"".equals(jsonObject.getString("PromptMsg"))) {
                                        Toast.makeText(DeviceCornealTopoGraphyActivity.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A response body that is not valid JSON, or lacks Result, lands
                                // here.
                                Toast.makeText(DeviceCornealTopoGraphyActivity.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Dialogs created without an input view get flags that block the soft keyboard; clearing
        // them and requesting a visible input state lets the EditText in this custom layout open
        // the keyboard.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 初始化数据库
     */
    private void initDataBase() {
        // Patient records and topography records come from two separate DAO sessions held by
        // MyApplication.
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        dataDao = MyApplication.getInstances().getDaoSessionCorneal().getDeviceCornealTopoGraphyDataDao();
    }

    /**
     * 初始化广播
     */
    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Receives connectivity changes to start and stop networking; unregistered in onDestroy.
        registerReceiver(connectionReceiver, intentFilter);
    }

    /**
     * Builds the UDP listener that discovers the TCP server. Only its byte-array messageReceived
     * acts on data; the other callbacks only log.
     */
    private void initUDPServer() {
        UDPServerConfig serverConfig = new UDPServerConfig.Builder().setPort(Consts.PORT_UDP).build();
        udpServer = new UDPServer(serverConfig);
        udpServer.setServerStateListener(new UDPServer.ServerStateListener() {
            @Override
            public void sessionCreated() {
                Log.d(TAG, "UDP sessionCreated ");
            }

            @Override
            public void sessionOpened() {
                Log.d(TAG, "UDP sessionOpened ");
            }

            @Override
            public void sessionClosed() {
                Log.d(TAG, "UDP sessionClosed ");
            }

            @Override
            public void sessionError() {
            }

            @Override
            public void messageReceived(String message) {
            }

            @Override
            public void messageReceived(byte[] message) {
                Log.d(TAG, "UDP messageReceived: " + message.length);
                try {
                    // A frame is accepted only if it is at least 23 bytes (the fixed header
                    // length), bytes 0 and 1 are 0x21 and byte 4 is 0x03. Byte 2 selects the frame
                    // kind, and only kind 4 is handled here.
                    if (message.length >= 23 && message[0] == 0x21 && message[1] == 0x21 && message[4] == 0x03) {
                        if (message[2] == 4) {
                            // Bytes 19 to 22 hold the payload length; the payload itself starts at
                            // offset 23.
                            byte[] imagelength = {message[19], message[20], message[21], message[22]};
                            int length1 = HexUtil.bytesToInt(imagelength, 0);
                            // Rejects lengths that would run past the buffer. For example, a
                            // 123-byte frame allows at most 100 payload bytes, so a declared 101
                            // is dropped.
                            if (length1 < 0 || length1 > message.length - 23) {
                                Log.d(TAG, "UDP message length mismatch: " + length1);
                                return;
                            }
                            byte[] data = new byte[]{};
                            try {
                                data = new byte[length1];
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                            System.arraycopy(message, 23, data, 0, length1);
                            // The payload is JSON with ServerIp, DeviceNo and TCPPort; a missing
                            // key throws JSONException, which the outer catch swallows.
                            String s = new String(data);
                            JSONObject jsonObject = new JSONObject(s);
                            String ip = jsonObject.getString("ServerIp");
                            String deviceNo = jsonObject.getString("DeviceNo");
                            String port = jsonObject.getString("TCPPort");
                            int serverport;
                            try {
                                // A non-numeric port ends handling before any stored setting or
                                // client is touched.
                                serverport = Integer.parseInt(port);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            // Announcements for other device numbers are ignored. A matching one
                            // either reuses the stored address, when ip and port equal the saved
                            // values, or saves the new address and rebuilds the client.
                            if (deviceNo.equals(pare.readtcpDeviceNo())) {
                                if (ip.equals(pare.readtcpserverip()) && port.equals(pare.readtcpport())) {
                                    if (minaClient == null) {
                                        initClient(ip, serverport);
                                    } else {
                                        // Reconnects only after a session has closed (isconnect
                                        // false) and no attempt is pending (isFirst false).
                                        // isFirst is set back to true at once, so further
                                        // announcements during the 3-second wait do not start more
                                        // threads.
                                        if (!isconnect && !isFirst) {
                                            isFirst = true;
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(1000 * 3);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                    System.out.println("重连");
                                                    // Reads the field once so the null check and
                                                    // ReConnect use the same client, even if another
                                                    // thread sets minaClient to null meanwhile.
                                                    MinaClient client = minaClient;
                                                    if (client != null) {
                                                        client.ReConnect();
                                                    }
                                                }
                                            }).start();
                                        }
                                    }
                                } else {
                                    // The new address is saved first, so later announcements with
                                    // the same address take the reuse branch above.
                                    pare.writetcpserverip(ip);
                                    pare.writetcpport(port);
                                    try {
                                        // Any existing client is disconnected and dropped before a
                                        // new one is created for the new address.
                                        if (minaClient != null) {
                                            minaClient.disConnect();
                                            minaClient = null;
                                        }
                                        initClient(ip, serverport);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void messageSent(String message) {
                Log.d(TAG, "UDP messageSent " + message);
            }
        });
    }

    /**
     * Creates and configures the TCP client and its listener but does not call any connect method
     * itself. Callers must set minaClient to null or disconnect an old client first, because this
     * overwrites the field.
     */
    private void initClient(String ip, int port) {
        // Marks a connection as pending, so the UDP path will not schedule a reconnect until a
        // session callback clears it.
        isFirst = true;
        System.out.println("客户端初始化" + ip);
        ClientConfig config = new ClientConfig.Builder().setIp(ip).setPort(port).build();
        minaClient = new MinaClient(config, this);
        minaClient.setClientStateListener(new MinaClient.ClientStateListener() {
            @Override
            public void sessionCreated() {
                Log.d(TAG, "client sessionCreated ");
                isconnect = true;
                isFirst = false;
            }

            @Override
            public void sessionOpened() {
                Log.d(TAG, "client sessionOpened ");
                // Opening a session hides the IP address and hint labels; sessionClosed shows them
                // again with a fresh address.
                tv_status.setText("已连接");
                tv_status_ip.setVisibility(View.GONE);
                tv_status_tip.setVisibility(View.GONE);
                isconnect = true;
                isFirst = false;
            }

            @Override
            public void sessionClosed() {
                Log.d(TAG, "client sessionClosed ");
                tv_status.setText("未连接");
                tv_status_ip.setVisibility(View.VISIBLE);
                tv_status_ip.setText(getCurrentIPAddress(DeviceCornealTopoGraphyActivity.this));
                tv_status_tip.setVisibility(View.VISIBLE);
                isconnect = false;
                // Clearing isFirst on close is what allows the next matching UDP announcement to
                // schedule a ReConnect.
                isFirst = false;
            }

            @Override
            public void messageReceived(String message) {
                Log.d(TAG, "client messageReceived " + message.toString());
            }

            @Override
            public void messageSent(String message) {
                Log.d(TAG, "client messageSent " + message);
            }

            @Override
            public void messageReceived(byte[] message) {
                // Bytes 5 to 18 of the frame are echoed back in each reply. The array is created
                // before the try so the catch block can still send a reply.
                byte[] datetime = new byte[14];
                try {
                    if (message.length >= 23 && message[0] == 0x21 && message[1] == 0x21 && message[4] == 0x03) {
                        datetime = new byte[14];
                        System.arraycopy(message, 5, datetime, 0, datetime.length);
                        // Frames of kind 1 are accepted but get no action and no reply.
                        if (message[2] == 1) {

                        } else if (message[2] == 2) {
                            // Kind 2 carries a payload in the same layout as the UDP frame: a
                            // length at bytes 19 to 22 and data from offset 23.
                            byte[] imagelength = {message[19], message[20], message[21], message[22]};
                            int length = HexUtil.bytesToInt(imagelength, 0);
                            // A bad length is answered with status 0x02 instead of being silently
                            // dropped. As in the UDP path, a 123-byte frame allows at most 100
                            // payload bytes.
                            if (length < 0 || length > message.length - 23) {
                                Log.d(TAG, "client message length mismatch: " + length);
                                byte[] sendMessage = DataUtils.getSendMessage(3, message[3], (byte) 0x02, datetime);
                                minaClient.sendMessage(sendMessage);
                                return;
                            }
                            byte[] data;
                            // If the payload cannot be allocated, the frame is answered with
                            // status 0x02 and processing stops.
                            try {
                                data = new byte[length];
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                                byte[] sendMessage = DataUtils.getSendMessage(3, message[3], (byte) 0x02, datetime);
                                minaClient.sendMessage(sendMessage);
                                System.gc();
                                return;
                            }

                            System.arraycopy(message, 23, data, 0, length);
                            // Byte 3 is the sub-type. Only sub-type 3 is stored and displayed;
                            // sub-type 1 and any others are dropped without a reply.
                            if (message[3] == 3) {
                                // The raw bytes are kept for saveResult; a newer image frame
                                // replaces any unsaved one.
                                imagedata = data;
                                try {
                                    System.out.println("生成图片");
                                    Glide.with(DeviceCornealTopoGraphyActivity.this).load(data).into(img);
                                    // Replies are built with DataUtils.getSendMessage(3, sub-type,
                                    // status, echoed bytes): status 0x01 once the image is handed
                                    // to Glide, 0x02 on any failure.
                                    byte[] sendMessage = DataUtils.getSendMessage(3, message[3], (byte) 0x01, datetime);
                                    minaClient.sendMessage(sendMessage);
                                } catch (Exception e) {
                                    System.out.println("生成图片失败");
                                    e.printStackTrace();
                                    byte[] sendMessage = DataUtils.getSendMessage(3, message[3], (byte) 0x02, datetime);
                                    minaClient.sendMessage(sendMessage);
                                }
                            } else if (message[3] == 1) {
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any other exception, for example from JSON or Glide, is also answered with
                    // status 0x02.
                    byte[] sendMessage = DataUtils.getSendMessage(3, message[3], (byte) 0x02, datetime);
                    minaClient.sendMessage(sendMessage);
                }
            }
        });
    }

    /**
     * 保存数据
     */
    private void saveResult() {
        // Stores the current image for the scanned patient and, on success, clears the form
        // through the Handler.
        try {
            // A patient must have been chosen by scan or search first. PatientId is cleared after
            // each successful save, so every save needs a new scan.
            if ("".equals(PatientId) || PatientId == null) {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            } else {
                String obs = ed_obs.getText().toString();
                String index = ed_index.getText().toString();
                if (imagedata == null || imagedata.length == 0) {
                    Toast.makeText(this, "该患者还未检查，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                } else {
                    DeviceCornealTopoGraphyData cornealTopoGraphyData = new DeviceCornealTopoGraphyData();
                    cornealTopoGraphyData.setPatientId(PatientId);
                    // New rows start with Upflag "0"; initDataCount counts uploaded rows by Upflag
                    // 2, so a fresh row adds only to the total.
                    cornealTopoGraphyData.setUpflag("0");
                    cornealTopoGraphyData.setUserId(pare.readuserId());
                    cornealTopoGraphyData.setClinicDate(DataUtils.getDate());
                    if (!"".equals(obs)) {
                        // Empty observation and index texts are left unset on the record instead
                        // of being stored as empty strings.
                        cornealTopoGraphyData.setImageOBS(obs);
                    }
                    if (!"".equals(index)) {
                        cornealTopoGraphyData.setImageIND(index);
                    }
                    try {
                        // The image file name is the clinic date with its spaces removed plus
                        // ".jpg". If writing the file fails, the row is still inserted, but
                        // without a local path.
                        String filenae = cornealTopoGraphyData.getClinicDate().replace(" ", "");
                        String localpath = ImageUtil.byte2File(imagedata, filenae + ".jpg");
                        cornealTopoGraphyData.setLocalImagePath(localpath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片无法存储，请检查SD卡", Toast.LENGTH_SHORT).show();
                    }
                    // insertOrReplace returns the row id; a positive id counts as success.
                    long l = dataDao.insertOrReplace(cornealTopoGraphyData);
                    System.out.println(l+"-----------存储");
                    if (l > 0) {
                        // The total counter is increased by hand here rather than recounted, which
                        // keeps it in step with the uploaded count reset by the clear action.
                        pare.writecornealtotalcount(pare.readcornealtotalcount() + 1);
                        PatientId = "";
                        // Message 1 refreshes the counters and fully resets the view on the
                        // handler's thread.
                        handler.sendEmptyMessage(1);
                        // Wakes the upload worker when it has stopped, so the new row gets picked
                        // up.
                        if (thread != null && target != null) {
                            if (target.getStop()) {
                                target.restart();
                            }
                        }
                    } else {
                        Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
                    }
                }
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
     * Created as a field during construction, so it is bound to the main thread's looper. It is
     * also passed to CornealTopoGraphyTarget; message 0 only refreshes the counters, while 1 also
     * clears the patient and image.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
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
     * Loads the uploaded and total counters from preferences. A negative stored value is rebuilt
     * from the database and written back, and the result is shown as "uploaded/total".
     */
    private void initDataCount() {
        try {
            int upcount = pare.readcornealupcount();
            if (upcount < 0) {
                // The uploaded count is rebuilt as the number of rows whose Upflag equals 2.
                upcount = (int) dataDao.queryBuilder().where(DeviceCornealTopoGraphyDataDao.Properties.Upflag.eq(2)).count();
                pare.writecornealupcount(upcount);
            }
            int totalcount = pare.readcornealtotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writecornealtotalcount(totalcount);
            }
            // Keeps uploaded no larger than total. For example, 12 uploaded of 10 is saved and
            // shown as 10/10.
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writecornealupcount(upcount);
            }
            // tv_up may still be null if this runs before findViewById.
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态(0,重置全部，1，重置图片)
     */
    private void resetView(int i) {
        // Mode 0 also clears the patient fields and hides the phone link; any other mode clears
        // only the image and inputs. Both modes end with PatientId empty.
        if (i == 0) {
            PatientId = "";
            tv_birth.setText("");
            tv_name.setText("");
            tv_sex.setText("");
            tv_phone.setVisibility(View.GONE);
        }
        imagedata = null;
        PatientId = "";
        try {
            // Loading a null model into the ImageView makes Glide clear what it shows.
            Glide.with(this).load(imagedata).into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ed_index.setText("");
        ed_obs.setText("");
        img.invalidate();
        img.requestLayout();
        try {
            // Frees memory held by the discarded image bitmap in the runtime and in Glide's memory
            // cache.
            System.gc();
            Glide.get(this).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode + "--resultCode--");
        try {
            if (requestCode == REQUEST_CODE && resultCode == 333) {
                Intent it = new Intent(this, ListPatientinfoSearch.class);
                startActivityForResult(it, 101);
            } else if (requestCode == 101 && resultCode == 102) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The search screen returns the patient as a Serializable extra named
                        // "Result"; a null one leaves the form unchanged.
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
            } else if (requestCode == REQUEST_CODE) {
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String result1 = data.getStringExtra("result_data");
                if (TextUtils.isEmpty(result1)) {
                    return;
                }
                // This activity is passed both as the Context and as the GetPatientIdInterface
                // callback, so the patient id arrives through getPateintInfo.
                ResponseResult.getScanResultNew(this, baseUrl, this, result1, patientInfoDao, tv_birth, tv_name, tv_sex);
                // This check only sees a PatientId that is already set when the call returns;
                // getPateintInfo also updates the phone link on its own.
                if (PatientId != null && !"".equals(PatientId)) {
                    tv_phone.setText("修改手机号码");
                    tv_phone.setVisibility(View.VISIBLE);
                }
                System.out.println(PatientId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //广播监听
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (connectMgr != null) {
                    connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (wifiNetInfo != null) {
                        if (wifiNetInfo.isConnected()) {

                            // The worker starts before the UDP listener. Repeated broadcasts reuse
                            // a live worker and an existing listener rather than creating
                            // duplicates.
                            start_thread();
                            if (udpServer == null) {
                                initUDPServer();
                            }
                        } else {
                            // Losing Wi‑Fi stops the worker and discards both the TCP client and
                            // the UDP listener; the next Wi‑Fi connection rebuilds them from UDP
                            // announcements.
                            stop_thread();
                            if (minaClient != null) {
                                minaClient.disConnect();
                                minaClient = null;
                            }
                            if (udpServer != null) {
                                udpServer.disConnect();
                                udpServer = null;
                            }
                        }
                    } else {
                        stop_thread();
                        if (minaClient != null) {
                            minaClient.disConnect();
                            minaClient = null;
                        }
                        if (udpServer != null) {
                            udpServer.disConnect();
                            udpServer = null;
                        }
                    }
                    // The address label is refreshed only while no TCP session is open, since
                    // sessionOpened hides it.
                    if (tv_status.getText().toString().equals("未连接")) {
                        tv_status_ip.setVisibility(View.VISIBLE);
                        tv_status_ip.setText(getCurrentIPAddress(DeviceCornealTopoGraphyActivity.this));
                        tv_status_tip.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts the upload worker unless one is still alive. A new CornealTopoGraphyTarget is created
     * each time, sharing dataDao, baseUrl and the handler.
     */
    public void start_thread() {
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new CornealTopoGraphyTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("角膜地形图");
            thread.start();
        }
    }

    public void stop_thread() {
        // Does nothing unless start_thread has run since the last stop, so teardown from both the
        // receiver and onDestroy is harmless.
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Each teardown step sits in its own try, so one failure does not skip the rest.
        super.onDestroy();
        System.out.println("-----destroy");
        try {
            if (udpServer != null) {
                udpServer.disConnect();
                udpServer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (minaClient != null) {
                minaClient.disConnect();
                minaClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            stop_thread();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unregistering is wrapped because it throws IllegalArgumentException when the
            // receiver is not registered.
            unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Removes pending messages so that none reaches initDataCount or resetView after the
            // views are gone.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity manager from MyActManager; set in onCreate and used to close every tracked
     * activity on exit.
     */
    private MyActManager ma;
    /**
     * Time of the last back press, used for the double-press exit check.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Exiting restarts MyService with the base URL, which onCreate had stopped, and
                // then closes every activity tracked by ma.
                super.onBackPressed();
                try {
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
            // Back is handled here without calling the superclass onKeyDown.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks for confirmation before leaving for the device menu. Cancelling only closes the dialog.
     */
    private void customDialogDemo() {
        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(this, R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_back_input);
        Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
        Button cancle = (Button) window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Device type "0" is written before going to DeviceMainActivity; onCreate writes
                // this screen's device number again on the next visit.
                pare.writedeviceType("0");
                Intent it = new Intent(DeviceCornealTopoGraphyActivity.this, DeviceMainActivity.class);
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

    /**
     * Formats the int address with its lowest byte first, so bytes a, b, c, d from low to high
     * give "a.b.c.d". The & 0xFF after each shift removes sign-extended bits.
     */
    private String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * 判断wifi是否存在，获得当前的IP地址
     */
    private String getCurrentIPAddress(Context context) {
        // Returns a bracketed label: the device's own address when the active network is connected
        // Wi‑Fi, otherwise a prompt to connect to Wi‑Fi.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        String mIp = "";
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String deviceIp = intIP2StringIP(wifiInfo.getIpAddress());
            mIp = "(本机IP:" + deviceIp + ")";
        } else {
            mIp = "(当前无Wifi网络,请连接Wifi网络)";
        }
        return mIp;
    }
}
