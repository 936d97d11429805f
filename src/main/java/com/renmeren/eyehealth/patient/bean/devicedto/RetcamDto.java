/*
 * Carries one retinal-imaging record: its own identifying fields, six numbered image paths, two
 * more image strings, the patient month, and a result code and name for each eye. Every accessor
 * stores or returns the String as given, with no parsing, validation or link between fields, so
 * callers must keep related fields consistent themselves.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

/**
 * Extends nothing, unlike the BaseDeviceDto subclasses nearby, so the check id, patient id, date
 * and remark are declared here and not inherited.
 */
public class RetcamDto {
    private String IndexId; // 检查项编号
    private String PatientId; //患者编号
    private String ClinicDate; // 检查日期
    private String Remark; // 备注
    /**
     * The six numbered slots are independent fields rather than an array: any of them may be null,
     * no order of filling is enforced, and adding a slot means adding a field and its two
     * accessors.
     */
    private String ImagePath1;
    private String ImagePath2;
    private String ImagePath3;
    private String ImagePath4;
    private String ImagePath5;
    private String ImagePath6;
    /**
     * ImageOBS and ImageIND sit beside the numbered paths but are set and read on their own;
     * nothing copies between them and ImagePath1 to ImagePath6.
     */
    private String ImageOBS;
    private String ImageIND;

    /**
     * Kept as a String; no month arithmetic or numeric parsing happens in this class.
     */
    private String PatientMonth;
    private String RResult; //右眼结果
    private String RResultName; //右眼结果 阴阳性名称
    /**
     * Left-eye pair with the same layout as RResult and RResultName; the code never derives the
     * name from the result, so both must be set.
     */
    private String LResult;
    private String LResultName;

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

    public String getImagePath1() {
        return ImagePath1;
    }

    public void setImagePath1(String imagePath1) {
        ImagePath1 = imagePath1;
    }

    public String getImagePath2() {
        return ImagePath2;
    }

    public void setImagePath2(String imagePath2) {
        ImagePath2 = imagePath2;
    }

    public String getImagePath3() {
        return ImagePath3;
    }

    public void setImagePath3(String imagePath3) {
        ImagePath3 = imagePath3;
    }

    public String getImagePath4() {
        return ImagePath4;
    }

    public void setImagePath4(String imagePath4) {
        ImagePath4 = imagePath4;
    }

    public String getImagePath5() {
        return ImagePath5;
    }

    public void setImagePath5(String imagePath5) {
        ImagePath5 = imagePath5;
    }

    public String getImagePath6() {
        return ImagePath6;
    }

    public void setImagePath6(String imagePath6) {
        ImagePath6 = imagePath6;
    }

    public String getImageOBS() {
        return ImageOBS;
    }

    public void setImageOBS(String imageOBS) {
        ImageOBS = imageOBS;
    }

    public String getImageIND() {
        return ImageIND;
    }

    public void setImageIND(String imageIND) {
        ImageIND = imageIND;
    }

    public String getPatientMonth() {
        return PatientMonth;
    }

    public void setPatientMonth(String patientMonth) {
        PatientMonth = patientMonth;
    }

    public String getRResult() {
        return RResult;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would write the parameter to itself and leave the field null.
     */
    public void setRResult(String RResult) {
        this.RResult = RResult;
    }

    public String getRResultName() {
        return RResultName;
    }

    public void setRResultName(String RResultName) {
        this.RResultName = RResultName;
    }

    public String getLResult() {
        return LResult;
    }

    public void setLResult(String LResult) {
        this.LResult = LResult;
    }

    public String getLResultName() {
        return LResultName;
    }

    public void setLResultName(String LResultName) {
        this.LResultName = LResultName;
    }
}
