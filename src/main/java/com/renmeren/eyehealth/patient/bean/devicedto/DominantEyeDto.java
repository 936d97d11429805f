/*
 * Holds one record of String fields: the identity fields and remark that the shared base record
 * also has, plus DominantEye, DominantEyeName and ImageJudge. Like the other standalone DTOs, it
 * declares its own copies of those identity fields rather than extending BaseDeviceDto, so it
 * cannot be used where a BaseDeviceDto is expected.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class DominantEyeDto {
	private String IndexId;
	private String PatientMonth;
	private String PatientId;
	private String ClinicDate;
	/**
	 * DominantEye and DominantEyeName are set separately and neither is derived from the other, so
	 * changing one leaves the other as it was.
	 */
	private String DominantEye;
	private String DominantEyeName;
	/**
	 * ImageJudge here is separate from the ImageJudge field in ComputerOptometryDto; the two
	 * classes share no state.
	 */
	private String ImageJudge;
	private String Remark;
	public String getIndexId() {
		return IndexId;
	}
	public void setIndexId(String indexId) {
		IndexId = indexId;
	}
	public String getPatientId() {
		return PatientId;
	}
	public void setPatientId(String patientId) {
		PatientId = patientId;
	}
	public String getClinicDate() {
		return ClinicDate;
	}
	public void setClinicDate(String clinicDate) {
		ClinicDate = clinicDate;
	}
	
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getDominantEye() {
		return DominantEye;
	}
	public void setDominantEye(String dominantEye) {
		DominantEye = dominantEye;
	}
	public String getPatientMonth() {
		return PatientMonth;
	}
	public void setPatientMonth(String patientMonth) {
		PatientMonth = patientMonth;
	}
	public String getDominantEyeName() {
		return DominantEyeName;
	}
	public void setDominantEyeName(String dominantEyeName) {
		DominantEyeName = dominantEyeName;
	}
	public String getImageJudge() {
		return ImageJudge;
	}
	public void setImageJudge(String imageJudge) {
		ImageJudge = imageJudge;
	}
	
	
}
