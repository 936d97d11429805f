/*
 * Adds an int ColourSenseState and a String ColourSenseName to the shared base record.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class ColourSenseDto extends BaseDeviceDto {
	/**
	 * Because it is a primitive int, the state reads as 0 until it is set, so an unset state
	 * cannot be told apart from a real 0.
	 */
	private int ColourSenseState;

	private String ColourSenseName;

	public int getColourSenseState() {
		return ColourSenseState;
	}

	public void setColourSenseState(int colourSenseState) {
		ColourSenseState = colourSenseState;
	}

	public String getColourSenseName() {
		return ColourSenseName;
	}

	public void setColourSenseName(String colourSenseName) {
		ColourSenseName = colourSenseName;
	}
	
	
}
