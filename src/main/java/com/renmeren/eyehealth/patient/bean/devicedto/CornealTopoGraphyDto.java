/*
 * Holds one record as eight String fields: the identity fields that the shared base record also
 * has, an ImagePath, ImageOBS and ImageIND values, and a remark. It declares its own copies of
 * those identity fields instead of extending BaseDeviceDto, so it is not a BaseDeviceDto, and each
 * value is returned exactly as set.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class CornealTopoGraphyDto {
	private String IndexId;
	private String PatientMonth;
	private String PatientId;
	private String ClinicDate;
	/**
	 * ImagePath is only stored text; nothing here checks that it names a file that exists.
	 */
	private String ImagePath;
	private String ImageOBS;
	private String ImageIND;
	private String Remark;
	/**
	 * Accessors follow JavaBeans naming, so getImageOBS exposes the property imageOBS, with its
	 * first letter lowered.
	 */
	public String getImagePath() {
		return ImagePath;
	}
	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}
	public String getImageOBS() {
		return ImageOBS;
	}
	public void setImageOBS(String imageOBS) {
		ImageOBS = imageOBS;
	}
	public String getImageIND() {
		return ImageIND;
	}
	public void setImageIND(String imageIND) {
		ImageIND = imageIND;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getClinicDate() {
		return ClinicDate;
	}
	public void setClinicDate(String clinicDate) {
		ClinicDate = clinicDate;
	}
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
	public String getPatientMonth() {
		return PatientMonth;
	}
	public void setPatientMonth(String patientMonth) {
		PatientMonth = patientMonth;
	}
}
