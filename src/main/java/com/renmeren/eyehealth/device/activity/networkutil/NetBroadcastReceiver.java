/*
 * Turns each connectivity broadcast into one integer callback: 1 if the active network is
 * connected, -1 otherwise. Broadcasts that arrive before setNetEvent supplies a listener are
 * dropped.
 */
package com.renmeren.eyehealth.device.activity.networkutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Description :监听网络变化的广播，有网时回调 1，断网时回调 -1
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private NetEvent netEvent;

    public void setNetEvent(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && netEvent != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager and having no active network are both reported as -1.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            netEvent.onNetChange(info != null && info.isConnected() ? 1 : -1);
        }
    }
}
