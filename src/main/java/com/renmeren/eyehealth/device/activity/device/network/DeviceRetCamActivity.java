/*
 * Runs the fundus camera examination screen (眼底相机). The screen identifies a patient by QR scan or
 * manual search, receives up to three images per eye from a networked camera, lets the operator
 * mark a result for each eye, and saves the record to the local database for later upload. When
 * WiFi is connected and the screen is not in manual-input mode, a UDP listener waits for a LAN
 * broadcast naming the configured device, and each matching broadcast creates, re-creates or
 * reconnects a MinaClient session to the announced address and port. Byte messages on that session
 * carry image data, which is shown in the six ImageViews and answered with an acknowledgement. The
 * connectivity receiver starts and stops the RetCamTarget thread and the network endpoints
 * together. The shared Handler lets saving, and the target it is handed to, refresh the
 * uploaded/total counters kept in SharePare.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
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
import com.renmeren.eyehealth.device.bean.DeviceRetCamData;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceRetCamDataDao;
import com.renmeren.eyehealth.device.threadutil.RetCamTarget;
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
 * 眼底相机
 */

public class DeviceRetCamActivity extends Activity implements GetPatientIdInterface {

    private final static String TAG = "RetCamActivity";

    private TextView tv_name,tv_sex,tv_birth,tv_up;
    private TextView tv_status,tv_status_ip,tv_status_tip,tv_phone;
    private RadioButton rb_odnormal,rb_odsick1,rb_odsick2,rb_odother,rb_osnormal,rb_ossick1,rb_ossick2,rb_osother;
    private RadioGroup rg_od,rg_os;
    private ImageView img_od1,img_od2,img_od3,img_os1,img_os2,img_os3;
    /**
     * Request code for the scan screen. onActivityResult also treats resultCode 333 on this
     * request as a switch to manual patient search rather than as a scan result.
     */
    private int REQUEST_CODE = 111;//二维码扫描
    /**
     * Id of the current patient; null or empty means no patient is selected, and both saveResult
     * and editPhone refuse to proceed in that case. It is set by getPateintInfo or by a manual
     * search result, and resetView sets it back to "".
     */
    private String PatientId;

    /**
     * Raised by start_thread and lowered by stop_thread; stop_thread does nothing unless it is
     * true.
     */
    private boolean mWorking = false;//线程是否在运行
    private Thread thread;//开启线程
    /**
     * Runnable of the background thread, kept so saveResult can call restart on it after a save
     * when getStop reports true.
     */
    private RetCamTarget target;
    private long mExitTime;//上一次按下回退键的时间

    private DevicePatientInfoDao patientInfoDao;
    private DeviceRetCamDataDao dataDao;

    /**
     * Next image slot for each eye, counting from 1. The slot is index % 3, with 0 meaning the
     * third view, so indexes 1, 2 and 3 fill views 1, 2 and 3, and index 4 overwrites view 1
     * again. resetView puts both counters back to 1.
     */
    private int rindex=1,lindex=1;

    private UDPServer udpServer;//UDP服务端
    private MinaClient minaClient;//客户端

    /**
     * isconnect mirrors the session state reported by the client callbacks. isFirst is raised by
     * initClient and when a reconnect is scheduled, and lowered by any session callback, so the
     * UDP handler schedules at most one reconnect until the client reports back. input comes from
     * the "input" intent extra and disables all camera networking.
     */
    private boolean isconnect=false,isFirst=true,input=false;//input表示是否手工输入

    private MyActManager ma;
    private SharePare pare;
    private String baseUrl;//上传地址
    /**
     * Bytes of the latest received images: the r arrays are for the right eye (shown in img_od*),
     * the l arrays for the left eye (img_os*). saveResult writes the non-empty ones to files and
     * resetView sets them back to null.
     */
    private byte[] rimagedata1,rimagedata2,rimagedata3,limagedata1,limagedata2,limagedata3;//左右眼图片

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout holds text
        // fields and dialogs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.device_activity_retcam);
        // Stores this screen's device number through the networking library's own preferences,
        // separate from the app's SharePare written below.
        SharePareClient sharePareClient=new SharePareClient(DeviceRetCamActivity.this);
        sharePareClient.writeDevice(Consts.DeviceNo_RetCam);
        pare =new SharePare(this);
        // Base URL used by the phone update request, the scan lookup, the background thread and
        // MyService when it is restarted on exit.
        baseUrl= UrlUtils.getBaseUrl(this);

        input=getIntent().getBooleanExtra("input",false);
        // The order matters: the DAOs must exist before initDataCount reads counts, and findView
        // must run after pare is created because it reads the title from pare.
        initDataBase();//数据库初始化
        findView();

        Intent it=new Intent(this, MyService.class);
        // MyService is stopped while this screen is open; onKeyDown starts it again with baseUrl
        // when the user exits with a double back press.
        stopService(it);

        initWidget();

