/*
 * Holds one phorometer result for a patient visit: identifiers, a visit date, the result text, a
 * remark, a state string and an upload flag. All fields except the Long id are Strings. The
 * constructor and setters pass them through unchanged.
 */
package com.renmeren.eyehealth.device.bean;

public class DevicePhorometerData {
    private Long id;
    private String UserId;
    private String PatientId;
    private String PatientCardId;
    private String ClinicDate;
    private String Phorometer;
    private String Remark;
    private String PhorometerState;
    private String upflag;

    /**
     * The phorometer parameter is lower-case, so the unqualified assignment inside reaches the
     * field Phorometer. Every other parameter has its field's exact name and needs the this
     * qualifier.
     */
    public DevicePhorometerData(Long id, String UserId, String PatientId, String PatientCardId, String ClinicDate, String phorometer, String Remark, String PhorometerState, String upflag) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        Phorometer = phorometer;
        this.Remark = Remark;
        this.PhorometerState = PhorometerState;
        this.upflag = upflag;
    }

    /**
     * Every field starts null.
     */
    public DevicePhorometerData() {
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

    public String getPhorometer() {
        return Phorometer;
    }

    public void setPhorometer(String phorometer) {
        Phorometer = phorometer;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPhorometerState() {
        return PhorometerState;
    }

    /**
     * The parameter has the same name as the field. Without this, the assignment would only
     * overwrite the parameter and the field would keep its old value.
     */
    public void setPhorometerState(String PhorometerState) {
        this.PhorometerState = PhorometerState;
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
