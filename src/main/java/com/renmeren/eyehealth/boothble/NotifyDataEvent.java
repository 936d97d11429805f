/*
 * Carries bytes that a device sent through a registered notification, together with the
 * BluetoothLeDevice they came from, as posted by BluetoothDeviceManager's notify callback.
 */
package com.renmeren.eyehealth.boothble;

import com.vise.baseble.model.BluetoothLeDevice;

/**
 * 设备通知上来的数据
 */
public class NotifyDataEvent {
    private byte[] data;
    private BluetoothLeDevice bluetoothLeDevice;

    public NotifyDataEvent(byte[] data, BluetoothLeDevice bluetoothLeDevice) {
        this.data = data;
        this.bluetoothLeDevice = bluetoothLeDevice;
    }

    public byte[] getData() {
        return data;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }
}
