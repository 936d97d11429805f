/*
 * Holds one record with per-eye mmHg readings, per-eye evaluation strings, a remark, identifying
 * fields and an upload flag. All are Strings apart from the Long id, and the accessors only read
 * or replace single fields.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceTenonometerData {
    private Long id;
    private String UserId;//医生id
    private String PatientId;//患者id
    private String PatientCardId;//患者就诊API序列号
    private String ClinicDate;//检测日期
    private String RmmHg;//右眼mmHg
    private String LmmHg;//左眼mmHg
    private String Remark;
    /**
     * Right-eye counterpart of LEvaluation. Both are independent Strings, and nothing here derives
     * them from RmmHg or LmmHg.
     */
    private String REvaluation;
    private String LEvaluation;//左眼识别结果
    private String upflag;//上传标记

    /**
     * Takes eleven positional arguments. Unlike in DeviceStrabismusData, upflag comes last here,
     * after remark and the two evaluations, so a call copied between the two record types must be
     * reordered.
     */
    public DeviceTenonometerData(Long id, String userId, String patientId, String patientCardId, String clinicDate, String rmmHg, String lmmHg, String remark, String REvaluation, String LEvaluation, String upflag) {
        this.id = id;
        UserId = userId;
        PatientId = patientId;
        PatientCardId = patientCardId;
        ClinicDate = clinicDate;
        // The parameter rmmHg differs in case from the field RmmHg, so no this. is needed.
        // REvaluation below shares its parameter's exact name and does need it.
        RmmHg = rmmHg;
        LmmHg = lmmHg;
        Remark = remark;
        this.REvaluation = REvaluation;
        this.LEvaluation = LEvaluation;
        this.upflag = upflag;
    }

    public DeviceTenonometerData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getRmmHg() {
        return RmmHg;
    }

    public void setRmmHg(String rmmHg) {
        RmmHg = rmmHg;
    }

    public String getLmmHg() {
        return LmmHg;
    }

    public void setLmmHg(String lmmHg) {
        LmmHg = lmmHg;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getREvaluation() {
        return REvaluation;
    }

    public void setREvaluation(String REvaluation) {
        this.REvaluation = REvaluation;
    }

    public String getLEvaluation() {
        return LEvaluation;
    }

    public void setLEvaluation(String LEvaluation) {
        this.LEvaluation = LEvaluation;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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
