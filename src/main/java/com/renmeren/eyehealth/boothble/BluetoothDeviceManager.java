/*
 * Wraps the ViseBle library in one app-wide instance. init must run before connect. The channel,
 * notify and write calls look up the DeviceMirror that a successful connect created, and they do
 * nothing if there is none. No result is returned to callers: the three callbacks turn library
 * events into ConnectEvent, CallbackDataEvent and NotifyDataEvent objects posted on the BusManager
 * bus, so screens learn of connections, channel results and incoming data by subscribing there.
 */
package com.renmeren.eyehealth.boothble;

import android.content.Context;

import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;

import java.util.UUID;

/**
 * 蓝牙设备管理：连接、绑定通道、注册通知、写数据，结果以ConnectEvent、CallbackDataEvent、NotifyDataEvent发到BusManager
 */
public class BluetoothDeviceManager {
    /**
     * Created lazily by getInstance, which is synchronized so that two threads cannot create two
     * copies.
     */
    private static BluetoothDeviceManager instance;

    /**
     * 连接回调
     */
    private IConnectCallback connectCallback = new IConnectCallback() {
        // The flags in each ConnectEvent separate the three outcomes: success is (true, false,
        // mirror), failure is (false, false, null) and disconnect is (false, true, null).
        @Override
        public void onConnectSuccess(DeviceMirror deviceMirror) {
            ViseLog.i("Connect Success!");
            BusManager.getBus().post(new ConnectEvent(true, false, deviceMirror));
        }

        @Override
        public void onConnectFailure(int status) {
            ViseLog.i("Connect Failure! status " + status);
            BusManager.getBus().post(new ConnectEvent(false, false, null));
        }

        @Override
        public void onDisconnect(boolean isActive) {
            // isActive is not forwarded, so a disconnect requested by the app and one started by
            // the device post the same event.
            ViseLog.i("Disconnect!");
            BusManager.getBus().post(new ConnectEvent(false, true, null));
        }
    };

    /**
     * 通道操作回调
     */
    private IBleCallback bleCallback = new IBleCallback() {
        @Override
        public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {
            // The received bytes are dropped; subscribers get only the success flag and the
            // channel.
            BusManager.getBus().post(new CallbackDataEvent(true, bluetoothGattChannel));
        }

        @Override
        public void onFailure(int status) {
            BusManager.getBus().post(new CallbackDataEvent(false, null));
        }
    };

    /**
     * 通知数据回调
     */
    private IBleCallback receiveCallback = new IBleCallback() {
        @Override
        public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {
            // Unlike bleCallback, this callback forwards the data and the device, and this is the
            // only way notification payloads reach subscribers.
            BusManager.getBus().post(new NotifyDataEvent(data, bluetoothLeDevice));
        }

        @Override
        public void onFailure(int status) {
            // Notify failures are only logged; nothing is posted, so subscribers see no event.
            ViseLog.i("notify failure " + status);
        }
    };

    public static synchronized BluetoothDeviceManager getInstance() {
        if (instance == null) {
            instance = new BluetoothDeviceManager();
        }
        return instance;
    }

    public void init(Context context) {
        ViseBle.getInstance().init(context);
    }

    public void connect(BluetoothLeDevice bluetoothLeDevice) {
        ViseBle.getInstance().connect(bluetoothLeDevice, connectCallback);
    }

    public void disconnect(BluetoothLeDevice bluetoothLeDevice) {
        ViseBle.getInstance().disconnect(bluetoothLeDevice);
    }

    public boolean isConnected(BluetoothLeDevice bluetoothLeDevice) {
        return ViseBle.getInstance().isConnect(bluetoothLeDevice);
    }

    /**
     * The channel is built on the mirror's BluetoothGatt with the given property type and the
     * service, characteristic and descriptor UUIDs; its outcome is posted through bleCallback as a
     * CallbackDataEvent.
     */
    public void bindChannel(BluetoothLeDevice bluetoothLeDevice, PropertyType propertyType, UUID serviceUUID,
                            UUID characteristicUUID, UUID descriptorUUID) {
        DeviceMirror deviceMirror = ViseBle.getInstance().getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror != null) {
            deviceMirror.bindChannel(bleCallback, new BluetoothGattChannel(deviceMirror.getBluetoothGatt(),
                    propertyType, serviceUUID, characteristicUUID, descriptorUUID));
        }
    }

    public void registerNotify(BluetoothLeDevice bluetoothLeDevice, boolean isIndicate) {
        DeviceMirror deviceMirror = ViseBle.getInstance().getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror != null) {
            // The listener is set first, so receiveCallback is in place before notifications are
            // registered.
            deviceMirror.setNotifyListener(receiveCallback);
            deviceMirror.registerNotify(isIndicate);
        }
    }

    /**
     * Sends the bytes through the connected device's mirror; for a device with no mirror the call
     * just returns.
     */
    public void write(BluetoothLeDevice bluetoothLeDevice, byte[] data) {
        DeviceMirror deviceMirror = ViseBle.getInstance().getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror != null) {
            deviceMirror.writeData(data);
        }
    }
}
