/*
 * Stand-in for the RongCloud push client (io.rong.push.RongPushClient, not served): vendor push
 * (Huawei, Xiaomi) is an outside service, so registering does nothing.
 */
package io.rong.push;

import android.content.Context;

public class RongPushClient {
    public static void registerHWPush(Context context) {
    }

    public static void registerMiPush(Context context, String appId, String appKey) {
    }
}
