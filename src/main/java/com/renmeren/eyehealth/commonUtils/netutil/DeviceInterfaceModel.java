/*
 * Listener for DeviceHttpUtilsGetModel: flag echoes the DeviceType given to post, and o is the
 * parsed object or null on error.
 */
package com.renmeren.eyehealth.commonUtils.netutil;

import okhttp3.Call;
import okhttp3.Response;

public interface DeviceInterfaceModel {

    void onModelSuccess(Object o, Call call, Response response, String flag);

    void onModelError(Object o, String err, String flag);
}
