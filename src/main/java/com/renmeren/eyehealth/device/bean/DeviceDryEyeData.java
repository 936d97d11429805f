/*
 * Holds one dry-eye examination record as plain mutable state: a Long id, strings for examiner,
 * patient, card number, clinic date, upflag, ExamType and EyeType, then two parallel blocks of
 * eleven strings for readings and image paths, one prefixed R and one prefixed L. Nothing is
 * parsed, checked or computed, and each getter returns the reference that the constructor or the
 * matching setter last stored. Callers either pass everything to the long constructor or start
 * from the empty one and fill fields through setters.
 */
package com.renmeren.eyehealth.device.bean;

/**
 * Field names begin with a capital, but JavaBeans introspection names properties from the getters.
 * So getUserId yields the property userId, while getRAvgBreak, whose first two letters are both
 * capitals, keeps RAvgBreak; tools that map by property name see those names, not the field names.
 */
public class DeviceDryEyeData {
    /**
     * A boxed Long, so it is null after the no-argument constructor, and unboxing it to a long
     * while null throws NullPointerException.
     */
    private Long   id;
    private String UserId;                 // 检查人ID
    private String PatientId;              // 病人编号
    private String PatientCardId;          // 病人卡号
    private String ClinicDate;             // 门诊日期
    /**
     * Stored and returned unchanged; nothing in this class reads or tests it.
     */
    private String upflag;
    /**
     * ExamType and EyeType are not constructor arguments, so a record built with the long
     * constructor has both null until setExamType and setEyeType are called.
     */
    private String ExamType;
    private String EyeType;

    /**
     * Each R field has an L counterpart with the same suffix, declared in the same order below.
     * Readings are kept as text, so a value stored as "5.0" comes back as "5.0", never "5", and
     * any numeric use must parse it first.
     */
    private String RFirstBreak;            // R首次破裂时间
    private String RAvgBreak;              // R平均破裂时间
    private String RTearLevel;             // R泪液分级
    /**
     * Image fields hold path strings only; the class never opens or checks the file named, so an
     * empty or stale path is returned as is.
     */
    private String RLipidLayerImagePath;   // R泪膜脂质层图像路径
    private String RMeibomianImagePath;    // R睑板腺图像路径
    private String RMeibomianPercent;      // R睑板腺百分比
    private String RTMH;                   // R泪河高度
    private String RTMHImagePath;          // R泪河图像路径
    private String REnvyAnalysis;
    private String REnvyAnalysisImagePath;
    private String RPupilImagePath;        // R瞳孔图像路径

    /**
     * The left block mirrors the R block field for field; adding a reading means adding it to both
     * blocks and to both halves of the constructor.
     */
    private String LFirstBreak;            // L首次破裂时间
    private String LAvgBreak;              // L平均破裂时间
    private String LTearLevel;             // L泪液分级
    private String LLipidLayerImagePath;   // L泪膜脂质层图像路径
    private String LMeibomianImagePath;    // L睑板腺图像路径
    private String LMeibomianPercent;      // L睑板腺百分比
    private String LTMH;                   // L泪河高度
    private String LTMHImagePath;          // L泪河图像路径
    private String LEnvyAnalysis;
    private String LEnvyAnalysisImagePath;
    private String LPupilImagePath;        // L瞳孔图像路径

