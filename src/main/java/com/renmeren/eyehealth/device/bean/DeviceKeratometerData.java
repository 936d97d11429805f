/*
 * Holds one keratometer record: a Long id, examiner, patient, card and clinic-date strings, five
 * R-prefixed and five L-prefixed measurement strings, and upflag. Values stay as text and are
 * returned exactly as stored, and nothing here computes one field from another. The 16-argument
 * constructor sets every field, and the no-argument constructor leaves them null for setter-based
 * filling.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceKeratometerData {
    private Long id;
    private String UserId;        // 检查人ID
    private String PatientId;     // 病人ID
    private String PatientCardId; // 病人卡ID
    private String ClinicDate;    // 门诊日期
    /**
     * Fields and constructor arguments run K1, K2, A1, A2, AST per eye. The getters are declared
     * in a different order, so follow the constructor, not the accessor list, when building one.
     */
    private String RK1;
    private String RK2;
    private String RA1;
    private String RA2;
    private String RAST;
    private String LK1;
    private String LK2;
    private String LA1;
    private String LA2;
    private String LAST;
    private String upflag;

    /**
     * Assigns the 16 arguments one to one, with R values before L values and upflag last. All but
     * id are String, so a swapped K and A argument compiles and is stored in the wrong field.
     */
    public DeviceKeratometerData(Long id, String UserId, String PatientId, String PatientCardId, String ClinicDate, String RK1, String RK2, String RA1, String RA2, String RAST, String LK1, String LK2, String LA1, String LA2, String LAST, String upflag) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.RK1 = RK1;
        this.RK2 = RK2;
        this.RA1 = RA1;
        this.RA2 = RA2;
        this.RAST = RAST;
        this.LK1 = LK1;
        this.LK2 = LK2;
        this.LA1 = LA1;
        this.LA2 = LA2;
        this.LAST = LAST;
        this.upflag = upflag;
    }

    public DeviceKeratometerData() {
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

    public String getRK1() {
        return RK1;
    }

    public void setRK1(String RK1) {
        this.RK1 = RK1;
    }

    public String getRA1() {
        return RA1;
    }

    public void setRA1(String RA1) {
        this.RA1 = RA1;
    }

    public String getRAST() {
        return RAST;
    }

    public void setRAST(String RAST) {
        this.RAST = RAST;
    }

    public String getLK1() {
        return LK1;
    }

    public void setLK1(String LK1) {
        this.LK1 = LK1;
    }

    public String getLA1() {
        return LA1;
    }

    public void setLA1(String LA1) {
        this.LA1 = LA1;
    }

    public String getLAST() {
        return LAST;
    }

    public void setLAST(String LAST) {
        this.LAST = LAST;
    }

    /**
     * The K2 and A2 accessors are declared after AST, out of field order; this does not change
     * their behaviour.
     */
    public String getRK2() {
        return RK2;
    }

    public void setRK2(String RK2) {
        this.RK2 = RK2;
    }

    public String getRA2() {
        return RA2;
    }

    public void setRA2(String RA2) {
        this.RA2 = RA2;
    }

    public String getLK2() {
        return LK2;
    }

    public void setLK2(String LK2) {
        this.LK2 = LK2;
    }

    public String getLA2() {
        return LA2;
    }

    public void setLA2(String LA2) {
        this.LA2 = LA2;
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
