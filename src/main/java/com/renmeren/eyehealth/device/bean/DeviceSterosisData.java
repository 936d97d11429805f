/*
 * Holds one record made of identifying strings, an upload flag, a Stereopsis value kept as a
 * String, an int state and a remark, with plain constructors and accessors and no logic linking
 * them.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceSterosisData {
    private Long id;
    private String UserId;
    private String PatientCardId;
    private String PatientId;
    private String ClinicDate;
    private String upflag;
    private String Stereopsis;
    /**
     * This is a primitive int, so the no-arg constructor leaves it 0 rather than null. A record
     * read before setStereopsisState is called cannot be told apart from one set to 0.
     */
    private int StereopsisState;
    private String Remark;

    /**
     * The parameter order differs from the other records: patientCardId comes before patientId,
     * and upflag before stereopsis. These are all Strings, so mixing up the order compiles and
     * stores values in the wrong fields.
     */
    public DeviceSterosisData(Long id, String userId, String patientCardId, String patientId, String clinicDate, String upflag, String stereopsis, int stereopsisState, String remark) {
        this.id = id;
        UserId = userId;
        PatientCardId = patientCardId;
        PatientId = patientId;
        ClinicDate = clinicDate;
        this.upflag = upflag;
        Stereopsis = stereopsis;
        StereopsisState = stereopsisState;
        Remark = remark;
    }

    public DeviceSterosisData() {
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

    public int getStereopsisState() {
        return StereopsisState;
    }

    public void setStereopsisState(int stereopsisState) {
        StereopsisState = stereopsisState;
    }

    public String getUpflag() {
        return upflag;
    }

    public void setUpflag(String upflag) {
        this.upflag = upflag;
    }

    public String getStereopsis() {
        return Stereopsis;
    }

    public void setStereopsis(String stereopsis) {
        Stereopsis = stereopsis;
    }

    public String getPatientCardId() {
        return PatientCardId;
    }

    public void setPatientCardId(String patientCardId) {
        PatientCardId = patientCardId;
    }
}
