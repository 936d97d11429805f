/*
 * Runs the specular-microscope workstation screen. It finds the instrument's server through UDP
 * announcements, keeps a TCP client to it, and shows the result and eye images that arrive as
 * framed byte messages. Each inbound frame is checked for a two-byte header and a fixed 23-byte
 * prefix, and its payload length is read from bytes 19 to 22. The payload is either parsed as JSON
 * into a result record or handed to the UI handler as an image, and the frame is answered through
 * DataUtils.getSendMessage with status 0x01 on success or 0x02 on failure. The user ties the shown
 * result to a patient by scanning a code or picking from a list, then saves it with both eye
 * images to the local database; Wi-Fi changes start or stop the UDP listener, TCP client and
 * worker thread together.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceSpecularMicroscopyEvaluationImageResult;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSpecularMicroscopyEvaluationImageResultDao;
import com.renmeren.eyehealth.device.threadutil.SpecTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.ImageUtil;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.utils.MyActManager;

import org.json.JSONObject;

import top.melsalor.serverlibrary.client.ClientConfig;
import top.melsalor.serverlibrary.client.MinaClient;
import top.melsalor.serverlibrary.client.SharePareClient;
import top.melsalor.serverlibrary.server.HexUtil;
import top.melsalor.serverlibrary.udp.UDPServer;
import top.melsalor.serverlibrary.udp.UDPServerConfig;

/**
 * Implements GetPatientIdInterface so the scan lookup can hand back the chosen patient. The result
 * record, image bytes and connection flags are activity fields shared by the network callbacks,
 * the UI handler and the save button.
 */
public class DeviceSpecOneActivity extends Activity implements GetPatientIdInterface {
    private ImageView img_od, img_os;
    private TextView tv_od_data1, tv_od_data2, tv_od_data3, tv_od_data4, tv_od_data5, tv_od_data6, tv_od_data7, tv_od_data8, tv_od_data9,
            tv_od_data10, tv_od_number, tv_od_avg, tv_od_cd, tv_od_cv, tv_od_max, tv_od_min, tv_od_sd, tv_odthinkness, tv_od3_data1, tv_od3_data2, tv_od3_data3,
            tv_od3_data4, tv_od3_data5, tv_od3_data6, tv_od3_data7, tv_od3_data8, tv_os_data1, tv_os_data2, tv_os_data3, tv_os_data4, tv_os_data5, tv_os_data6,
            tv_os_data7, tv_os_data8, tv_os_data9, tv_os_data10, tv_os_number, tv_os_avg, tv_os_cd, tv_os_cv, tv_os_max, tv_os_min, tv_os_sd, tv_osthinkness,
            tv_os3_data1, tv_os3_data2, tv_os3_data3, tv_os3_data4, tv_os3_data5, tv_os3_data6, tv_os3_data7, tv_os3_data8, tv_birth, tv_name, tv_sex, tv_time,
            tv_count,tv_status_ip,tv_status_tip;
    private SharePare pare;
    private DevicePatientInfoDao patientInfoDao;
    /**
     * Background worker built in start_thread from the result DAO, base URL and handler;
     * saveResult restarts this target when it reports it has stopped.
     */
    private SpecTarget target;
    private Thread thread;
    /**
     * Same value as the literal 111 used for the scanner request in findViewById and matched in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * Id of the patient the next save is filed under; null or empty means none has been chosen,
     * and saveResult refuses to save in that case.
     */
    private String PatientId;
    /**
     * Most recent result parsed from a TCP result frame; it is nulled at the start of each result
     * frame and after a successful save.
     */
    private DeviceSpecularMicroscopyEvaluationImageResult specdata;
    private TextView tv_status;
    private DeviceSpecularMicroscopyEvaluationImageResultDao specDao;
    private String baseUrl;
    /**
     * Raw bytes of the right (rimgdata) and left (limgdata) eye images from image frames; they are
     * written to files on save and cleared by resetView.
     */
    private byte[] rimgdata, limgdata;
    private MinaClient minaClient;
    private UDPServer udpServer;
    /**
     * True between start_thread and stop_thread; stop_thread only acts while it is set.
     */
    private boolean mWorking = false;
    /**
     * Time of the last back press, compared with the next one in onKeyDown; starting at 0 makes
     * the first press always show the hint.
     */
    private long mExitTime;
    private MyActManager ma;

    /**
     * isConnect follows the TCP session: set by the created and opened callbacks, cleared on
     * close. isFirst is set whenever a connection attempt starts and cleared by any session
     * callback, so the UDP path reconnects only when the client is down and no attempt is pending.
     */
    private boolean isConnect = false;
    private boolean isFirst = true;

