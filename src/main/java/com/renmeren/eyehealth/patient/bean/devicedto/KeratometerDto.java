/*
 * Holds one reading per visit as plain strings, with no serialization marker and no logic. Each
 * eye has two forms of data: combined fields such as RK1A1, whose examples join a value and an
 * axis with a hyphen, and split fields RK1, RR1, RK2 and RR2 with L-prefixed twins. Setters never
 * parse one form or derive it from the other. A caller that fills only RK1A1 leaves RK1 null, and
 * the two forms agree only if the caller writes both.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class KeratometerDto {
    private String IndexId;
    private String PatientId;
    private String ClinicDate;    //	测量日期,例如2017-02-14
    private String RK1A1;	//	右眼K1,例如40.17-180
    private String RK2A2;//	右眼K2,例如41.01-90
    private String RAST;//	右眼AST,例如<1
    private String LK1A1;	//	左眼K1,例如40.19-180
    private String LK2A2;//	左眼K2,例如41.00-90
    private String LAST;//	左眼AST,例如<1
    /**
     * A String here but an int in IOLMasterDto, so a value such as "36" must be parsed when moved
     * across, and non-numeric text would make Integer.parseInt throw NumberFormatException.
     */
    private String PatientMonth;
    private String RK1;
    private String RR1;
    private String RK2;
    private String RR2;
    private String LK1;
    private String LR1;
    private String LK2;
    private String LR2;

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

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getPatientMonth() {
        return PatientMonth;
    }

    public void setPatientMonth(String patientMonth) {
        PatientMonth = patientMonth;
    }

    public String getRK1A1() {
        return RK1A1;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself and the
     * field would stay null.
     */
    public void setRK1A1(String RK1A1) {
        this.RK1A1 = RK1A1;
    }

    public String getRR1() {
        return RR1;
    }

    public void setRR1(String RR1) {
        this.RR1 = RR1;
    }

    public String getRK2A2() {
        return RK2A2;
    }

    public void setRK2A2(String RK2A2) {
        this.RK2A2 = RK2A2;
    }

    public String getRR2() {
        return RR2;
    }

    public void setRR2(String RR2) {
        this.RR2 = RR2;
    }

    public String getRAST() {
        return RAST;
    }

    public void setRAST(String RAST) {
        this.RAST = RAST;
    }

    public String getLK1A1() {
        return LK1A1;
    }

    public void setLK1A1(String LK1A1) {
        this.LK1A1 = LK1A1;
    }

    public String getLR1() {
        return LR1;
    }

    public void setLR1(String LR1) {
        this.LR1 = LR1;
    }

    public String getLK2A2() {
        return LK2A2;
    }

    public void setLK2A2(String LK2A2) {
        this.LK2A2 = LK2A2;
    }

    public String getLR2() {
        return LR2;
    }

    public void setLR2(String LR2) {
        this.LR2 = LR2;
    }

    public String getLAST() {
        return LAST;
    }

    public void setLAST(String LAST) {
        this.LAST = LAST;
    }

    public String getRK1() {
        return RK1;
    }

    public void setRK1(String RK1) {
        this.RK1 = RK1;
    }

    public String getRK2() {
        return RK2;
    }

    public void setRK2(String RK2) {
        this.RK2 = RK2;
    }

    public String getLK1() {
        return LK1;
    }

    public void setLK1(String LK1) {
        this.LK1 = LK1;
    }

    public String getLK2() {
        return LK2;
    }

    public void setLK2(String LK2) {
        this.LK2 = LK2;
    }
}
