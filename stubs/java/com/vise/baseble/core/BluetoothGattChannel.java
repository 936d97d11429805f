/*
 * Stand-in for ViseBle's BluetoothGattChannel (com.vise.baseble, not served): one characteristic of a
 * connected device, bound for reading, writing or notifications.
 */
package com.vise.baseble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.vise.baseble.common.PropertyType;

import java.util.UUID;

public class BluetoothGattChannel {
    private final PropertyType propertyType;
    private final UUID serviceUUID;
    private final UUID characteristicUUID;
    private final UUID descriptorUUID;
    private BluetoothGattCharacteristic characteristic;

    public BluetoothGattChannel(BluetoothGatt bluetoothGatt, PropertyType propertyType, UUID serviceUUID,
                                UUID characteristicUUID, UUID descriptorUUID) {
        this.propertyType = propertyType;
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.descriptorUUID = descriptorUUID;
        BluetoothGattService service = bluetoothGatt == null ? null : bluetoothGatt.getService(serviceUUID);
        if (service != null) {
            characteristic = service.getCharacteristic(characteristicUUID);
        }
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public String getGattInfoKey() {
        return propertyType + "-" + serviceUUID + "-" + characteristicUUID + "-" + descriptorUUID;
    }
}
