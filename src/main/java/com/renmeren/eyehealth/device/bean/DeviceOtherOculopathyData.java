/*
 * Holds one free-text eye-condition finding for a patient visit: identifiers, a visit date, an
 * upload flag, a description and a remark. All fields except the Long id are Strings. The
 * constructor and setters store values with no checks, and the getters return them unchanged.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceOtherOculopathyData {
    private Long id;
    private String UserId;
    private String PatientId;
    private String PatientCardId;
    private String ClinicDate;

    private String upflag;
    private String OculopathyDescription;
    private String Remark;

    /**
     * The argument upflag comes before OculopathyDescription and Remark. These trailing arguments
     * are all Strings, so a swapped pair compiles and is stored silently.
     */
    public DeviceOtherOculopathyData(Long id, String UserId, String PatientId, String PatientCardId, String ClinicDate, String upflag, String OculopathyDescription, String Remark) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.upflag = upflag;
        this.OculopathyDescription = OculopathyDescription;
        this.Remark = Remark;
    }

    /**
     * All fields stay null until their setters run.
     */
    public DeviceOtherOculopathyData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public String getOculopathyDescription() {
        return OculopathyDescription;
    }

    /**
     * The parameter name differs from the field only in case, so the assignment reaches the field
     * without a this qualifier.
     */
    public void setOculopathyDescription(String oculopathyDescription) {
        OculopathyDescription = oculopathyDescription;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getUpflag() {
        return upflag;
    }

    public void setUpflag(String upflag) {
        this.upflag = upflag;
    }

    public String getPatientCardId() {
        return PatientCardId;
    }

    public void setPatientCardId(String patientCardId) {
        PatientCardId = patientCardId;
    }
}
