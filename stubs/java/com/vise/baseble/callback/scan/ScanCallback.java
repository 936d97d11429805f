/*
 * Stand-in for ViseBle's ScanCallback (com.vise.baseble, not served): one BLE scan through
 * BluetoothAdapter.startLeScan. Every advertisement is reported to the IScanCallback; stopScan reports
 * onScanFinish with the devices seen, and a scan still running after scanTimeout ms is stopped and
 * reports onScanTimeout.
 */
package com.vise.baseble.callback.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

public class ScanCallback implements BluetoothAdapter.LeScanCallback {
    private final IScanCallback listener;
    private final BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int scanTimeout = 10000;
    private BluetoothAdapter bluetoothAdapter;
    private boolean isScanning;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (isScanning) {
                isScanning = false;
                bluetoothAdapter.stopLeScan(ScanCallback.this);
                listener.onScanTimeout();
            }
        }
    };

    public ScanCallback(IScanCallback scanCallback) {
        this.listener = scanCallback;
    }

    public void startScan(BluetoothAdapter bluetoothAdapter) {
        handler.removeCallbacks(timeoutRunnable);
        this.bluetoothAdapter = bluetoothAdapter;
        bluetoothLeDeviceStore.clear();
        // 已在扫描时 startLeScan 对同一回调返回 false，扫描仍在进行
        isScanning = isScanning || bluetoothAdapter.startLeScan(this);
        handler.postDelayed(timeoutRunnable, scanTimeout);
    }

    public boolean isScanning() {
        return isScanning;
    }

    public void stopScan() {
        handler.removeCallbacks(timeoutRunnable);
        if (isScanning) {
            isScanning = false;
            bluetoothAdapter.stopLeScan(this);
            listener.onScanFinish(bluetoothLeDeviceStore);
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BluetoothLeDevice bluetoothLeDevice = new BluetoothLeDevice(device, rssi, scanRecord);
        bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
        listener.onDeviceFound(bluetoothLeDevice);
    }
}
