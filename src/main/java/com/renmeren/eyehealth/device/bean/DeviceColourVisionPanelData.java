/*
 * Carries one colour-vision panel record: a Normal and a BasicallyNormal value, then a Type and
 * Level pair each for Green, Red and Blue. It also has the user, patient and card id, clinic date,
 * upflag and remark fields of the other device records. Everything is held as given through the
 * full constructor or the setters; no value is parsed, checked or derived here.
 */
package com.renmeren.eyehealth.device.bean;

/**
 * 色觉(排盘)
 */
public class DeviceColourVisionPanelData {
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
     * Normal and BasicallyNormal are separate Strings, and nothing here keeps them consistent with
     * each other or with the blindness fields below.
     */
    private String Normal;
    private String BasicallyNormal;
    /**
     * The three colour pairs all follow the same Type then Level order, which the constructor
     * arguments repeat.
     */
    private String GreenBlindnessType;
    private String GreenBlindnessLevel;
    private String RedBlindnessType;
    private String RedBlindnessLevel;
    private String BlueBlindnessType;
    private String BlueBlindnessLevel;
    private String Remark;

    /**
     * Takes fifteen arguments in field order: id, the keys, upflag, the two normal values, the
     * Green, Red and Blue pairs, then the remark. All but id are Strings, so a swapped pair still
     * compiles.
     */
    public DeviceColourVisionPanelData(Long id, String UserId, String PatientId,
                                       String PatientCardId, String ClinicDate,
                                       String upflag, String Normal,
                                       String BasicallyNormal, String GreenBlindnessType,
                                       String GreenBlindnessLevel, String RedBlindnessType,
                                       String RedBlindnessLevel, String BlueBlindnessType,
                                       String BlueBlindnessLevel, String Remark) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.upflag = upflag;
        this.Normal = Normal;
        this.BasicallyNormal = BasicallyNormal;
        this.GreenBlindnessType = GreenBlindnessType;
        this.GreenBlindnessLevel = GreenBlindnessLevel;
        this.RedBlindnessType = RedBlindnessType;
        this.RedBlindnessLevel = RedBlindnessLevel;
        this.BlueBlindnessType = BlueBlindnessType;
        this.BlueBlindnessLevel = BlueBlindnessLevel;
        this.Remark = Remark;
    }

    /**
     * Leaves every field null, including id.
     */
    public DeviceColourVisionPanelData() {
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

    public String getNormal() {
        return Normal;
    }

    public void setNormal(String Normal) {
        this.Normal = Normal;
    }

    public String getBasicallyNormal() {
        return BasicallyNormal;
    }

    public void setBasicallyNormal(String BasicallyNormal) {
        this.BasicallyNormal = BasicallyNormal;
    }

    public String getGreenBlindnessType() {
        return GreenBlindnessType;
    }

    public void setGreenBlindnessType(String GreenBlindnessType) {
        this.GreenBlindnessType = GreenBlindnessType;
    }

    public String getGreenBlindnessLevel() {
        return GreenBlindnessLevel;
    }

    public void setGreenBlindnessLevel(String GreenBlindnessLevel) {
        this.GreenBlindnessLevel = GreenBlindnessLevel;
    }

    public String getRedBlindnessType() {
        return RedBlindnessType;
    }

    public void setRedBlindnessType(String RedBlindnessType) {
        this.RedBlindnessType = RedBlindnessType;
    }

    public String getRedBlindnessLevel() {
        return RedBlindnessLevel;
    }

    public void setRedBlindnessLevel(String RedBlindnessLevel) {
        this.RedBlindnessLevel = RedBlindnessLevel;
    }

    public String getBlueBlindnessType() {
        return BlueBlindnessType;
    }

    public void setBlueBlindnessType(String BlueBlindnessType) {
        this.BlueBlindnessType = BlueBlindnessType;
    }

    public String getBlueBlindnessLevel() {
        return BlueBlindnessLevel;
    }

    public void setBlueBlindnessLevel(String BlueBlindnessLevel) {
        this.BlueBlindnessLevel = BlueBlindnessLevel;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    /**
     * The card id accessors come last, apart from the other key accessors, although the field and
     * the constructor keep it next to PatientId.
     */
    public String getPatientCardId() {
        return PatientCardId;
    }

    public void setPatientCardId(String PatientCardId) {
        this.PatientCardId = PatientCardId;
    }
}
