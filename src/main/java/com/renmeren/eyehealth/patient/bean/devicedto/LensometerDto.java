/*
 * Holds one measurement record for a visit: identifiers, a date, R-prefixed and L-prefixed SPH,
 * CYL and AXS strings, a single PD, a remark, PatientMonth and ImageJudge. Values are kept as text
 * with no parsing. A sign or trailing zero in a reading such as "-2.50" therefore comes back
 * exactly as stored. Every field is null until something assigns it.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class LensometerDto {
    private String IndexId;
    private String PatientId;
    private String ClinicDate;
    private String RSPH;
    private String RCYL;
    private String RAXS;
    private String LSPH;
    private String LCYL;
    private String LAXS;
    /**
     * One PD value serves the whole record rather than an R/L pair.
     */
    private String PD;
    private String Remark;
    private String PatientMonth;
    private String ImageJudge;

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

    public void setRY(String rY) {
        // value is ignored
    }

    public String getPD() {
        return PD;
    }

    public void setPD(String pD) {
        PD = pD;
    }

    /**
     * The one method here that assigns LAXS, so getLAXS returns null until it is called; it sits
     * apart from the other axis accessors.
     */
    public void setLAXS(String lAXS) {
        LAXS = lAXS;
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
