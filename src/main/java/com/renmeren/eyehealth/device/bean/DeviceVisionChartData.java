/*
 * Holds one vision-chart examination record for a patient, with every value kept as a plain
 * string. It covers uncorrected and corrected distance vision for each eye, near vision, a
 * U-prefixed uncorrected/corrected pair, the lens-axis and refraction selections, per-eye
 * evaluations, a remark and an upload flag. Values go in either all at once through the
 * 28-argument constructor or one at a time through setters after the empty constructor, and they
 * come out only through getters. No method parses, validates or links one field to another, so any
 * format rule belongs to the code that fills or reads the record.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceVisionChartData {

    /**
     * Boxed Long, so it stays null until assigned; callers must treat null and zero as different
     * states.
     */
    private Long  id;

    private String UserId ;//当前登录用户/操作 用户

    private String  PatientId ; //ID - 档案编号
    private  String PatientCardId;//就诊卡号

    /**
     * Kept as text and never parsed here, so its format is set entirely by whoever fills the
     * record.
     */
    private String ClinicDate ;//就诊日期

    private String  RVision ; //裸眼视力_右眼
    /**
     * Stored apart from RVision, and neither setter touches the other, so a caller that changes
     * the value must also set the matching name or the two will drift apart.
     */
    private String  RVisionName;
    private String  LVision ;     //裸眼视力_左眼
    /**
     * The same pairing rule as RVisionName applies to LVision.
     */
    private String  LVisionName;
    private String  AxisOculi ;     //晶体轴 Axis oculi

    /**
     * Pairs with AxisOculi in the same way; each is set only on its own.
     */
    private String AxisOculiName;

    private String  Rectify; //综合验光 Rectify视力（自定类型）  选择值

    //矫正视力_右眼 -- R Vision Rectify 选择值 度数
    private  String RVisionRectify;
    private  String RVisionRectifyName;

    //矫正视力_左眼
    private  String LVisionRectify;
    private  String LVisionRectifyName;

    private  String Remark ; //备注
    /**
     * Stored as given; this class derives nothing from the vision fields, so the caller must
     * supply both evaluations.
     */
    private String REvaluation;//自动评估-右眼
    private String LEvaluation;//自动评估-左眼

    private String RVisionNear ; //视力（近）_右眼  RVison Near
    private String LVisionNear; //视力（近）_左眼  LVison Near
    /**
     * The middle r is lower case here and in its getter and setter (getRVisionrectifyNear), unlike
     * RVisionRectify; code that looks properties up by name must use this exact spelling.
     */
    private String RVisionrectifyNear ; //矫正视力（近）_右眼  R Vision rectify
    private String LVisionrectifyNear; //矫正视力（近）_左眼  L Vision rectify

    private String  UVision;  //Uncorrected Visual Acuity 非矫正裸眼视力
    private String  UVisionRectify; //Corrected Visual Acuity 矫正视力
    private String  UVisionName;  //Uncorrected Visual Acuity 非矫正裸眼视力名称
    private String  UVisionRectifyName; //Corrected Visual Acuity 矫正视力名称

    /**
     * A String rather than a boolean, so any text is accepted; readers and writers must agree on
     * which values mean uploaded.
     */
    private String upflag;//是否上传标记

    /**
     * Arguments are assigned strictly by position, and all but id are Strings, so swapping
     * neighbours such as RVision and RVisionName still compiles and quietly mixes fields.
     * Parameters spelled like their field (RVision) need this., while case-changed ones (userId
     * for UserId) assign directly; renaming one of those to its field's exact spelling without
     * adding this. would make the line a self-assignment and leave the field null.
     */
    public DeviceVisionChartData(Long id, String userId, String patientId, String patientCardId, String clinicDate, String RVision, String RVisionName, String LVision, String LVisionName, String axisOculi, String axisOculiName, String rectify, String RVisionRectify, String RVisionRectifyName, String LVisionRectify, String LVisionRectifyName, String remark, String REvaluation, String LEvaluation, String RVisionNear, String LVisionNear, String RVisionrectifyNear, String LVisionrectifyNear, String UVision, String UVisionRectify, String UVisionName, String UVisionRectifyName, String upflag) {
        this.id = id;
        UserId = userId;
        PatientId = patientId;
        PatientCardId = patientCardId;
        ClinicDate = clinicDate;
        this.RVision = RVision;
        this.RVisionName = RVisionName;
        this.LVision = LVision;
        this.LVisionName = LVisionName;
        AxisOculi = axisOculi;
        AxisOculiName = axisOculiName;
        Rectify = rectify;
        this.RVisionRectify = RVisionRectify;
        this.RVisionRectifyName = RVisionRectifyName;
        this.LVisionRectify = LVisionRectify;
        this.LVisionRectifyName = LVisionRectifyName;
        Remark = remark;
        this.REvaluation = REvaluation;
        this.LEvaluation = LEvaluation;
        this.RVisionNear = RVisionNear;
        this.LVisionNear = LVisionNear;
        this.RVisionrectifyNear = RVisionrectifyNear;
        this.LVisionrectifyNear = LVisionrectifyNear;
        this.UVision = UVision;
        this.UVisionRectify = UVisionRectify;
        this.UVisionName = UVisionName;
        this.UVisionRectifyName = UVisionRectifyName;
        this.upflag = upflag;
    }

    /**
     * Leaves every field null for setter-based filling, so readers must expect null from any
     * getter.
     */
    public DeviceVisionChartData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    /**
     * Setters, this one included, store the argument unchanged, with null and empty strings
     * accepted and no trimming or checks.
     */
    public void setRVision(String RVision) {
        this.RVision = RVision;
    }

    public String getRVisionName() {
        return RVisionName;
    }

    public void setRVisionName(String RVisionName) {
        this.RVisionName = RVisionName;
    }

    public String getLVision() {
        return LVision;
    }

    public void setLVision(String LVision) {
        this.LVision = LVision;
    }

    public String getLVisionName() {
        return LVisionName;
    }

    public void setLVisionName(String LVisionName) {
        this.LVisionName = LVisionName;
    }

    public String getAxisOculi() {
        return AxisOculi;
    }

    public void setAxisOculi(String axisOculi) {
        AxisOculi = axisOculi;
    }

    public String getAxisOculiName() {
        return AxisOculiName;
    }

    public void setAxisOculiName(String axisOculiName) {
        AxisOculiName = axisOculiName;
    }

    public String getRVisionRectify() {
        return RVisionRectify;
    }

    public void setRVisionRectify(String RVisionRectify) {
        this.RVisionRectify = RVisionRectify;
    }

    public String getRVisionRectifyName() {
        return RVisionRectifyName;
    }

    public void setRVisionRectifyName(String RVisionRectifyName) {
        this.RVisionRectifyName = RVisionRectifyName;
    }

    public String getLVisionRectify() {
        return LVisionRectify;
    }

    public void setLVisionRectify(String LVisionRectify) {
        this.LVisionRectify = LVisionRectify;
    }

    public String getLVisionRectifyName() {
        return LVisionRectifyName;
    }

    public void setLVisionRectifyName(String LVisionRectifyName) {
        this.LVisionRectifyName = LVisionRectifyName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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

    /**
     * Bean introspection lower-cases the first letter of UserId and exposes the property as
     * userId. For getRVision it keeps RVision, because the first two letters are both upper case.
     */
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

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

    /**
     * The U-prefixed fields are independent of the per-eye R and L fields; none is computed from
     * another.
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

    public void setUVisionRectifyName(String UVisionRectifyName) {
        this.UVisionRectifyName = UVisionRectifyName;
    }
}
