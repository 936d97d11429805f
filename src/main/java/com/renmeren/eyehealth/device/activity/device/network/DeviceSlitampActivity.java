/*
 * Runs one slit-lamp examination screen: it shows the chosen patient, collects per-eye findings
 * from radio groups and a remark, and receives up to three images per eye from a TCP server. A UDP
 * listener learns the server address and deviceNo and then opens or reconnects the MinaClient.
 * Wi-Fi connectivity broadcasts start or stop the SlitampTarget upload thread and, outside input
 * mode, the network links. saveResult writes images and findings as a DeviceSlitampData row. The
 * shared handler then refreshes the stored uploaded/total counters and clears the form for the
 * next patient.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.activity.DeviceMainActivity;
import com.renmeren.eyehealth.device.activity.GetPatientIdInterface;
import com.renmeren.eyehealth.device.activity.ListPatientinfoSearch;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceSlitampData;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSlitampDataDao;
import com.renmeren.eyehealth.device.threadutil.SlitampTarget;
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
 * 详细描述: 裂隙灯检查
 */

public class DeviceSlitampActivity extends Activity implements GetPatientIdInterface {
    private static final String TAG = "SlitampActivity";

    private TextView tv_name, tv_birth, tv_sex, tv_up;
    /**
     * Request code for the QR scan screen; onActivityResult also treats result 333 from it as
     * "search the patient list instead".
     */
    private int REQUEST_CODE = 111;
    private RadioButton rb_resultod_normal, rb_resultod_sick1, rb_resultod_sick2, rb_resultod_sick3,
            rb_resultod_other, rb_resultos_normal, rb_resultos_sick1, rb_resultos_sick2, rb_resultos_sick3, rb_resultos_other;
    private RadioGroup rg_od, rg_os, rg_conjunctivaod, rg_conjunctivaos,
            rg_cornealod, rg_cornealos, rg_crytalod, rg_crytalos, rg_trialod, rg_trialos;
    private EditText ed_remark;
    /**
     * Raw image bytes received over TCP, three slots per eye (l = os views, r = od views);
     * saveResult writes the non-empty ones to files and resetView nulls them all.
     */
    private byte[] limagedata1, limagedata2, limagedata3, rimagedata1, rimagedata2, rimagedata3;
    private String baseUrl;
    private DevicePatientInfoDao patientInfoDao;
    private ImageView odimg1, odimg2, odimg3, osimg1, osimg2, osimg3;
    private DeviceSlitampDataDao dataDao;
    private MyActManager ma;
    /**
     * Time of the last Back press that showed the exit hint; a second press within 2000 ms of it
     * exits.
     */
    private long mExitTime;
    private SharePare pare;
    /**
     * True after start_thread and until stop_thread runs; stop_thread does nothing while it is
     * false.
     */
    private boolean mWorking = false;
    private String PatientId;
    /**
     * Next image slot per eye, counted from 1; the value modulo 3 picks slot 1, 2 or 3, so a
     * fourth image overwrites slot 1. resetView sets both back to 1.
     */
    private int rindex = 1, lindex = 1;
    private SlitampTarget target;
    private Thread thread;
    private TextView tv_status, tv_status_ip, tv_status_tip;
    private UDPServer udpServer;
    /**
     * Set by the client session callbacks; the UDP handler reconnects only while this is false.
     */
    private boolean isconnect = false;
    /**
     * Guards against repeated reconnects: set true when a client is created or a reconnect is
     * scheduled, and set false by the session callbacks. Until a callback clears it, further UDP
     * announcements for the same server do not start another reconnect.
     */
    private boolean isFirst = true;
    private MinaClient minaClient;
    /**
     * Taken from the "input" intent extra; when true the status line is hidden and no UDP server
     * or TCP client is started by connectivity changes.
     */
    private boolean input = false;
    private TextView tv_phone;

