/*
 * Holds one visual chart record as text: the shared header, far and near vision per eye, corrected
 * far and near vision per eye, a single-eye (U) variant of vision and corrected vision, the
 * fixating eye, whether correction applies, per-eye evaluations, Remark, PatientMonth and
 * ImageJudge. Many values come in pairs of a stored value and a separate Name field. No accessor
 * links a pair, so each field must be set on its own. Every accessor reads or writes one field
 * directly, with no conversion.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

/**
 * desc : 视力表
 */
public class VisualChartDto {

    private String IndexId; //Guid
    private String PatientId;	//就诊Id
    private String ClinicDate;	//体检/就诊时间

    /**
     * RVision and LVision pair with RVisionName and LVisionName, declared further down; the pairs
     * are linked only by naming.
     */
    private String RVision;	//右眼远视力
    private String LVision;	//左眼远视力
    /**
     * AxisOculi is a String in this class, so an unset value reads null rather than 0.
     */
    private String AxisOculi;	//结果注视眼
    private String RVisionRectify;	//右眼远矫正视力
    private String LVisionRectify;	//左眼远矫正视力
    private String Remark;	//结果备注


    /**
     * These two fields spell rectify with a lowercase r, and their accessors keep that spelling
     * (getRVisionrectifyNear). Callers must match it exactly rather than follow the RVisionRectify
     * pattern used for the far values.
     */
    private String RVisionrectifyNear;	//右眼近矫正视力
    private String LVisionrectifyNear;	//左眼近矫正视力

    /**
     * REvaluation and LEvaluation are stored as given; nothing here derives them from the vision
     * values.
     */
    private String REvaluation;	//右眼评价
    private String LEvaluation;	//左眼评价
    //月
    private String PatientMonth;
    //图像判读

    private String ImageJudge;

    //是否矫正

    private String Rectify;
    //右眼矫正视力名称
    private String RVisionRectifyName;

    //结果注视眼名称
    private String AxisOculiName;

    //左眼矫正视力名称

    private String LVisionRectifyName;

    //右眼远视力名称

    private String RVisionName;

    //左眼远视力名称

    private String LVisionName;

    //近视力

    private String RVisionNear;	//右眼近视力
    /**
     * The near pairs, plain and corrected, have no matching Name fields, unlike the far pairs.
     */
    private String LVisionNear;	//左眼近视力
    //是否矫正名称
    private String RectifyName;

    //左右单眼矫正视力：
    private String UVisionRectify;

    //左右单眼视力：
    private String UVision;

    //左右单眼视力名称：
    private String UVisionName;

    //左右单眼矫正视力名称：
    private String UVisionRectifyName;

    public String getIndexId() {
        return IndexId;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment writes the field.
     */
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

    public String getRVision() {
        return RVision;
    }

    public void setRVision(String RVision) {
        this.RVision = RVision;
    }

    public String getLVision() {
        return LVision;
    }

    public void setLVision(String LVision) {
        this.LVision = LVision;
    }

    public String getAxisOculi() {
        return AxisOculi;
    }

    public void setAxisOculi(String axisOculi) {
        AxisOculi = axisOculi;
    }

    public String getRVisionRectify() {
        return RVisionRectify;
    }

    public void setRVisionRectify(String RVisionRectify) {
        this.RVisionRectify = RVisionRectify;
    }

    public String getLVisionRectify() {
        return LVisionRectify;
    }

    public void setLVisionRectify(String LVisionRectify) {
        this.LVisionRectify = LVisionRectify;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Name accessors are listed apart from their values, but each reads and writes only its own
     * field.
     */
    public String getRVisionName() {
        return RVisionName;
    }

    public void setRVisionName(String RVisionName) {
        this.RVisionName = RVisionName;
    }

    public String getLVisionName() {
        return LVisionName;
    }

    public void setLVisionName(String LVisionName) {
        this.LVisionName = LVisionName;
    }

    public String getAxisOculiName() {
        return AxisOculiName;
    }

    public void setAxisOculiName(String axisOculiName) {
        AxisOculiName = axisOculiName;
    }

    public String getRVisionRectifyName() {
        return RVisionRectifyName;
    }

    public void setRVisionRectifyName(String RVisionRectifyName) {
        this.RVisionRectifyName = RVisionRectifyName;
    }

    public String getLVisionRectifyName() {
        return LVisionRectifyName;
    }

    public void setLVisionRectifyName(String LVisionRectifyName) {
        this.LVisionRectifyName = LVisionRectifyName;
    }

    public String getREvaluation() {
        return REvaluation;
    }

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

    /**
     * Rectify is free text; nothing here ties it to whether the corrected vision fields are
     * filled.
     */
    public String getRectify() {
        return Rectify;
    }

    public void setRectify(String rectify) {
        Rectify = rectify;
    }

    public String getRVisionNear() {
        return RVisionNear;
    }

    public void setRVisionNear(String RVisionNear) {
        this.RVisionNear = RVisionNear;
    }

    public String getLVisionNear() {
        return LVisionNear;
    }

    public void setLVisionNear(String LVisionNear) {
        this.LVisionNear = LVisionNear;
    }

    public String getRVisionrectifyNear() {
        return RVisionrectifyNear;
    }

    public void setRVisionrectifyNear(String RVisionrectifyNear) {
        this.RVisionrectifyNear = RVisionrectifyNear;
    }

    public String getLVisionrectifyNear() {
        return LVisionrectifyNear;
    }

    public void setLVisionrectifyNear(String LVisionrectifyNear) {
        this.LVisionrectifyNear = LVisionrectifyNear;
    }

    public String getRectifyName() {
        return RectifyName;
    }

    public void setRectifyName(String rectifyName) {
        RectifyName = rectifyName;
    }

    /**
     * The U fields are single values rather than per-eye ones, and they are independent of the R
     * and L fields; setting UVision does not change RVision or LVision.
     */
    public String getUVision() {
        return UVision;
    }

    public void setUVision(String UVision) {
        this.UVision = UVision;
    }

    public String getUVisionRectify() {
        return UVisionRectify;
    }

    public void setUVisionRectify(String UVisionRectify) {
        this.UVisionRectify = UVisionRectify;
    }

    public String getUVisionName() {
        return UVisionName;
    }

    public void setUVisionName(String UVisionName) {
        this.UVisionName = UVisionName;
    }

    public String getUVisionRectifyName() {
        return UVisionRectifyName;
    }

    /**
     * Each U value and its Name are set separately, as with the per-eye pairs.
     */
    public void setUVisionRectifyName(String UVisionRectifyName) {
        this.UVisionRectifyName = UVisionRectifyName;
    }
}
