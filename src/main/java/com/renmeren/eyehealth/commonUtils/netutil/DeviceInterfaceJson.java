/*
 * Listener for DeviceHttpUtilsGetJson: onSuccess gets the RetValue array, and onError gets a null
 * object plus a message.
 */
package com.renmeren.eyehealth.commonUtils.netutil;

import okhttp3.Call;
import okhttp3.Response;

public interface DeviceInterfaceJson {

    void onSuccess(Object o, Call call, Response response);

    void onError(Object o, String err);
}
