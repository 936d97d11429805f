/*
 * Screen for the IOLMaster biometer that receives measurements over the local network and saves
 * them per patient. While Wi-Fi is connected, the connectivity receiver runs the upload thread and
 * a UDP server. A UDP broadcast carrying the stored device number gives the TCP address, which is
 * stored and connected to through initClient. TCP frames carry result JSON or an eye image, which
 * are shown and acknowledged. The patient comes from a QR scan or the patient search; saveResult
 * writes images and the record locally and then clears the screen. Uploaded and total counts live
 * in SharePare.
 */
package com.renmeren.eyehealth.device.activity.device.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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
import com.renmeren.eyehealth.device.bean.DeviceIOLMasterEvaluationImageResult;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceIOLMasterEvaluationImageResultDao;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.threadutil.IOLmasterTarget;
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
 * 生物测量仪（IOLMaster）：局域网TCP客户端，收结果JSON和左右眼图片
 */
public class DeviceIOLMasterActivity extends Activity implements GetPatientIdInterface {
    private static final String TAG = "IOLMaster";
    /**
     * Compared with byte 4 of every UDP and TCP frame, so frames for other device types are
     * dropped.
     */
    private static final int DEVICE_TYPE = 1;
    /**
     * Request code for CaptureActivity; the patient search is opened with 101 and answers with
     * 102.
     */
    public static final int REQUEST_CODE = 111;
    //顺序：AL CCT AD LT VT PD WTW K1 A1 K2 A2 AST
    private static final int[] OD_IDS = {R.id.tv_iol_od_al, R.id.tv_iol_od_cct, R.id.tv_iol_od_ad, R.id.tv_iol_od_lt,
            R.id.tv_iol_od_vt, R.id.tv_iol_od_pd, R.id.tv_iol_od_wtw, R.id.tv_iol_od_k1, R.id.tv_iol_od_a1,
            R.id.tv_iol_od_k2, R.id.tv_iol_od_a2, R.id.tv_iol_od_ast};
    /**
     * Index i in both arrays is the same measurement for the right (OD) and the left (OS) eye, and
     * setDataView fills them from getter arrays in the same order, so these arrays and those lists
     * must change together.
     */
    private static final int[] OS_IDS = {R.id.tv_iol_os_al, R.id.tv_iol_os_cct, R.id.tv_iol_os_ad, R.id.tv_iol_os_lt,
            R.id.tv_iol_os_vt, R.id.tv_iol_os_pd, R.id.tv_iol_os_wtw, R.id.tv_iol_os_k1, R.id.tv_iol_os_a1,
            R.id.tv_iol_os_k2, R.id.tv_iol_os_a2, R.id.tv_iol_os_ast};
    /**
     * Parallel to OD_IDS and OS_IDS and filled by findViewById.
     */
    private TextView[] tv_od = new TextView[OD_IDS.length], tv_os = new TextView[OS_IDS.length];
    private TextView tv_birth, tv_name, tv_sex, tv_time, tv_count, tv_status, tv_status_ip, tv_status_tip;
    private ImageView img_od, img_os;
    private SharePare pare;
    private DevicePatientInfoDao patientInfoDao;
    private DeviceIOLMasterEvaluationImageResultDao iolDao;
    /**
     * The upload runnable and its thread: saveResult restarts the target when it reports stopped,
     * and stop_thread ends the thread.
     */
    private IOLmasterTarget target;
    private Thread thread;
    /**
     * Empty or null means no patient is chosen, and saveResult refuses to save in that case.
     */
    private String PatientId;
    /**
     * The last parsed result; it stays null until a result frame parses and is cleared by
     * resetView.
     */
    private DeviceIOLMasterEvaluationImageResult ioldata;
    private String baseUrl;
    /**
     * Bytes of the last right and left eye image frames; they are written to files only when
     * saved.
     */
    private byte[] rimgdata, limgdata;
    private MinaClient minaClient;
    private UDPServer udpServer;
    /**
     * Tells stop_thread whether start_thread has run since the last stop.
     */
    private boolean mWorking = false;
    /**
     * Time of the last Back press, used for the rule that exiting needs two presses within 2000
     * ms.
     */
    private long mExitTime;
    private MyActManager ma;
    /**
     * True from a TCP session's start until it closes.
     */
    private boolean isConnect = false;
    /**
     * True from the start of a connect or reconnect until a session callback runs; while it is
     * true, UDP broadcasts do not trigger another reconnect.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_iolmaster);
        pare = new SharePare(this);
        // The device type here and the current device set through SharePareClient below both get
        // the IOLMaster code; customDialogDemo sets the type back to "0" when the user leaves for
        // the device screen.
        pare.writedeviceType(Consts.DeviceNo_IOLMaster);
        baseUrl = UrlUtils.getBaseUrl(this);
        iolDao = MyApplication.getInstances().getDaoSessionIolMaster().getDeviceIOLMasterEvaluationImageResultDao();
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        //写入当前打开的设备号
        new SharePareClient(this).writeDevice(Consts.DeviceNo_IOLMaster);
        // MyService is stopped while this screen runs; onKeyDown starts it again when the app
        // exits from here.
        stopService(new Intent(this, MyService.class));
        findViewById();
        initBrocast();
        // Must run after findViewById, because it writes to tv_count.
        initDataCount();
        ma = MyActManager.getMa();
        ma.addact(this);
        try {
            // With "isIntent" set, the stored TCP address is used right away instead of waiting
            // for a UDP broadcast; a non-numeric stored port makes parseInt throw, and the catch
            // skips the connection.
            if (getIntent().getBooleanExtra("isIntent", false)) {
                initClient(pare.readtcpserverip(), Integer.parseInt(pare.readtcpport()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewById() {
        // OD_IDS and OS_IDS have the same length, so one loop fills both view arrays.
        for (int i = 0; i < OD_IDS.length; i++) {
            tv_od[i] = (TextView) findViewById(OD_IDS[i]);
            tv_os[i] = (TextView) findViewById(OS_IDS[i]);
        }
        img_od = (ImageView) findViewById(R.id.img_iol_od);
        img_os = (ImageView) findViewById(R.id.img_iol_os);
        tv_birth = (TextView) findViewById(R.id.tv_iol_birth);
        tv_name = (TextView) findViewById(R.id.tv_iol_name);
        tv_sex = (TextView) findViewById(R.id.tv_iol_sex);
        tv_time = (TextView) findViewById(R.id.tv_iol_time);
        tv_count = (TextView) findViewById(R.id.tv_iol_up);
        tv_status = (TextView) findViewById(R.id.tv_iol_status);
        tv_status.setText("未连接");
        tv_status_ip = (TextView) findViewById(R.id.tv_iol_status_ip);
        tv_status_tip = (TextView) findViewById(R.id.tv_iol_status_tip);
        tv_status_ip.setText(getCurrentIPAddress(this));
        TextView tv_title = (TextView) findViewById(R.id.tv_iol_title);
        // The title keeps its layout text unless a Chinese device name is stored.
        if (!"".equals(pare.readiolChineseName())) {
            tv_title.setText(pare.readiolChineseName());
        }
        findViewById(R.id.tv_iol_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan result comes back through onActivityResult with REQUEST_CODE.
                startActivityForResult(new Intent(DeviceIOLMasterActivity.this, CaptureActivity.class), REQUEST_CODE);
            }
        });
        findViewById(R.id.tv_iol_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        findViewById(R.id.tv_iol_up_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the uploaded counter and removes those records from the total, which
                // never goes below 0: with 5 uploaded out of 12, the total becomes 7 and the label
                // reads "已上传：0/7".
                int upcount = pare.readiolupcount();
                int totalcount = pare.readioltotalcount();
                pare.writeiolupcount(0);
                totalcount = totalcount - upcount > 0 ? totalcount - upcount : 0;
                pare.writeioltotalcount(totalcount);
                tv_count.setText("已上传：0/" + totalcount);
            }
        });
        // Both back controls open the confirmation dialog instead of leaving at once.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogDemo();
            }
        };
        findViewById(R.id.img_device_iol_back).setOnClickListener(back);
        findViewById(R.id.tv_iol_back).setOnClickListener(back);
    }

    /**
     * 初始化UDP：收到本设备广播后连接设备的TCP服务
     */
    private void initUDPServer() {
        // Listens on the shared UDP port for device broadcasts; only the byte-array callback does
        // any work.
        UDPServerConfig serverConfig = new UDPServerConfig.Builder().setPort(Consts.PORT_UDP).build();
        udpServer = new UDPServer(serverConfig);
        udpServer.setServerStateListener(new UDPServer.ServerStateListener() {
            @Override
            public void sessionCreated() {
            }

            @Override
            public void sessionOpened() {
            }

            @Override
            public void sessionClosed() {
            }

            @Override
            public void sessionError() {
            }

            @Override
            public void messageReceived(String message) {
            }

            @Override
            public void messageReceived(byte[] message) {
                try {
                    // Frame layout, as read here and in the TCP handler: bytes 0 and 1 must be
                    // 0x21, byte 2 is the frame kind (0x04 for this broadcast), byte 4 is the
                    // device type, bytes 5 to 18 are a 14-byte time stamp, bytes 19 to 22 hold the
                    // payload length, and the payload starts at byte 23. A frame shorter than this
                    // 23-byte header is ignored.
                    if (message.length < 23 || message[0] != 0X21 || message[1] != 0X21
                            || message[2] != 0X04 || message[4] != DEVICE_TYPE) {
                        return;
                    }
                    // HexUtil turns the four length bytes into an int. The payload is decoded as
                    // text in the platform charset and parsed as JSON with ServerIp, TCPPort and
                    // DeviceNo. A length that runs past the end of the array throws, and the catch
                    // drops the broadcast.
                    int length = HexUtil.bytesToInt(new byte[]{message[19], message[20], message[21], message[22]}, 0);
                    JSONObject jsonObject = new JSONObject(new String(message, 23, length));
                    String ip = jsonObject.getString("ServerIp");
                    String port = jsonObject.getString("TCPPort");
                    //设备号不匹配无动作
                    if (!jsonObject.getString("DeviceNo").equals(pare.readtcpDeviceNo())) {
                        return;
                    }
                    // The port is parsed before any state changes, so a bad port leaves the stored
                    // address and the client untouched.
                    final int serverPort = Integer.parseInt(port);
                    // For the same stored address, a client is created if none exists yet, or one
                    // reconnect is tried if the last session ended. The isFirst check keeps
                    // repeated broadcasts from each starting a reconnect thread while one is
                    // pending.
                    if (ip.equals(pare.readtcpserverip()) && port.equals(pare.readtcpport())) {
                        if (minaClient == null) {
                            initClient(ip, serverPort);
                        } else if (!isConnect && !isFirst) {
                            //连接已断开 重连一次
                            isFirst = true;
                            // isFirst was set just before, so broadcasts arriving during this
                            // reconnect are ignored until a session callback clears it; ReConnect
                            // runs on its own thread, not inside the UDP callback.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    minaClient.ReConnect();
                                }
                            }).start();
                        }
                    } else {
                        //地址变了
                        pare.writetcpserverip(ip);
                        pare.writetcpport(port);
                        if (minaClient != null) {
                            minaClient.disConnect();
                        }
                        initClient(ip, serverPort);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void messageSent(String message) {
            }
        });
    }

