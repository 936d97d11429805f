/*
 * Carries one record of the kind the class comment names: user, patient and card ids, the clinic
 * date, an upflag string, one int state and a free-text remark. It only stores and returns values,
 * and the setters accept any value, including null, without checks.
 */
package com.renmeren.eyehealth.device.bean;

/**
 * 色觉
 */
public class DeviceColourSenseData {
    /**
     * A Long rather than a long, so it stays null until set, as it is after the no-arg
     * constructor.
     */
    private Long id;
    private String UserId;
    private String PatientId;
    private String PatientCardId;
    private String ClinicDate;
    private String upflag;
    /**
     * The only primitive field, so the no-arg constructor leaves it at 0, not null.
     */
    private int ColourSenseState;
    private String Remark;

    /**
     * Argument order is id, the three ids, date, upflag, state and remark. Every value except id
     * and the state is a String, so two swapped arguments still compile.
     */
    public DeviceColourSenseData(Long id, String UserId, String PatientId,
                                 String PatientCardId, String ClinicDate,
                                 String upflag, int ColourSenseState, String Remark) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.upflag = upflag;
        this.ColourSenseState = ColourSenseState;
        this.Remark = Remark;
    }

    public DeviceColourSenseData() {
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

    public int getColourSenseState() {
        return ColourSenseState;
    }

    public void setColourSenseState(int ColourSenseState) {
        this.ColourSenseState = ColourSenseState;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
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
