/*
 * Stand-in for ViseBle (com.vise.baseble, not served): the entry point of the BLE library, scanning
 * through the default BluetoothAdapter and keeping one DeviceMirror (GATT connection) per device address.
 */
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ViseBle {
    private static ViseBle instance;
    private Context context;
    private final Map<String, DeviceMirror> deviceMirrors = new HashMap<>();

    public static synchronized ViseBle getInstance() {
        if (instance == null) {
            instance = new ViseBle();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startScan(ScanCallback scanCallback) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            scanCallback.startScan(bluetoothAdapter);
        }
    }

    public void stopScan(ScanCallback scanCallback) {
        scanCallback.stopScan();
    }

    public void connect(BluetoothLeDevice bluetoothLeDevice, IConnectCallback connectCallback) {
        DeviceMirror deviceMirror = deviceMirrors.get(bluetoothLeDevice.getAddress());
        if (deviceMirror == null) {
            deviceMirror = new DeviceMirror(bluetoothLeDevice);
            deviceMirrors.put(bluetoothLeDevice.getAddress(), deviceMirror);
        }
        deviceMirror.connect(context, connectCallback);
    }

    /** The connection to this device's address, or null if none was made. */
    public DeviceMirror getDeviceMirror(BluetoothLeDevice bluetoothLeDevice) {
        return bluetoothLeDevice == null ? null : deviceMirrors.get(bluetoothLeDevice.getAddress());
    }

    public boolean isConnect(BluetoothLeDevice bluetoothLeDevice) {
        DeviceMirror deviceMirror = getDeviceMirror(bluetoothLeDevice);
        return deviceMirror != null && deviceMirror.isConnected();
    }

    public void disconnect(BluetoothLeDevice bluetoothLeDevice) {
        DeviceMirror deviceMirror = getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror != null) {
            deviceMirror.disconnect();
        }
    }

    /** Disconnects every device. */
    public void disconnect() {
        for (DeviceMirror deviceMirror : new ArrayList<>(deviceMirrors.values())) {
            deviceMirror.disconnect();
        }
    }

    /** Releases every connection and forgets the devices. */
    public void clear() {
        for (DeviceMirror deviceMirror : deviceMirrors.values()) {
            deviceMirror.close();
        }
        deviceMirrors.clear();
    }
}