    private static final String TAG = "SepcActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.device_activity_specone);
        pare = new SharePare(this);
        // Marks this device as the active one, here and again in the client library's own
        // preferences a few lines down; confirming the back dialog writes "0" to undo the first.
        pare.writedeviceType(Consts.DeviceNo_SPEC);
        baseUrl = UrlUtils.getBaseUrl(this);
        specDao = MyApplication.getInstances()
                .getDaoSessionSpec().getDeviceSpecularMicroscopyEvaluationImageResultDao();
        patientInfoDao = MyApplication.getInstances()
                .getDaoSessionPatientInfo().getDevicePatientInfoDao();
        //写入当前打开的设备号
        SharePareClient sharePareClient = new SharePareClient(this);
        sharePareClient.writeDevice(Consts.DeviceNo_SPEC);
        Intent it = new Intent(this, MyService.class);
        // MyService is stopped while this screen is in front; onKeyDown starts it again with the
        // base URL when the user exits.
        stopService(it);
        findViewById();
        initWidgets();
        // Registering the connectivity receiver is what starts the worker thread and the UDP
        // listener, so both depend on Wi-Fi being connected.
        initBrocast();
        initDataCount();
        ma = MyActManager.getMa();
        ma.addact(this);
        try {
            // When opened with isIntent set, connect at once to the server address stored from an
            // earlier announcement instead of waiting for a new one. A stored port that is not a
            // number throws NumberFormatException, which is caught and leaves the client unset.
            boolean isintent = getIntent().getBooleanExtra("isIntent", false);
            if (isintent) {
                initClient(pare.readtcpserverip(), Integer
                        .parseInt(pare.readtcpport()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the header views and wires the clear, scan, save and back buttons; the result views
     * are bound separately in initWidgets.
     */
    public void findViewById() {
        tv_birth = (TextView) findViewById(R.id.tv_spec_birth);
        tv_name = (TextView) findViewById(R.id.tv_spec_name);
        tv_sex = (TextView) findViewById(R.id.tv_spec_sex);
        TextView tv_scan = (TextView) findViewById(R.id.tv_spec_scan);
        TextView tv_save = (TextView) findViewById(R.id.tv_spec_save);
        tv_count = (TextView) findViewById(R.id.tv_spec_up);
        tv_status = (TextView) findViewById(R.id.tv_spec_status);
        tv_status.setText("未连接");
        TextView tv_clear = (TextView) findViewById(R.id.tv_spec_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clearing removes the already-uploaded records from the total and resets the
                    // uploaded count. For example, 3 uploaded of 10 becomes 0/7. If the uploaded
                    // count is at or above the total, the total becomes 0.
                    int upcount = pare.readspecupcount();
                    int totalcount = pare.readspectotalcount();
                    pare.writespecupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writespectotalcount(totalcount);
                    tv_count.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tv_status_ip =(TextView) findViewById(R.id.tv_spec_status_ip);
        tv_status_tip =(TextView) findViewById(R.id.tv_spec_status_tip);
        // Shows this device's Wi-Fi address, or a prompt to join Wi-Fi, beside the unconnected
        // status so the operator can set up the instrument.
        tv_status_ip.setText(getCurrentIPAddress(this));
        TextView tv_title = (TextView) findViewById(R.id.tv_spec_title);
        // A custom title from preferences replaces the layout's title only when it is not empty.
        if (!"".equals(pare.readspecName())) {
            tv_title.setText(pare.readspecName());

        }
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(DeviceSpecOneActivity.this,
                        CaptureActivity.class);
                // The scanner's result comes back in onActivityResult under request code 111.
                startActivityForResult(it, 111);
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();

            }
        });
        ImageView img_back = (ImageView) findViewById(R.id.img_device_spec_back);
        TextView tv_back = (TextView) findViewById(R.id.tv_spec_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both back controls open the confirmation dialog instead of leaving at once.
                customDialogDemo();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogDemo();
            }
        });
    }

    /**
     * Binds the left-eye (os) views, which setDataView fills from the L getters. The ten prent
     * views take the area values and the eight prent2 views take the apex values.
     */
    private void findId2() {
        tv_time = (TextView) findViewById(R.id.tv_spec_time);
        img_os = (ImageView) findViewById(R.id.img_spec_os);
        tv_os_number = (TextView) findViewById(R.id.tv_osnumber);
        tv_os_cd = (TextView) findViewById(R.id.tv_oscd);
        tv_os_avg = (TextView) findViewById(R.id.tv_osavg);
        tv_os_sd = (TextView) findViewById(R.id.tv_ossd);
        tv_os_cv = (TextView) findViewById(R.id.tv_oscv);

        tv_os_max = (TextView) findViewById(R.id.tv_osmax);
        tv_os_min = (TextView) findViewById(R.id.tv_osmin);
        tv_osthinkness = (TextView) findViewById(R.id.tv_osthinkness);
        tv_os_data1 = (TextView) findViewById(R.id.tv_osprent_data1);
        tv_os_data2 = (TextView) findViewById(R.id.tv_osprent_data2);
        tv_os_data3 = (TextView) findViewById(R.id.tv_osprent_data3);
        tv_os_data4 = (TextView) findViewById(R.id.tv_osprent_data4);
        tv_os_data5 = (TextView) findViewById(R.id.tv_osprent_data5);
        tv_os_data6 = (TextView) findViewById(R.id.tv_osprent_data6);
        tv_os_data7 = (TextView) findViewById(R.id.tv_osprent_data7);
        tv_os_data8 = (TextView) findViewById(R.id.tv_osprent_data8);
        tv_os_data9 = (TextView) findViewById(R.id.tv_osprent_data9);
        tv_os_data10 = (TextView) findViewById(R.id.tv_osprent_data10);
        tv_os3_data1 = (TextView) findViewById(R.id.tv_prent2_osdata1);
        tv_os3_data2 = (TextView) findViewById(R.id.tv_prent2_osdata2);
        tv_os3_data3 = (TextView) findViewById(R.id.tv_prent2_osdata3);
        tv_os3_data4 = (TextView) findViewById(R.id.tv_prent2_osdata4);
        tv_os3_data5 = (TextView) findViewById(R.id.tv_prent2_osdata5);
        tv_os3_data6 = (TextView) findViewById(R.id.tv_prent2_osdata6);
        tv_os3_data7 = (TextView) findViewById(R.id.tv_prent2_osdata7);
        tv_os3_data8 = (TextView) findViewById(R.id.tv_prent2_osdata8);
    }

