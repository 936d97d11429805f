/*
 * Holds one height and weight record as text, with BMI, its evaluation and evaluation name,
 * Remark, PatientMonth, ImageJudge and the shared header fields. Accessors store and return values
 * unchanged, and toString builds a short summary.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

/**
 * desc : 身高/体重
 */
public class WeightHeightDto {
    private String IndexId; //Guid
    private String ClinicDate;	//体检/就诊时间
    private String WeightData;	//体重
    private String HeightData;	//身高
    /**
     * BMI is stored as given and never computed here from WeightData and HeightData, so updating
     * either one leaves BMI unchanged.
     */
    private String BMI;		//BMI
    private String BMIEvaluation;	//BMI评价值
    private String Remark;	//结果备注
    /**
     * BMIEvaluationName is separate from BMIEvaluation; setting one does not set the other.
     */
    private String BMIEvaluationName;
    //月
    private String PatientMonth;
    /**
     * PatientId sits after PatientMonth here, but field order affects neither the accessors nor
     * toString, which names its fields explicitly.
     */
    private String PatientId;	//就诊Id
    //图像判读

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

    public String getWeightData() {
        return WeightData;
    }

    public void setWeightData(String weightData) {
        WeightData = weightData;
    }

    public String getHeightData() {
        return HeightData;
    }

    public void setHeightData(String heightData) {
        HeightData = heightData;
    }

    public String getBMI() {
        return BMI;
    }

    public void setBMI(String BMI) {
        this.BMI = BMI;
    }

    public String getBMIEvaluation() {
        return BMIEvaluation;
    }

    public void setBMIEvaluation(String BMIEvaluation) {
        this.BMIEvaluation = BMIEvaluation;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getBMIEvaluationName() {
        return BMIEvaluationName;
    }

    public void setBMIEvaluationName(String BMIEvaluationName) {
        this.BMIEvaluationName = BMIEvaluationName;
    }

    public String getPatientMonth() {
        return PatientMonth;
    }

    public void setPatientMonth(String patientMonth) {
        PatientMonth = patientMonth;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String patientId) {
        PatientId = patientId;
    }

    public String getImageJudge() {
        return ImageJudge;
    }

    public void setImageJudge(String imageJudge) {
        ImageJudge = imageJudge;
    }

    /**
     * The summary covers only ClinicDate, WeightData, HeightData, BMI, BMIEvaluation and Remark,
     * under the label WeightHeightData. A null field prints as the text null, so with WeightData
     * set to "50" and BMI unset, the output holds WeightData='50' and BMI='null'.
     */
    @Override
    public String toString() {
        return "WeightHeightData{" +
                "ClinicDate='" + ClinicDate + '\'' +
                ", WeightData='" + WeightData + '\'' +
                ", HeightData='" + HeightData + '\'' +
                ", BMI='" + BMI + '\'' +
                ", BMIEvaluation='" + BMIEvaluation + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
