/*
 * Holds one lensometer record: a Long id, examiner, patient, card and clinic-date strings, three
 * R-prefixed and three L-prefixed strings, one PD string, a Remark and upflag. Every value is kept
 * and returned as the exact text supplied, with no sign, range or unit handling. The 14-argument
 * constructor sets every field, and the no-argument one leaves them null.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceLensometerData {
    private Long id;
    private String UserId;        // 检查人ID
    private String PatientId;     // 病人ID
    private String PatientCardId; // 病人卡ID
    private String ClinicDate;    // 门诊日期
    /**
     * Values are stored as text, so "-1.25" and "-1.250" are kept as two different strings, and
     * any comparison must parse them first.
     */
    private String RSPH;
    private String RCYL;
    private String RAXS;
    private String LSPH;
    private String LCYL;
    private String LAXS;
    /**
     * PD and Remark carry no R or L prefix and occur once per record.
     */
    private String PD;
    private String Remark;
    private String upflag;

    /**
     * Assigns the 14 arguments one to one: id, four identity strings, the R values, the L values,
     * then PD, Remark and upflag. A swapped pair of Strings compiles without complaint.
     */
    public DeviceLensometerData(Long id, String UserId, String PatientId, String PatientCardId, String ClinicDate, String RSPH, String RCYL, String RAXS, String LSPH, String LCYL, String LAXS, String PD, String Remark, String upflag) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.RSPH = RSPH;
        this.RCYL = RCYL;
        this.RAXS = RAXS;
        this.LSPH = LSPH;
        this.LCYL = LCYL;
        this.LAXS = LAXS;
        this.PD = PD;
        this.Remark = Remark;
        this.upflag = upflag;
    }

    public DeviceLensometerData() {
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

    public String getRSPH() {
        return RSPH;
    }

    public void setRSPH(String RSPH) {
        this.RSPH = RSPH;
    }

    public String getRCYL() {
        return RCYL;
    }

    public void setRCYL(String RCYL) {
        this.RCYL = RCYL;
    }

    public String getRAXS() {
        return RAXS;
    }

    public void setRAXS(String RAXS) {
        this.RAXS = RAXS;
    }

    public String getLSPH() {
        return LSPH;
    }

    public void setLSPH(String LSPH) {
        this.LSPH = LSPH;
    }

    public String getLCYL() {
        return LCYL;
    }

    public void setLCYL(String LCYL) {
        this.LCYL = LCYL;
    }

    public String getLAXS() {
        return LAXS;
    }

    public void setLAXS(String LAXS) {
        this.LAXS = LAXS;
    }

    public String getPD() {
        return PD;
    }

    public void setPD(String PD) {
        this.PD = PD;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * Unlike the Remark setter in DeviceFusedCrossCylinderData, this parameter has the same name
     * as the field, so this is required to reach the field.
     */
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

    public void setPatientCardId(String patientCardId) {
        PatientCardId = patientCardId;
    }

}