    /**
     * Binds the right-eye (od) views, filled from the R getters. These must be bound before any
     * frame arrives, because resetView and setDataView use the fields without null checks.
     */
    private void findId1() {
        img_od = (ImageView) findViewById(R.id.img_spec_od);

        tv_od_number = (TextView) findViewById(R.id.tv_odnumber);
        tv_od_cd = (TextView) findViewById(R.id.tv_odcd);
        tv_od_avg = (TextView) findViewById(R.id.tv_odavg);
        tv_od_sd = (TextView) findViewById(R.id.tv_odsd);
        tv_od_cv = (TextView) findViewById(R.id.tv_odcv);

        tv_od_max = (TextView) findViewById(R.id.tv_odmax);
        tv_od_min = (TextView) findViewById(R.id.tv_odmin);
        tv_odthinkness = (TextView) findViewById(R.id.tv_odthinkness);
        tv_od_data1 = (TextView) findViewById(R.id.tv_odprent_data1);
        tv_od_data2 = (TextView) findViewById(R.id.tv_odprent_data2);
        tv_od_data3 = (TextView) findViewById(R.id.tv_odprent_data3);
        tv_od_data4 = (TextView) findViewById(R.id.tv_odprent_data4);
        tv_od_data5 = (TextView) findViewById(R.id.tv_odprent_data5);
        tv_od_data6 = (TextView) findViewById(R.id.tv_odprent_data6);
        tv_od_data7 = (TextView) findViewById(R.id.tv_odprent_data7);
        tv_od_data8 = (TextView) findViewById(R.id.tv_odprent_data8);
        tv_od_data9 = (TextView) findViewById(R.id.tv_odprent_data9);
        tv_od_data10 = (TextView) findViewById(R.id.tv_odprent_data10);
        tv_od3_data1 = (TextView) findViewById(R.id.tv_prent2_oddata1);
        tv_od3_data2 = (TextView) findViewById(R.id.tv_prent2_oddata2);
        tv_od3_data3 = (TextView) findViewById(R.id.tv_prent2_oddata3);
        tv_od3_data4 = (TextView) findViewById(R.id.tv_prent2_oddata4);
        tv_od3_data5 = (TextView) findViewById(R.id.tv_prent2_oddata5);
        tv_od3_data6 = (TextView) findViewById(R.id.tv_prent2_oddata6);
        tv_od3_data7 = (TextView) findViewById(R.id.tv_prent2_oddata7);
        tv_od3_data8 = (TextView) findViewById(R.id.tv_prent2_oddata8);
    }

    /**
     * 初始化所有控件
     */
    public void initWidgets() {
        findId1();
        findId2();
    }

