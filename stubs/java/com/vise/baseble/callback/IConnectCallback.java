/*
 * Stand-in for ViseBle's connect callback (com.vise.baseble, not served): the outcome of a GATT connection.
 */
package com.vise.baseble.callback;

import com.vise.baseble.core.DeviceMirror;

public interface IConnectCallback {
    /** Connected and services discovered. */
    void onConnectSuccess(DeviceMirror deviceMirror);

    /** The connection attempt ended without connecting; status is the GATT status. */
    void onConnectFailure(int status);

    /** A working connection went down; isActive when disconnect() asked for it. */
    void onDisconnect(boolean isActive);
}
