/*
 * Listener for DeviceHttpUtilsGetList: flag echoes the DeviceType given to postlist, and o is the
 * parsed list or null on error.
 */
package com.renmeren.eyehealth.commonUtils.netutil;

import okhttp3.Call;
import okhttp3.Response;

public interface DeviceInterfaceList {

    void onListSuccess(Object o, Call call, Response response, String flag);

    void onListError(Object o, String err, String flag);
}
