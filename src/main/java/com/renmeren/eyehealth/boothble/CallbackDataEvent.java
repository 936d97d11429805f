/*
 * Event posted by BluetoothDeviceManager after an operation on a bound channel. isSuccess tells
 * whether it worked, and the channel is set only on success; on failure it is null.
 */
package com.renmeren.eyehealth.boothble;

import com.vise.baseble.core.BluetoothGattChannel;

/**
 * 通道操作（读、写、开启通知）的结果
 */
public class CallbackDataEvent {
    private boolean isSuccess;
    private BluetoothGattChannel bluetoothGattChannel;

    public CallbackDataEvent(boolean isSuccess, BluetoothGattChannel bluetoothGattChannel) {
        this.isSuccess = isSuccess;
        this.bluetoothGattChannel = bluetoothGattChannel;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public BluetoothGattChannel getBluetoothGattChannel() {
        return bluetoothGattChannel;
    }
}
