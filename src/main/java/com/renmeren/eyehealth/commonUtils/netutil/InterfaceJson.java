/*
 * Listener for HttpUtilsGetJson: full parsed response on success, null and message on failure, int
 * flag echoed.
 */
package com.renmeren.eyehealth.commonUtils.netutil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public interface InterfaceJson {

    void onSuccess(JSONObject res, Call call, Response response, int information);
    void onError(JSONObject res, String errorMsg, int information);
}
