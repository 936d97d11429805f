/*
 * Holds one computer optometer reading for a patient: who and when, then sphere, cylinder, axis
 * and the K1/A1, K2/A2 pairs for each eye, pupil distance, a remark and an upload flag. Every
 * value, measurements and date included, is kept exactly as the String passed in, with no parsing,
 * range check or null check, so callers needing numbers convert them. A record is filled either by
 * the full constructor in one call, or by the empty constructor followed by setters; each accessor
 * touches only its own field.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceComputerOptometryData {
    //电脑验光仪数据
    private Long id;
    private String UserId;  // 用户ID
    private String PatientId;   // 受测人ID
    private String PatientCardId;   // 受测人卡号
    private String ClinicDate;  // 检测日期
    private String RSPH;    // 右眼度数
    private String RCYL;    // 右眼柱镜
    private String RAXS;    // 右眼轴位
    private String RKFlat;  // 右眼K1
    private String RAFlat;  // 右眼A1
    private String RKSteep; // 右眼K2
    private String RASteep; // 右眼A2
    private String LSPH;    // 左眼度数
    private String LCYL;    // 左眼柱镜
    private String LAXS;    // 左眼轴位
    private String LKFlat;  // 左眼K1
    private String LAFlat;  // 左眼A1
    private String LKSteep; // 左眼K2
    private String LASteep; // 左眼A2
    private String PD;  // PD值,瞳距
    private String Remark;  // 备注
    private String upflag;  // 同步上传标志位

    /**
     * Arguments follow the field order: right eye before left, and within each eye SPH, CYL, AXS,
     * then the K/A pairs; since all but id are Strings, two swapped arguments still compile and
     * land in the wrong fields.
     */
    public DeviceComputerOptometryData(Long id, String userId,
                                       String patientId, String patientCardId,
                                       String clinicDate, String RSPH, String RCYL,
                                       String RAXS, String RKFlat, String RAFlat,
                                       String RKSteep, String RASteep, String LSPH,
                                       String LCYL, String LAXS, String LKFlat,
                                       String LAFlat, String LKSteep, String LASteep,
                                       String PD, String remark,  String upflag) {
        this.id = id;
        // The field name is capitalised and the parameter is not, so no this is needed here; the
        // measurement parameters share their field names and so must use this.
        UserId = userId;
        PatientId = patientId;
        PatientCardId = patientCardId;
        ClinicDate = clinicDate;
        this.RSPH = RSPH;
        this.RCYL = RCYL;
        this.RAXS = RAXS;
        this.RKFlat = RKFlat;
        this.RAFlat = RAFlat;
        this.RKSteep = RKSteep;
        this.RASteep = RASteep;
        this.LSPH = LSPH;
        this.LCYL = LCYL;
        this.LAXS = LAXS;
        this.LKFlat = LKFlat;
        this.LAFlat = LAFlat;
        this.LKSteep = LKSteep;
        this.LASteep = LASteep;
        this.PD = PD;
        this.Remark = remark;
        this.upflag = upflag;
    }

    /**
     * Leaves every field null, id included, for callers that populate the record through setters.
     */
    public DeviceComputerOptometryData() {
    }

    /**
     * id is a boxed Long and stays null until set, so unboxing it unchecked throws a
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * The parameter differs from the field UserId only in case; renaming it to UserId would make
     * this a self-assignment that leaves the field unchanged.
     */
    public void setUserId(String userId) {
        UserId = userId;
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

    /**
     * Returns the text as stored, or null if never set; nothing here converts it to a number.
     */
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

    public String getRKFlat() {
        return RKFlat;
    }

    public void setRKFlat(String RKFlat) {
        this.RKFlat = RKFlat;
    }

    public String getRKSteep() {
        return RKSteep;
    }

    public void setRKSteep(String RKSteep) {
        this.RKSteep = RKSteep;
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

    public String getLKFlat() {
        return LKFlat;
    }

    public void setLKFlat(String LKFlat) {
        this.LKFlat = LKFlat;
    }

    public String getLKSteep() {
        return LKSteep;
    }

    public void setLKSteep(String LKSteep) {
        this.LKSteep = LKSteep;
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

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * The LAXS, A1 and A2 accessors sit after the remark pair rather than in field order; every
     * field still has exactly one getter and one setter.
     */
    public String getLAXS() {
        return LAXS;
    }

    public void setLAXS(String LAXS) {
        this.LAXS = LAXS;
    }

    public String getRAFlat() {
        return RAFlat;
    }

    public void setRAFlat(String RAFlat) {
        this.RAFlat = RAFlat;
    }

    public String getRASteep() {
        return RASteep;
    }

    public void setRASteep(String RASteep) {
        this.RASteep = RASteep;
    }

    public String getLAFlat() {
        return LAFlat;
    }

    public void setLAFlat(String LAFlat) {
        this.LAFlat = LAFlat;
    }

    public String getLASteep() {
        return LASteep;
    }

    public void setLASteep(String LASteep) {
        this.LASteep = LASteep;
    }

    /**
     * upflag is free text with no values defined here, and the class never changes it on its own.
     */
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
