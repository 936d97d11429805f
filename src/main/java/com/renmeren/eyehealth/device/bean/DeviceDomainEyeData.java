/*
 * Holds one dominant eye result for a patient: identity fields, clinic date, a remark, an upload
 * flag and the dominant eye itself as free text. Values are Strings stored as given, without
 * checks, and are filled by the full constructor or by the empty constructor plus setters.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceDomainEyeData {
    //优势眼数据
    private Long id;
    private String UserId;  // 用户ID
    private String PatientId;   // 受测人ID
    private String PatientCardId;   // 受测人卡号
    private String ClinicDate;  // 检测日期
    private String Remark;  // 备注
    private String upflag;  // 同步上传标志位
    private String DominantEye; // 优势眼

    /**
     * DominantEye is the last argument, after upflag, matching field order; every argument but id
     * is a String, so a swapped argument still compiles.
     */
    public DeviceDomainEyeData(Long id, String UserId, String PatientId,
                               String PatientCardId, String ClinicDate,
                               String remark, String upflag, String DominantEye) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        Remark = remark;
        this.upflag = upflag;
        this.DominantEye = DominantEye;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public DeviceDomainEyeData() {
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getDominantEye() {
        return DominantEye;
    }

    /**
     * The parameter dominantEye differs from the field only in case, which is why no this is
     * needed here.
     */
    public void setDominantEye(String dominantEye) {
        DominantEye = dominantEye;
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
