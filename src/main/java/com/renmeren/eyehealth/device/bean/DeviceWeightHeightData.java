/*
 * Holds one weight and height measurement for a patient, with BMI, a BMI evaluation, a remark and
 * an upload flag, all stored as strings beside id. Nothing here calculates or checks anything, so
 * BMI and its evaluation are only as current as the last values the caller set.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceWeightHeightData {

    private Long id;

    private String UserId;//当前登录用户/操作 用户

    private String PatientId; //ID - 档案编号
    private String PatientCardId; //就诊卡号

    private String ClinicDate;//就诊日期

    /**
     * Setting weight or height leaves BMI and BMIEvaluation unchanged; callers must update them
     * together.
     */
    private String  WeightData;  //体重
    private String  HeightData; //身高
    private String  BMI; //BMI
    private String  BMIEvaluation; //BMI评估
    private String Remark;//备注

    /**
     * A free string, so callers must agree on the values it uses.
     */
    private String upflag;//是否上传标记

    /**
     * Arguments bind by position and all but id are Strings, so weightData and heightData can be
     * swapped without any compile error. Case-changed parameters assign directly, while BMI needs
     * this.
     */
    public DeviceWeightHeightData(Long id, String userId, String patientId, String patientCardId, String clinicDate, String weightData, String heightData, String BMI, String BMIEvaluation, String remark, String upflag) {
        this.id = id;
        UserId = userId;
        PatientId = patientId;
        PatientCardId = patientCardId;
        ClinicDate = clinicDate;
        WeightData = weightData;
        HeightData = heightData;
        this.BMI = BMI;
        this.BMIEvaluation = BMIEvaluation;
        Remark = remark;
        this.upflag = upflag;
    }

    /**
     * Starts with every field null.
     */
    public DeviceWeightHeightData() {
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

    public String getWeightData() {
        return WeightData;
    }

    public void setWeightData(String weightData) {
        WeightData = weightData;
    }

    public String getHeightData() {
        return HeightData;
    }

    public void setHeightData(String heightData) {
        HeightData = heightData;
    }

    public String getBMI() {
        return BMI;
    }

    public void setBMI(String BMI) {
        this.BMI = BMI;
    }

    public String getBMIEvaluation() {
        return BMIEvaluation;
    }

    public void setBMIEvaluation(String BMIEvaluation) {
        this.BMIEvaluation = BMIEvaluation;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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