    /**
     * Sets up the screen in a fixed order: initDataBase must precede initDataCount, which reads
     * dataDao, and findView must precede it so tv_up can show the counts. MyService is stopped
     * here and restarted only by the double-Back exit in onKeyDown.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_slitamp);
        pare = new SharePare(this);
        baseUrl = UrlUtils.getBaseUrl(this);
        SharePareClient sharePareClient = new SharePareClient(this);
        sharePareClient.writeDevice(Consts.DeviceNo_Slitamp);
        Intent it = new Intent(this, MyService.class);
        stopService(it);
        initDataBase();
        findView();
        initDataCount();
        // Input mode decides which device type is stored and whether the connection status line is
        // shown.
        input = getIntent().getBooleanExtra("input", false);
        System.out.println(input);
        if (!input) {
            pare.writedeviceType(Consts.DeviceNo_Slitamp);
            tv_status.setVisibility(View.VISIBLE);
        } else {
            pare.writedeviceType(Consts.DeviceNo_SlitampInput);
            tv_status.setVisibility(View.GONE);
        }
        initBrocast();
        ma = MyActManager.getMa();
        ma.addact(this);
        // With the isIntent extra, connects straight to the TCP server saved from an earlier UDP
        // announcement; a missing or non-numeric stored port is caught and only logged.
        try {
            if (getIntent().getBooleanExtra("isIntent", false)) {
                initClient(pare.readtcpserverip(), Integer.parseInt(pare.readtcpport()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view and wires the click handlers for clearing counters, scanning, saving, going
     * back and editing the phone number.
     */
    private void findView() {
        tv_name = (TextView) findViewById(R.id.tv_slitamp_name);
        tv_sex = (TextView) findViewById(R.id.tv_slitamp_sex);
        tv_birth = (TextView) findViewById(R.id.tv_slitamp_birth);
        tv_up = (TextView) findViewById(R.id.tv_slitamp_up);
        TextView tv_title = (TextView) findViewById(R.id.tv_device_slitamp_title);
        // Replaces the layout's title only when a custom slit-lamp name has been stored.
        if (!"".equals(pare.readSlitLampName())) {
            tv_title.setText(pare.readSlitLampName());
        }
        TextView tv_clear = (TextView) findViewById(R.id.tv_slitamp_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the uploaded records from the displayed counters: the uploaded count
                // becomes 0 and the total shrinks by it, floored at 0. Example: uploaded 5 of 8
                // becomes 0 of 3; uploaded 9 of 8 becomes 0 of 0.
                try {
                    int upcount = pare.readslitampupcount();
                    int totalcount = pare.readslitamptotalcount();
                    pare.writeslitampupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writeslitamptotalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_status_ip = (TextView) findViewById(R.id.tv_slitamp_status_ip);
        tv_status_tip = (TextView) findViewById(R.id.tv_slitamp_status_tip);
        // Shows this device's Wi-Fi IP while not connected, so the server side can be pointed at
        // it.
        tv_status_ip.setText(getCurrentIPAddress(this));
        rb_resultod_normal = (RadioButton) findViewById(R.id.rb_slit_resultod_normal);
        rb_resultod_sick1 = (RadioButton) findViewById(R.id.rb_slit_resultod_sick1);
        rb_resultod_sick2 = (RadioButton) findViewById(R.id.rb_slit_resultod_sick2);
        rb_resultod_sick3 = (RadioButton) findViewById(R.id.rb_slit_resultod_sick3);
        rb_resultod_other = (RadioButton) findViewById(R.id.rb_slit_resultod_other);
        rb_resultos_normal = (RadioButton) findViewById(R.id.rb_slit_resultos_normal);
        rb_resultos_sick1 = (RadioButton) findViewById(R.id.rb_slit_resultos_sick1);
        rb_resultos_sick2 = (RadioButton) findViewById(R.id.rb_slit_resultos_sick2);
        rb_resultos_sick3 = (RadioButton) findViewById(R.id.rb_slit_resultos_sick3);
        rb_resultos_other = (RadioButton) findViewById(R.id.rb_slit_resultos_other);
        rg_od = (RadioGroup) findViewById(R.id.rg_result_od);
        rg_os = (RadioGroup) findViewById(R.id.rg_resultod_os);
        rg_conjunctivaod = (RadioGroup) findViewById(R.id.rg_conjunctive_od);
        rg_conjunctivaos = (RadioGroup) findViewById(R.id.rg_conjunctive_os);
        rg_cornealod = (RadioGroup) findViewById(R.id.rg_corneal_od);
        rg_cornealos = (RadioGroup) findViewById(R.id.rg_corneal_os);
        rg_crytalod = (RadioGroup) findViewById(R.id.rg_crystal_od);
        rg_crytalos = (RadioGroup) findViewById(R.id.rg_crystal_os);
        rg_trialod = (RadioGroup) findViewById(R.id.rg_atria_od);
        rg_trialos = (RadioGroup) findViewById(R.id.rg_atria_os);
        ed_remark = (EditText) findViewById(R.id.ed_input_slitamp_remark);
        odimg1 = (ImageView) findViewById(R.id.img_device_slitamp_od1);
        odimg2 = (ImageView) findViewById(R.id.img_device_slitamp_od2);
        odimg3 = (ImageView) findViewById(R.id.img_device_slitamp_od3);
        osimg1 = (ImageView) findViewById(R.id.img_device_slitamp_os1);
        osimg2 = (ImageView) findViewById(R.id.img_device_slitamp_os2);
        osimg3 = (ImageView) findViewById(R.id.img_device_slitamp_os3);
        tv_status = (TextView) findViewById(R.id.tv_slitamp_status);
        TextView tv_save = (TextView) findViewById(R.id.tv_slitamp_save);
        TextView tv_scan = (TextView) findViewById(R.id.tv_slitamp_scan);
        // Opens the scanner; its result returns to onActivityResult under REQUEST_CODE.
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceSlitampActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        ImageView img_back = (ImageView) findViewById(R.id.img_device_slitamp_back);
        TextView tv_back = (TextView) findViewById(R.id.tv_slitamp_back);
        // Both back controls ask for confirmation through customDialogDemo instead of closing at
        // once.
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
        tv_phone = (TextView) findViewById(R.id.tv_slitamp_phone);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });
    }

