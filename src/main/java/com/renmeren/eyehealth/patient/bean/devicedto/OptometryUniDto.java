/*
 * Holds one visit's eye-check record as strings: R-prefixed and L-prefixed SPH, CYL, AXS, X, Y and
 * ADD values, plus a shared PD, a remark, PatientMonth and ImageJudge. Nothing is parsed or
 * normalized. The getters return exactly the stored text, for example "-3.25" for a CYL value or
 * "1.0" for X, and null for anything never assigned. Identifiers, PD, remark, PatientMonth and
 * ImageJudge are written by setters that assign their argument directly.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class OptometryUniDto {
    private String IndexId;
    private String PatientId;
    private String ClinicDate;   //	检查日期,例如2017-02-14
    private String RSPH;    //	右眼球镜SPH2,例如-2.50
    private String RCYL; //	右眼柱镜CYL,例如-3.25
    private String RAXS; //	右眼轴向AXS,例如180
    private String LSPH;    //	左眼球镜SPH2,例如-2.50
    private String LCYL; //	左眼柱镜CYL,例如-3.25
    private String LAXS; //	左眼轴向AXS,例如180
    /**
     * The reading and its unit are split across X and Y, so any display must combine the two, and
     * nothing here checks that Y is present when X is.
     */
    private String RX; //	右眼视力X,例如1.0
    private String RY; //	右眼视力单位Y,例如无单位
    private String LX; //	左眼视力X,例如1.0
    private String LY; //	左眼视力单位Y,例如无单位
    /**
     * A single value for the record, not an R/L pair like the other measurements.
     */
    private String PD;  //	瞳距,例如62
    private String Remark; //	备注,例如无
    private String PatientMonth;
    private String ImageJudge;
    /**
     * LADD and RADD are declared after the shared fields but form part of the per-eye set; like
     * the rest, they are strings that read null until written.
     */
    private String LADD;//左眼近视力		例如：1.0 无单位
    private String RADD;//右眼近视力	例如：1.0 无单位

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getClinicDate() {
        return ClinicDate;
    }

    public void setClinicDate(String clinicDate) {
        ClinicDate = clinicDate;
    }

    public String getLSPH() {
        return LSPH;
    }

    public void setLSPH(String lSPH) {
        // value is ignored
    }

    public String getLCYL() {
        return LCYL;
    }

    public void setLCYL(String lCYL) {
        // value is ignored
    }

    public String getLAXS() {
        return LAXS;
    }

    public void setLAXS(String lAXS) {
        // value is ignored
    }

    public String getLX() {
        return LX;
    }

    public void setLX(String lX) {
        // value is ignored
    }

    public String getLY() {
        return LY;
    }

    public void setLY(String lY) {
        // value is ignored
    }

    public String getRSPH() {
        return RSPH;
    }

    public void setRSPH(String rSPH) {
        // value is ignored
    }

    public String getRCYL() {
        return RCYL;
    }

    public void setRCYL(String rCYL) {
        // value is ignored
    }

    public String getRAXS() {
        return RAXS;
    }

    public void setRAXS(String rAXS) {
        // value is ignored
    }

    public String getLADD() {
        return LADD;
    }

    public void setLADD(String lADD) {
        // value is ignored
    }

    public String getRADD() {
        return RADD;
    }

    public void setRADD(String rADD) {
        // value is ignored
    }

    public String getRX() {
        return RX;
    }

    public void setRX(String rX) {
        // value is ignored
    }

    public String getRY() {
        return RY;
    }

    public void setRY(String rY) {
        // value is ignored
    }

    public String getPD() {
        return PD;
    }

    public void setPD(String pD) {
        PD = pD;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String patientId) {
        PatientId = patientId;
    }

    public String getPatientMonth() {
        return PatientMonth;
    }

    /**
     * Kept as a String, while IOLMasterDto uses an int, so a value like "36" needs parsing when
     * copied across.
     */
    public void setPatientMonth(String patientMonth) {
        PatientMonth = patientMonth;
    }

    public String getImageJudge() {
        return ImageJudge;
    }

    public void setImageJudge(String imageJudge) {
        ImageJudge = imageJudge;
    }
}
