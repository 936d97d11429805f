/*
 * Holds one evaluation result with images: a Long id, examiner, patient, card and clinic-date
 * strings, twelve R-prefixed and twelve L-prefixed measurement strings, two image paths, two local
 * image paths, and upflag. All values are kept as text and returned unchanged. The class does no
 * parsing, unit handling or cross-checking between fields. The 34-argument constructor sets every
 * field, and the no-argument constructor leaves every field null for callers that fill it through
 * setters.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceIOLMasterEvaluationImageResult {
    private Long id;
    /**
     * This field has no note, but it is filled and read like the others; its setter takes
     * lower-case userId and assigns without this.
     */
    private String UserId;
    private String PatientId;        // 病人ID
    private String PatientCardId;    // 病人卡ID
    private String ClinicDate;       // 门诊日期

    /**
     * This is the R block of twelve readings. The L block below repeats the same suffixes in the
     * same order, and the constructor takes them in that order, from RAL first to RAST last.
     */
    private String RAL;
    private String RCCT;
    private String RAD;
    private String RLT;
    private String RVT;
    private String RPD;
    private String RWTW;
    /**
     * Here the per-eye sequence is K1, A1, K2, A2, whereas DeviceKeratometerData orders its
     * constructor K1, K2, A1, A2, so argument lists cannot be copied between the two classes.
     */
    private String RK1;
    private String RA1;
    private String RK2;
    private String RA2;
    private String RAST;
    private String LAL;
    private String LCCT;
    private String LAD;
    private String LLT;
    private String LVT;
    private String LPD;
    private String LWTW;
    private String LK1;
    private String LA1;
    private String LK2;
    private String LA2;
    private String LAST;
    /**
     * Each eye has two path pairs, ImagePath and LocalImagePath. The class neither derives one
     * from the other nor checks that either file exists, so each must be set on its own.
     */
    private String RImagePath;
    private String LImagePath;
    private String RLocalImagePath;
    private String LLocalImagePath;
    /**
     * Stored and returned unchanged; nothing in this class reads it.
     */
    private String upflag;

    /**
     * Assigns the 34 arguments one to one: id, four identity strings, the twelve R readings, the
     * twelve L readings, then the four paths in R, L, R local, L local order, and upflag last.
     * Every argument after id is a String, so a misplaced value compiles and is stored in the
     * wrong field without any error.
     */
    public DeviceIOLMasterEvaluationImageResult(Long id, String UserId, String PatientId, String PatientCardId, String ClinicDate, String RAL, String RCCT, String RAD, String RLT, String RVT, String RPD, String RWTW, String RK1, String RA1, String RK2, String RA2, String RAST, String LAL, String LCCT, String LAD, String LLT, String LVT, String LPD, String LWTW, String LK1, String LA1, String LK2, String LA2, String LAST, String RImagePath, String LImagePath, String RLocalImagePath, String LLocalImagePath, String upflag) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.RAL = RAL;
        this.RCCT = RCCT;
        this.RAD = RAD;
        this.RLT = RLT;
        this.RVT = RVT;
        this.RPD = RPD;
        this.RWTW = RWTW;
        this.RK1 = RK1;
        this.RA1 = RA1;
        this.RK2 = RK2;
        this.RA2 = RA2;
        this.RAST = RAST;
        this.LAL = LAL;
        this.LCCT = LCCT;
        this.LAD = LAD;
        this.LLT = LLT;
        this.LVT = LVT;
        this.LPD = LPD;
        this.LWTW = LWTW;
        this.LK1 = LK1;
        this.LA1 = LA1;
        this.LK2 = LK2;
        this.LA2 = LA2;
        this.LAST = LAST;
        this.RImagePath = RImagePath;
        this.LImagePath = LImagePath;
        this.RLocalImagePath = RLocalImagePath;
        this.LLocalImagePath = LLocalImagePath;
        this.upflag = upflag;
    }

    /**
     * Leaves all fields null, so any getter called before its setter returns null.
     */
    public DeviceIOLMasterEvaluationImageResult() {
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

    public void setPatientId(String PatientId) {
        this.PatientId = PatientId;
    }

    public String getClinicDate() {
        return ClinicDate;
    }

    public void setClinicDate(String ClinicDate) {
        this.ClinicDate = ClinicDate;
    }

    public String getRAL() {
        return RAL;
    }

    public void setRAL(String RAL) {
        this.RAL = RAL;
    }

    public String getRCCT() {
        return RCCT;
    }

    public void setRCCT(String RCCT) {
        this.RCCT = RCCT;
    }

    public String getRAD() {
        return RAD;
    }

    public void setRAD(String RAD) {
        this.RAD = RAD;
    }

    public String getRLT() {
        return RLT;
    }

    public void setRLT(String RLT) {
        this.RLT = RLT;
    }

    public String getRVT() {
        return RVT;
    }

    public void setRVT(String RVT) {
        this.RVT = RVT;
    }

    public String getRPD() {
        return RPD;
    }

    public void setRPD(String RPD) {
        this.RPD = RPD;
    }

    public String getRWTW() {
        return RWTW;
    }

    public void setRWTW(String RWTW) {
        this.RWTW = RWTW;
    }

    public String getRK1() {
        return RK1;
    }

    public void setRK1(String RK1) {
        this.RK1 = RK1;
    }

    public String getRA1() {
        return RA1;
    }

    public void setRA1(String RA1) {
        this.RA1 = RA1;
    }

    public String getRK2() {
        return RK2;
    }

    public void setRK2(String RK2) {
        this.RK2 = RK2;
    }

    public String getRA2() {
        return RA2;
    }

    public void setRA2(String RA2) {
        this.RA2 = RA2;
    }

    public String getRAST() {
        return RAST;
    }

    public void setRAST(String RAST) {
        this.RAST = RAST;
    }

    public String getLAL() {
        return LAL;
    }

    public void setLAL(String LAL) {
        this.LAL = LAL;
    }

    public String getLCCT() {
        return LCCT;
    }

    public void setLCCT(String LCCT) {
        this.LCCT = LCCT;
    }

    public String getLAD() {
        return LAD;
    }

    public void setLAD(String LAD) {
        this.LAD = LAD;
    }

    public String getLLT() {
        return LLT;
    }

    public void setLLT(String LLT) {
        this.LLT = LLT;
    }

    public String getLVT() {
        return LVT;
    }

    public void setLVT(String LVT) {
        this.LVT = LVT;
    }

    public String getLPD() {
        return LPD;
    }

    public void setLPD(String LPD) {
        this.LPD = LPD;
    }

    public String getLWTW() {
        return LWTW;
    }

    public void setLWTW(String LWTW) {
        this.LWTW = LWTW;
    }

    public String getLK1() {
        return LK1;
    }

    public void setLK1(String LK1) {
        this.LK1 = LK1;
    }

    public String getLA1() {
        return LA1;
    }

    public void setLA1(String LA1) {
        this.LA1 = LA1;
    }

    public String getLK2() {
        return LK2;
    }

    public void setLK2(String LK2) {
        this.LK2 = LK2;
    }

    public String getLA2() {
        return LA2;
    }

    public void setLA2(String LA2) {
        this.LA2 = LA2;
    }

    public String getLAST() {
        return LAST;
    }

    public void setLAST(String LAST) {
        this.LAST = LAST;
    }

    /**
     * The path getters return the stored strings exactly, including null or empty ones; no path is
     * joined or normalised here.
     */
    public String getRImagePath() {
        return RImagePath;
    }

    public void setRImagePath(String RImagePath) {
        this.RImagePath = RImagePath;
    }

    public String getLImagePath() {
        return LImagePath;
    }

    public void setLImagePath(String LImagePath) {
        this.LImagePath = LImagePath;
    }

    public String getRLocalImagePath() {
        return RLocalImagePath;
    }

    public void setRLocalImagePath(String RLocalImagePath) {
        this.RLocalImagePath = RLocalImagePath;
    }

    public String getLLocalImagePath() {
        return LLocalImagePath;
    }

    public void setLLocalImagePath(String LLocalImagePath) {
        this.LLocalImagePath = LLocalImagePath;
    }

    /**
     * These identity accessors sit at the end, away from the other identity fields. By the
     * JavaBeans naming rule, getUserId yields the property userId and getPatientCardId yields
     * patientCardId.
     */
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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
