/*
 * Drives the device-selection screen. It loads the list of examination types from the server into
 * a three-column grid, and choosing a tile either opens that test's screen at once or arms one of
 * three discovery paths: a filtered Bluetooth LE scan, UDP announcements from networked
 * instruments, or a local TCP server. Each tile sets three shared fields: flagName, the Bluetooth
 * name prefix; NetflagName, the network device type; and intentflag, where later list and button
 * clicks lead. A connectivity receiver starts and stops the UDP listener and MyService as Wi-Fi
 * comes and goes, and a three-second timer restarts a stalled scan. Every path that opens a test
 * screen stops UDP before finishing this activity.
 */
package com.renmeren.eyehealth.device.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.SelectDoctorOrPatientActivity;
import com.renmeren.eyehealth.Service.MyService;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceJson;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerHandActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerOptometryActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerOptometryMyKidActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerOptometrySkiaActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceLensometerActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceRstScreenBleActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceTenoActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceTenoAirActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceUNTenoActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceVisionActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceWeightHeightActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceColorPanelActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceColorSenseActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceColorVisionActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceComputerMydriasisInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceComputerOptometryInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceComputerSkiascopyInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceDomainEyeActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceFusedOcussActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceGeneralActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceGradeActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceKeratometerINputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceLensometerInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceOptometryUniActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceOtherRemarkActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceOtherSickActivity;
import com.renmeren.eyehealth.device.activity.device.input.DevicePhorometerActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceRedFelxActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceSensitivityActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceSlitampInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceStereopsisInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceStereopsisScanActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceStrabsimActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceSubumeterActivity1;
import com.renmeren.eyehealth.device.activity.device.input.DeviceTenoInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceVisionEdtaActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceVisionFunctionInputActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceVisionInputScanActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceVisionInputVActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceWeightHeightInputActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceCornealTopoGraphyActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceDryEyeEditActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceIOLMasterActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceRetCamActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceRstScreenActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceSlitampActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceSpecOneActivity;
import com.renmeren.eyehealth.device.adapter.DeviceCustomAdapter;
import com.renmeren.eyehealth.device.adapter.NetDeviceResultAdapter;
import com.renmeren.eyehealth.device.adapter.ResultAdapter;
import com.renmeren.eyehealth.device.bean.NetDeviceInfo;
import com.renmeren.eyehealth.patient.bean.OrderMatchInfor;
import com.renmeren.eyehealth.patient.utils.MyActManager;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.CustomDialog;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import top.melsalor.serverlibrary.server.HexUtil;
import top.melsalor.serverlibrary.server.MinaServer;
import top.melsalor.serverlibrary.server.ServerConfig;
import top.melsalor.serverlibrary.udp.UDPServer;
import top.melsalor.serverlibrary.udp.UDPServerConfig;

/**
 * Acts as the click listener of the grid adapter and as the DeviceInterfaceJson callback that
 * receives the device-list request made in getMacthDeviceList, so both onItemClick and
 * onSuccess/onError below are entry points driven by other objects.
 */