    /**
     * 连接设备
     */
    private void initClient(String ip, int port) {
        // isFirst stays true until a session callback runs, so UDP broadcasts in the meantime do
        // not try a reconnect.
        isFirst = true;
        ClientConfig clientConfig = new ClientConfig.Builder().setIp(ip).setPort(port).build();
        minaClient = new MinaClient(clientConfig, this);
        minaClient.setClientStateListener(new MinaClient.ClientStateListener() {
            @Override
            public void sessionCreated() {
                isFirst = false;
                isConnect = true;
            }

            @Override
            public void sessionOpened() {
                // Shows the connected state and hides the local IP hint.
                tv_status.setText("已连接");
                tv_status_ip.setVisibility(View.GONE);
                tv_status_tip.setVisibility(View.GONE);
                isConnect = true;
                isFirst = false;
            }

            @Override
            public void sessionClosed() {
                // On close, the IP hint is shown again with the current address, and clearing
                // isFirst lets the next matching broadcast start a reconnect.
                tv_status.setText("未连接");
                tv_status_ip.setVisibility(View.VISIBLE);
                tv_status_tip.setVisibility(View.VISIBLE);
                tv_status_ip.setText(getCurrentIPAddress(DeviceIOLMasterActivity.this));
                isConnect = false;
                isFirst = false;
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
                // The 14 time-stamp bytes are copied so that the acknowledgement can echo them
                // back.
                byte[] datetime = new byte[14];
                // Unlike the UDP check, byte 2 is not fixed here; it selects a result (0x01) or an
                // image (0x02), while byte 4 must still equal DEVICE_TYPE.
                if (message.length < 23 || message[0] != 0X21 || message[1] != 0X21 || message[4] != DEVICE_TYPE) {
                    return;
                }
                System.arraycopy(message, 5, datetime, 0, datetime.length);
                // The grade stays 0x02 unless the frame was handled: a parsed result, or a
                // decodable image with side 0x01 or 0x02, switches it to 0x01.
                byte grade = 0x02;
                try {
                    // A payload length past the end of the array makes arraycopy throw; the catch
                    // keeps the grade at 0x02, and the acknowledgement is still sent.
                    int length = HexUtil.bytesToInt(new byte[]{message[19], message[20], message[21], message[22]}, 0);
                    byte[] data = new byte[length];
                    System.arraycopy(message, 23, data, 0, length);
                    if (message[2] == 0X01) {//结果数据
                        // A new result first clears the old values and both images but keeps the
                        // patient; images received before a result frame are dropped, so only
                        // images that arrive after it are kept.
                        resetView(1);
                        // The payload goes through org.json first and is serialized again, so
                        // invalid JSON throws before Gson sees it; the clinic date is set on the
                        // phone, not taken from the device.
                        ioldata = JsonUitl.stringToObject(new JSONObject(new String(data)).toString(),
                                DeviceIOLMasterEvaluationImageResult.class);
                        if (ioldata != null) {
                            ioldata.setClinicDate(DataUtils.getDate());
                            setDataView(ioldata);
                            grade = 0x01;
                        }
                    } else if (message[2] == 0X02) {//图片数据
                        Bitmap bitmap = ImageUtil.GetImageByBytes(data);
                        // Byte 3 picks the eye: 0x01 is the right eye in img_od and 0x02 the left
                        // eye in img_os; other values or undecodable bytes leave the screen
                        // unchanged and the grade at 0x02.
                        if (bitmap != null && message[3] == 0X01) {//右
                            rimgdata = data;
                            img_od.setImageBitmap(bitmap);
                            grade = 0x01;
                        } else if (bitmap != null && message[3] == 0X02) {//左
                            limgdata = data;
                            img_os.setImageBitmap(bitmap);
                            grade = 0x01;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The acknowledgement repeats the device type, the side byte and the time stamp,
                // together with the grade; it is sent for every frame that passed the header
                // check.
                minaClient.sendMessage(DataUtils.getSendMessage(DEVICE_TYPE, message[3], grade, datetime));
            }
        });
    }

    /**
     * 保存结果
     */
    private void saveResult() {
        try {
            // Checks run in order: first a patient, then a measurement.
            if ("".equals(PatientId) || PatientId == null) {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            } else if (ioldata == null) {
                Toast.makeText(this, "该患者未测量，请测量后保存", Toast.LENGTH_SHORT).show();
            } else {
                ioldata.setPatientId(PatientId);
                // Upflag "0" is the state of a new record; initDataCount counts records whose
                // Upflag equals 2 as uploaded.
                ioldata.setUpflag("0");
                ioldata.setUserId(pare.readuserId());
                // Image files are named r or l, followed by the clinic date with spaces removed
                // and ".jpg".
                String filename = ioldata.getClinicDate().replace(" ", "");
                // A failed image write only shows a toast; the record is still saved without that
                // path.
                try {
                    if (rimgdata != null && rimgdata.length != 0) {
                        ioldata.setRLocalImagePath(ImageUtil.byte2File(rimgdata, "r" + filename + ".jpg"));
                    }
                    if (limgdata != null && limgdata.length != 0) {
                        ioldata.setLLocalImagePath(ImageUtil.byte2File(limgdata, "l" + filename + ".jpg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片存储失败，请检查SD卡是否可用", Toast.LENGTH_SHORT).show();
                }
                // A positive return means the row was stored; the total then grows by one, and
                // message 1 refreshes the counts and clears the whole screen, patient included.
                if (iolDao.insertOrReplace(ioldata) > 0) {
                    pare.writeioltotalcount(pare.readioltotalcount() + 1);
                    handler.sendEmptyMessage(1);
                    // Wakes the upload runnable if it reports that it has stopped.
                    if (thread != null && target != null && target.getStop()) {
                        target.restart();
                    }
                } else {
                    Toast.makeText(this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to show
            // the memory toast.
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
        try {
            int upcount = pare.readiolupcount();
            // A negative stored count is treated as unknown and rebuilt from the database:
            // uploaded counts rows with Upflag 2, and total counts all rows.
            if (upcount < 0) {
                upcount = (int) iolDao.queryBuilder().where(DeviceIOLMasterEvaluationImageResultDao.Properties.Upflag.eq(2)).count();
                pare.writeiolupcount(upcount);
            }
            int totalcount = pare.readioltotalcount();
            if (totalcount < 0) {
                totalcount = (int) iolDao.count();
                pare.writeioltotalcount(totalcount);
            }
            // The uploaded number is capped at the total, so 9 of 7 is stored and shown as 7/7.
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writeiolupcount(upcount);
            }
            tv_count.setText("已上传：" + upcount + "/" + totalcount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction on the main thread, so messages from the upload runnable, which
     * receives this handler, are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 only refreshes the counter; message 1, sent by saveResult, also clears
                // the screen and the patient.
                case 0:
                    initDataCount();
                    break;
                case 1:// 保存成功后
                    initDataCount();
                    resetView(0);
                    break;
            }
        }
    };

    /**
     * 重置（0 全部，1 只清测量结果）
     */
    private void resetView(int type) {
        // Type 0 also forgets the patient; any other value clears only ioldata, the time, the 24
        // value fields and both images.
        if (type == 0) {
            PatientId = "";
            tv_birth.setText("");
            tv_name.setText("");
            tv_sex.setText("");
        }
        ioldata = null;
        tv_time.setText("");
        for (int i = 0; i < tv_od.length; i++) {
            tv_od[i].setText("");
            tv_os[i].setText("");
        }
        img_od.setImageBitmap(null);
        img_os.setImageBitmap(null);
        rimgdata = null;
        limgdata = null;
    }

    /**
     * 显示测量结果
     */
    private void setDataView(DeviceIOLMasterEvaluationImageResult data) {
        // The getters are listed in the same order as OD_IDS and OS_IDS; a null value is shown as
        // empty text.
        String[] od = {data.getRAL(), data.getRCCT(), data.getRAD(), data.getRLT(), data.getRVT(), data.getRPD(),
                data.getRWTW(), data.getRK1(), data.getRA1(), data.getRK2(), data.getRA2(), data.getRAST()};
        String[] os = {data.getLAL(), data.getLCCT(), data.getLAD(), data.getLLT(), data.getLVT(), data.getLPD(),
                data.getLWTW(), data.getLK1(), data.getLA1(), data.getLK2(), data.getLA2(), data.getLAST()};
        for (int i = 0; i < od.length; i++) {
            tv_od[i].setText(od[i] == null ? "" : od[i]);
            tv_os[i].setText(os[i] == null ? "" : os[i]);
        }
        tv_time.setText(data.getClinicDate());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 333 from CaptureActivity means the user chose search, so the patient search opens
            // with request 101; it answers with 102 and a PatientInfo under "Result".
            if (requestCode == REQUEST_CODE && resultCode == 333) {
                startActivityForResult(new Intent(this, ListPatientinfoSearch.class), 101);
            } else if (requestCode == 101 && resultCode == 102) {
                if (data != null) {
                    PatientInfo patientinfo = (PatientInfo) data.getSerializableExtra("Result");
                    if (patientinfo != null) {
                        tv_birth.setText(patientinfo.getPatientBirthday());
                        tv_name.setText(patientinfo.getPatientName());
                        tv_sex.setText(patientinfo.getPatientSexName());
                        PatientId = patientinfo.getPatientId();
                    }
                }
            } else if (requestCode == REQUEST_CODE && data != null) {
                // Any other scanner result with data is the QR text; this activity is passed as
                // the GetPatientIdInterface, and its getPateintInfo is where a patient id is set.
                String result = data.getStringExtra("result_data");
                if (!TextUtils.isEmpty(result)) {
                    ResponseResult.getScanResultNew(this, baseUrl, this, result, patientInfoDao, tv_birth, tv_name, tv_sex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start_thread() {
        // mWorking is set even when the thread is already running, so stop_thread can still stop
        // it; a live thread is kept instead of starting a second uploader.
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            // Each start builds a new IOLmasterTarget with the DAO, the server URL and the
            // handler.
            target = new IOLmasterTarget(this, iolDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("生物测量仪");
            thread.start();
        }
    }

    public void stop_thread() {
        // Does nothing unless start_thread has run; the live thread goes to DataUtils.stopThread,
        // and the reference is dropped so the next start creates a fresh thread.
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }
    }

    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        // Connectivity changes start and stop all networking; the receiver is unregistered in
        // onDestroy.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, intentFilter);
    }

    /**
     * Stops the upload thread, the TCP client and the UDP server, and nulls the last two so the
     * next Wi-Fi connection creates them again.
     */
    private void stopNet() {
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

    /**
     * 网络变化：有wifi开上传线程和UDP，没有则全部断开
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Only Wi-Fi counts. With Wi-Fi, the upload thread starts and a UDP server is
                // created if none exists; any other state, mobile data included, shuts everything
                // down.
                if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                    start_thread();
                    if (udpServer == null) {
                        initUDPServer();
                    }
                } else {
                    stopNet();
                }
                // While the status still reads "未连接", the hint is refreshed so it shows the new
                // address or the no-Wi-Fi message.
                if (tv_status.getText().toString().equals("未连接")) {
                    tv_status_ip.setVisibility(View.VISIBLE);
                    tv_status_tip.setVisibility(View.VISIBLE);
                    tv_status_ip.setText(getCurrentIPAddress(DeviceIOLMasterActivity.this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Networking stops before the receiver is removed, and pending handler messages are
            // dropped so none of them touch views after destroy.
            stopNet();
            unregisterReceiver(connectionReceiver);
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Two Back presses within 2000 ms exit. The first press shows a toast and records the
        // time; a second press inside that window starts MyService with the server URL, calls
        // MyActManager's exit and finishes. Other keys get the default handling.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            Intent it = new Intent(this, MyService.class);
            it.putExtra("url", baseUrl);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(it);
            ma.exit();
            finish();
        }
        return false;
    }

    /**
     * 返回设备选择
     */
    private void customDialogDemo() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        // show() comes first because an AlertDialog installs its own content when shown, which
        // would replace a layout set on the window earlier.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_back_input);
        Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
        Button cancle = (Button) window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                // Leaving this way resets the remembered device type to "0", opens the device main
                // screen and finishes this one.
                pare.writedeviceType("0");
                startActivity(new Intent(DeviceIOLMasterActivity.this, DeviceMainActivity.class));
                finish();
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
        // A null info sets the patient id to "", which saveResult treats as no patient.
        PatientId = info != null ? info.getPatientId() : "";
    }

    private String getCurrentIPAddress(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Only a connected Wi-Fi network gives an address; otherwise the hint asks the user to
        // connect to Wi-Fi.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            int ip = wifiInfo.getIpAddress();
            // WifiInfo gives the IPv4 address with the first octet in the lowest byte, so
            // 0x0101A8C0 prints as 192.168.1.1.
            return "(本机IP:" + (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF) + ")";
        }
        return "(当前无Wifi网络连接,请连接Wifi网络)";
    }
}