        System.out.println(input);
        // Camera mode and manual-input mode record different device types in SharePare; in manual
        // mode the connection status and local IP hints are hidden because no camera link is made.
        if(!input){
            pare.writedeviceType(Consts.DeviceNo_RetCam);
            tv_status.setVisibility(View.VISIBLE);
        }else{
            pare.writedeviceType(Consts.DeviceNo_RetCamINput);
            tv_status.setVisibility(View.GONE);
            tv_status_ip.setVisibility(View.GONE);
            tv_status_tip.setVisibility(View.GONE);
        }

        initDataCount();//初始化标记信息
        // Registers for connectivity changes; the receiver is what starts the background thread
        // and the UDP listener.
        initBrocast();

        ma= MyActManager.getMa();
        ma.addact(this);

        try {
            // With the "isIntent" extra, the screen connects straight to the last stored server
            // address instead of waiting for a UDP broadcast. A non-numeric stored port makes
            // parseInt throw, and that exception is caught here.
            if(getIntent().getBooleanExtra("isIntent",false)){
                initClient(pare.readtcpserverip(),Integer.parseInt(pare.readtcpport()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initWidget() {
    }

    /**
     * Binds the views and attaches the click handlers: scan, save, the two back controls (both
     * open the confirm dialog), phone edit, and clearing the upload counters.
     */
    private void findView() {
        tv_name= (TextView) findViewById(R.id.tv_retcam_name);
        tv_sex= (TextView) findViewById(R.id.tv_retcam_sex);
        tv_birth= (TextView) findViewById(R.id.tv_retcam_birth);
        tv_up = (TextView) findViewById(R.id.tv_retcam_up);//上传情况
        tv_status= (TextView) findViewById(R.id.tv_retcam_status);//连接状态
        rb_odnormal= (RadioButton) findViewById(R.id.rb_device_retcam_odnormal);
        rb_odsick1= (RadioButton) findViewById(R.id.rb_device_retcam_odsick1);
        rb_odsick2= (RadioButton) findViewById(R.id.rb_device_retcam_odsick2);
        rb_odother= (RadioButton) findViewById(R.id.rb_device_retcam_odother);
        rb_osnormal= (RadioButton) findViewById(R.id.rb_device_retcam_osnormal);
        rb_ossick1= (RadioButton) findViewById(R.id.rb_device_retcam_ossick1);
        rb_ossick2= (RadioButton) findViewById(R.id.rb_device_retcam_ossick2);
        rb_osother= (RadioButton) findViewById(R.id.rb_device_retcam_osother);

        rg_od = (RadioGroup) findViewById(R.id.rg_retcam_device_od);
        rg_os = (RadioGroup) findViewById(R.id.rg_retcam_device_os);

        img_od1 = (ImageView) findViewById(R.id.img_device_retcam_od1);
        img_od2 = (ImageView) findViewById(R.id.img_device_retcam_od2);
        img_od3 = (ImageView) findViewById(R.id.img_device_retcam_od3);
        img_os1 = (ImageView) findViewById(R.id.img_device_retcam_os1);
        img_os2 = (ImageView) findViewById(R.id.img_device_retcam_os2);
        img_os3 = (ImageView) findViewById(R.id.img_device_retcam_os3);

        TextView tv_title= (TextView) findViewById(R.id.tv_device_retcam_title);
        // A custom device name read from SharePare replaces the layout's default title only when
        // it is non-empty.
        if(!"".equals(pare.readRetcamName())){
            tv_title.setText(pare.readRetcamName());
        }

        tv_status_ip= (TextView) findViewById(R.id.tv_retcam_status_ip);
        tv_status_tip= (TextView) findViewById(R.id.tv_retcam_status_tip);
        // Shows this device's WiFi IP, or a hint to connect to WiFi, so the operator can tell
        // which address the camera side must reach.
        tv_status_ip.setText(getCurrentIPAddress(this));

        TextView tv_save = (TextView) findViewById(R.id.tv_retcam_save);

        TextView tv_scan = (TextView) findViewById(R.id.tv_retcam_scan);
        tv_scan.setOnClickListener(new View.OnClickListener() {
//            扫描按钮
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceRetCamActivity.this,CaptureActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
            }
        });


        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        ImageView img_back = (ImageView) findViewById(R.id.img_device_retcam_back);
        TextView tv_back= (TextView) findViewById(R.id.tv_retcam_back);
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

        tv_phone = (TextView) findViewById(R.id.tv_retcam_phone);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });

        TextView tv_clear= (TextView) findViewById(R.id.tv_retcam_up_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Drops the records already uploaded from both counters. For example, uploaded
                    // 5 of 12 becomes 0 of 7. If the total is not larger than the uploaded count
                    // (5 of 3), the total is clamped to 0.
                    int upcount=pare.readretcamupcount();
                    int totalcount=pare.readretcamtotalcount();
                    pare.writeretcamupcount(0);
                    if(totalcount-upcount>0){
                        totalcount=totalcount-upcount;
                    }else{
                        totalcount=0;
                    }
                    pare.writeretcamtotalcount(totalcount);
                    tv_up.setText("已上传："+0+"/"+totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改手机号码
     */
    private void editPhone() {
        // Opens a dialog for changing the current patient's phone number on the server. The dialog
        // content is set after show(), which is why focus flags are cleared at the end.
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
                final String phone =ed.getText().toString();
                // The request URL is built from PatientId and the typed number before any check,
                // but it is used only after the length and PatientId checks pass.
                final String url= UrlUtils.PatientInfoUpdatePhone(DeviceRetCamActivity.this,PatientId,phone);
                // Only the length is checked, so any 11 characters are accepted; for example
                // "1380013800" (10 characters) is rejected.
                if(phone.length()!=11){
                    Toast.makeText(DeviceRetCamActivity.this,"请输入11位手机号",Toast.LENGTH_SHORT).show();
                }else{
                    if(PatientId!=null&&!"".equals(PatientId)){
                        // Posts with a 10-second connect timeout. Only the success callback is
                        // handled, so a network failure leaves the dialog open with no message.
                        OkGo.post(url).connTimeOut(10000L).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject=new JSONObject(s);
                                    // A "Result" of "1" means the server accepted the change. The
                                    // keyboard is hidden using the dialog's focused view before
                                    // the dialog is dismissed, and the new number replaces the
                                    // label text.
                                    if("1".equals(jsonObject.getString("Result"))){
                                        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                        dlg.dismiss();
                                        tv_phone.setText(phone);
                                    }else if(!"".equals(jsonObject.getString("PromptMsg"))){
                                        Toast.makeText(DeviceRetCamActivity.this,jsonObject.getString("PromptMsg"),Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(DeviceRetCamActivity.this,"网络请求失败，请重新修改",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }else{
                        Toast.makeText(DeviceRetCamActivity.this,"请扫描二维码后修改",Toast.LENGTH_SHORT).show();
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

        // A dialog whose view is set by setContentView starts with these focus flags set, which
        // would keep the EditText from raising the soft keyboard. Clearing them and requesting a
        // visible soft input lets the user type straight away.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


    }

    /**
     * 初始化服务端
     */
    private void initUDPServer() {

        // Listens for UDP on Consts.PORT_UDP. Only messageReceived(byte[]) acts; the other
        // callbacks just log or do nothing.
        UDPServerConfig serverConfig = new UDPServerConfig.Builder()
                .setPort(Consts.PORT_UDP)
                .build();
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
                    // A broadcast must be at least 23 bytes, start with the two 0x21 bytes, and
                    // carry 0x04 at offset 2 and 0x0A at offset 4. The payload length is read from
                    // bytes 19-22 and the payload starts at offset 23.
                    if((message.length>=23)&&message[0] == (byte) 0x21 && message[1] == (byte) 0x21&&message[4] == (byte) 0x0A && message[2] == (byte) 0x04){//局域网广播
                        byte[] data;
                        byte[] imagelength={message[19],message[20],message[21],message[22]};
                        int length1=HexUtil.bytesToInt(imagelength,0);
                        data=new byte[0];
                        try{
                            data = new byte[length1];
                        }catch (OutOfMemoryError e){
                            e.printStackTrace();
                        }
                        // Copies the announced payload. If the length field exceeds the bytes
                        // actually present, arraycopy throws and the outer catch ignores the whole
                        // broadcast.
                        System.arraycopy(message, 23, data, 0, length1);
                        String s=new String(data);
                        // The payload is JSON naming the server IP, the device number and the TCP
                        // port. A missing key throws JSONException and the broadcast is dropped. A
                        // port that does not parse leaves ServerPort at 0.
                        JSONObject jsonObject=new JSONObject(s);
                        String ip=jsonObject.getString("ServerIp");
                        String devicename=jsonObject.getString("DeviceNo");
                        String port=jsonObject.getString("TCPPort");
                        int ServerPort=0;
                        try {
                            ServerPort=Integer.parseInt(port);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Broadcasts from any device other than the one stored in SharePare are
                        // ignored.
                        if(devicename.equals(pare.readtcpDeviceNo())){
                            // Same address as stored: connect if there is no client yet, or
                            // schedule a single reconnect when the client is known to be down. The
                            // !isFirst test skips this while a connection attempt is still waiting
                            // for its first session callback.
                            if(ip.equals(pare.readtcpserverip())&&port.equals(pare.readtcpport())){
                                if(minaClient==null){
                                    initClient(ip,ServerPort);
                                }else{
                                    if(!isconnect&&!isFirst){
                                        System.out.println("重连");
                                        // Raising isFirst before the delay stops the next
                                        // broadcasts from scheduling more reconnects until a
                                        // session callback lowers it again.
                                        isFirst=true;
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(3000);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                // Copies the field into a local before the null
                                                // check because the connectivity receiver may null
                                                // minaClient during the 3-second wait.
                                                MinaClient client=minaClient;
                                                if(client!=null){
                                                    client.ReConnect();
                                                }
                                            }
                                        }).start();

                                    }
                                }
                            }else{
                                // New address: it is saved first so that later broadcasts match
                                // it, then the old client is disconnected and, after a one-second
                                // pause on this listener thread, a new client is built.
                                pare.writetcpserverip(ip);
                                pare.writetcpport(port);

                                try {
                                    if(minaClient!=null){
                                        minaClient.disConnect();
                                    }
                                    Thread.sleep(1000);
                                    initClient(ip, ServerPort);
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
     * Replaces minaClient with a new client for ip:port and wires its callbacks. The session
     * callbacks update the status views and the isconnect/isFirst flags. Byte messages carry the
     * camera images.
     */
    private void initClient(final String ip,final int port) {
        // Raised until the first session callback, so the UDP handler does not schedule a
        // reconnect while this connection attempt is still pending.
        isFirst=true;
        System.out.println("客户端初始化"+ip+":"+port);
        ClientConfig clientConfig = new ClientConfig.Builder()
                .setIp(ip)
                .setPort(port)
                .build();
        minaClient = new MinaClient(clientConfig,DeviceRetCamActivity.this);
        minaClient.setClientStateListener(new MinaClient.ClientStateListener() {

            @Override
            public void sessionCreated() {
                Log.d(TAG, "client sessionCreated ");
                isFirst=false;
                isconnect=true;
            }

            @Override
            public void sessionOpened() {
                Log.d(TAG, "client sessionOpened ");
                // Connected: the local IP hint and tip are hidden because the operator no longer
                // needs them.
                tv_status.setText("已连接");
                tv_status_ip.setVisibility(View.GONE);
                tv_status_tip.setVisibility(View.GONE);
                isconnect=true;
                isFirst=false;
            }

            @Override
            public void sessionClosed() {
                Log.d(TAG, "client sessionClosed ");
                // Disconnected: the hint is shown again with the current IP. The UDP handler
                // checks this isconnect=false state to decide whether to reconnect.
                tv_status.setText("未连接");
                tv_status_ip.setVisibility(View.VISIBLE);
                tv_status_tip.setVisibility(View.VISIBLE);
                tv_status_ip.setText(getCurrentIPAddress(DeviceRetCamActivity.this));
                isconnect=false;
                isFirst=false;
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
            public void messageReceived(final byte[] message) {
                Log.d(TAG, "client messageReceive--------- ");

                // Holds the 14 bytes at offsets 5-18 that are echoed back in every reply. It
                // starts zeroed, so a reply sent from the outer catch before the copy carries
                // zeros.
                byte[] datetime=new byte[14];

                try {
                    // Only frames of at least 23 bytes that start with the two 0x21 bytes are
                    // considered. The frame is handled only when byte 4 is 0x0A and byte 2 is
                    // 0x02, which the code marks as the photo command.
                    if((message.length>=23)&&message[0] == (byte) 0x21 && message[1] == (byte) 0x21){
                        System.out.println("--------"+ message[4]);
                        if(message[4] == (byte) 0x0A){
                            datetime=new byte[14];
                            System.arraycopy(message, 5, datetime, 0, datetime.length);
                            if(message[2] == (byte) 0x02){//拍照命令
                                byte[] data;
                                byte[] imagelength={message[19],message[20],message[21],message[22]};
                                // Image length comes from bytes 19-22. If the array cannot be
                                // allocated, the client replies with status 0x02 for this eye byte
                                // and the image is dropped.
                                int length=HexUtil.bytesToInt(imagelength,0);
                                try{
                                    data = new byte[length];
                                }catch (OutOfMemoryError e){
                                    System.gc();
                                    e.printStackTrace();
                                    byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A,message[3], (byte) 0x02,datetime);
                                    minaClient.sendMessage(sendMessage);
                                    return;
                                }

                                System.arraycopy(message, 23, data, 0, length);
                                // Byte 3 says which eye the image is for: 0x02 is the left eye,
                                // 0x01 the right eye, and 0x03 (all done) is received but does
                                // nothing.
                                if(message[3] == (byte) 0x03){//全部完成

                                }else if(message[3] == (byte) 0x02){//左眼
                                    System.out.println("左眼");
                                    // The left image goes into the view chosen by lindex % 3 and
                                    // its array is kept for saving. A reply with status 0x01
                                    // follows the Glide load call, and 0x02 is sent if that call
                                    // throws. For example, the fourth left image (lindex 4)
                                    // replaces limagedata1 and img_os1.
                                    if(lindex%3==1){
                                        limagedata1=data;
                                        try {
                                            System.out.println("生成左眼图片");
                                            Glide.with(DeviceRetCamActivity.this).load(data).skipMemoryCache(true).into(img_os1);
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3],(byte)0x01,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        } catch (Exception e) {
                                            System.out.println("生成左眼图片失败");
                                            e.printStackTrace();
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3],(byte) 0x02,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        }

                                    }else if(lindex%3==2){
                                        limagedata2=data;
                                        try {
                                            System.out.println("生成左眼图片");
                                            Glide.with(DeviceRetCamActivity.this).load(data).skipMemoryCache(true).into(img_os2);
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3],(byte)0x01,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        } catch (Exception e) {
                                            System.out.println("生成左眼图片失败");
                                            e.printStackTrace();
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3],(byte) 0x02,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        }

                                    }else if(lindex%3==0){
                                        limagedata3=data;
                                        try {
                                            System.out.println("生成左眼图片");
                                            Glide.with(DeviceRetCamActivity.this).load(data).skipMemoryCache(true).into(img_os3);
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3], (byte)0x01,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        } catch (Exception e) {
                                            System.out.println("生成左眼图片失败");
                                            e.printStackTrace();
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3], (byte)0x02,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        }

                                    }
                                    System.out.println(lindex+"-------------lindex");
                                    // The slot advances even when loading failed, so the next left
                                    // image always goes to the following view.
                                    lindex++;
                                }else if(message[3] == (byte) 0x01){//右眼
                                    System.out.println("右眼");
                                    // Same scheme as the left eye, using rindex, the rimagedata
                                    // arrays and the img_od views.
                                    if(rindex%3==1){
                                        rimagedata1=data;
                                        try {
                                            System.out.println("生成右眼图片");
                                            Glide.with(DeviceRetCamActivity.this).load(data).skipMemoryCache(true).into(img_od1);
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3], (byte)0x01,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        } catch (Exception e) {
                                            System.out.println("生成右眼图片失败");
                                            e.printStackTrace();
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3], (byte)0x02,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        }

                                    }else if(rindex%3==2){
                                        rimagedata2=data;
                                        try {
                                            System.out.println("生成右眼图片");
                                            Glide.with(DeviceRetCamActivity.this).load(data).skipMemoryCache(true).into(img_od2);
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3], (byte)0x01,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        } catch (Exception e) {
                                            System.out.println("生成右眼图片失败");
                                            e.printStackTrace();
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3], (byte)0x02,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        }

                                    }else if(rindex%3==0){
                                        rimagedata3=data;
                                        try {
                                            System.out.println("生成右眼图片");
                                            Glide.with(DeviceRetCamActivity.this).load(data).skipMemoryCache(true).into(img_od3);
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3], (byte)0x01,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        } catch (Exception e) {
                                            System.out.println("生成右眼图片失败");
                                            e.printStackTrace();
                                            byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3],(byte) 0x02,datetime);
                                            minaClient.sendMessage(sendMessage);
                                        }

                                    }
                                    System.out.println(rindex+"-------------rindex");
                                    // The slot advances even when loading failed, so the next
                                    // right image always goes to the following view.
                                    rindex++;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any other failure while handling a frame is answered with status 0x02 for
                    // the frame's eye byte.
                    byte[] sendMessage = DataUtils.getSendMessage((byte) 0x0A, message[3], (byte)0x02,datetime);
                    minaClient.sendMessage(sendMessage);
                }



            }

        });

    }

    //保存结果
    private void saveResult(){
        // Saves the current examination as one DeviceRetCamData row, provided a patient is
        // selected and there is at least one marked result or one image.
        try{
            if(!"".equals(PatientId)&& PatientId !=null){
                // -1 means the eye is not marked. The checks run from "other" down to "normal", so
                // if several were checked the last one tested wins; within one RadioGroup only one
                // is checked, giving 1 normal, 2 sick1, 3 sick2, 4 other. For example, only
                // rb_odsick1 checked gives rretflag 2.
                int rretflag=-1,lretflag=-1;

                if(rb_odother.isChecked()){
                    rretflag=4;
                }
                if(rb_odsick2.isChecked()){
                    rretflag=3;
                }
                if(rb_odsick1.isChecked()){
                    rretflag=2;
                }
                if(rb_odnormal.isChecked()){
                    rretflag=1;
                }
                if(rb_osother.isChecked()){
                    lretflag=4;
                }
                if(rb_ossick2.isChecked()){
                    lretflag=3;
                }
                if(rb_ossick1.isChecked()){
                    lretflag=2;
                }
                if(rb_osnormal.isChecked()){
                    lretflag=1;
                }
                // Refuses to save a record with no mark on either eye and no image at all.
                if(rretflag==-1&&lretflag==-1&&
                        (rimagedata1==null||rimagedata1.length==0)&&
                        (rimagedata2==null||rimagedata2.length==0)&&
                        (rimagedata3==null||rimagedata3.length==0)&&
                        (limagedata1==null||limagedata1.length==0)&&
                        (limagedata2==null||limagedata2.length==0)&&
                        (limagedata3==null||limagedata3.length==0)){
                    Toast.makeText(this,"该患者没有检查信息，请检查完成之后保存",Toast.LENGTH_SHORT).show();
                }else{
                    // checkCache returning 1 is treated as storage full, and nothing is written.
                    if(1 == DataUtils.checkCache()){
                        Toast.makeText(this,"数据存储失败，内存已满，请删除已上传数据或全部数据",Toast.LENGTH_SHORT).show();
                    }else{
                        DeviceRetCamData data = new DeviceRetCamData();
                        String date=DataUtils.getDate();
                        // File names are the eye and slot prefix (r1-r3, l1-l3) plus the date with
                        // spaces removed. Right images go to LocalImagePath1-3 and left images to
                        // 4-6.
                        String filenae=date.replace(" ","");
                        // Each image is written in its own try, so one failed write only skips
                        // that path and shows a toast; the record is still saved with the other
                        // images.
                        try{
                            if(rimagedata1!=null&&rimagedata1.length!=0){
                                String localpath=ImageUtil.byte2File(rimagedata1,"r1"+filenae+".jpg");
                                data.setLocalImagePath1(localpath);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(this,"图片无法存储，请检查SD卡",Toast.LENGTH_SHORT).show();
                        }

                        try{
                            if(rimagedata2!=null&&rimagedata2.length!=0){
                                String localpath=ImageUtil.byte2File(rimagedata2,"r2"+filenae+".jpg");
                                data.setLocalImagePath2(localpath);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(this,"图片无法存储，请检查SD卡",Toast.LENGTH_SHORT).show();
                        }

                        try{
                            if(rimagedata3!=null&&rimagedata3.length!=0){
                                String localpath=ImageUtil.byte2File(rimagedata3,"r3"+filenae+".jpg");
                                data.setLocalImagePath3(localpath);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(this,"图片无法存储，请检查SD卡",Toast.LENGTH_SHORT).show();
                        }

                        try{
                            if(limagedata1!=null&&limagedata1.length!=0){
                                String localpath=ImageUtil.byte2File(limagedata1,"l1"+filenae+".jpg");
                                data.setLocalImagePath4(localpath);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(this,"图片无法存储，请检查SD卡",Toast.LENGTH_SHORT).show();
                        }

                        try{
                            if(limagedata2!=null&&limagedata2.length!=0){
                                String localpath=ImageUtil.byte2File(limagedata2,"l2"+filenae+".jpg");
                                data.setLocalImagePath5(localpath);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(this,"图片无法存储，请检查SD卡",Toast.LENGTH_SHORT).show();
                        }

                        try{
                            if(limagedata3!=null&&limagedata3.length!=0){
                                String localpath=ImageUtil.byte2File(limagedata3,"l3"+filenae+".jpg");
                                data.setLocalImagePath6(localpath);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(this,"图片无法存储，请检查SD卡",Toast.LENGTH_SHORT).show();
                        }

                        data.setClinicDate(date);

                        // An unmarked eye leaves its result field unset instead of storing -1.
                        if(-1 != rretflag){
                            data.setRResult(rretflag +"");
                        }
                        if(-1 != lretflag){
                            data.setLResult(lretflag + "");
                        }

                        // New rows start with Upflag "0". initDataCount counts uploaded rows as
                        // those with Upflag 2.
                        data.setUpflag("0");
                        data.setUserId(pare.readuserId());
                        data.setPatientId(PatientId);
                        data.setClinicDate(DataUtils.getDate());
                        // insertOrReplace returns the row id, so a positive value means the row
                        // was stored. The total counter is then raised by one and message 1
                        // refreshes the counts and clears the form for the next patient.
                        if(dataDao.insertOrReplace(data)>0){
                            pare.writeretcamtotalcount(pare.readretcamtotalcount()+1);
                            handler.sendEmptyMessage(1);//显示标记信息,重置界面
                            // If the background target has stopped, it is restarted so the new row
                            // is processed.
                            if(thread != null){
                                if(target != null){
                                    if(target.getStop()){
                                        target.restart();
                                    }
                                }
                            }
                        }else{
                            Toast.makeText(this,"存储失败,请重新保存",Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }else{
                Toast.makeText(DeviceRetCamActivity.this,"请扫描二维码获取患者",Toast.LENGTH_SHORT).show();
            }
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            Toast.makeText(this,"存储失败,内存不足",Toast.LENGTH_SHORT).show();
        }
        catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"存储失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the form for the next patient: the slot counters go back to 1, the patient id and
     * labels are emptied, both eye selections are cleared and the image buffers are set to null.
     */
    private void resetView() {
        rindex = 1;
        lindex = 1;
        PatientId="";
        tv_birth.setText("");
        tv_sex.setText("");
        tv_name.setText("");
        tv_phone.setVisibility(View.GONE);
        tv_birth.invalidate();
        tv_birth.requestLayout();
        rg_od.clearCheck();
        rg_os.clearCheck();

        rimagedata1=null;
        rimagedata2=null;
        rimagedata3=null;
        limagedata1=null;
        limagedata2=null;
        limagedata3=null;

        try {
            // Loading the now-null arrays through Glide replaces the shown images. Clearing
            // Glide's memory cache afterwards releases the decoded bitmaps.
            Glide.with(this).load(rimagedata1).into(img_od1);
            Glide.with(this).load(rimagedata2).into(img_od2);
            Glide.with(this).load(rimagedata3).into(img_od3);
            Glide.with(this).load(limagedata1).into(img_os1);
            Glide.with(this).load(limagedata2).into(img_os2);
            Glide.with(this).load(limagedata3).into(img_os3);
            Glide.get(this).clearMemory();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void recycleimage(ImageView imageView){
        if (imageView != null) {
            try {
                BitmapDrawable bitmapDrawable = ((BitmapDrawable) imageView.getBackground());
                if (bitmapDrawable != null) {
                    Bitmap hisBitmap = bitmapDrawable.getBitmap();
                    if (hisBitmap != null) {
                        if (!hisBitmap.isRecycled())
                            hisBitmap.recycle();
                    }
                }

                if (imageView.getDrawable() != null) {
                    Bitmap leftBitmap = ((GlideBitmapDrawable) imageView.getDrawable()).getBitmap();
                    imageView.setImageDrawable(null);
                    if (leftBitmap != null) {
                        if (!leftBitmap.isRecycled())
                            leftBitmap.recycle();
                    }
                    System.gc();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取数据库标记信息
     */
    private void initDataCount(){
        // Negative stored counts mean "not yet known" and are rebuilt from the database: uploaded
        // rows are those with Upflag 2, the total is all rows. The uploaded count is then clamped
        // to the total. For example, stored 9 uploaded of 7 total becomes 7 of 7.
        try {
            int upcount = pare.readretcamupcount();
            if(upcount<0){
                upcount = (int) dataDao.queryBuilder().where(DeviceRetCamDataDao.Properties.Upflag.eq(2)).count();
                pare.writeretcamupcount(upcount);
            }

            int totalcount = pare.readretcamtotalcount();
            if(totalcount<0){
                totalcount = (int) dataDao.count();
                pare.writeretcamtotalcount(totalcount);
            }
            if(upcount>totalcount){
                upcount=totalcount;
                pare.writeretcamupcount(upcount);
            }

            // tv_up is checked because this also runs from the Handler, possibly after the screen
            // has been torn down.
            if(tv_up!=null){
                tv_up.setText("已上传："+upcount+"/"+totalcount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    private void initDataBase(){
        // Patient records and fundus camera records come from two separate DAO sessions held by
        // the application object.
        patientInfoDao= MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        dataDao= MyApplication.getInstances().getDaoSessionRetCam().getDeviceRetCamDataDao();
    }

    private void initBrocast(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver,intentFilter);

    }

    /**
     * On each connectivity change, the thread and the network endpoints follow the WiFi state.
     * WiFi up starts the thread and, in camera mode, the UDP listener if there is none. WiFi down
     * or absent stops the thread and, in camera mode, closes and nulls both the client and the
     * listener.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                ConnectivityManager connectMgr = (ConnectivityManager) DeviceRetCamActivity.this.getSystemService(CONNECTIVITY_SERVICE);
                if (connectMgr != null) {
                    connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                    NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if(wifiNetInfo != null){
                        if(wifiNetInfo.isConnected()){//wifi网络已连接
                            start_thread();
                            if(!input){
                                if(udpServer==null){
                                    initUDPServer();//UDP服务端连接
                                }
                            }

                        }else {//wifi没有连接
                            stop_thread();
                            if(!input){
                                if(minaClient!=null){
                                    minaClient.disConnect();
                                    minaClient=null;
                                }
                                if(udpServer!=null){
                                    udpServer.disConnect();
                                    udpServer=null;
                                }
                            }
                        }
                    }else{//wifi没有网络连接
                        stop_thread();
                        if(!input){
                            if(minaClient!=null){
                                minaClient.disConnect();
                                minaClient=null;
                            }
                            if(udpServer!=null){
                                udpServer.disConnect();
                                udpServer=null;
                            }
                        }
                    }
                }
                // Refreshes the IP hint whenever the status still reads "未连接", so the shown
                // address follows the new network.
                if(tv_status.getText().toString().equals("未连接")&&!input){
                    tv_status_ip.setVisibility(View.VISIBLE);
                    tv_status_tip.setVisibility(View.VISIBLE);
                    tv_status_ip.setText(getCurrentIPAddress(DeviceRetCamActivity.this));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode+"--requestCode--"+resultCode+"--resultCode--");
        try{
            // This branch must come before the generic scan branch. resultCode 333 from the scan
            // screen means the user chose manual entry, which opens the patient search with
            // request code 101.
            if(requestCode== REQUEST_CODE&&resultCode==333){//手工录入
                Intent it=new Intent(DeviceRetCamActivity.this,ListPatientinfoSearch.class);
                startActivityForResult(it,101);
            }else if(requestCode==101&&resultCode==102){//手工录入结果
                if(data != null){
                    Bundle bundle1 = data.getExtras();
                    if(bundle1 != null){
                        PatientInfo patientinfo=(PatientInfo) data.getSerializableExtra("Result");
                        if(patientinfo!=null){
                            tv_birth.setText(patientinfo.getPatientBirthday());
                            tv_name.setText(patientinfo.getPatientName());
                            tv_sex.setText(patientinfo.getPatientSexName());
                            PatientId=patientinfo.getPatientId();
                            tv_phone.setVisibility(View.VISIBLE);
                            tv_phone.setText("修改手机号码");
                        }
                    }
                }
            }else if(requestCode== REQUEST_CODE && data != null){//扫描结果
                Bundle bundle = data.getExtras();
                if(bundle != null){
                    String result1 = data.getStringExtra("result_data");
                    if(!TextUtils.isEmpty(result1)){
                        ResponseResult.getScanResultNew(this,baseUrl,this,result1,patientInfoDao,tv_birth,tv_name,tv_sex);
                        if(PatientId!=null&&!"".equals(PatientId)){
                            tv_phone.setVisibility(View.VISIBLE);
                            tv_phone.setText("修改手机号码");
                        }
                        System.out.println(PatientId);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Marks the worker as running and starts a new RetCamTarget thread unless the previous one is
     * still alive. The target gets the DAO, baseUrl and the Handler, so it shares the counters
     * shown here.
     */
    public void start_thread(){
        mWorking = true;
        if(thread != null && thread.isAlive()){
            System.out.print("线程正在运行");
        }
        else{
            target = new RetCamTarget(DeviceRetCamActivity.this,dataDao,baseUrl,handler);
            thread = new Thread(target);
            thread.setName("眼底相机");
            thread.start();
        }
    }

    /**
     * Stops the worker only when start_thread has marked it running. The thread reference is
     * dropped so the next start_thread builds a fresh target.
     */
    public void stop_thread(){
        if(mWorking){
            if(thread != null && thread.isAlive()){
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }

    }

    /**
     * Runs on the main thread. Message 0 only refreshes the upload counters; message 1 refreshes
     * them and also resets the form, as saveResult requests after a successful save.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0://更新标记信息
                    initDataCount();
                    break;
                case 1://重置界面
                    initDataCount();
                    resetView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Each teardown step has its own try, so a failure in one does not skip the rest. Pending
        // Handler messages are removed last so none reach this screen after it is gone.
        super.onDestroy();
        System.out.println("-----destroy");
        try {
            if(udpServer!=null){
                udpServer.disConnect();
                udpServer=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(minaClient!=null){
                minaClient.disConnect();
                minaClient=null;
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
        try{
            handler.removeCallbacksAndMessages(null);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //    结束程序的按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Exit needs two back presses within 2000 ms. The first only shows a toast and records the
        // time. The second restarts MyService with baseUrl, closes the activities tracked by
        // MyActManager and finishes. super.onKeyDown is skipped for the back key in both cases.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(System.currentTimeMillis() - mExitTime > 2000){
                Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            }else{
                super.onBackPressed();
                try {
                    Intent it=new Intent(DeviceRetCamActivity.this, MyService.class);
                    it.putExtra("url",baseUrl);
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

    /**
     * Confirm dialog for leaving this screen. On confirm, deviceType is set to "0" in SharePare
     * and DeviceMainActivity is opened before this activity finishes; cancel only closes the
     * dialog.
     */
    private void customDialogDemo(){
        final AlertDialog dlg = new AlertDialog.Builder(this,R.style.Dialog).create();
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
                Intent it=new Intent(DeviceRetCamActivity.this,DeviceMainActivity.class);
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
        if(info!=null){
            PatientId=info.getPatientId();
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText("修改手机号码");
        }else{
            PatientId="";
            tv_phone.setVisibility(View.GONE);
        }
    }

    private String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }
    /**
     * Returns a bracketed label with this device's WiFi IP when the active network is a connected
     * WiFi network. In every other case, including no active network, it returns a prompt to
     * connect to WiFi.
     */
    private String  getCurrentIPAddress(Context context){
        String ipstring;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        if(info != null && info.isConnected() &&info.getType() == ConnectivityManager.TYPE_WIFI){
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());
            ipstring="(本机IP:"+ipAddress+")";
        }else{
            ipstring="(当前无Wifi网络连接,请连接Wifi网络)";
        }
        return ipstring;
    }
}
