/*
 * Listener for DoctorHttpUtilsGetList: parsed list on success, null plus message on failure, flag
 * echoed.
 */
package com.renmeren.eyehealth.commonUtils.netutil;

import okhttp3.Call;
import okhttp3.Response;

public interface DoctorInterfaceList {

    void onDoctorListSuccess(Object res_list, Call call, Response response, String information);
    void onDoctorListError(Object res, String errorMsg, String information);
}