    /**
     * Shows a dialog to change the current patient's phone number on the server; the number must
     * be exactly 11 characters and a patient must already be selected.
     */
    private void editPhone() {
        final AlertDialog dlg = new AlertDialog.Builder(DeviceSlitampActivity.this, R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        //设置窗口内容
        window.setContentView(R.layout.device_dialog_editphone);
        TextView ok = (TextView) window.findViewById(R.id.tv_editphone_ok);
        final EditText ed = (EditText) window.findViewById(R.id.ed_editphone);
        TextView cancle = (TextView) window.findViewById(R.id.tv_editphone_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = ed.getText().toString();
                // The URL is built from PatientId and the typed number before either is checked;
                // the checks below stop the request when they fail.
                final String url = UrlUtils.PatientInfoUpdatePhone(DeviceSlitampActivity.this, PatientId, phone);
                if (phone.length() != 11) {
                    Toast.makeText(DeviceSlitampActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (PatientId == null || "".equals(PatientId)) {
                        Toast.makeText(DeviceSlitampActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Posts with a 10000 ms connection timeout; only a JSON reply whose Result is
                    // "1" counts as success.
                    OkGo.post(url).connTimeOut(10000L).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("1".equals(jsonObject.getString("Result"))) {
                                    // On success the soft keyboard is hidden via the dialog's
                                    // focused view, the dialog closes and the link text is
                                    // replaced by the new number.
                                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    dlg.dismiss();
                                    tv_phone.setText(phone);
                                } else {
                                    // On failure the server's PromptMsg is shown only when it is
                                    // non-empty; an unparsable reply shows a generic retry
                                    // message.
                                    if (!"".equals(jsonObject.getString("PromptMsg"))) {
                                        Toast.makeText(DeviceSlitampActivity.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(DeviceSlitampActivity.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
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
        // Clearing these flags lets the dialog's EditText take focus and raise the keyboard, which
        // the next line asks to show at once.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Listens on Consts.PORT_UDP for server announcements; only the byte-array callback acts, the
     * others just log.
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
                    // Accepts only packets of at least 23 bytes whose first two bytes are both
                    // 0x21, with byte 4 equal to 0x0f and byte 2 equal to 0x04.
                    if (message.length >= 23 && (!(message[0] != 0x21 || message[1] != 0x21))) {
                        if (message[4] != 0x0f || message[2] != 0x04) {
                            return;
                        }
                        // Bytes 19..22 hold the payload length, decoded by HexUtil; a negative
                        // length or one larger than the bytes after the 23-byte header drops the
                        // packet. Example: a 123-byte packet allows lengths 0..100.
                        byte[] imagelength = new byte[]{message[19], message[20], message[21], message[22]};
                        int length1 = HexUtil.bytesToInt(imagelength, 0);
                        if (length1 < 0 || length1 > message.length - 23) {
                            return;
                        }
                        byte[] data = new byte[0];
                        try {
                            data = new byte[length1];
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                        System.arraycopy(message, 23, data, 0, length1);
                        // The payload is JSON giving ServerIp, DeviceNo and TCPPort; a missing key
                        // throws JSONException, caught by the outer handler, and a non-numeric
                        // port ends handling.
                        String s = new String(data);
                        JSONObject jsonObject = new JSONObject(s);
                        String ip = jsonObject.getString("ServerIp");
                        String deviceNo = jsonObject.getString("DeviceNo");
                        String port = jsonObject.getString("TCPPort");
                        int serverport = 0;
                        try {
                            serverport = Integer.parseInt(port);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        // Announcements for another device number are ignored.
                        if (deviceNo.equals(pare.readtcpDeviceNo())) {
                            // Same server as stored: create a client if none exists, or, when the
                            // link is down and no attempt is pending, schedule one ReConnect after
                            // 3 s on a new thread.
                            if (ip.equals(pare.readtcpserverip()) && port.equals(pare.readtcpport())) {
                                if (minaClient == null) {
                                    initClient(ip, serverport);
                                } else if (!isconnect && !isFirst) {
                                    isFirst = true;
                                    System.out.println("重连");
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(3000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            // Reads the field into a local once, since onDestroy
                                            // or the connectivity receiver may null minaClient
                                            // during the 3 s wait.
                                            MinaClient client = minaClient;
                                            if (client != null) {
                                                client.ReConnect();
                                            }
                                        }
                                    }).start();
                                }
                            } else {
                                // A new address is stored first so later announcements compare
                                // against it; the old client is disconnected and, 1 s later, a
                                // client for the new address is created.
                                pare.writetcpserverip(ip);
                                pare.writetcpport(port);
                                try {
                                    if (minaClient != null) {
                                        minaClient.disConnect();
                                    }
                                    Thread.sleep(1000);
                                    initClient(ip, serverport);
                                } catch (Exception e) {
                                    e.printStackTrace();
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
     * Creates the TCP client for the given server and wires its callbacks; isFirst is set so UDP
     * announcements do not trigger a reconnect until a session callback reports.
     */
    private void initClient(String ip, int port) {
        System.out.println("客户端初始化" + ip + ":" + port);
        isFirst = true;
        ClientConfig clientConfig = new ClientConfig.Builder().setIp(ip).setPort(port).build();
        minaClient = new MinaClient(clientConfig, this);
        minaClient.setClientStateListener(new MinaClient.ClientStateListener() {
            @Override
            public void sessionCreated() {
                Log.d(TAG, "client sessionCreated ");
                isFirst = false;
                isconnect = true;
            }

            @Override
            public void sessionOpened() {
                Log.d(TAG, "client sessionOpened ");
                // Connected: the status reads connected and the IP hint and tip are hidden.
                tv_status.setText("已连接");
                tv_status_ip.setVisibility(View.GONE);
                tv_status_tip.setVisibility(View.GONE);
                isconnect = true;
                isFirst = false;
            }

            @Override
            public void sessionClosed() {
                Log.d(TAG, "client sessionClosed ");
                // Disconnected: the hint and tip return with a fresh IP, and isFirst is cleared so
                // the next matching UDP announcement may reconnect.
                tv_status.setText("未连接");
                tv_status_ip.setVisibility(View.VISIBLE);
                tv_status_tip.setVisibility(View.VISIBLE);
                tv_status_ip.setText(getCurrentIPAddress(DeviceSlitampActivity.this));
                isconnect = false;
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

            // Handles an image frame from the server and replies with an acknowledgement that
            // echoes byte 3 and the 14 bytes at offsets 5..18. Status 0x01 is sent after the image
            // is stored and handed to Glide, 0x02 on any failure.
            @Override
            public void messageReceived(byte[] message) {
                Log.d(TAG, "client messageReceive--------- ");
                byte[] datetime = new byte[14];
                try {
                    // Frames shorter than 23 bytes or not starting with two 0x21 bytes are ignored
                    // without a reply.
                    if (message.length < 23 || (message[0] != 0x21 || message[1] != 0x21)) {
                        return;
                    }
                    System.out.println("--------" + message[4]);
                    if (message[4] == 0x0f) {
                        datetime = new byte[14];
                        System.arraycopy(message, 5, datetime, 0, datetime.length);
                        // Only frames with byte 4 equal to 0x0f and byte 2 equal to 0x02 carry an
                        // image; other frames get no reply.
                        if (message[2] == 0x02) {//图片
                            byte[] imagelength = new byte[]{message[19], message[20], message[21], message[22]};
                            int length = HexUtil.bytesToInt(imagelength, 0);
                            // Same length check as the UDP path, but here a bad length is answered
                            // with a failure reply instead of being silently dropped.
                            if (length < 0 || length > message.length - 23) {
                                byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x02, datetime);
                                minaClient.sendMessage(sendMessage);
                                return;
                            }
                            byte[] data;
                            try {
                                data = new byte[length];
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                                byte[] sendMessage = null;
                                sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x02, datetime);
                                minaClient.sendMessage(sendMessage);
                                System.gc();
                                return;
                            }
                            System.arraycopy(message, 23, data, 0, length);
                            // Byte 3 selects the eye: 0x02 fills the os slots and views, 0x01 the
                            // od slots. Any other value stores nothing, sends no reply and
                            // advances neither index.
                            if (message[3] == 0x02) {
                                System.out.println("左眼");
                                // lindex cycles through the three slots: 1 → slot 1, 2 → slot 2, 3
                                // (mod 3 == 0) → slot 3, 4 → slot 1 again. The bytes are kept even
                                // if Glide then throws.
                                if (lindex % 3 == 1) {
                                    limagedata1 = data;
                                    try {
                                        System.out.println("生成左眼图片");
                                        Glide.with(DeviceSlitampActivity.this).load(data).into(osimg1);
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x01, datetime);
                                        minaClient.sendMessage(sendMessage);
                                    } catch (Exception e) {
                                        System.out.println("生成左眼图片失败");
                                        e.printStackTrace();
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x02, datetime);
                                        minaClient.sendMessage(sendMessage);
                                    }

                                } else if (lindex % 3 == 2) {
                                    limagedata2 = data;
                                    try {
                                        System.out.println("生成左眼图片");
                                        Glide.with(DeviceSlitampActivity.this).load(data).into(osimg2);
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x01, datetime);
                                        minaClient.sendMessage(sendMessage);

                                    } catch (Exception e) {
                                        System.out.println("生成左眼图片失败");
                                        e.printStackTrace();
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x02, datetime);
                                        minaClient.sendMessage(sendMessage);
                                    }

                                } else if (lindex % 3 == 0) {
                                    limagedata3 = data;
                                    try {
                                        System.out.println("生成左眼图片");
                                        Glide.with(DeviceSlitampActivity.this).load(data).into(osimg3);
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x01, datetime);
                                        minaClient.sendMessage(sendMessage);
                                    } catch (Exception e) {
                                        System.out.println("生成左眼图片失败");
                                        e.printStackTrace();
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x02, datetime);
                                        minaClient.sendMessage(sendMessage);
                                    }
                                }
                                System.out.println(lindex + "-------------lindex");
                                // The index advances whether or not the image was shown or
                                // acknowledged successfully.
                                lindex++;
                            } else if (message[3] == 0x01) {
                                System.out.println("右眼");
                                if (rindex % 3 == 1) {
                                    rimagedata1 = data;
                                    try {
                                        System.out.println("生成右眼图片");
                                        Glide.with(DeviceSlitampActivity.this).load(data).into(odimg1);
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x01, datetime);
                                        minaClient.sendMessage(sendMessage);
                                    } catch (Exception e) {
                                        System.out.println("生成右眼图片失败");
                                        e.printStackTrace();
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x02, datetime);
                                        minaClient.sendMessage(sendMessage);
                                    }
                                } else if (rindex % 3 == 2) {
                                    rimagedata2 = data;
                                    try {
                                        System.out.println("生成右眼图片");
                                        Glide.with(DeviceSlitampActivity.this).load(data).into(odimg2);
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x01, datetime);
                                        minaClient.sendMessage(sendMessage);
                                    } catch (Exception e) {
                                        System.out.println("生成右眼图片失败");
                                        e.printStackTrace();
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x02, datetime);
                                        minaClient.sendMessage(sendMessage);
                                    }
                                } else if (rindex % 3 == 0) {
                                    rimagedata3 = data;
                                    try {
                                        System.out.println("生成右眼图片");
                                        Glide.with(DeviceSlitampActivity.this).load(data).into(odimg3);
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x01, datetime);
                                        minaClient.sendMessage(sendMessage);
                                    } catch (Exception e) {
                                        System.out.println("生成右眼图片失败");
                                        e.printStackTrace();
                                        byte[] sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x02, datetime);
                                        minaClient.sendMessage(sendMessage);
                                    }
                                }
                                System.out.println(rindex + "-------------rindex");
                                rindex++;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any unexpected error while handling a frame is answered with a failure
                    // reply.
                    e.printStackTrace();
                    byte[] sendMessage = null;
                    sendMessage = DataUtils.getSendMessage(0x0f, message[3], (byte) 0x02, datetime);
                    minaClient.sendMessage(sendMessage);
                }
            }
        });
    }


    /**
     * Saves the current examination as a new DeviceSlitampData row for the selected patient;
     * without a PatientId it only asks for a scan.
     */
    private void saveResult() {
        try {
            String date = DataUtils.getDate();
            if (!"".equals(PatientId) && PatientId != null) {
                String str_remark = ed_remark.getText().toString();
                //检查结果 -1:无结果
                int odresult = getCheckfive(rb_resultod_normal, rb_resultod_sick1, rb_resultod_sick2, rb_resultod_sick3, rb_resultod_other);
                int osresult = getCheckfive(rb_resultos_normal, rb_resultos_sick1, rb_resultos_sick2, rb_resultos_sick3, rb_resultos_other);
                // When DataUtils.checkCache reports 1, nothing is written and the user is told
                // storage is full.
                if (1 == DataUtils.checkCache()) {
                    Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                } else {
                    DeviceSlitampData data = new DeviceSlitampData();
                    try {
                        // Each image is written in its own try block, so one failed file only
                        // shows a toast and drops that path; the record is still saved with the
                        // others. File names are the slot prefix (r1..r3, l1..l3) plus the date
                        // string with its spaces removed.
                        if (rimagedata1 != null && rimagedata1.length != 0) {
                            String filenae = date.replace(" ", "");
                            String localpath = ImageUtil.byte2File(rimagedata1, "r1" + filenae + ".jpg");
                            data.setRImagePathLocal1(localpath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片无法存储，请检查SD卡", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        if (rimagedata2 != null && rimagedata2.length != 0) {
                            String filenae = date.replace(" ", "");
                            String localpath = ImageUtil.byte2File(rimagedata2, "r2" + filenae + ".jpg");
                            data.setRImagePathLocal2(localpath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片无法存储，请检查SD卡", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        if (rimagedata3 != null && rimagedata3.length != 0) {
                            String filenae = date.replace(" ", "");
                            String localpath = ImageUtil.byte2File(rimagedata3, "r3" + filenae + ".jpg");
                            data.setRImagePathLocal3(localpath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片无法存储，请检查SD卡", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        if (limagedata1 != null && limagedata1.length != 0) {
                            String filenae = date.replace(" ", "");
                            String localpath = ImageUtil.byte2File(limagedata1, "l1" + filenae + ".jpg");
                            data.setLImagePathLocal1(localpath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片无法存储，请检查SD卡", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        if (limagedata2 != null && limagedata2.length != 0) {
                            String filenae = date.replace(" ", "");
                            String localpath = ImageUtil.byte2File(limagedata2, "l2" + filenae + ".jpg");
                            data.setLImagePathLocal2(localpath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片无法存储，请检查SD卡", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        if (limagedata3 != null && limagedata3.length != 0) {
                            String filenae = date.replace(" ", "");
                            String localpath = ImageUtil.byte2File(limagedata3, "l3" + filenae + ".jpg");
                            data.setLImagePathLocal3(localpath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片无法存储，请检查SD卡", Toast.LENGTH_SHORT).show();
                    }
                    if (!"".equals(str_remark)) {
                        data.setRemark(str_remark);
                    }
                    if (-1 != odresult) {
                        data.setRResult(odresult + "");
                    }
                    if (-1 != osresult) {
                        data.setLResult(osresult + "");
                    }
                    // New rows start with Upflag "0"; initDataCount counts uploaded rows as those
                    // with Upflag 2.
                    data.setUpflag("0");
                    data.setUserId(pare.readuserId());
                    data.setPatientId(PatientId);
                    data.setClinicDate(DataUtils.getDate());
                    // On a successful insert the stored total is incremented and message 1
                    // refreshes the counters and clears the form. An existing upload thread that
                    // has stopped is restarted so the new row gets sent.
                    if (dataDao.insertOrReplace(data) > 0) {
                        pare.writeslitamptotalcount(pare.readslitamptotalcount() + 1);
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

    /**
     * Clears the patient, remark, findings (back to "normal"), image bytes and slot indexes.
     * Loading the now-null buffers through Glide empties the six image views before its memory
     * cache is cleared.
     */
    private void resetView() {
        PatientId = "";
        tv_birth.setText("");
        tv_sex.setText("");
        tv_name.setText("");
        tv_phone.setVisibility(View.GONE);
        ed_remark.setText("");
        tv_birth.invalidate();
        tv_birth.requestLayout();
        rb_resultod_normal.setChecked(true);
        rb_resultos_normal.setChecked(true);
        rimagedata1 = null;
        rimagedata2 = null;
        rimagedata3 = null;
        limagedata1 = null;
        limagedata2 = null;
        limagedata3 = null;
        rindex = 1;
        lindex = 1;
        try {
            Glide.with(this).load(rimagedata1).into(odimg1);
            Glide.with(this).load(rimagedata2).into(odimg2);
            Glide.with(this).load(rimagedata3).into(odimg3);
            Glide.with(this).load(limagedata1).into(osimg1);
            Glide.with(this).load(limagedata2).into(osimg2);
            Glide.with(this).load(limagedata3).into(osimg3);
            Glide.get(this).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Glide.get(this).clearMemory();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps two buttons to 1 or 2 by the first one checked, or -1 if neither is.
     */
    private int getChecktwo(RadioButton rb1, RadioButton rb2) {
        int value = -1;
        if (rb1.isChecked()) {
            value = 1;
        } else if (rb2.isChecked()) {
            value = 2;
        }
        return value;
    }

    /**
     * Returns the 1-based position of the first checked button among the five, or -1. Example:
     * only rb3 checked gives 3.
     */
    private int getCheckfive(RadioButton rb1, RadioButton rb2, RadioButton rb3,
                             RadioButton rb4, RadioButton rb5) {
        int value = -1;
        if (rb1.isChecked()) {
            value = 1;
        } else if (rb2.isChecked()) {
            value = 2;
        } else if (rb3.isChecked()) {
            value = 3;
        } else if (rb4.isChecked()) {
            value = 4;
        } else if (rb5.isChecked()) {
            value = 5;

        }
        return value;
    }

    /**
     * Message 0 refreshes the upload counters; message 1, sent by saveResult, also resets the
     * form. The same handler is given to SlitampTarget in start_thread.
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
            }
        }
    };

    /**
     * Shows "uploaded/total" from the stored counters. A negative stored value is rebuilt from the
     * database: uploaded from rows with Upflag 2, total from all rows. Uploaded is clamped to
     * total, e.g. 10/7 is saved and shown as 7/7.
     */
    private void initDataCount() {
        try {
            int upcount = pare.readslitampupcount();
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DeviceSlitampDataDao.Properties.Upflag.eq(2)).count();
                pare.writeslitampupcount(upcount);
            }
            int totalcount = pare.readslitamptotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writeslitamptotalcount(totalcount);
            }
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writeslitampupcount(upcount);
            }
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both DAOs come from the application's DAO sessions and must be set before initDataCount or
     * saveResult run.
     */
    private void initDataBase() {
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        dataDao = MyApplication.getInstances().getDaoSessionSlitamp().getDeviceSlitampDataDao();

    }

    /**
     * Registers connectionReceiver for connectivity changes; onDestroy unregisters it.
     */
    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectionReceiver, intentFilter);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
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
            } else if (requestCode == REQUEST_CODE && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result = data.getStringExtra("result_data");
                    if (!TextUtils.isEmpty(result)) {
                        // This activity is passed as the GetPatientIdInterface, and getPateintInfo
                        // sets PatientId and the phone link when it receives a patient. The check
                        // below shows the link only if PatientId is already set when the call
                        // returns.
                        ResponseResult.getScanResultNew(this, baseUrl, this, result, patientInfoDao, tv_birth, tv_name, tv_sex);
                        if (PatientId != null && !"".equals(PatientId)) {
                            tv_phone.setVisibility(View.VISIBLE);
                            tv_phone.setText("修改手机号码");
                        }
                        System.out.println(PatientId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //启动SlitampTarget后台线程
    public void start_thread() {
        // Marks work as running and starts a new SlitampTarget thread only when none is alive, so
        // repeated connectivity broadcasts do not start a second uploader.
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new SlitampTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("裂隙灯");
            thread.start();
        }
    }

    /**
     * Stops the uploader through DataUtils.stopThread and drops the thread reference, so the next
     * start_thread builds a fresh target.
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

    @Override
    protected void onDestroy() {
        // Releases resources in separate try blocks so one failure does not skip the rest: UDP
        // server, TCP client, upload thread, receiver, then pending handler messages.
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
            unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Removing queued messages keeps a late message 1 from resetting views of a destroyed
            // activity.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms. The first shows a hint and records the time; the
        // second restarts MyService with the base URL, exits all activities in MyActManager and
        // finishes. Back is always consumed by returning false.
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
     * Confirmation dialog for leaving: OK clears the stored device type to "0" and returns to
     * DeviceMainActivity; cancel just closes it.
     */
    private void customDialogDemo() {
        final AlertDialog dlg = new AlertDialog.Builder(DeviceSlitampActivity.this, R.style.Dialog)
                .create();
        //显示
        dlg.show();
        Window window = dlg.getWindow();
        //设置窗口内容
        window.setContentView(R.layout.device_dialog_back_input);
        Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
        Button cancle = (Button) window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                pare.writedeviceType("0");
                Intent it = new Intent(DeviceSlitampActivity.this, DeviceMainActivity.class);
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
     * Formats an IPv4 int whose lowest byte is the first octet. Example: 0x0100A8C0 gives
     * 192.168.0.1.
     */
    private String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    //获取当前ip地址
    private String getCurrentIPAddress(Context context) {
        // Returns a bracketed status text: the Wi-Fi IP when the active network is connected
        // Wi-Fi, otherwise a prompt to connect to Wi-Fi.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        String s;
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());
                s = "(本机IP:" + ipAddress + ")";
            } else {
                s = "(当前无Wifi网络连接,请连接Wifi网络)";
            }
        } else {
            s = "(当前无Wifi网络连接,请连接Wifi网络)";
        }
        return s;
    }

    /**
     * Reacts to each connectivity broadcast. Connected Wi-Fi starts the uploader and, outside
     * input mode, the UDP listener. Lost or missing Wi-Fi stops the uploader and, outside input
     * mode, closes and nulls the TCP client and UDP server, so the next announcement builds them
     * again.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectMgr != null) {
                    connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (wifiNetInfo != null) {
                        if (wifiNetInfo.isConnected()) {
                            start_thread();
                            if (!input) {
                                if (udpServer == null) {
                                    initUDPServer();
                                }
                            }
                        } else {
                            stop_thread();
                            if (!input) {
                                if (minaClient != null) {
                                    minaClient.disConnect();
                                    minaClient = null;
                                }
                                if (udpServer != null) {
                                    udpServer.disConnect();
                                    udpServer = null;
                                }
                            }
                        }
                    } else {
                        stop_thread();
                        if (!input) {
                            if (minaClient != null) {
                                minaClient.disConnect();
                                minaClient = null;
                            }
                            if (udpServer != null) {
                                udpServer.disConnect();
                                udpServer = null;
                            }
                        }
                    }
                    // While the status reads disconnected, the IP hint is refreshed, since the
                    // address may have changed with the network.
                    if (tv_status.getText().toString().equals("未连接")) {
                        tv_status_ip.setVisibility(View.VISIBLE);
                        tv_status_tip.setVisibility(View.VISIBLE);
                        tv_status_ip.setText(getCurrentIPAddress(DeviceSlitampActivity.this));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
