/*
 * Adds automatic reconnection to a remembered Bluetooth LE device on top of BaseActivity.
 * initWight registers the activity on the event bus, checks BLE support and starts a timer that,
 * after 3 s and then every 5 s, posts message 3 to handler, which restarts the scan while
 * isScanSuccess is false. Each scanned device is compared with the address saved in sharePare; the
 * first unconnected match stops scanning and is handed to BluetoothDeviceManager to connect.
 * Subclasses supply the layout, views and deviceFound.
 */
package com.renmeren.eyehealth.device.activity.device.boothble;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.renmeren.eyehealth.boothble.BluetoothDeviceManager;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseBlueActivity extends BaseActivity {
    public TextView tv_up,tv_name,tv_sex,tv_birth,tv_state;

    public long mExitTime;
    public DevicePatientInfoDao patientInfoDao;
    public BluetoothLeDevice mDevice;
    /**
     * Set to true only in stopScan; once true, the periodic timer no longer restarts scanning.
     */
    public boolean isScanSuccess = false;
    public int REQUEST_CODE = 111;
    public String baseUrl;

    public Thread thread;
    public String PatientId;

    public boolean mWorking = false;
    /**
     * When true, a matching device is still reported by the scan but neither stops it nor gets
     * connected.
     */
    public boolean isStop = false;
    @Override
    protected void initWight() {
        BusManager.getBus().register(this);
        initBlue();
        timer = new Timer();
        // The timer runs on its own thread, so it only posts a message and leaves the scan calls
        // to handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
            }
        }, 3000L, 5000L);
    }

    public void initBlue(){
        if (!BleUtil.isSupportBle(this)) {
            Tools.showDialog(this, "该设备不支持蓝牙，请更换设备");
        }
    }

    /**
     * Scans at once if Bluetooth is on; otherwise asks the system to enable it with request code
     * 1, and no scan starts from here in that case.
     */
    public void scanBluetooth(){
        if(BleUtil.isBleEnable(this)) {
            startScan();
        } else {
            BleUtil.enableBluetooth(this, 1);
        }
    }

    private void startScan(){
        ViseBle.getInstance().startScan(periodScanCallback);
    }

    private void stopScan(){
        isScanSuccess = true;
        ViseBle.getInstance().stopScan(periodScanCallback);
    }

    public Timer timer;

    /**
     * Created during construction, so it handles messages on the looper of the thread that builds
     * the activity.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 3:
                    if(!isScanSuccess){ //尚未找到目标设备时，重新开始扫描
                        // Stopping before starting makes each 5 s tick begin a fresh scan with the
                        // same callback.
                        ViseBle.getInstance().stopScan(periodScanCallback);
                        ViseBle.getInstance().startScan(periodScanCallback);
                    }
                    break;
            }
        }
    };

    private void initBrocast(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public abstract void deviceFound(final BluetoothLeDevice device);

    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(final BluetoothLeDevice bluetoothLeDevice) {
            ViseLog.i("Founded Scan Device:" + bluetoothLeDevice);

            /*只有扫描到上次连接的蓝牙设备才停止扫描并连接*/
            if (bluetoothLeDevice.getDevice().getAddress().equals(sharePare.readbluedeviceAddress())) {
                if (!BluetoothDeviceManager.getInstance().isConnected(bluetoothLeDevice) ){
                    if(!isStop){
                        stopScan();
                        BluetoothDeviceManager.getInstance().connect(bluetoothLeDevice);
                    }
                }
            }
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            ViseLog.i("scan finish " + bluetoothLeDeviceStore);
        }

        @Override
        public void onScanTimeout() {
            ViseLog.i("scan timeout");

        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopScan();
        if (timer != null) {
            timer.cancel();
        }
        BusManager.getBus().unregister(this);
    }

    @Override
    public abstract int setLayout();

}