public class DeviceMainActivity extends AppCompatActivity implements DeviceCustomAdapter.OnRecyclerViewItemClickListener, DeviceInterfaceJson {
    private static final String TAG = "MainActivity";
    /**
     * Kept in a public static field, so it stays reachable by code outside this activity and
     * outlives this instance; each call to initTcpServer replaces it with a new server.
     */
    public static MinaServer minaServer;
    private ResultAdapter adapter;
    private NetDeviceResultAdapter netDeviceResultAdapter;
    private RecyclerView recyclerView;
    private DeviceCustomAdapter deviceCustomAdapter;
    /**
     * Holds whatever the filtered store returns after each accepted device, and position indexes
     * into it when a Bluetooth row is clicked, so it must stay in step with what the adapter
     * shows.
     */
    private List<BluetoothLeDevice> listDevice = new ArrayList<>();
    /**
     * Accumulates devices announced over UDP; every network tile and every Wi-Fi disconnect
     * replaces it with a fresh list, so entries never carry over from one device type to the next.
     */
    private List<NetDeviceInfo> listnetDevice = new ArrayList<>();
    private BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();//添加的设备
    /**
     * Collects every device heard since the last timer tick, whatever its name; the timer reads
     * and clears it to tell a live scan from a silent one, and both sides lock on the activity.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStoreCanScan = new BluetoothLeDeviceStore();//能够扫描到的所有设备
    private ListView lv, lv_net;
    private Timer timer;
    private TextView tv_input, tv_scan, tv_staus;
    private View view_line;
    private TextView tv_ip;
    private SharePare pare;
    /**
     * Name prefix that onDeviceFound filters on; it starts as "SS" and is replaced when a
     * Bluetooth tile is chosen, e.g. "SH", "YGY", "SW", "SW800", "SE" or "JDJ".
     */
    private String flagName = "SS";
    /**
     * Device type the UDP list is filtered by, compared with the decimal form of byte 4 of each
     * announcement; "0" is kept for tiles that use no network device and makes the IP hint stay
     * hidden.
     */
    private String NetflagName = "0";
    private DeviceHttpUtilsGetJson deviceHttpUtilsGetJson;
    private List<OrderMatchInfor> matchInfors = new ArrayList<>();
    private MyActManager ma;
    /**
     * Chosen tile's device constant; the Bluetooth list, network list, manual-input and scan
     * buttons all branch on it, so clicks before a tile is chosen match none of their branches
     * unless a constant equals "0".
     */
    private String intentflag = "0";
    private UDPServer udpServer;
    /**
     * First port tried by the TCP server; sessionError raises it by one and retries, and
     * initTcpServer stops once it passes 7025.
     */
    private int TCP_Port = 7000;
    private String currentChinesName = "";
    private String url;
    /**
     * False while a scan has started or timed out without hearing any device; the timer restarts
     * the scan when this is false and no scan is running.
     */
    private boolean isScanSuccess = true;
    /**
     * Receives every advertisement from the ViseBle scan, marks the scan as alive, and adds the
     * device to the shown list only when its complete local name passes the rule chosen by
     * flagName.
     */
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            // Locked on the activity, as in the timer handler, so the flag and the "heard
            // anything" store are not read and cleared by the timer halfway through an update.
            synchronized (DeviceMainActivity.this) {
            isScanSuccess = true;
            bluetoothLeDeviceStoreCanScan.addDevice(bluetoothLeDevice);
            }
            // The "SH" case also lets names beginning with "YYJ" or "ST" through; the Bluetooth
            // list click later sends each of the three prefixes to a different screen.
            if (flagName.equals("SH")) {
                if (bluetoothLeDeviceStore != null &&
                        bluetoothLeDevice.getAdRecordStore().getLocalNameComplete() != null
                        && !"".equals(bluetoothLeDevice.getAdRecordStore().getLocalNameComplete())
                        && (bluetoothLeDevice.getAdRecordStore().getLocalNameComplete().startsWith(flagName)
                        || bluetoothLeDevice.getAdRecordStore().getLocalNameComplete().startsWith("YYJ")
                        || bluetoothLeDevice.getAdRecordStore().getLocalNameComplete().startsWith("ST"))) {
                    bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                    listDevice = bluetoothLeDeviceStore.getDeviceList();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDeviceList(listDevice);
                    }
                });
            } else if (flagName.contains("YGY")) {
                // Uses contains, so any flagName with "YGY" in it lands here; the test on the name
                // itself is still startsWith, so "YGYmini…" and "YGY…" devices both show.
                if (bluetoothLeDeviceStore != null &&
                        bluetoothLeDevice.getAdRecordStore().getLocalNameComplete() != null
                        && !"".equals(bluetoothLeDevice.getAdRecordStore().getLocalNameComplete())
                        && bluetoothLeDevice.getAdRecordStore().getLocalNameComplete().startsWith(flagName)
                        ) {
                    bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                    listDevice = bluetoothLeDeviceStore.getDeviceList();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDeviceList(listDevice);
                    }
                });
            } else if (flagName.contains("SW800")) {
                // Checked after the "YGY" case, so a prefix holding both strings would be handled
                // above; the RstScreen tile sets flagName to exactly "SW800".
                if (bluetoothLeDeviceStore != null &&
                        bluetoothLeDevice.getAdRecordStore().getLocalNameComplete() != null
                        && !"".equals(bluetoothLeDevice.getAdRecordStore().getLocalNameComplete())
                        && bluetoothLeDevice.getAdRecordStore().getLocalNameComplete().startsWith(flagName)
                        ) {
                    bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                    listDevice = bluetoothLeDeviceStore.getDeviceList();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDeviceList(listDevice);
                    }
                });
            } else if (flagName.equals("SW")) {
                // The exact-match "SW" case drops a device named exactly "SW800" so the
                // weight-height tile does not list that device; a name such as "SW800A" is not
                // equal to "SW800" and still passes.
                if (bluetoothLeDeviceStore != null &&
                        bluetoothLeDevice.getAdRecordStore().getLocalNameComplete() != null
                        && !"".equals(bluetoothLeDevice.getAdRecordStore().getLocalNameComplete())
                        && !bluetoothLeDevice.getAdRecordStore().getLocalNameComplete().equals("SW800")
                        && bluetoothLeDevice.getAdRecordStore().getLocalNameComplete().startsWith(flagName)
                        ) {
                    bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                    listDevice = bluetoothLeDeviceStore.getDeviceList();
                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDeviceList(listDevice);
                    }
                });
            } else {
                // All other prefixes, such as the initial "SS", "SE" or "JDJ", accept any
                // non-empty complete local name that starts with flagName; devices with no
                // complete name never reach the list.
                if (bluetoothLeDeviceStore != null &&
                        bluetoothLeDevice.getAdRecordStore().getLocalNameComplete() != null
                        && !"".equals(bluetoothLeDevice.getAdRecordStore().getLocalNameComplete())
                        && bluetoothLeDevice.getAdRecordStore().getLocalNameComplete().startsWith(flagName)
                        ) {
                    bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                    listDevice = bluetoothLeDeviceStore.getDeviceList();
                }
                // The list is pushed to the adapter on the UI thread after every callback, even
                // when the device was filtered out, so the view always reflects the current
                // listDevice.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDeviceList(listDevice);
                    }
                });
            }
        }

        // A finished scan counts as alive so the timer does not force a restart because of this
        // flag alone; it still restarts when no device was heard since its last tick.
        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            ViseLog.i("scan finish " + bluetoothLeDeviceStore);
            isScanSuccess = true;
        }

        // A timeout marks the scan as failed, so the next timer tick restarts it if no scan is
        // running.
        @Override
        public void onScanTimeout() {
            ViseLog.i("scan timeout");
            isScanSuccess = false;
        }
    });




    /**
     * 监听网络状态的广播
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        // Reacts to both connectivity and Wi-Fi state broadcasts; any exception, such as a missing
        // action or extra, is printed and ignored so the receiver never crashes the activity.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // For a connectivity change the Wi-Fi network is queried directly, so a
                // mobile-data connection counts as "no network" for UDP and the service.
                if (intent.getAction().equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectMgr != null) {


                        NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                        if (wifiNetInfo != null) {
                            if (wifiNetInfo.isConnected()) {

                                System.out.println("有来网了1");
                                // This is the only place the UDP listener is created, so networked
                                // devices are heard only after a broadcast reports Wi-Fi as
                                // connected; the null check stops a second listener being bound on
                                // repeated broadcasts.
                                if (udpServer == null) {
                                    initUDPServer();
                                }
                                // MyService gets the base url read in onCreate, which is why
                                // onCreate reads url before registering this receiver.
                                Intent it = new Intent(DeviceMainActivity.this, MyService.class);
                                it.putExtra("url", url);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startService(it);
                                tv_ip.setText(getCurrentIPAddress(DeviceMainActivity.this));

                            } else {
                                System.out.println("断网了1");
                                // Only when the network list is on screen is it emptied and the IP
                                // hint shown, so Bluetooth and manual tiles keep their layout when
                                // Wi-Fi drops.
                                if (lv_net.getVisibility() == View.VISIBLE) {
                                    netDeviceResultAdapter.clear();
                                    listnetDevice = new ArrayList<>();
                                    tv_ip.setVisibility(View.VISIBLE);
                                }
                                stopUdp();
                                Intent it = new Intent(DeviceMainActivity.this, MyService.class);
                                stopService(it);
                                tv_ip.setText(getCurrentIPAddress(DeviceMainActivity.this));
                            }
                        } else {
                            // A device with no Wi-Fi network info is treated like a disconnect:
                            // UDP and the service stop, but the network list is left as it is.
                            System.out.println("断网了2");
                            stopUdp();
                            Intent it = new Intent(DeviceMainActivity.this, MyService.class);
                            stopService(it);
                            tv_ip.setText(getCurrentIPAddress(DeviceMainActivity.this));
                        }
                    }
                } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    // The Wi-Fi state broadcast only clears the network list on DISCONNECTED;
                    // stopping UDP and the service is left to the connectivity branch above.
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                        if (lv_net.getVisibility() == View.VISIBLE) {
                            netDeviceResultAdapter.clear();
                            listnetDevice = new ArrayList<>();
                            tv_ip.setVisibility(View.VISIBLE);
                        }
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs in a fixed order: settings helper, then HTTP helper, optional TCP server, url,
        // Bluetooth, receiver, views, device-list request, adapters, timer. Receiver callbacks run
        // on the main thread after onCreate returns, so views built later in this method exist by
        // the time they fire.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_main);
        pare = new SharePare(this);
        deviceHttpUtilsGetJson = new DeviceHttpUtilsGetJson(this, this);
        // When the saved device type is the RST screen, the TCP server starts right away, but only
        // with a Wi-Fi address; without one a toast is shown and no server is bound.
        if (pare.readdeviceType().equals(Consts.DeviceNo_RstScreen)) {
            String ipAddress = getIPAddress(this);
            if (ipAddress == null || "".equals(ipAddress)) {
                Toast.makeText(this, "网络不可用,请开启网络", Toast.LENGTH_SHORT).show();
            } else {
                initTcpServer(TCP_Port);
            }
        }
        // Needed before initBrocast because the receiver hands url to MyService when Wi-Fi is up.
        url = UrlUtils.getBaseUrl(this);
        initblue();
        initBrocast();
        findView();
        // With no network the dialog and the tappable status text replace the request; tapping the
        // status later retries through the same check in findView.
        if (!Tools.checkNetworkAvailable(DeviceMainActivity.this)) {
            showNoNetWorkDlg();
            tv_staus.setText("网络未连接，请连接网络，点击重试~");
            tv_staus.setVisibility(View.VISIBLE);

        } else {
            getMacthDeviceList();
        }
        // A fresh store replaces the one created with the field, so any device the scan started in
        // initblue had already added is dropped here.
        bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
        adapter = new ResultAdapter(this);
        lv.setAdapter(adapter);
        netDeviceResultAdapter = new NetDeviceResultAdapter(this);
        lv_net.setAdapter(netDeviceResultAdapter);

        // The grid starts with the empty matchInfors; getLeftDate installs a new adapter once the
        // server replies.
        deviceCustomAdapter = new DeviceCustomAdapter(this, matchInfors);
        deviceCustomAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(deviceCustomAdapter);
        ma = MyActManager.getMa();
        ma.addact(this);

        // Posts message 3 to the main-thread handler every 3000 ms, starting after 3000 ms; the
        // handler, not the timer thread, touches the scan, so ViseBle is driven from one thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
            }

        }, 3000, 3000);
        // Drops any Bluetooth link left over from a previous screen, since this screen only lists
        // devices and each test screen connects on its own.
        clearConnect();
    }




    private void findView() {
        // Three columns of examination tiles; a tile click arrives in onItemClick with its
        // position in matchInfors.
        recyclerView = findViewById(R.id.recycle_device);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        lv = findViewById(R.id.listview);
        lv_net = findViewById(R.id.listview_net);
        tv_staus = findViewById(R.id.tv_device_main_status);
        // The status text doubles as a retry button: it repeats the network check and the
        // device-list request on each tap.
        tv_staus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tools.checkNetworkAvailable(DeviceMainActivity.this)) {
                    showNoNetWorkDlg();
                    tv_staus.setText("网络未连接，请连接网络，点击重试~");
                    tv_staus.setVisibility(View.VISIBLE);

                } else {
                    getMacthDeviceList();
                }
            }
        });
        tv_input = findViewById(R.id.tv_main_input);
        tv_scan = findViewById(R.id.tv_main_scan);
        view_line = findViewById(R.id.tv_main_view);
        tv_ip = findViewById(R.id.tv_nodevice_show);
        // Hidden until a network tile is chosen, because its text only helps while waiting for UDP
        // announcements.
        tv_ip.setVisibility(View.GONE);
        // Saves the clicked device's address, then routes by intentflag and, for shared tiles, by
        // name prefix; a device that fits no branch only gets a toast.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The address is written before routing, so screens started without the device
                // extra, such as vision and weight-height, can still find which device was chosen.
                pare.writebluedeviceAddress(listDevice.get(position).getDevice().getAddress());
                if (Consts.DeviceNo_Vision.equals(intentflag)) {
                    stopUdp();
                    stopScan();
                    Intent it = new Intent(DeviceMainActivity.this, DeviceVisionActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_WeightHeight.equals(intentflag)) {
                    stopScan();
                    stopUdp();
                    Intent it = new Intent(DeviceMainActivity.this,DeviceWeightHeightActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Teno.equals(intentflag) && listDevice.get(position).getAdRecordStore().getLocalNameComplete().startsWith("SH")) {
                    stopScan();
                    stopUdp();
                    Intent it=new Intent(DeviceMainActivity.this,DeviceTenoActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Teno.equals(intentflag) && listDevice.get(position).getAdRecordStore().getLocalNameComplete().startsWith("YYJ")) {
                    // The "YYJ" and "ST" paths do not stop the scan before leaving; only onDestroy
                    // stops it for them.
                    stopUdp();
                    Intent it=new Intent(DeviceMainActivity.this,DeviceUNTenoActivity.class);
                    it.putExtra("device",listDevice.get(position));
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Teno.equals(intentflag) && listDevice.get(position).getAdRecordStore().getLocalNameComplete().startsWith("ST")) {
                    stopUdp();
                    Intent it=new Intent(DeviceMainActivity.this,DeviceTenoAirActivity.class);
                    it.putExtra("device",listDevice.get(position));
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Lensometer.equals(intentflag) ) {
                    stopScan();
                    stopUdp();
                    Intent it=new Intent(DeviceMainActivity.this,DeviceLensometerActivity.class);
                    it.putExtra("device",listDevice.get(position));
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Computer.equals(intentflag) && listDevice.get(position).getAdRecordStore().getLocalNameComplete().startsWith("YGYmini")) {
                    stopScan();
                    stopUdp();
                    Intent it=new Intent(DeviceMainActivity.this,DeviceComputerHandActivity.class);
                    it.putExtra("device",listDevice.get(position));
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Computer.equals(intentflag) && listDevice.get(position).getAdRecordStore().getLocalNameComplete().startsWith("YGY")) {
                    stopScan();
                    stopUdp();
                    Intent it=new Intent(DeviceMainActivity.this,DeviceComputerOptometryActivity.class);
                    it.putExtra("device",listDevice.get(position));
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_ComputerOptometrySkiascopy.equals(intentflag) && listDevice.get(position).getAdRecordStore().getLocalNameComplete().startsWith("YGY")) {
                    stopScan();
                    stopUdp();
                    Intent it=new Intent(DeviceMainActivity.this,DeviceComputerOptometrySkiaActivity.class);
                    it.putExtra("device",listDevice.get(position));
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_ComputerOptometryMydriasis.equals(intentflag) && listDevice.get(position).getAdRecordStore().getLocalNameComplete().startsWith("YGY")) {
                    stopScan();
                    stopUdp();
                    Intent it=new Intent(DeviceMainActivity.this,DeviceComputerOptometryMyKidActivity.class);
                    it.putExtra("device",listDevice.get(position));
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_RstScreen.equals(intentflag) && listDevice.get(position).getAdRecordStore().getLocalNameComplete().startsWith("SW800")) {
                        //使用手机蓝牙扫描
                        if (android.os.Build.VERSION.SDK_INT < 23) {
                            // The Bluetooth RST path needs SDK 23 or higher; on lower versions the
                            // user is told and nothing is stopped or started.
                            Tools.showDialog(DeviceMainActivity.this, "手机版本太低，该功能无法使用，请更换手机");
                        } else {
                            stopScan();
                            stopUdp();
                            Intent it = new Intent(DeviceMainActivity.this, DeviceRstScreenBleActivity.class);
                            it.putExtra("device", listDevice.get(position));
                            startActivity(it);
                            finish();
                        }
                } else {

                    Toast.makeText(DeviceMainActivity.this, "该设备正在研发中", Toast.LENGTH_SHORT).show();
                }
            }
        });
        lv_net.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Device number, IP and port are written before routing so the chosen network
                // screen can open its own connection to that address.
                pare.writetcpDeviceNo(netDeviceResultAdapter.getDeviceList().get(i).getDeviceNo());
                pare.writetcpserverip(netDeviceResultAdapter.getDeviceList().get(i).getDeviceIp());
                pare.writetcpport(netDeviceResultAdapter.getDeviceList().get(i).getDevicePort());
                if (Consts.DeviceNo_IOLMaster.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceIOLMasterActivity.class);
                    it.putExtra("isIntent",true);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_SPEC.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceSpecOneActivity.class);
                    it.putExtra("isIntent",true);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_CornealTopoGraphy.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceCornealTopoGraphyActivity.class);
                    it.putExtra("isIntent",true);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_RetCam.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceRetCamActivity.class);
                    it.putExtra("isIntent",true);
                    // RetCam and slit-lamp screens handle both network and manual modes, so
                    // input=false tells them this entry came from a discovered device.
                    it.putExtra("input",false);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_DryEye.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceDryEyeEditActivity.class);
                    it.putExtra("isIntent",true);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Slitamp.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceSlitampActivity.class);
                    it.putExtra("isIntent",true);
                    it.putExtra("input",false);
                    startActivity(it);
                    finish();
                }
            }
        });

        // Manual-entry button; which screen opens depends on the chosen tile, and for the RST
        // screen it starts the TCP server instead, as that tile relabels the button.
        tv_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Consts.DeviceNo_RetCam.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceRetCamActivity.class);
                    it.putExtra("input",true);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Slitamp.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceSlitampInputActivity.class);
                    it.putExtra("input",true);
                    startActivity(it);
                    finish();
                }  else if (Consts.DeviceNo_VisionFunction.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceVisionFunctionInputActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Lensometer.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceLensometerInputActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_SebuMeter.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceSubumeterActivity1.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Computer.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceComputerOptometryInputActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Optometry.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceOptometryUniActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Keratometer.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceKeratometerINputActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_ComputerOptometryMydriasis.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceComputerMydriasisInputActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_ComputerOptometrySkiascopy.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceComputerSkiascopyInputActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Vision.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceVisionInputVActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Seterosis.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceStereopsisInputActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_Teno.equals(intentflag)) {
                    stopUdp();
                    Intent it= new Intent(DeviceMainActivity.this,DeviceTenoInputActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_WeightHeight.equals(intentflag)) {
                    stopUdp();
                    Intent it=new Intent(DeviceMainActivity.this,DeviceWeightHeightInputActivity.class);
                    startActivity(it);
                    finish();
                } else if (Consts.DeviceNo_RstScreen.equals(intentflag)) {
                    // The RST tile's button needs a Wi-Fi address; success of the bind is reported
                    // later through handler message 222, which opens the screen.
                    String ipAddress = getIPAddress(DeviceMainActivity.this);
                    if(ipAddress==null|| "".equals(ipAddress)){
                        Toast.makeText(DeviceMainActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                    }else{
                        initTcpServer(TCP_Port);
                    }
                }
            }
        });

        // The scan button is shown only for the vision and stereopsis tiles, so these are its only
        // two branches.
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (Consts.DeviceNo_Vision.equals(intentflag)) {
                        stopUdp();
                        Intent it = new Intent(DeviceMainActivity.this, DeviceVisionInputScanActivity.class);
                        startActivity(it);
                        finish();
                    } else if (Consts.DeviceNo_Seterosis.equals(intentflag)) {
                        stopUdp();
                        Intent it = new Intent(DeviceMainActivity.this, DeviceStereopsisScanActivity.class);
                        startActivity(it);
                        finish();
                    }
            }
        });
        // The back text and icon both open the reset dialog rather than leaving the screen; the
        // text is relabelled to match.
        TextView tv_back = findViewById(R.id.tv_device_main_back);
        ImageView img_back = findViewById(R.id.img_device_main_back);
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
        tv_back.setText("重置");
    }

    /**
     * 获取匹配设备的集合
     */
    private void getMacthDeviceList() {
        // Sends the request only; the reply arrives in onSuccess or onError. An exception building
        // the url or sending shows the retry status here.
        try{
            String url= UrlUtils.DeviceInfoGetList(this);
            deviceHttpUtilsGetJson.postjson(url);
        }catch (Exception e){
            e.printStackTrace();
            tv_staus.setText("获取设备列表失败,点击重试~");
            tv_staus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化蓝牙，判断是否支持蓝牙，如果支持，则注册广播
     */
    private void initblue() {
        try {
            // Without BLE support, or if the check throws, only a dialog is shown, and neither the
            // bus registration nor a scan happens.
            boolean isSupport = BleUtil.isSupportBle(this);
            if (!isSupport) {
                Tools.showDialog(this, "该手机蓝牙不可用，请更换手机或使用该应用其他功能");
            } else {
                // Registered here and unregistered in onDestroy, so registration happens only when
                // BLE is supported.
                BusManager.getBus().register(this);
                scanBluetooth();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Tools.showDialog(this, "该手机蓝牙不可用，请更换手机或使用该应用其他功能");
        }
    }

    /**
     * 初始化UDP广播
     */
    private void initUDPServer() {
        try {
            // Listens on Consts.PORT_UDP for device announcements; the listener below turns each
            // accepted packet into a NetDeviceInfo in listnetDevice.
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
                    // A session error goes through the handler because the listener may run off
                    // the main thread, and the dialog must be shown on it.
                    handler.sendEmptyMessage(333);
                }

                @Override
                public void messageReceived(String message) {
                }

                @Override
                public void messageReceived(byte[] message) {
                    try {
                        // Accepts only packets of at least 23 bytes whose first three bytes match
                        // the expected header; anything else skips parsing but still refreshes the
                        // list below.
                        if (message.length >= 23 && message[0] == (byte) 0x21 && message[1] == (byte) 0x21 && message[2] == 0x04) {
                            // Bytes 19 to 22 carry the payload length, which HexUtil turns into an
                            // int; the payload itself starts at byte 23.
                            byte[] imagelength = new byte[]{message[19], message[20], message[21], message[22]};
                            int length1 = HexUtil.bytesToInt(imagelength, 0);
                            // Rejects lengths that would read past the packet: a 30-byte packet
                            // allows at most 7, which copies bytes 23 to 29, while a claimed
                            // length of 8 returns with no refresh.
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
                            String s = new String(data);

                            //并到list
                            JSONObject jsonObject=new JSONObject(s);
                            // The payload must be JSON with ServerIp, DeviceNo and TCPPort;
                            // getString throws when one is missing, the catch below swallows it,
                            // and that packet adds nothing and skips the refresh.
                            String ip=jsonObject.getString("ServerIp");
                            String deviceNo=jsonObject.getString("DeviceNo");
                            String port=jsonObject.getString("TCPPort");
                            NetDeviceInfo deviceInfo = new NetDeviceInfo();
                            // Each entry is tagged with the name of the tile selected when the
                            // packet arrived, which onItemClick sets before any branch.
                            deviceInfo.setChinesName(currentChinesName);
                            deviceInfo.setDeviceNo(deviceNo);
                            deviceInfo.setDeviceIp(ip);
                            deviceInfo.setDevicePort(port);
                            // Byte 4 is the device type, turned into text through a signed byte,
                            // so 0x05 gives "5" and 0xF0 gives "-16"; NetflagName is compared with
                            // this text.
                            deviceInfo.setDeviceType(message[4] + "");
                            // Duplicate announcements are filtered by NetDeviceInfo.equals, so
                            // repeated packets from one device add a row only if that method tells
                            // the entries apart.
                            if (!listnetDevice.contains(deviceInfo)) {
                                listnetDevice.add(deviceInfo);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter receives the whole list plus the type filter; the
                                // loop below counts matching entries again only to decide whether
                                // the IP hint should show.
                                netDeviceResultAdapter.setDeviceList(listnetDevice, NetflagName);
                                List<NetDeviceInfo> deviceList = new ArrayList<>();
                                for (int i = 0; i < listnetDevice.size(); i++) {
                                    if (listnetDevice.get(i).getDeviceType().equals(NetflagName)) {
                                        if (!deviceList.contains(listnetDevice.get(i))) {
                                            deviceList.add(listnetDevice.get(i));
                                        }
                                    }
                                }
                                // The hint appears only when a network tile is active (NetflagName
                                // not "0") and no announced device has its type; once one matches,
                                // the hint is hidden.
                                if (deviceList.size() == 0 && !NetflagName.equals("0")) {
                                    tv_ip.setVisibility(View.VISIBLE);
                                    tv_ip.setText(getCurrentIPAddress(DeviceMainActivity.this));
                                } else {
                                    tv_ip.setVisibility(View.GONE);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void messageSent(String message) {
                    Log.d(TAG, "UDP messageSent " + message);
                }
            });
        } catch (Exception e) {
            // A failure to build the UDP listener, such as the port being unavailable, is reported
            // with a dialog; udpServer may then stay null and the next connected broadcast tries
            // again.
            e.printStackTrace();
            Tools.showDialog(this, "无法获取网络，请重启软件");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each teardown step has its own try so one failure does not skip the rest; the Bluetooth
        // link is dropped last, after scanning and the timer have stopped.
        super.onDestroy();

        // Same teardown as stopUdp, done inline so the listener is released even when the activity
        // is destroyed without leaving through a click.
        try {
            if (udpServer!=null){
                udpServer.disConnect();
                udpServer=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            unregisterReceiver(connectionReceiver);
            BusManager.getBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            stopScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Cancelling the timer and clearing the handler together stops both future ticks and
            // any tick already queued from reaching a destroyed activity.
            timer.cancel();
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearConnect();
    }

    /**
     * 断开蓝牙连接
     */
    private void clearConnect() {
        try {
            // Any exception from ViseBle, e.g. with nothing connected, is printed and ignored, so
            // callers can use this at any time.
            ViseBle.getInstance().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * @return void
     * @Description :扫描蓝牙
     */
    private void scanBluetooth() {
        // With Bluetooth off, the system is asked to enable it under request code 1, and
        // onActivityResult starts the scan when the answer comes back.
        if (BleUtil.isBleEnable(this)) {
            startScan();
        } else {
            BleUtil.enableBluetooth(this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(resultCode+"---------111-----");
      // A non-zero result for request 1, such as RESULT_OK (-1), starts the scan.
      if (requestCode==1 && resultCode!=0) {
            startScan();
        } else if(resultCode==0){
          // RESULT_CANCELED is 0; this toast shows for any request that returns it, not only the
          // Bluetooth request.
          Toast.makeText(this,"您拒绝开启蓝牙，该应用部分功能将不可用，请打开蓝牙",Toast.LENGTH_SHORT).show();

      }
    }


    /**
     * 开始扫描
     */
    private void startScan() {
        // Emptying the store and the shown list first means each tile's scan starts from an empty
        // list rather than from devices matched by the previous prefix.
        if (bluetoothLeDeviceStore != null) {
            bluetoothLeDeviceStore.clear();
        }
        if (adapter != null && listDevice != null) {
            listDevice.clear();
            adapter.setDeviceList(listDevice);
        }
        try {
            // Marked false before starting so that, if nothing is heard before the next tick and
            // no scan runs, the timer restarts it.
            isScanSuccess = false;
            ViseBle.getInstance().startScan(periodScanCallback);
            System.out.println("扫描蓝牙");
        } catch (Exception e) {
            // If starting throws, one stop-and-restart is tried; an exception there is not caught
            // here and reaches the caller.
            e.printStackTrace();
            ViseBle.getInstance().stopScan(periodScanCallback);
            ViseBle.getInstance().startScan(periodScanCallback);
        }
    }

    /**
     * 停止扫描
     */
    private void stopScan() {
        // Setting the flag true moves the timer to its second branch, which still restarts a scan
        // when no device was heard since the previous tick and none is running.
        isScanSuccess = true;
        ViseBle.getInstance().stopScan(periodScanCallback);
    }

    /**
     * 初始化广播的行为
     */
    private void initBrocast() {
        // One receiver handles both actions; it is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(connectionReceiver, intentFilter);


    }

    /**
     * Created on the main thread, so every message, from the timer, the UDP listener or the TCP
     * listener, is handled on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 333:
                    // Message 333 comes from the UDP listener's sessionError.
                    Tools.showDialog(DeviceMainActivity.this, "UDP端口被其他应用占用，无法监听设备信息，请关闭其他应用，重新启动该应用");
                    break;
                // Message 3 is the timer tick; it keeps the scan alive and then drops any
                // Bluetooth link.
                case 3://定时用来清空已连接设备
                    try {
                        synchronized (DeviceMainActivity.this) {
                        // A scan marked as failed is restarted only when ViseBle reports no scan
                        // running, so a scan still in progress is not interrupted.
                        if (!isScanSuccess) {
                            if (!periodScanCallback.isScanning()) {
                                ViseBle.getInstance().stopScan(periodScanCallback);
                                ViseBle.getInstance().startScan(periodScanCallback);
                            }
                        } else {
                            // With the scan alive, an empty "heard anything" store and no running
                            // scan means the last scan ended quietly, so it is restarted.
                            if (bluetoothLeDeviceStoreCanScan != null && bluetoothLeDeviceStoreCanScan.getDeviceList().size() == 0
                                    && !periodScanCallback.isScanning()) {
                                System.out.println("停止了扫描---------------");
                                ViseBle.getInstance().stopScan(periodScanCallback);
                                ViseBle.getInstance().startScan(periodScanCallback);
                            } else {
                                // Otherwise the store is emptied so the next tick measures only
                                // what is heard in the next three seconds; e.g. a tick with two
                                // devices heard clears them, and a following tick with none heard
                                // and no scan running restarts.
                                bluetoothLeDeviceStoreCanScan.clear();
                            }
                        }
                        }
                        // Called every tick, so a Bluetooth link opened from this screen lasts at
                        // most about three seconds.
                        clearConnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 111:
                    // Message 111 follows a failed TCP bind, after TCP_Port was raised, so this
                    // retries on the next port.
                    initTcpServer(TCP_Port);
                    break;
                case 222:
                    // Message 222 follows a successful bind; the screen gets the port actually
                    // bound, and this activity stops scanning and UDP before closing.
                    Intent it = new Intent(DeviceMainActivity.this, DeviceRstScreenActivity.class);
                    it.putExtra("port", TCP_Port);
                    startActivity(it);
                    stopScan();
                    stopUdp();
                    finish();
                    break;
            }
        }
    };

    /**
     * 停止udp
     */
    private void stopUdp() {
        // Safe to call repeatedly: the null check and reset to null mean a second call does
        // nothing, and the receiver can create a new listener later.
        try {
            if (udpServer != null) {
                udpServer.disConnect();
                udpServer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取获取匹配结果
     *
     * @param list
     */
    private void getLeftDate(List<OrderMatchInfor> list) {
        // A null list leaves the grid as it is. Otherwise a new list and a new adapter are built,
        // because onItemClick indexes matchInfors by the adapter position, so both must refer to
        // the same list.
        if (list != null) {
            matchInfors = new ArrayList<>();
            matchInfors.addAll(list);
            deviceCustomAdapter = new DeviceCustomAdapter(this, matchInfors);
            deviceCustomAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(deviceCustomAdapter);
        }
    }

    @Override
    public void onItemClick(View view, String data, int position) {
        // Stored first so UDP packets arriving after this click are tagged with this tile's name.
        currentChinesName = matchInfors.get(position).getChineseName();
        // Network tiles such as this one hide the Bluetooth list, show the network list, reset it,
        // and set NetflagName to the tile's constant so only announcements of that type are shown.
        if (Consts.DeviceNo_IOLMaster.equals(matchInfors.get(position).getEnumId())) {
            pare.writeiolChineseName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.GONE);
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            NetflagName = Consts.DeviceNo_IOLMaster;
            lv.setVisibility(View.GONE);
            lv_net.setVisibility(View.VISIBLE);
            listnetDevice = new ArrayList<>();
            netDeviceResultAdapter.clear();
            intentflag = Consts.DeviceNo_IOLMaster;
            tv_ip.setVisibility(View.VISIBLE);
        } else if (Consts.DeviceNo_SPEC.equals(matchInfors.get(position).getEnumId())) {
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            intentflag = Consts.DeviceNo_SPEC;
            pare.writespecName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.GONE);
            NetflagName = Consts.DeviceNo_SPEC;
            lv.setVisibility(View.GONE);
            lv_net.setVisibility(View.VISIBLE);
            netDeviceResultAdapter.clear();
            listnetDevice = new ArrayList<>();
            tv_ip.setVisibility(View.VISIBLE);
        } else if (Consts.DeviceNo_CornealTopoGraphy.equals(matchInfors.get(position).getEnumId())) {
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_input.setVisibility(View.GONE);
            pare.writeCornealGraphyName(matchInfors.get(position).getChineseName());
            intentflag = Consts.DeviceNo_CornealTopoGraphy;
            NetflagName = Consts.DeviceNo_CornealTopoGraphy;
            lv.setVisibility(View.GONE);
            lv_net.setVisibility(View.VISIBLE);
            netDeviceResultAdapter.clear();
            listnetDevice = new ArrayList<>();
            tv_ip.setVisibility(View.VISIBLE);
        } else if (Consts.DeviceNo_RstScreen.equals(matchInfors.get(position).getEnumId())) {
            // The RST tile scans for "SW800" and relabels the input button so it starts the TCP
            // server; startScan runs before flagName changes, and the list is emptied inside
            // startScan.
            startScan();
            intentflag = Consts.DeviceNo_RstScreen;
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            pare.writescreenName(matchInfors.get(position).getChineseName());
              tv_input.setVisibility(View.VISIBLE);
              tv_input.setText("网络连接");
            flagName = "SW800";
              lv.setVisibility(View.VISIBLE);
            tv_ip.setVisibility(View.GONE);
        } else if (Consts.DeviceNo_Vision.equals(matchInfors.get(position).getEnumId())) {
            // Bluetooth tiles reset NetflagName to "0", start the scan, and set flagName; the list
            // and store are emptied again after the new prefix is set so nothing matched under the
            // old prefix remains.
            NetflagName = "0";
            startScan();
            tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            tv_scan.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            intentflag = Consts.DeviceNo_Vision;
            pare.writeInputDeviceName(matchInfors.get(position).getChineseName());
            lv.setVisibility(View.VISIBLE);
            lv_net.setVisibility(View.GONE);
            flagName = "SE";
            if (adapter != null && listDevice != null) {
                listDevice.clear();
                adapter.setDeviceList(listDevice);
            }
            if (bluetoothLeDeviceStore != null) {
                bluetoothLeDeviceStore.clear();
            }
            tv_ip.setVisibility(View.GONE);
        }  else if (Consts.DeviceNo_Optometry.equals(matchInfors.get(position).getEnumId())) {
            // A manual-only tile: both lists are hidden and the input button is the only way on.
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            pare.writeOptometryUniName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            intentflag = Consts.DeviceNo_Optometry;
            lv_net.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);
        } else if (Consts.DeviceNo_Computer.equals(matchInfors.get(position).getEnumId())) {
            NetflagName = "0";
            startScan();
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            pare.writeComputerOptoName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            intentflag = Consts.DeviceNo_Computer;
            lv.setVisibility(View.VISIBLE);
            lv_net.setVisibility(View.GONE);
            flagName = "YGY";
            if (adapter != null && listDevice != null) {
                listDevice.clear();
                adapter.setDeviceList(listDevice);
            }
            if (bluetoothLeDeviceStore != null) {
                bluetoothLeDeviceStore.clear();
            }
            tv_ip.setVisibility(View.GONE);
        } else if (Consts.DeviceNo_WeightHeight.equals(matchInfors.get(position).getEnumId())) {
            NetflagName = "0";
            startScan();
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_input.setVisibility(View.VISIBLE);
            intentflag = Consts.DeviceNo_WeightHeight;
            pare.writeWeightHeightName(matchInfors.get(position).getChineseName());
            lv.setVisibility(View.VISIBLE);
            lv_net.setVisibility(View.GONE);
            // "SW" takes the exact-match branch in onDeviceFound, which leaves out the device
            // named "SW800".
            flagName = "SW";
            if (adapter != null && listDevice != null) {
                listDevice.clear();
                adapter.setDeviceList(listDevice);
            }
            if (bluetoothLeDeviceStore != null) {
                bluetoothLeDeviceStore.clear();
            }
            tv_ip.setVisibility(View.GONE);
        } else if (Consts.DeviceNo_Teno.equals(matchInfors.get(position).getEnumId())) {
            NetflagName = "0";
            startScan();
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            pare.writeEyePressName(matchInfors.get(position).getChineseName());
            intentflag = Consts.DeviceNo_Teno;
            lv.setVisibility(View.VISIBLE);
            lv_net.setVisibility(View.GONE);
            // "SH" also admits "YYJ" and "ST" names, which the Bluetooth list click splits into
            // three screens.
            flagName = "SH";
            if (adapter != null && listDevice != null) {
                listDevice.clear();
                adapter.setDeviceList(listDevice);
            }
            if (bluetoothLeDeviceStore != null) {
                bluetoothLeDeviceStore.clear();
            }
            tv_ip.setVisibility(View.GONE);
        } else if (Consts.DeviceNo_RetCam.equals(matchInfors.get(position).getEnumId())) {
            // RetCam offers both the discovered-device list and manual entry, so the input button
            // stays visible next to the network list.
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            pare.writeRetcamName(matchInfors.get(position).getChineseName());
            intentflag = Consts.DeviceNo_RetCam;
            NetflagName = Consts.DeviceNo_RetCam;
            lv.setVisibility(View.GONE);
            lv_net.setVisibility(View.VISIBLE);
            netDeviceResultAdapter.clear();
            listnetDevice = new ArrayList<>();
            tv_ip.setVisibility(View.VISIBLE);
        } else if (Consts.DeviceNo_Lensometer.equals(matchInfors.get(position).getEnumId())) {
            pare.writeLensometerName(matchInfors.get(position).getChineseName());
            NetflagName = "0";
            startScan();
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            intentflag = Consts.DeviceNo_Lensometer;
            System.out.println("焦度计");
            lv.setVisibility(View.VISIBLE);
            lv_net.setVisibility(View.GONE);
            // "JDJ" falls to the default startsWith branch in onDeviceFound.
            flagName = "JDJ";
            if (adapter != null && listDevice != null) {
                listDevice.clear();
                adapter.setDeviceList(listDevice);
            }
            if (bluetoothLeDeviceStore != null) {
                bluetoothLeDeviceStore.clear();
            }
            tv_ip.setVisibility(View.GONE);
        } else if (Consts.DeviceNo_Phorometer.equals(matchInfors.get(position).getEnumId())) {
            // Tiles like this one need no discovery: the name is saved, UDP is stopped and the
            // test screen opens at once.
            pare.writePhorometerName(matchInfors.get(position).getChineseName());
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);
            Intent it = new Intent(this, DevicePhorometerActivity.class);
            startActivity(it);
            finish();
        } else if (Consts.DeviceNo_Seterosis.equals(matchInfors.get(position).getEnumId())) {
            // Stereopsis shows both the manual and the scan buttons, matching the two branches
            // tv_scan handles.
            pare.writeStereopsisName(matchInfors.get(position).getChineseName());
            NetflagName = "0";
            tv_scan.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            intentflag = Consts.DeviceNo_Seterosis;
            tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            lv_net.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);
        } else if (Consts.DeviceNo_Sensitivity.equals(matchInfors.get(position).getEnumId())) {
            pare.writeSensitivityName(matchInfors.get(position).getChineseName());
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);
            Intent it = new Intent(this, DeviceSensitivityActivity.class);
            startActivity(it);
            finish();
        } else if (Consts.DeviceNo_Slitamp.equals(matchInfors.get(position).getEnumId())) {
            pare.writeSlitLampName(matchInfors.get(position).getChineseName());
            // The slit lamp is a network tile that also keeps manual entry, like RetCam.
            NetflagName = Consts.DeviceNo_Slitamp;
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            intentflag = Consts.DeviceNo_Slitamp;
            lv.setVisibility(View.GONE);
            lv_net.setVisibility(View.VISIBLE);
            netDeviceResultAdapter.clear();
            listnetDevice = new ArrayList<>();
            tv_ip.setVisibility(View.VISIBLE);
        } else if (Consts.DeviceNo_Domaineye.equals(matchInfors.get(position).getEnumId())) {
            pare.writeDominantEyeName(matchInfors.get(position).getChineseName());
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            tv_ip.setVisibility(View.GONE);
            Intent it = new Intent(this, DeviceDomainEyeActivity.class);
            startActivity(it);
            finish();
        } else if (Consts.DeviceNo_Grade.equals(matchInfors.get(position).getEnumId())) {
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            pare.writeQuestionnaireName(matchInfors.get(position).getChineseName());
            stopUdp();
            tv_ip.setVisibility(View.GONE);
            Intent it = new Intent(this, DeviceGradeActivity.class);
            startActivity(it);
            finish();
        } else if (Consts.DeviceNo_Keratometer.equals(matchInfors.get(position).getEnumId())) {
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
 // Keratometer and sebum meter are manual-only, routed by the input button.
 tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            lv_net.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
            intentflag=Consts.DeviceNo_Keratometer;
            pare.writerKeratometerName(matchInfors.get(position).getChineseName());
            tv_ip.setVisibility(View.GONE);
        } else if (Consts.DeviceNo_SebuMeter.equals(matchInfors.get(position).getEnumId())) {
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            pare.writeSebumMeterName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            intentflag=Consts.DeviceNo_SebuMeter;
            lv_net.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);
        } else if (Consts.DeviceNo_DryEye.equals(matchInfors.get(position).getEnumId())) {
            pare.writeDryEyeName(matchInfors.get(position).getChineseName());
            NetflagName = Consts.DeviceNo_DryEye;
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_input.setVisibility(View.GONE);
            intentflag = Consts.DeviceNo_DryEye;
            lv.setVisibility(View.GONE);
            lv_net.setVisibility(View.VISIBLE);
            netDeviceResultAdapter.clear();
            listnetDevice = new ArrayList<>();
            tv_ip.setVisibility(View.VISIBLE);
        } else if (Consts.DeviceNo_VisionFunction.equals(matchInfors.get(position).getEnumId())) {
            // Opens the manual vision-function screen directly, the same screen the input button
            // reaches for this type.
            NetflagName = "0";
            stopUdp();
            tv_ip.setVisibility(View.GONE);
            pare.writeVisualFunctionName(matchInfors.get(position).getChineseName());
            Intent it = new Intent(this, DeviceVisionFunctionInputActivity.class);
            startActivity(it);
            finish();
        }else if (Consts.DeviceNo_ColorSense.equals(matchInfors.get(position).getEnumId())) {
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            pare.writeColorSenseName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);
            Intent it = new Intent(this, DeviceColorSenseActivity.class);
            startActivity(it);
            finish();
        }else if (Consts.DeviceNo_ColourVision.equals(matchInfors.get(position).getEnumId())) {
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            pare.writeColourVisionName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);
            Intent it = new Intent(this, DeviceColorVisionActivity.class);
            startActivity(it);
            finish();
        }else if (Consts.DeviceNo_VisualChartEDTA.equals(matchInfors.get(position).getEnumId())) {
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            pare.writeVisualChartEDTAName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);
            Intent it = new Intent(this, DeviceVisionEdtaActivity.class);
            startActivity(it);
            finish();
        }else if (Consts.DeviceNo_ColourVisionPanel.equals(matchInfors.get(position).getEnumId())) {
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            pare.writeColourVisionPanelName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);
            Intent it = new Intent(this, DeviceColorPanelActivity.class);
            startActivity(it);
            finish();
        }else if (Consts.DeviceNo_Strabismus.equals(matchInfors.get(position).getEnumId())) {
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            pare.writeStrabismusName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);
            Intent it = new Intent(this, DeviceStrabsimActivity.class);
            startActivity(it);
            finish();
        }else if (Consts.DeviceNo_ComputerOptometryMydriasis.equals(matchInfors.get(position).getEnumId())) {
            // The mydriasis and skiascopy tiles scan for "YGY" like the computer tile; only
            // intentflag differs, which picks their own screens in the list click and input
            // button.
            startScan();
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            pare.writeComputerOptometryMydriasisName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            lv.setVisibility(View.VISIBLE);
            lv_net.setVisibility(View.GONE);
            intentflag = Consts.DeviceNo_ComputerOptometryMydriasis;
            lv_net.setVisibility(View.GONE);
            flagName = "YGY";
            if (adapter != null && listDevice != null) {
                listDevice.clear();
                adapter.setDeviceList(listDevice);
            }
            if (bluetoothLeDeviceStore != null) {
                bluetoothLeDeviceStore.clear();
            }
            tv_ip.setVisibility(View.GONE);
        }else if (Consts.DeviceNo_ComputerOptometrySkiascopy.equals(matchInfors.get(position).getEnumId())) {
            startScan();
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            pare.writeComputerOptometrySkiascopyName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.VISIBLE);
            tv_input.setText("手动输入");
            lv.setVisibility(View.VISIBLE);
            lv_net.setVisibility(View.GONE);
            intentflag = Consts.DeviceNo_ComputerOptometrySkiascopy;
            lv_net.setVisibility(View.GONE);
            flagName = "YGY";
            if (adapter != null && listDevice != null) {
                listDevice.clear();
                adapter.setDeviceList(listDevice);
            }
            if (bluetoothLeDeviceStore != null) {
                bluetoothLeDeviceStore.clear();
            }
            tv_ip.setVisibility(View.GONE);
        }else if (Consts.DeviceNo_FusedCrossCylinder.equals(matchInfors.get(position).getEnumId())) {
            //融像交叉柱镜测焦
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            pare.writeFusedCrossCylinderName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);

            // Opens the fused cross-cylinder screen straight away; like the other direct tiles, no
            // discovery is armed.
            Intent it = new Intent(this, DeviceFusedOcussActivity.class);
            startActivity(it);
            finish();
        }else if (Consts.DeviceNo_RedReflex.equals(matchInfors.get(position).getEnumId())) {
            //红反射
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            pare.writeRedReflexName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);

            Intent it = new Intent(this, DeviceRedFelxActivity.class);
            startActivity(it);
            finish();
        }else if (Consts.DeviceNo_OtherOculopathy.equals(matchInfors.get(position).getEnumId())) {
            //其它眼部疾病检查
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            pare.writeOtherOculopathyName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);

            Intent it = new Intent(this, DeviceOtherSickActivity.class);
            startActivity(it);
            finish();
        }else if (Consts.DeviceNo_OtherRemark.equals(matchInfors.get(position).getEnumId())) {
            //其它备注
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            pare.writeOtherRemarkName(matchInfors.get(position).getChineseName());
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);

            Intent it = new Intent(this, DeviceOtherRemarkActivity.class);
            startActivity(it);
            finish();
        }else if (Consts.DeviceNo_EyeHealthCheck.equals(matchInfors.get(position).getEnumId())) {
            //综合眼科检查
            NetflagName = "0";
            // This direct tile, unlike the others, saves no tile name before opening its screen.
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            stopUdp();
            tv_input.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);

            Intent it = new Intent(this, DeviceGeneralActivity.class);
            startActivity(it);
            finish();
        }
        else {
            // Unknown tile types hide every list and button and show a toast, so no stale choice
            // from an earlier tile stays usable.
            NetflagName = "0";
            tv_scan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_input.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
            lv_net.setVisibility(View.GONE);
            tv_ip.setVisibility(View.GONE);
            Toast.makeText(this, "该设备正在研发中", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 初始化tcp服务器
     */
    private void initTcpServer(int port) {
        // The limit is checked on TCP_Port, which every call in this class passes as port, so the
        // two agree. Starting at 7000, each failed bind raises the port, so the last tried is 7025
        // and a 27th try at 7026 only shows a toast.
        if (TCP_Port > 7025) {
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            ServerConfig serverConfig = new ServerConfig.Builder()
                    .setPort(port)
                    .build();
            // A new server replaces the previous static one on each call, including every retry
            // after a failed bind.
            minaServer = new MinaServer(serverConfig);
            minaServer.setServerStateListener(new MinaServer.ServerStateListener() {
                @Override
                public void sessionCreated() {
                    Log.d(TAG, "sessionCreated ");
                }

                @Override
                public void sessionOpened() {
                    Log.d(TAG, "sessionOpened ");
                }

                @Override
                public void sessionClosed() {
                    Log.d(TAG, "sessionClosed----- ");
                    // Session close and each received packet are re-sent as "Close" and "Receive"
                    // broadcasts, so the RST screen, once opened, gets the connection's events
                    // without holding this listener.
                    Intent mIntent = new Intent("Close");
                    sendBroadcast(mIntent);
                }

                @Override
                public void sessionError() {
                    // Raise the port first, then let the handler retry on the main thread.
                    TCP_Port++;
                    handler.sendEmptyMessage(111);
                }

                @Override
                public void sessionSuccess() {
                    // Success goes through message 222, which opens the RST screen with the bound
                    // port.
                    handler.sendEmptyMessage(222);
                }

                @Override
                public void messageReceived(String message) {
                    Log.d(TAG, "messageReceived ");
                }

                @Override
                public void messageReceived(byte[] message) {
                    Log.d(TAG, "messageReceived ");
                    Intent mIntent = new Intent("Receive");
                    mIntent.putExtra("message", message);
                    sendBroadcast(mIntent);
                }

                @Override
                public void messageSent(String message) {
                    Log.d(TAG, "messageSent " + message);
                }
            });
        }
    }

    private String getIPAddress(Context context) {
        // Returns the Wi-Fi address as dotted text, or null when the active network is not a
        // connected Wi-Fi network; callers treat null and "" as "no network".
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String s;

        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            s = intIP2StringIP(wifiInfo.getIpAddress());
        } else {
            s = null;
        }
        return s;
    }

    private String intIP2StringIP(int ip) {
        // WifiInfo gives the address with its first octet in the lowest byte, so the bytes are
        // read from low to high: 0x0A01A8C0 gives 192.168.1.10.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }

    /**
     * Same test as getIPAddress, but returns user-facing text for tv_ip: the address with a
     * same-Wi-Fi hint, or a prompt to connect to Wi-Fi.
     */
    private String getCurrentIPAddress(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String s;

        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());
            s = "请确认手机与电脑在同一wifi网络\n本机IP：" + ipAddress;
        } else {
            s = "当前无Wifi网络连接,请连接Wifi网络";
        }
        return s;
    }

    /**
     * Time of the last back press that showed the exit toast; starts at 0, so the first press
     * always shows it.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Exit needs two back presses within 2000 ms: a press at t=0 shows the toast, and a
            // press at t=1500 exits, while one at t=2500 only shows it again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                // The second press runs the normal back handling, drops the Bluetooth link, and
                // closes this activity; errors are printed so the exit is not interrupted.
                super.onBackPressed();
                try {
                    clearConnect();
                    ma.exit();
                    finish();
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Other keys use the default handling and its result; the back key always returns
            // false from here.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Offers a way to the system settings or a plain dismiss; the caller shows the retry status
     * next to it.
     */
    private void showNoNetWorkDlg() {
        CustomDialog.Builder builder = new CustomDialog.Builder(DeviceMainActivity.this);
        builder.setTitle("");
        builder.setMessage("当前无网络，请检查网络连接");
        builder.setPositiveButton("去设置",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = null;
                        // SDK levels above 10 open the general settings action; older ones name
                        // the settings package explicitly.
                        if (android.os.Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(Settings.ACTION_SETTINGS);
                        } else {
                            intent = new Intent();
                            intent.setClassName("com.android.settings",
                                    "com.android.settings");
                        }
                        startActivity(intent);
                    }
                });

        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();

    }

    // 自定义dialog
    private void customDialogDemo() {
        // style需要自己在style.xml里添加
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        // show() runs before the content is set, so the custom layout replaces the dialog's own
        // content instead of being overwritten when the dialog is built.
        dlg.show();
        Window window = dlg.getWindow();
        // *设置显示内容
        window.setContentView(R.layout.device_dialog_exit);

        // Both buttons come from the custom layout, so they are found through the window, not the
        // activity.
        Button ok = window.findViewById(R.id.btn_dialog_sure);
        Button cancle = window.findViewById(R.id.btn_dialog_cancle);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming resets the saved flag, login state and device type to "0" before
                // opening the doctor/patient selection and closing this screen.
                dlg.dismiss();
                Intent it = new Intent(DeviceMainActivity.this, SelectDoctorOrPatientActivity.class);
                clearConnect();
                pare.writeFlag(0);
                pare.writeIsLogin(false);
                pare.writedeviceType(0+"");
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
    public void onSuccess(Object classOfT, Call call, Response response) {
        try {
            // Only a JSONArray reply is handled; any other type leaves the status text as it was.
            // A non-empty array fills the grid, and an empty one shows the "no devices" status.
            if (classOfT instanceof JSONArray) {
                JSONArray array = (JSONArray) classOfT;
                if (array != null && array.length() > 0) {
                    List<OrderMatchInfor> list = JsonUitl.stringToList(array.toString(), OrderMatchInfor.class);
                    getLeftDate(list);
                    tv_staus.setVisibility(View.GONE);
                }else{
                    tv_staus.setText("当前没有检查设备~");
                    tv_staus.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // A reply that fails to convert shows the same retry status as a request error.
            e.printStackTrace();
            tv_staus.setText("获取设备列表失败,点击重试~");
            tv_staus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object classOfT, String msg) {
        // A failed request shows the tappable status, whose click repeats the network check and
        // the request.
        tv_staus.setText("获取设备列表失败,点击重试~");
        tv_staus.setVisibility(View.VISIBLE);
    }
}
