/*
 * Extends the shared base record with two parallel groups of six String fields, one prefixed RG
 * and one prefixed BY. Each group holds Normal, AbnormalMild, BlindnessType, BlindnessLevel,
 * BlindnessResult and BlindnessResultName values. Nothing links the two groups or checks a result
 * against its name, so callers set and read each field on its own, and any field left unset stays
 * null.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class ColourVisionDto extends BaseDeviceDto {
	private String RGNormal;
	private String RGAbnormalMild;
	private String RGBlindnessType;
	private String RGBlindnessLevel;
	/**
	 * RGBlindnessResult and RGBlindnessResultName are stored side by side, but setting one never
	 * updates the other, so both must be set whenever the result changes; the BY pair below works
	 * the same way.
	 */
	private String RGBlindnessResult;
	private String RGBlindnessResultName;
	private String BYNormal;
	private String BYAbnormalMild;
	private String BYBlindnessType;
	private String BYBlindnessLevel;
	private String BYBlindnessResult;
	private String BYBlindnessResultName;
	/**
	 * The first two letters of RGNormal are capitals, so JavaBeans naming keeps the property as
	 * RGNormal rather than rGNormal. The same holds for every RG and BY accessor here, unlike the
	 * base class's indexId.
	 */
	public String getRGNormal() {
		return RGNormal;
	}
	public void setRGNormal(String rGNormal) {
		RGNormal = rGNormal;
	}
	public String getRGAbnormalMild() {
		return RGAbnormalMild;
	}
	public void setRGAbnormalMild(String rGAbnormalMild) {
		RGAbnormalMild = rGAbnormalMild;
	}
	public String getRGBlindnessType() {
		return RGBlindnessType;
	}
	public void setRGBlindnessType(String rGBlindnessType) {
		RGBlindnessType = rGBlindnessType;
	}
	public String getRGBlindnessLevel() {
		return RGBlindnessLevel;
	}
	public void setRGBlindnessLevel(String rGBlindnessLevel) {
		RGBlindnessLevel = rGBlindnessLevel;
	}
	public String getBYNormal() {
		return BYNormal;
	}
	public void setBYNormal(String bYNormal) {
		BYNormal = bYNormal;
	}
	public String getBYAbnormalMild() {
		return BYAbnormalMild;
	}
	public void setBYAbnormalMild(String bYAbnormalMild) {
		BYAbnormalMild = bYAbnormalMild;
	}
	public String getBYBlindnessType() {
		return BYBlindnessType;
	}
	public void setBYBlindnessType(String bYBlindnessType) {
		BYBlindnessType = bYBlindnessType;
	}
	public String getBYBlindnessLevel() {
		return BYBlindnessLevel;
	}
	public void setBYBlindnessLevel(String bYBlindnessLevel) {
		BYBlindnessLevel = bYBlindnessLevel;
	}
	public String getRGBlindnessResultName() {
		return RGBlindnessResultName;
	}
	public void setRGBlindnessResultName(String rGBlindnessResultName) {
		RGBlindnessResultName = rGBlindnessResultName;
	}
	public String getBYBlindnessResultName() {
		return BYBlindnessResultName;
	}
	public void setBYBlindnessResultName(String bYBlindnessResultName) {
		BYBlindnessResultName = bYBlindnessResultName;
	}
	public String getRGBlindnessResult() {
		return RGBlindnessResult;
	}
	public void setRGBlindnessResult(String rGBlindnessResult) {
		RGBlindnessResult = rGBlindnessResult;
	}
	public String getBYBlindnessResult() {
		return BYBlindnessResult;
	}
	public void setBYBlindnessResult(String bYBlindnessResult) {
		BYBlindnessResult = bYBlindnessResult;
	}
	
}
