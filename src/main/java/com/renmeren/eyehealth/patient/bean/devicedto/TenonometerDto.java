/*
 * Holds one record of per-eye readings (RmmHg, LmmHg) and per-eye evaluations as text, together
 * with the shared header fields, Remark, PatientMonth and ImageJudge. Accessors store and return
 * values unchanged.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

/**
 * desc : 眼压
 */
public class TenonometerDto {
    private String IndexId; //Guid
    private String PatientId;	//就诊Id
    private String ClinicDate;	//体检/就诊时间
    private String Remark;	//结果备注
    /**
     * The readings are Strings, so their units and number format are whatever the caller supplies;
     * nothing here parses or range-checks them.
     */
    private String RmmHg;	//右眼
    private String LmmHg;	//左眼
    /**
     * The evaluation fields are independent of the readings: changing RmmHg or LmmHg does not
     * recompute REvaluation or LEvaluation.
     */
    private String REvaluation;	//右眼
    private String LEvaluation;	//左眼

    //月
    private String PatientMonth;
    //图像判读
    private String ImageJudge;

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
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

    public String getRmmHg() {
        return RmmHg;
    }

    public void setRmmHg(String rmmHg) {
        RmmHg = rmmHg;
    }

    public String getLmmHg() {
        return LmmHg;
    }

    public void setLmmHg(String lmmHg) {
        LmmHg = lmmHg;
    }

    public String getREvaluation() {
        return REvaluation;
    }

    /**
     * Parameter and field share one name here, so the this qualifier is required for the write to
     * land on the field.
     */
    public void setREvaluation(String REvaluation) {
        this.REvaluation = REvaluation;
    }

    public String getLEvaluation() {
        return LEvaluation;
    }

    public void setLEvaluation(String LEvaluation) {
        this.LEvaluation = LEvaluation;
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
