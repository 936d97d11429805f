/*
 * Stand-in for ViseBle's DeviceMirror (com.vise.baseble, not served): one GATT connection through
 * android.bluetooth. connect() reports success once services are discovered; channels are bound per
 * characteristic, registerNotify enables notifications (CCC descriptor 0x2902) on the notify channels,
 * writeData writes the write channel, and notified bytes go to the notify listener.
 */
package com.vise.baseble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceMirror {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothLeDevice bluetoothLeDevice;
    private BluetoothGatt bluetoothGatt;
    private IConnectCallback connectCallback;
    private IBleCallback notifyListener;
    private final Map<String, BluetoothGattChannel> channels = new LinkedHashMap<>();
    private final Map<String, IBleCallback> bleCallbacks = new LinkedHashMap<>();
    private boolean connecting, connected, activeDisconnect;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                connectionLost(status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connecting = false;
                connected = true;
                connectCallback.onConnectSuccess(DeviceMirror.this);
            } else {
                connectionLost(status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            channelResult(PropertyType.PROPERTY_WRITE, characteristic.getUuid(), characteristic.getValue(), status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            channelResult(PropertyType.PROPERTY_NOTIFY, descriptor.getCharacteristic().getUuid(), descriptor.getValue(), status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            notified(characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            notified(characteristic, value);
        }
    };

    public DeviceMirror(BluetoothLeDevice bluetoothLeDevice) {
        this.bluetoothLeDevice = bluetoothLeDevice;
    }

    public void connect(Context context, IConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
        if (connected) {
            connectCallback.onConnectSuccess(this);
            return;
        }
        if (connecting) {
            return;
        }
        close();
        connecting = true;
        activeDisconnect = false;
        // No connect timeout is set and a failed attempt is not retried, so the outcome rests on
        // Android's own GATT callback; ViseBle's DeviceMirror gives up after its configured
        // connect timeout and retries a set number of times.
        bluetoothGatt = bluetoothLeDevice.getDevice().connectGatt(context, false, gattCallback);
    }

    private void connectionLost(int status) {
        boolean wasConnected = connected;
        connecting = false;
        connected = false;
        close();
        if (wasConnected) {
            connectCallback.onDisconnect(activeDisconnect);
        } else {
            connectCallback.onConnectFailure(status);
        }
    }

    public void bindChannel(IBleCallback bleCallback, BluetoothGattChannel bluetoothGattChannel) {
        channels.put(bluetoothGattChannel.getGattInfoKey(), bluetoothGattChannel);
        bleCallbacks.put(bluetoothGattChannel.getGattInfoKey(), bleCallback);
    }

    public void setNotifyListener(IBleCallback notifyListener) {
        this.notifyListener = notifyListener;
    }

    /** Enables notifications (or indications) on every bound notify channel. */
    public void registerNotify(boolean isIndicate) {
        for (BluetoothGattChannel channel : channels.values()) {
            BluetoothGattCharacteristic characteristic = channel.getCharacteristic();
            if (channel.getPropertyType() != PropertyType.PROPERTY_NOTIFY || characteristic == null) {
                continue;
            }
            bluetoothGatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(isIndicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                bluetoothGatt.writeDescriptor(descriptor);
            }
        }
    }

    /** Writes data to the bound write channel. */
    public void writeData(byte[] data) {
        for (BluetoothGattChannel channel : channels.values()) {
            BluetoothGattCharacteristic characteristic = channel.getCharacteristic();
            if (channel.getPropertyType() == PropertyType.PROPERTY_WRITE && characteristic != null) {
                characteristic.setValue(data);
                bluetoothGatt.writeCharacteristic(characteristic);
                return;
            }
        }
    }

    private void channelResult(PropertyType type, UUID characteristicUUID, byte[] data, int status) {
        for (Map.Entry<String, BluetoothGattChannel> entry : channels.entrySet()) {
            BluetoothGattChannel channel = entry.getValue();
            if (channel.getPropertyType() == type && channel.getCharacteristic() != null
                    && channel.getCharacteristic().getUuid().equals(characteristicUUID)) {
                IBleCallback bleCallback = bleCallbacks.get(entry.getKey());
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    bleCallback.onSuccess(data, channel, bluetoothLeDevice);
                } else {
                    bleCallback.onFailure(status);
                }
            }
        }
    }

    private void notified(BluetoothGattCharacteristic characteristic, byte[] data) {
        if (notifyListener == null) {
            return;
        }
        BluetoothGattChannel notifyChannel = null;
        for (BluetoothGattChannel channel : channels.values()) {
            if (channel.getPropertyType() == PropertyType.PROPERTY_NOTIFY && channel.getCharacteristic() != null
                    && channel.getCharacteristic().getUuid().equals(characteristic.getUuid())) {
                notifyChannel = channel;
            }
        }
        notifyListener.onSuccess(data, notifyChannel, bluetoothLeDevice);
    }

    public boolean isConnected() {
        return connected;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    /** Asks the device to disconnect; the outcome arrives as onDisconnect. */
    public void disconnect() {
        if (bluetoothGatt != null) {
            activeDisconnect = true;
            bluetoothGatt.disconnect();
        }
    }

    /** Releases the connection without reporting anything. */
    public void close() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        connecting = false;
        connected = false;
        channels.clear();
        bleCallbacks.clear();
    }
}
