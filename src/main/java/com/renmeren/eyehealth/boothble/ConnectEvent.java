/*
 * Connection event from BluetoothDeviceManager. The two flags and the mirror together mark one of
 * three cases: connected with a DeviceMirror, failed to connect, or disconnected. The mirror is
 * null in the last two cases.
 */
package com.renmeren.eyehealth.boothble;

import com.vise.baseble.core.DeviceMirror;

/**
 * 蓝牙连接事件：连接成功（带DeviceMirror）、连接失败或连接断开
 */
public class ConnectEvent {
    private boolean isSuccess;
    private boolean isDisconnected;
    private DeviceMirror deviceMirror;

    public ConnectEvent(boolean isSuccess, boolean isDisconnected, DeviceMirror deviceMirror) {
        this.isSuccess = isSuccess;
        this.isDisconnected = isDisconnected;
        this.deviceMirror = deviceMirror;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isDisconnected() {
        return isDisconnected;
    }

    public DeviceMirror getDeviceMirror() {
        return deviceMirror;
    }
}
