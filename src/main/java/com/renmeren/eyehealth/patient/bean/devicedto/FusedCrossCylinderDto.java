/*
 * Adds one AdjustData String to the shared base record, stored and returned exactly as set, with
 * no parsing.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class FusedCrossCylinderDto extends BaseDeviceDto {
	
	private String AdjustData;

	public String getAdjustData() {
		return AdjustData;
	}

	public void setAdjustData(String adjustData) {
		AdjustData = adjustData;
	}
	
}
