/*
 * Carries a stand-alone sensitivity check with its own identifiers, patient month and image
 * judgement. It holds three parallel groups, R, L and U, each a sensitivity value, a result and a
 * result name. Accessors store and return Strings unchanged, and no result is computed from its
 * sensitivity, so callers keep each trio consistent themselves.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

/**
 * Extends nothing, so IndexId, PatientId, ClinicDate and Remark are declared here rather than
 * inherited.
 */
public class SensitivityDto {
    private String IndexId; // 检查项编号
    private String PatientId; //患者编号
    private String ClinicDate; // 检查日期
    private String Remark; // 备注
    private String RSensitivity; //右眼敏感度
    private String RResult; //右眼敏感度结果
    private String RResultName; //右眼结果 阴阳性名称
    private String LSensitivity; //左眼敏感度
    private String LResult; //左眼敏感度结果
    private String LResultName; //左眼结果 阴阳性名称
    /**
     * U group with the same three-field layout as the R and L groups, kept independent of both.
     */
    private String USensitivity;
    private String UResult;
    private String UResultName;
    /**
     * String, not a number; no age arithmetic is done here.
     */
    private String PatientMonth;
    private String ImageJudge;//图片判定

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

    /**
     * Accessors are listed in a different order from the fields; the order has no effect.
     */
    public String getRSensitivity() {
        return RSensitivity;
    }

    /**
     * The parameter shares the field name, so this. is required to reach the field.
     */
    public void setRSensitivity(String RSensitivity) {
        this.RSensitivity = RSensitivity;
    }

    public String getLSensitivity() {
        return LSensitivity;
    }

    public void setLSensitivity(String LSensitivity) {
        this.LSensitivity = LSensitivity;
    }

    public String getRResult() {
        return RResult;
    }

    public void setRResult(String RResult) {
        this.RResult = RResult;
    }

    public String getLResult() {
        return LResult;
    }

    public void setLResult(String LResult) {
        this.LResult = LResult;
    }

    public String getUSensitivity() {
        return USensitivity;
    }

    /**
     * The U accessors touch only the U fields; setting them leaves R and L untouched.
     */
    public void setUSensitivity(String USensitivity) {
        this.USensitivity = USensitivity;
    }

    public String getUResult() {
        return UResult;
    }

    public void setUResult(String UResult) {
        this.UResult = UResult;
    }

    public String getRResultName() {
        return RResultName;
    }

    public void setRResultName(String RResultName) {
        this.RResultName = RResultName;
    }

    public String getLResultName() {
        return LResultName;
    }

    public void setLResultName(String LResultName) {
        this.LResultName = LResultName;
    }

    public String getUResultName() {
        return UResultName;
    }

    public void setUResultName(String UResultName) {
        this.UResultName = UResultName;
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

    /**
     * Stored as given, with no link to any result field.
     */
    public void setImageJudge(String imageJudge) {
        ImageJudge = imageJudge;
    }
}