    /**
     * 初始化UDP的连接
     */
    private void initUDPServer() {
        // Builds the listener on the fixed port Consts.PORT_UDP. It is created only from the
        // connectivity receiver, when Wi-Fi is up and udpServer is still null.
        UDPServerConfig serverConfig = new UDPServerConfig.Builder()
                .setPort(Consts.PORT_UDP).build();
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
                    // Frames shorter than 23 bytes are ignored. The prefix holds header bytes,
                    // type bytes, a 14-byte time stamp and a 4-byte length.
                    if (message.length >= 23) {
                        //包头异常判断
                        if (message[0] != 0X21 || message[1] != 0X21) {
                            return;
                        }
                        // Only frames with byte 4 equal to 0x02 and byte 2 equal to 0x04 are
                        // handled here. Their JSON payload carries ServerIp, DeviceNo and TCPPort.
                        if (message[4] == 0X02) {
                            //其他异常判断
                            if (message[2] == 0X04) {
                                byte[] imagelength = new byte[]{message[19],
                                        message[20], message[21], message[22]};
                                // The length from bytes 19 to 22 decides how many bytes after
                                // offset 23 are copied. A length past the end of the frame makes
                                // arraycopy throw, and the outer catch drops the frame.
                                int length1=HexUtil.bytesToInt(imagelength, 0);
                                byte[] data = new byte[length1];
                                System.arraycopy(message, 23, data, 0, length1);
                                String json = new String(data);
                                JSONObject jsonObject = new JSONObject(json);
                                // getString throws if any of the three keys is missing, which also
                                // ends in the outer catch with no action taken.
                                String ip = jsonObject.getString("ServerIp");
                                String deviceNo = jsonObject.getString("DeviceNo");
                                String port = jsonObject.getString("TCPPort");
                                int serverPort = 0;
                                try {
                                    serverPort = Integer.parseInt(port);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                                System.out.println(deviceNo + "-----" + pare.readtcpDeviceNo());
                                //设备号匹配
                                if (!deviceNo.equals(pare.readtcpDeviceNo())) {
                                    //设备号不匹配无动作
                                } else {
                                    //服务器地址匹配
                                    if (ip.equals(pare.readtcpserverip()) && port.equals(pare.readtcpport())) {
                                        //地址匹配 才能执行连接操作
                                        if (minaClient == null) {
                                            initClient(ip, serverPort);
                                        } else {
                                            //连接已断开 才执行重连操作
                                            if (!isConnect && !isFirst) {
                                                // Setting isFirst before starting the thread means
                                                // announcements arriving before the next session
                                                // callback do not start more reconnect threads.
                                                isFirst = true;
                                                System.out.println("重连");
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        //重连一次
                                                        minaClient.ReConnect();
                                                        try {
                                                            // This pause only delays the end of the single-use
                                                            // thread. Throttling of later reconnects comes from
                                                            // isFirst, not from the sleep.
                                                            Thread.sleep(3000);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }).start();
                                            }

                                        }
                                    } else {
                                        //地址不匹配
                                        pare.writetcpserverip(ip);
                                        pare.writetcpport(port);
                                        try {
                                            if (minaClient != null) {
                                                minaClient.disConnect();
                                            }
                                            Thread.sleep(1000);
                                            initClient(ip, serverPort);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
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
     * 执行服务器连接
     */
    private void initClient(String ip, int port) {
        // Always builds a fresh MinaClient and overwrites the field; a caller replacing a live
        // client disconnects it first, as the address-change path does.
        System.out.println("开启客户端" + ip + ":" + port);
        // isFirst stays true until the first session callback, which holds off the UDP reconnect
        // branch while this connection is being made.
        isFirst = true;
        // 配置客户端
        ClientConfig clientConfig = new ClientConfig.Builder().setIp(ip)
                .setPort(port).build();
        minaClient = new MinaClient(clientConfig,this);
        // Session callbacks drive the status line and the two flags; both sessionCreated and
        // sessionOpened mark the client as connected.
        minaClient.setClientStateListener(new MinaClient.ClientStateListener() {

            @Override
            public void sessionCreated() {
                Log.d(TAG, "client sessionCreated ");
                isFirst=false;
                isConnect = true;
            }

            @Override
            public void sessionOpened() {
                Log.d(TAG, "client sessionOpened ");
                tv_status.setText("已连接");
                tv_status_ip.setVisibility(View.GONE);
                tv_status_tip.setVisibility(View.GONE);
                isConnect = true;
                isFirst=false;
            }

            @Override
            public void sessionClosed() {
                Log.d(TAG, "client sessionClosed ");
                // On close the unconnected text is shown again. The connectivity receiver compares
                // against this exact string to decide whether to show the IP hints.
                tv_status.setText("未连接");
                tv_status_ip.setVisibility(View.VISIBLE);
                tv_status_tip.setVisibility(View.VISIBLE);
                tv_status_ip.setText(getCurrentIPAddress(DeviceSpecOneActivity.this));
                isConnect = false;
                isFirst=false;
            }

            @Override
            public void messageReceived(String message) {
            }

            @Override
            public void messageSent(String message) {
                Log.d(TAG, "client messageSent " + message);
            }

            @Override
            public void messageReceived(byte[] message) {
                // datetime starts as 14 zero bytes so the catch block can still build a reply if
                // the frame fails later. For frames that pass the checks it holds bytes 5 to 18,
                // which are echoed back in every reply.
                byte[] datetime = new byte[14];
                try {
                    // Short frames, a wrong header, or byte 4 other than 0x02 return without any
                    // reply.
                    if (message.length < 23) {
                        return;
                    } else {
                        if (message[0] != 0X21 || message[1] != 0X21) {
                            return;
                        }
                        if (message[4] != 0X02) {
                            return;
                        }
                        datetime = new byte[14];
                        System.arraycopy(message, 5, datetime, 0, datetime.length);
                    }
                    System.out.println("--ss-" + new String(datetime));
                    if (message[2] == 0X01) {//结果数据
                        // A new result first clears the old record and every result view and
                        // image, but keeps the patient. Images that arrived before this result
                        // frame are therefore dropped, so image frames must follow their result
                        // frame.
                        specdata = null;
                        resetView(1);
                        byte[] imagelength = new byte[]{message[19],
                                message[20], message[21], message[22]};
                        // For example, length bytes giving 120 copy bytes 23 to 142 as the JSON
                        // text. A frame too short for its stated length throws and is answered
                        // with status 0x02 by the catch.
                        int length1=HexUtil.bytesToInt(imagelength, 0);
                        System.out.println(length1 + "----length");
                        byte[] data = new byte[length1];
                        System.arraycopy(message, 23, data, 0, length1);
                        //字节转为json字符串
                        String json = new String(data);
                        System.out.println(json + "---");
                        JSONObject jsonObject = new JSONObject(json);
                        specdata = JsonUitl.stringToObject(
                                jsonObject.toString(),
                                DeviceSpecularMicroscopyEvaluationImageResult.class);
                        if (specdata != null) {
                            // The clinic date comes from the local clock at receipt, not from the
                            // frame's time stamp; saveResult builds the image file names from it.
                            specdata.setClinicDate(DataUtils.getDate());
                            // All three side codes (both eyes, left, right) show the record the
                            // same way, since one record holds both L and R values.
                            if (message[3] == 0X03) {
                                setDataView(specdata);
                            } else if (message[3] == 0X02) {
                                setDataView(specdata);
                            } else if (message[3] == 0X01) {
                                setDataView(specdata);
                            }
                            // Replies with the same side byte and the echoed time stamp: status
                            // 0x01 when JSON mapping gave a record, 0x02 when stringToObject
                            // returned null.
                            byte[] sendMessage = DataUtils.getSendMessage(2, message[3],
                                    (byte) 0x01, datetime);
                            minaClient.sendMessage(sendMessage);
                        } else {
                            byte[] sendMessage = DataUtils.getSendMessage(2, message[3],
                                    (byte) 0x02, datetime);
                           minaClient.sendMessage(sendMessage);

                        }
                    } else if (message[2] == 0X02) {//图片数据
                        byte[] imagelength = new byte[]{message[19],
                                message[20], message[21], message[22]};
                        int length=HexUtil.bytesToInt(imagelength, 0);
                        byte[] data = new byte[length];
                        System.arraycopy(message, 23, data, 0, length);
                        // Image bytes are kept for saving and passed to the UI handler as what 3
                        // for left and what 2 for right. The handler sends the reply once it has
                        // tried to decode the image. Side byte 0x03 keeps nothing and sends no
                        // reply.
                        if (message[3] == 0X03) {//左右
                        } else if (message[3] == 0X02) {//左
                            limgdata = data;
                            Message msg = new Message();
                            msg.what = 3;
                            Bundle bundle = new Bundle();
                            bundle.putByteArray("message", data);
                            bundle.putByteArray("date", datetime);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else if (message[3] == 0X01) {//右
                            rimgdata = data;
                            Message msg = new Message();
                            msg.what = 2;
                            Bundle bundle = new Bundle();
                            bundle.putByteArray("message", data);
                            bundle.putByteArray("date", datetime);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling the frame, including malformed JSON, gets a
                    // failure reply with the frame's side byte.
                    byte[] sendMessage = DataUtils.getSendMessage(2, message[3],
                            (byte) 0x02, datetime);
                    minaClient.sendMessage(sendMessage);
                }
            }
        });
    }

    /**
     * 保存结果
     */
    private void saveResult() {
        try {
            // A save needs both a chosen patient and a received result; otherwise it only shows a
            // toast.
            if (!"".equals(PatientId) && PatientId != null) {
                if (specdata == null) {
                    Toast.makeText(this, "该患者未测量，请测量后保存", Toast.LENGTH_SHORT).show();
                } else {
                    specdata.setPatientId(PatientId);
                    // Stored with upload flag "0"; initDataCount counts records with flag 2 as
                    // uploaded.
                    specdata.setUpflag("0");
                    specdata.setUserId(pare.readuserId());
                    try {
                        // Image file names are "r" or "l", then the clinic date with spaces
                        // removed, then ".jpg". Failing to write an image shows a toast, but the
                        // record is still saved without that path.
                        String filenae = specdata.getClinicDate().replace(" ", "");
                        if (rimgdata != null && rimgdata.length != 0) {
                            String locarpath = ImageUtil.byte2File(rimgdata, "r" + filenae + ".jpg");
                            if (specdata != null) {
                                specdata.setLocalRImagePath(locarpath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片存储失败，请检查SD卡是否可用", Toast.LENGTH_SHORT)
                                .show();
                    }
                    try {
                        String filenae = specdata.getClinicDate().replace(" ", "");
                        if (limgdata != null && limgdata.length != 0) {
                            String localpath = ImageUtil.byte2File(limgdata, "l" + filenae + ".jpg");
                            if (specdata != null) {
                                specdata.setLocalLImagePath(localpath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片存储失败，请检查SD卡是否可用", Toast.LENGTH_SHORT)
                                .show();
                    }
                    // insertOrReplace returns the row id, so a positive value counts as success.
                    // The total count then goes up by one, the patient and result are cleared, and
                    // handler message 1 refreshes the counter and clears the screen.
                    if (specDao.insertOrReplace(specdata) > 0) {
                        pare.writespectotalcount(pare.readspectotalcount() + 1);
                        PatientId = "";
                        specdata = null;
                        handler.sendEmptyMessage(1);
                        // The worker is restarted only if it exists and reports that it has
                        // stopped.
                        if (thread != null && target != null
                                && target.getStop()) {
                            target.restart();
                        }
                    } else {
                        Toast.makeText(this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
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

    /**
     * 初始化上传数据
     */
    private void initDataCount() {
        // A negative stored count means it has never been worked out. It is then computed from the
        // database once and stored, and later calls use only the stored values.
        try {
            int upcount = pare.readspecupcount();
            if (upcount < 0) {
                // 第一次查询
                upcount = (int) specDao
                        .queryBuilder()
                        .where(DeviceSpecularMicroscopyEvaluationImageResultDao.Properties.Upflag
                                .eq(2)).count();
                pare.writespecupcount(upcount);
            }
            int totalcount = pare.readspectotalcount();
            if (totalcount < 0) {
                // 第一次查询
                totalcount = (int) specDao.count();
                pare.writespectotalcount(totalcount);
            }
            // The uploaded count is capped at the total. For example, 12 uploaded and 10 total
            // shows 10/10 and stores 10.
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writespecupcount(upcount);
            }
            if (tv_count != null) {
                tv_count.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理数据
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 0 only redraws the upload counter; what 1 follows a successful save and
                // also clears the screen and patient.
                case 0:
                    initDataCount();
                    break;
                case 1:// 保存成功后
                    initDataCount();
                    resetView(0);
                    break;
                // Right-eye image: decoded into img_od and answered with side 0x01 and status
                // 0x01. Status 0x02 is sent when the bytes are empty, fail to decode, or an
                // exception occurs.
                case 2: {
                    byte[] datetime = new byte[14];
                    try {
                        byte[] message = msg.getData().getByteArray("message");
                        datetime = msg.getData().getByteArray("date");
                        if (message != null && message.length != 0) {
                            Bitmap bitmap_od = ImageUtil.GetImageByBytes(message);
                            if (bitmap_od != null) {
                                img_od.setImageBitmap(bitmap_od);
                                img_od.invalidate();// 刷新

                                byte[] sendMessage = DataUtils.getSendMessage(2, (byte) 0x01,
                                        (byte) 0x01, datetime);
                                minaClient.sendMessage(sendMessage);
                            } else {
                                img_od.setImageBitmap(null);// 刷新
                                img_od.invalidate();
                                byte[] sendMessage = DataUtils.getSendMessage(2, (byte) 0x01,
                                        (byte) 0x02, datetime);
                                minaClient.sendMessage(sendMessage);
                            }
                        } else {
                            byte[] sendMessage = DataUtils.getSendMessage(2, (byte) 0x01,
                                    (byte) 0x02, datetime);
                            minaClient.sendMessage(sendMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        byte[] sendMessage = DataUtils.getSendMessage(2, (byte) 0x01,
                                (byte) 0x02, datetime);
                        minaClient.sendMessage(sendMessage);
                    }
                }
                break;
                // Left-eye image: same steps into img_os, with side 0x02 in the reply.
                case 3: {
                    byte[] datetime = new byte[14];
                    try {
                        byte[] message = msg.getData().getByteArray("message");
                        datetime = msg.getData().getByteArray("date");
                        if (message != null && message.length != 0) {
                            Bitmap bitmap_os = ImageUtil.GetImageByBytes(message);
                            if (bitmap_os != null) {
                                img_os.setImageBitmap(bitmap_os);
                                img_os.invalidate();// 刷新
                                byte[] sendMessage = DataUtils.getSendMessage(2, (byte) 0x02,
                                        (byte) 0x01, datetime);
                                minaClient.sendMessage(sendMessage);
                            } else {
                                img_os.setImageBitmap(null);// 刷新
                                img_os.invalidate();
                                byte[] sendMessage = DataUtils.getSendMessage(2, (byte) 0x02,
                                        (byte) 0x02, datetime);
                                minaClient.sendMessage(sendMessage);
                            }
                        } else {
                            byte[] sendMessage = DataUtils.getSendMessage(2, (byte) 0x02,
                                    (byte) 0x02, datetime);
                            minaClient.sendMessage(sendMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        byte[] sendMessage = DataUtils.getSendMessage(2, (byte) 0x02,
                                (byte) 0x02, datetime);
                        minaClient.sendMessage(sendMessage);
                    }
                }
                break;
            }
        }

    };

    /**
     * 重置填入数据
     */
    private void resetView(int type) {
        // type 0 also forgets the patient and is used after a save. type 1 is used when a new
        // result arrives and keeps the patient so it can be saved with the new result.
        if (type == 0) {
            PatientId = "";
            tv_birth.setText("");
            tv_name.setText("");
            tv_sex.setText("");
        }
        tv_time.setText("");
        tv_od3_data1.setText("");
        tv_od3_data2.setText("");
        tv_od3_data3.setText("");
        tv_od3_data4.setText("");
        tv_od3_data5.setText("");
        tv_od3_data6.setText("");
        tv_od3_data7.setText("");
        tv_od3_data8.setText("");
        tv_od_data1.setText("");
        tv_od_data2.setText("");
        tv_od_data3.setText("");
        tv_od_data4.setText("");
        tv_od_data5.setText("");
        tv_od_data6.setText("");
        tv_od_data7.setText("");
        tv_od_data8.setText("");
        tv_od_data9.setText("");
        tv_od_data10.setText("");
        tv_od_avg.setText("");
        tv_od_cd.setText("");
        tv_od_cv.setText("");
        tv_od_max.setText("");
        tv_od_min.setText("");
        tv_od_number.setText("");
        tv_od_sd.setText("");
        tv_odthinkness.setText("");
        tv_os3_data1.setText("");
        tv_os3_data2.setText("");
        tv_os3_data3.setText("");
        tv_os3_data4.setText("");
        tv_os3_data5.setText("");
        tv_os3_data6.setText("");
        tv_os3_data7.setText("");
        tv_os3_data8.setText("");
        tv_os_data1.setText("");
        tv_os_data2.setText("");
        tv_os_data3.setText("");
        tv_os_data4.setText("");
        tv_os_data5.setText("");
        tv_os_data6.setText("");
        tv_os_data7.setText("");
        tv_os_data8.setText("");
        tv_os_data9.setText("");
        tv_os_data10.setText("");
        tv_os_avg.setText("");
        tv_os_cd.setText("");
        tv_os_cv.setText("");
        tv_os_max.setText("");
        tv_os_min.setText("");
        tv_os_number.setText("");
        tv_os_sd.setText("");
        tv_osthinkness.setText("");
        // Frees the shown bitmaps before the stored image bytes are dropped, so the views and the
        // byte fields are cleared together.
        recycleimage(img_od);
        recycleimage(img_os);
        img_od.invalidate();// 刷新
        img_od.requestLayout();
        img_os.invalidate();// 刷新
        img_os.requestLayout();

        rimgdata = null;
        limgdata = null;
        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 图片回收
     */
    private void recycleimage(ImageView imageView) {
        // Frees both the background and the foreground bitmap of the view. A drawable that is not
        // a BitmapDrawable throws ClassCastException, which is caught and ends the cleanup for
        // that view.
        if (imageView != null) {
            try {
                BitmapDrawable bitmapDrawable = ((BitmapDrawable) imageView.getBackground());
                if (bitmapDrawable != null) {
                    Bitmap hisBitmap = bitmapDrawable.getBitmap();
                    if (hisBitmap != null && !hisBitmap.isRecycled()) {
                        hisBitmap.recycle();
                    }
                }

                if (imageView.getDrawable() != null) {
                    Bitmap leftBitmap = ((BitmapDrawable) imageView
                            .getDrawable()).getBitmap();
                    // The drawable is cleared before its bitmap is recycled, so the view never
                    // draws a recycled bitmap.
                    imageView.setImageDrawable(null);
                    if (leftBitmap != null && !leftBitmap.isRecycled()) {
                        leftBitmap.recycle();
                    }
                    System.gc();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode
                + "--resultCode--");
        try {
            // A scanner result of 333 opens the patient search list instead. This check must stay
            // ahead of the generic 111 branch, which would otherwise treat that result as a
            // scanned code.
            if (requestCode == 111 && resultCode == 333) {
                // 跳到选择页面
                Intent it = new Intent(this, ListPatientinfoSearch.class);
                startActivityForResult(it, 101);
            } else if (requestCode == 101 && resultCode == 102) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        PatientInfo patientinfo = (PatientInfo) data
                                .getSerializableExtra("Result");
                        if (patientinfo != null) {
                            tv_birth.setText(patientinfo.getPatientBirthday());
                            tv_name.setText(patientinfo.getPatientName());
                            tv_sex.setText(patientinfo.getPatientSexName());
                            PatientId = patientinfo.getPatientId();
                        }
                    }
                }
            } else if (requestCode == 111 && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result = data.getStringExtra("result_data");
                    if (!TextUtils.isEmpty(result)) {
                        // The scanned string is resolved by ResponseResult, which gets the three
                        // header views and this activity as the GetPatientIdInterface argument;
                        // its getPateintInfo is what sets PatientId.
                        ResponseResult.getScanResultNew(this, baseUrl, this,
                                result, patientInfoDao, tv_birth, tv_name,
                                tv_sex);
                        if (PatientId != null && !"".equals(PatientId)) {
                            System.out.println(PatientId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示测量结果
     */
    private void setDataView(DeviceSpecularMicroscopyEvaluationImageResult data) {
        // L getters fill the os views and R getters the od views. Each value goes through
        // setTextValue, so a missing value clears the old text instead of leaving it.
        tv_odthinkness.invalidate();
        tv_odthinkness.requestLayout();
        tv_osthinkness.invalidate();
        tv_osthinkness.requestLayout();
        if (data != null) {
            setTextValue(tv_time, data.getClinicDate());
            setTextValue(tv_os_avg, data.getLAVG());
            setTextValue(tv_os_cd, data.getLCD());
            setTextValue(tv_os_cv, data.getLCV());
            setTextValue(tv_os_number, data.getLNumber());
            setTextValue(tv_osthinkness, data.getLThickness());
            setTextValue(tv_os_sd, data.getLSD());
            setTextValue(tv_os_min, data.getLMin());
            setTextValue(tv_os_max, data.getLMax());
            setTextValue(tv_od_avg, data.getRAVG());
            setTextValue(tv_od_cd, data.getRCD());
            setTextValue(tv_od_cv, data.getRCV());
            setTextValue(tv_od_number, data.getRNumber());
            setTextValue(tv_odthinkness, data.getRThickness());
            setTextValue(tv_od_sd, data.getRSD());
            setTextValue(tv_od_min, data.getRMin());
            setTextValue(tv_od_max, data.getRMax());
            setTextValue(tv_os_data1, data.getLArea1());
            setTextValue(tv_os_data2, data.getLArea2());
            setTextValue(tv_os_data3, data.getLArea3());
            setTextValue(tv_os_data4, data.getLArea4());
            setTextValue(tv_os_data5, data.getLArea5());
            setTextValue(tv_os_data6, data.getLArea6());
            setTextValue(tv_os_data7, data.getLArea7());
            setTextValue(tv_os_data8, data.getLArea8());
            setTextValue(tv_os_data9, data.getLArea9());
            setTextValue(tv_os_data10, data.getLArea10());

            setTextValue(tv_os3_data1, data.getLApex1());
            setTextValue(tv_os3_data2, data.getLApex2());
            setTextValue(tv_os3_data3, data.getLApex3());
            setTextValue(tv_os3_data4, data.getLApex4());
            setTextValue(tv_os3_data5, data.getLApex5());
            setTextValue(tv_os3_data6, data.getLApex6());
            setTextValue(tv_os3_data7, data.getLApex7());
            setTextValue(tv_os3_data8, data.getLApex8());

            setTextValue(tv_od_data1, data.getRArea1());
            setTextValue(tv_od_data2, data.getRArea2());
            setTextValue(tv_od_data3, data.getRArea3());
            setTextValue(tv_od_data4, data.getRArea4());
            setTextValue(tv_od_data5, data.getRArea5());
            setTextValue(tv_od_data6, data.getRArea6());
            setTextValue(tv_od_data7, data.getRArea7());
            setTextValue(tv_od_data8, data.getRArea8());
            setTextValue(tv_od_data9, data.getRArea9());
            setTextValue(tv_od_data10, data.getRArea10());

            setTextValue(tv_od3_data1, data.getRApex1());
            setTextValue(tv_od3_data2, data.getRApex2());
            setTextValue(tv_od3_data3, data.getRApex3());
            setTextValue(tv_od3_data4, data.getRApex4());
            setTextValue(tv_od3_data5, data.getRApex5());
            setTextValue(tv_od3_data6, data.getRApex6());
            setTextValue(tv_od3_data7, data.getRApex7());
            setTextValue(tv_od3_data8, data.getRApex8());
        }
    }

    /**
     * 设置控件值
     */
    private void setTextValue(TextView tv, String value) {
        // Null and empty both show as an empty string.
        if (value != null && !"".equals(value)) {
            tv.setText(value);
        } else {
            tv.setText("");
        }
    }

    /**
     * 开启线程
     */
    public void start_thread() {
        // Starts a new worker only when none is alive, so repeated Wi-Fi events do not create a
        // second one; mWorking is set in both cases.
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new SpecTarget(this, specDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("内皮");
            thread.start();
        }
    }

    /**
     * 断开线程
     */
    public void stop_thread() {
        // Does nothing unless start_thread has run since the last stop. The thread is halted
        // through DataUtils.stopThread and dropped, so the next start builds a new target.
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }
    }

    /**
     * 注册广播
     */
    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the platform connectivity-change action; the receiver is unregistered in
        // onDestroy.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectionReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Each resource is released in its own try, so a failure in one does not skip the rest.
        super.onDestroy();
        System.out.println("关闭");
        try {
            if (minaClient != null) {
                minaClient.disConnect();
                minaClient=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (udpServer != null) {
                udpServer.disConnect();
                udpServer = null;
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
            // Dropping queued messages stops pending image messages from touching the views or the
            // client after it has been released.
            handler.removeCallbacksAndMessages(null);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 网络变化的监听
     */
    BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager connectMgr = (ConnectivityManager) DeviceSpecOneActivity.this
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectMgr
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectMgr
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Only a connected Wi-Fi network counts. It starts the worker and, if none exists,
                // the UDP listener that leads to the TCP client. Missing or disconnected Wi-Fi
                // stops the worker and disconnects and drops both the client and the listener.
                if (wifiNetInfo != null) {
                    if ((wifiNetInfo != null) && wifiNetInfo.isConnected()) {
                        // wifi
                        start_thread();
                        if (udpServer == null) {
                            initUDPServer();
                        }
                    } else {
                        // 网络不通
                        System.out.println("断网了");
                        stop_thread();
                        if (minaClient != null) {
                            minaClient.disConnect();
                            minaClient=null;
                        }
                        if (udpServer != null) {
                            udpServer.disConnect();
                            udpServer = null;
                        }
                    }
                } else {
                    // 网络不通
                    System.out.println("断网了");
                    stop_thread();
                    if (minaClient != null) {
                        minaClient.disConnect();
                        minaClient=null;
                    }
                    if (udpServer != null) {
                        udpServer.disConnect();
                        udpServer = null;
                    }
                }
                // While unconnected, the IP hint is refreshed because the device address may have
                // changed with the network.
                if (tv_status.getText().toString().equals("未连接")) {
                    tv_status_ip.setVisibility(View.VISIBLE);
                    tv_status_tip.setVisibility(View.VISIBLE);
                    tv_status_ip.setText(getCurrentIPAddress(DeviceSpecOneActivity.this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled entirely here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back must be pressed twice within 2000 ms to leave. A press at 10,000 ms followed by
            // one at 11,500 ms exits; a second press at 12,500 ms only shows the hint again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
                try {
                    // On exit the background service is restarted with the base URL, and every
                    // activity tracked by MyActManager is finished.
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
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * 设备选择
     */
    private void customDialogDemo() {
        // Asks before leaving for the device menu. Confirming resets the stored device type to
        // "0", opens DeviceMainActivity and finishes this screen, which runs onDestroy's cleanup.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        //设置布局界面
        window.setContentView(R.layout.device_dialog_back_input);
        //设置点击事件
        Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
        Button cancle = (Button) window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重置为未选择
                dlg.dismiss();
                pare.writedeviceType("0");
                //跳转设备选项
                Intent it = new Intent(DeviceSpecOneActivity.this, DeviceMainActivity.class);
                startActivity(it);
                DeviceSpecOneActivity.this.finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        // A null result clears the chosen patient, so saveResult will refuse to save.
        if (info != null) {
            PatientId = info.getPatientId();
        } else {
            PatientId = "";
        }

    }

    private String intIP2StringIP(int ip) {
        // Reads the int low byte first, matching WifiInfo's byte order; for example, 0x0100A8C0
        // gives 192.168.0.1.
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * 获取当前IP地址
     */
    private String getCurrentIPAddress(Context context) {
        String ipAddress = "";
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        String result = "";
        // Returns the bracketed address only when the active network is a connected Wi-Fi network;
        // otherwise it returns a bracketed prompt to connect to Wi-Fi.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            ipAddress = intIP2StringIP(wifiInfo.getIpAddress());
            result = "(本机IP:" + ipAddress + ")";
        } else {
            result = "(当前无Wifi网络连接,请连接Wifi网络)";
        }
        return result;
    }
}
