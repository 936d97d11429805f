/*
 * Keeps the five identity fields that the device DTOs extending it share: IndexId, PatientMonth,
 * PatientId, ClinicDate and Remark, each a String with a plain get/set pair and no checks.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class BaseDeviceDto {
	/**
	 * Every field starts null and comes back exactly as it was set. Under JavaBeans naming,
	 * getIndexId exposes the property indexId, because only the first letter of IndexId is a
	 * capital.
	 */
	private String IndexId;
	private String PatientMonth;
	private String PatientId;
	private String ClinicDate;
	private String Remark;
	public String getIndexId() {
		return IndexId;
	}
	public void setIndexId(String indexId) {
		IndexId = indexId;
	}
	public String getPatientMonth() {
		return PatientMonth;
	}
	public void setPatientMonth(String patientMonth) {
		PatientMonth = patientMonth;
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
	
	
}
