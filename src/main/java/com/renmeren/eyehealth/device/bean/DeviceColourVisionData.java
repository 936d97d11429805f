/*
 * Carries one colour-vision record made of two parallel groups of four String fields, one prefixed
 * RG and one prefixed BY. It also has the user, patient and card id, clinic date, upflag and
 * remark fields used by the other device records. Values go in through the full constructor or the
 * setters and come back unchanged through the getters; nothing is parsed, checked or derived.
 */
package com.renmeren.eyehealth.device.bean;

/**
 * 色觉(红绿、蓝黄)
 */
public class DeviceColourVisionData {
    /**
     * A boxed Long, so it stays null until assigned.
     */
    private Long id;
    private String UserId;
    private String PatientId;
    private String PatientCardId;
    private String ClinicDate;
    private String upflag;
    /**
     * The RG fields and the BY fields below follow the same four-part pattern: Normal,
     * AbnormalMild, BlindnessType and BlindnessLevel, each held as a String.
     */
    private String RGNormal;
    private String RGAbnormalMild;
    private String RGBlindnessType;
    private String RGBlindnessLevel;
    private String BYNormal;
    private String BYAbnormalMild;
    private String BYBlindnessType;
    private String BYBlindnessLevel;
    private String Remark;


    /**
     * Takes fifteen arguments: id, the record keys, upflag, the four RG values, the four BY values
     * and the remark. All but id are Strings, so the compiler cannot catch two swapped arguments.
     */
    public DeviceColourVisionData(Long id, String UserId, String PatientId,
                                  String PatientCardId, String ClinicDate,
                                  String upflag, String RGNormal,
                                  String RGAbnormalMild, String RGBlindnessType,
                                  String RGBlindnessLevel, String BYNormal,
                                  String BYAbnormalMild, String BYBlindnessType,
                                  String BYBlindnessLevel, String Remark) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.upflag = upflag;
        this.RGNormal = RGNormal;
        this.RGAbnormalMild = RGAbnormalMild;
        this.RGBlindnessType = RGBlindnessType;
        this.RGBlindnessLevel = RGBlindnessLevel;
        this.BYNormal = BYNormal;
        this.BYAbnormalMild = BYAbnormalMild;
        this.BYBlindnessType = BYBlindnessType;
        this.BYBlindnessLevel = BYBlindnessLevel;
        this.Remark = Remark;
    }

    /**
     * Leaves every field null, so code reading a record built this way must expect null from each
     * getter.
     */
    public DeviceColourVisionData() {
    }


    /**
     * The accessors for the RG and BY groups come first here, ahead of the id and key accessors,
     * which sit at the end of the class.
     */
    public String getRGNormal() {
        return RGNormal;
    }

    public void setRGNormal(String RGNormal) {
        this.RGNormal = RGNormal;
    }

    public String getRGAbnormalMild() {
        return RGAbnormalMild;
    }

    public void setRGAbnormalMild(String RGAbnormalMild) {
        this.RGAbnormalMild = RGAbnormalMild;
    }

    public String getRGBlindnessType() {
        return RGBlindnessType;
    }

    public void setRGBlindnessType(String RGBlindnessType) {
        this.RGBlindnessType = RGBlindnessType;
    }

    public String getRGBlindnessLevel() {
        return RGBlindnessLevel;
    }

    public void setRGBlindnessLevel(String RGBlindnessLevel) {
        this.RGBlindnessLevel = RGBlindnessLevel;
    }

    public String getBYNormal() {
        return BYNormal;
    }

    public void setBYNormal(String BYNormal) {
        this.BYNormal = BYNormal;
    }

    public String getBYAbnormalMild() {
        return BYAbnormalMild;
    }

    public void setBYAbnormalMild(String BYAbnormalMild) {
        this.BYAbnormalMild = BYAbnormalMild;
    }

    public String getBYBlindnessType() {
        return BYBlindnessType;
    }

    public void setBYBlindnessType(String BYBlindnessType) {
        this.BYBlindnessType = BYBlindnessType;
    }

    public String getBYBlindnessLevel() {
        return BYBlindnessLevel;
    }

    public void setBYBlindnessLevel(String BYBlindnessLevel) {
        this.BYBlindnessLevel = BYBlindnessLevel;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * Writes the field directly; the parameter name differs only in case, so no this prefix is
     * needed.
     */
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

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String PatientId) {
        this.PatientId = PatientId;
    }

    public String getClinicDate() {
        return ClinicDate;
    }

    public void setClinicDate(String ClinicDate) {
        this.ClinicDate = ClinicDate;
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

    public void setPatientCardId(String PatientCardId) {
        this.PatientCardId = PatientCardId;
    }
}
