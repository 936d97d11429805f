/*
 * Holds one stereopsis record as text: the shared header fields, free-text Remark, the selected
 * Stereopsis option, PatientMonth, ImageJudge and StereopsisName. Each has a plain getter and
 * setter that store and return the value unchanged.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

/**
 * desc : 立体视
 */
public class StereopsisDto {

    private String IndexId; //Guid
    private String PatientId;	//就诊Id
    private String ClinicDate;	//体检/就诊时间
    private String Remark;	//立体视内容
    /**
     * Stereopsis and StereopsisName are separate fields, and setting one never updates the other,
     * so callers that need both must set both.
     */
    private String Stereopsis;	//"图像判读"立体视 combox选中项Text

    //月
    private String PatientMonth;
    //图像判读

    private String ImageJudge;

    //立体视名称
    private String StereopsisName;

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        // The parameter name differs from the field only in case, so this bare assignment writes
        // the field.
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

    public String getStereopsis() {
        return Stereopsis;
    }

    public void setStereopsis(String stereopsis) {
        Stereopsis = stereopsis;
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

    public String getStereopsisName() {
        return StereopsisName;
    }

    public void setStereopsisName(String stereopsisName) {
        StereopsisName = stereopsisName;
    }
}
