/*
 * Holds one red-reflex result for a patient visit: identifiers, a visit date, an upload flag, an
 * int result for each eye and a remark. Unlike the other fields, the two results are primitives,
 * so they can never be null.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceRedReflexData {
    private Long id;
    private String UserId;
    private String PatientId;
    private String PatientCardId;
    private String ClinicDate;
    private String upflag;
    /**
     * A primitive int starts at 0 after the empty constructor, so a 0 reads the same whether it
     * was measured or never set.
     */
    private int ResultDataR;
    private int ResultDataL;
    private String Remark;

    /**
     * The argument upflag comes before the two int results, and ResultDataR precedes ResultDataL.
     * Swapping the two ints, or two of the Strings, compiles silently.
     */
    public DeviceRedReflexData(Long id, String UserId, String PatientId,String PatientCardId, String ClinicDate, String upflag, int ResultDataR, int ResultDataL, String Remark) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.upflag = upflag;
        this.ResultDataR = ResultDataR;
        this.ResultDataL = ResultDataL;
        this.Remark = Remark;
    }

    /**
     * The Strings and the id start null, while both results start at 0.
     */
    public DeviceRedReflexData() {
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

    public int getResultDataR() {
        return ResultDataR;
    }

    public void setResultDataR(int resultDataR) {
        ResultDataR = resultDataR;
    }

    public int getResultDataL() {
        return ResultDataL;
    }

    public void setResultDataL(int resultDataL) {
        ResultDataL = resultDataL;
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