    /**
     * Assigns the 28 arguments one to one: id, four identity strings, upflag, the eleven R values,
     * then the eleven L values. Every argument after id is a String, so two swapped arguments
     * still compile and land silently in each other's fields.
     */
    public DeviceDryEyeData(Long id, String UserId, String PatientId, String PatientCardId, String ClinicDate, String upflag, String RFirstBreak, String RAvgBreak, String RTearLevel, String RLipidLayerImagePath, String RMeibomianImagePath, String RMeibomianPercent, String RTMH, String RTMHImagePath, String REnvyAnalysis, String REnvyAnalysisImagePath, String RPupilImagePath, String LFirstBreak, String LAvgBreak, String LTearLevel, String LLipidLayerImagePath, String LMeibomianImagePath, String LMeibomianPercent, String LTMH, String LTMHImagePath, String LEnvyAnalysis,
                            String LEnvyAnalysisImagePath, String LPupilImagePath) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.upflag = upflag;
        this.RFirstBreak = RFirstBreak;
        this.RAvgBreak = RAvgBreak;
        this.RTearLevel = RTearLevel;
        this.RLipidLayerImagePath = RLipidLayerImagePath;
        this.RMeibomianImagePath = RMeibomianImagePath;
        this.RMeibomianPercent = RMeibomianPercent;
        this.RTMH = RTMH;
        this.RTMHImagePath = RTMHImagePath;
        this.REnvyAnalysis = REnvyAnalysis;
        this.REnvyAnalysisImagePath = REnvyAnalysisImagePath;
        this.RPupilImagePath = RPupilImagePath;
        this.LFirstBreak = LFirstBreak;
        this.LAvgBreak = LAvgBreak;
        this.LTearLevel = LTearLevel;
        this.LLipidLayerImagePath = LLipidLayerImagePath;
        this.LMeibomianImagePath = LMeibomianImagePath;
        this.LMeibomianPercent = LMeibomianPercent;
        this.LTMH = LTMH;
        this.LTMHImagePath = LTMHImagePath;
        this.LEnvyAnalysis = LEnvyAnalysis;
        this.LEnvyAnalysisImagePath = LEnvyAnalysisImagePath;
        this.LPupilImagePath = LPupilImagePath;
    }

    /**
     * Leaves every field null, for callers that fill the record through setters.
     */
    public DeviceDryEyeData() {
    }

    public String getExamType() {
        return ExamType;
    }

    /**
     * The parameter is lower-case, so the field is assigned without this; setEyeType and
     * setPatientCardId follow the same pattern.
     */
    public void setExamType(String examType) {
        ExamType = examType;
    }

    public String getEyeType() {
        return EyeType;
    }

    public void setEyeType(String eyeType) {
        EyeType = eyeType;
    }

    /**
     * The first-break accessors for both eyes sit further down, apart from the rest of the R and L
     * accessors.
     */
    public String getRAvgBreak() {
        return RAvgBreak;
    }

    public void setRAvgBreak(String RAvgBreak) {
        this.RAvgBreak = RAvgBreak;
    }

    public String getRTearLevel() {
        return RTearLevel;
    }

    public void setRTearLevel(String RTearLevel) {
        this.RTearLevel = RTearLevel;
    }

    public String getRLipidLayerImagePath() {
        return RLipidLayerImagePath;
    }

    public void setRLipidLayerImagePath(String RLipidLayerImagePath) {
        this.RLipidLayerImagePath = RLipidLayerImagePath;
    }

    public String getRMeibomianImagePath() {
        return RMeibomianImagePath;
    }

    public void setRMeibomianImagePath(String RMeibomianImagePath) {
        this.RMeibomianImagePath = RMeibomianImagePath;
    }

    public String getRMeibomianPercent() {
        return RMeibomianPercent;
    }

    public void setRMeibomianPercent(String RMeibomianPercent) {
        this.RMeibomianPercent = RMeibomianPercent;
    }

    public String getRTMH() {
        return RTMH;
    }

    public void setRTMH(String RTMH) {
        this.RTMH = RTMH;
    }

    public String getRTMHImagePath() {
        return RTMHImagePath;
    }

    public void setRTMHImagePath(String RTMHImagePath) {
        this.RTMHImagePath = RTMHImagePath;
    }

    public String getREnvyAnalysis() {
        return REnvyAnalysis;
    }

    public void setREnvyAnalysis(String REnvyAnalysis) {
        this.REnvyAnalysis = REnvyAnalysis;
    }

    public String getREnvyAnalysisImagePath() {
        return REnvyAnalysisImagePath;
    }

    public void setREnvyAnalysisImagePath(String REnvyAnalysisImagePath) {
        this.REnvyAnalysisImagePath = REnvyAnalysisImagePath;
    }

    public String getRPupilImagePath() {
        return RPupilImagePath;
    }

    public void setRPupilImagePath(String RPupilImagePath) {
        this.RPupilImagePath = RPupilImagePath;
    }

    public String getLAvgBreak() {
        return LAvgBreak;
    }

    public void setLAvgBreak(String LAvgBreak) {
        this.LAvgBreak = LAvgBreak;
    }

    public String getLTearLevel() {
        return LTearLevel;
    }

    public void setLTearLevel(String LTearLevel) {
        this.LTearLevel = LTearLevel;
    }

    public String getLLipidLayerImagePath() {
        return LLipidLayerImagePath;
    }

    public void setLLipidLayerImagePath(String LLipidLayerImagePath) {
        this.LLipidLayerImagePath = LLipidLayerImagePath;
    }

    public String getLMeibomianImagePath() {
        return LMeibomianImagePath;
    }

    public void setLMeibomianImagePath(String LMeibomianImagePath) {
        this.LMeibomianImagePath = LMeibomianImagePath;
    }

    public String getLMeibomianPercent() {
        return LMeibomianPercent;
    }

    public void setLMeibomianPercent(String LMeibomianPercent) {
        this.LMeibomianPercent = LMeibomianPercent;
    }

    public String getLTMH() {
        return LTMH;
    }

    public void setLTMH(String LTMH) {
        this.LTMH = LTMH;
    }

    public String getLTMHImagePath() {
        return LTMHImagePath;
    }

    public void setLTMHImagePath(String LTMHImagePath) {
        this.LTMHImagePath = LTMHImagePath;
    }

    public String getLEnvyAnalysis() {
        return LEnvyAnalysis;
    }

    public void setLEnvyAnalysis(String LEnvyAnalysis) {
        this.LEnvyAnalysis = LEnvyAnalysis;
    }

    public String getLEnvyAnalysisImagePath() {
        return LEnvyAnalysisImagePath;
    }

    public void setLEnvyAnalysisImagePath(String LEnvyAnalysisImagePath) {
        this.LEnvyAnalysisImagePath = LEnvyAnalysisImagePath;
    }

    public String getLPupilImagePath() {
        return LPupilImagePath;
    }

    public void setLPupilImagePath(String LPupilImagePath) {
        this.LPupilImagePath = LPupilImagePath;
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


    public String getRFirstBreak() {
        return RFirstBreak;
    }

    public void setRFirstBreak(String RFirstBreak) {
        this.RFirstBreak = RFirstBreak;
    }


    public String getLFirstBreak() {
        return LFirstBreak;
    }

    public void setLFirstBreak(String LFirstBreak) {
        this.LFirstBreak = LFirstBreak;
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
