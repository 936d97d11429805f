/*
 * Stand-in for ViseBle's data callback (com.vise.baseble, not served): the result of an operation on a
 * bound channel, or data notified by the device.
 */
package com.vise.baseble.callback;

import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.model.BluetoothLeDevice;

public interface IBleCallback {
    void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice);

    /** status is the GATT status. */
    void onFailure(int status);
}
