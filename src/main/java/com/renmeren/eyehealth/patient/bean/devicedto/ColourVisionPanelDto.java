/*
 * Extends the shared base record with one panel of ten String fields: Normal and BasicallyNormal,
 * a type and level pair for each of Green, Red and Blue, and a combined BlindnessResult with its
 * BlindnessResultName. All ten are independent properties with no validation. Whoever fills the
 * object is responsible for keeping a type, its level and the overall result consistent with each
 * other.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class ColourVisionPanelDto extends BaseDeviceDto {
	private String Normal;
	private String BasicallyNormal;
	/**
	 * Each colour has its own type/level pair, and nothing here stops more than one pair from
	 * being set at once.
	 */
	private String GreenBlindnessType;
	private String GreenBlindnessLevel;
	private String RedBlindnessType;
	private String RedBlindnessLevel;
	private String BlueBlindnessType;
	private String BlueBlindnessLevel;
	/**
	 * BlindnessResultName is kept beside BlindnessResult and is never derived from it in this
	 * class.
	 */
	private String BlindnessResultName;
	private String BlindnessResult;
	public String getNormal() {
		return Normal;
	}
	public void setNormal(String normal) {
		Normal = normal;
	}
	public String getBasicallyNormal() {
		return BasicallyNormal;
	}
	public void setBasicallyNormal(String basicallyNormal) {
		BasicallyNormal = basicallyNormal;
	}
	public String getGreenBlindnessType() {
		return GreenBlindnessType;
	}
	public void setGreenBlindnessType(String greenBlindnessType) {
		GreenBlindnessType = greenBlindnessType;
	}
	public String getGreenBlindnessLevel() {
		return GreenBlindnessLevel;
	}
	public void setGreenBlindnessLevel(String greenBlindnessLevel) {
		GreenBlindnessLevel = greenBlindnessLevel;
	}
	public String getRedBlindnessType() {
		return RedBlindnessType;
	}
	public void setRedBlindnessType(String redBlindnessType) {
		RedBlindnessType = redBlindnessType;
	}
	public String getRedBlindnessLevel() {
		return RedBlindnessLevel;
	}
	public void setRedBlindnessLevel(String redBlindnessLevel) {
		RedBlindnessLevel = redBlindnessLevel;
	}
	public String getBlueBlindnessType() {
		return BlueBlindnessType;
	}
	public void setBlueBlindnessType(String blueBlindnessType) {
		BlueBlindnessType = blueBlindnessType;
	}
	public String getBlueBlindnessLevel() {
		return BlueBlindnessLevel;
	}
	public void setBlueBlindnessLevel(String blueBlindnessLevel) {
		BlueBlindnessLevel = blueBlindnessLevel;
	}
	public String getBlindnessResultName() {
		return BlindnessResultName;
	}
	public void setBlindnessResultName(String blindnessResultName) {
		BlindnessResultName = blindnessResultName;
	}
	public String getBlindnessResult() {
		return BlindnessResult;
	}
	public void setBlindnessResult(String blindnessResult) {
		BlindnessResult = blindnessResult;
	}
	
	
}
