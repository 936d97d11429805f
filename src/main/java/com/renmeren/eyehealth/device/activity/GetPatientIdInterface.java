/*
 * Callback contract for handing one DevicePatientInfo to a receiver.
 */
package com.renmeren.eyehealth.device.activity;

import com.renmeren.eyehealth.device.bean.DevicePatientInfo;

public interface GetPatientIdInterface {
	
	void getPateintInfo(DevicePatientInfo patientInfo);

}
