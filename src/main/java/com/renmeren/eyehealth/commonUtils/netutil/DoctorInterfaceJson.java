/*
 * Declares success and failure callbacks for a request, each echoing the caller's string tag.
 */
package com.renmeren.eyehealth.commonUtils.netutil;

import okhttp3.Call;
import okhttp3.Response;

public interface DoctorInterfaceJson {

    void onSuccess(Object res, Call call, Response response, String information);
    void onError(Object res, String errorMsg, String information);
}
