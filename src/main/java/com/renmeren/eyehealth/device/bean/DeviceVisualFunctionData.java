/*
 * Holds one set of binocular function measurements for a patient, with patient and clinic
 * identifiers, a remark and an upload flag, all kept as strings except id. It is built either
 * through the full constructor or through the empty constructor followed by setters, and its
 * getters return exactly what was stored, with no parsing or checks.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceVisualFunctionData {

    private Long  id;

    private String UserId;//当前登录用户/操作 用户

    private String PatientId; //ID - 档案编号
    private String PatientCardId; //就诊卡号

    private String  ClinicDate;//就诊日期

    /**
     * Stored as text, so numeric signs or units stay in whatever form the caller wrote them.
     */
    private   String NRA;           //近点集合 NRA
    private   String PRA;           //近点调节 PRA
    private   String BCC;           //BCC
    private   String FarOcularPosition;   //远眼  F
    private   String NearOcularPosition ;   //近眼 N

    private String Remark;//备注

    /**
     * Any string is accepted; the values that mean uploaded must be agreed on by its readers and
     * writers.
     */
    private String upflag;//是否上传标记

    /**
     * Arguments bind by position, and all except id are Strings, so swapping NRA and PRA compiles
     * and stores them in the wrong fields. Bare assignments such as UserId = userId rely on the
     * parameter's different case.
     */
    public DeviceVisualFunctionData(Long id, String userId, String patientId, String patientCardId, String clinicDate, String NRA, String PRA, String BCC, String farOcularPosition, String nearOcularPosition, String remark, String upflag) {
        this.id = id;
        UserId = userId;
        PatientId = patientId;
        PatientCardId = patientCardId;
        ClinicDate = clinicDate;
        this.NRA = NRA;
        this.PRA = PRA;
        this.BCC = BCC;
        FarOcularPosition = farOcularPosition;
        NearOcularPosition = nearOcularPosition;
        Remark = remark;
        this.upflag = upflag;
    }

    /**
     * Leaves all fields null until setters fill them.
     */
    public DeviceVisualFunctionData() {
    }

    public String getNRA() {
        return NRA;
    }

    public void setNRA(String NRA) {
        this.NRA = NRA;
    }

    public String getPRA() {
        return PRA;
    }

    public void setPRA(String PRA) {
        this.PRA = PRA;
    }

    public String getBCC() {
        return BCC;
    }

    public void setBCC(String BCC) {
        this.BCC = BCC;
    }

    public String getFarOcularPosition() {
        return FarOcularPosition;
    }

    public void setFarOcularPosition(String farOcularPosition) {
        FarOcularPosition = farOcularPosition;
    }

    public String getNearOcularPosition() {
        return NearOcularPosition;
    }

    public void setNearOcularPosition(String nearOcularPosition) {
        NearOcularPosition = nearOcularPosition;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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
