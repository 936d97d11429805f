/*
 * Holds one optometry record for a patient visit as plain mutable state: identifiers, a visit
 * date, six right-eye readings and a matching six left-eye readings, PD, a remark and an upload
 * flag. Every value except the Long id is kept as a String exactly as given, so no parsing, range
 * check or unit conversion happens here. An object is filled either all at once through the
 * 20-argument constructor or field by field after the empty constructor. Getters return each
 * stored reference unchanged.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceOptometryUniData {
    /**
     * This is a boxed Long so a record can exist before it has an id; the field stays null after
     * the empty constructor.
     */
    private Long id;                                //数据表id
    private String UserId;                          //用户id
    private String PatientId;                       //病人id
    private String PatientCardId;                   //病人id卡号
    private String ClinicDate;                      //检测日期

    private String RSPH;                            //右眼球镜
    private String RCYL;                            //右眼柱镜
    private String RAXS;                            //右眼散轴
    private String RADD;                            //右眼加光
    private String RX;                              //右眼X轴
    private String RY;                              //右眼y轴


    private String LSPH;                            //左眼球镜
    private String LCYL;                            //左眼柱镜
    private String LAXS;                            //左眼散轴
    private String LADD;                            //左眼加光
    private String LX;                              //左眼X轴
    private String LY;                              //左眼Y轴

    private String PD;

    private String Remark;

    private String upflag;                          //上传标识
    /**
     * Arguments are purely positional and nearly all Strings, so passing two readings in the wrong
     * order, such as RCYL where RSPH belongs, compiles and is stored silently. The order is id,
     * the four identity fields, the six right-eye values, the six left-eye values, then PD, Remark
     * and upflag.
     */
    public DeviceOptometryUniData(Long id, String UserId, String PatientId, String PatientCardId, String ClinicDate, String RSPH, String RCYL, String RAXS, String RADD, String RX, String RY, String LSPH, String LCYL, String LAXS, String LADD, String LX, String LY, String PD, String Remark, String upflag) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.RSPH = RSPH;
        this.RCYL = RCYL;
        this.RAXS = RAXS;
        this.RADD = RADD;
        this.RX = RX;
        this.RY = RY;
        this.LSPH = LSPH;
        this.LCYL = LCYL;
        this.LAXS = LAXS;
        this.LADD = LADD;
        this.LX = LX;
        this.LY = LY;
        this.PD = PD;
        this.Remark = Remark;
        this.upflag = upflag;
    }

    /**
     * Leaves every field null, so callers must set what they need before reading it.
     */
    public DeviceOptometryUniData() {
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

    /**
     * The parameter is lower-case and the field starts upper-case, so the bare assignment reaches
     * the field. Where a parameter has exactly the field's name, as in setRSPH, the this qualifier
     * keeps the parameter from being assigned to itself.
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
     * Under JavaBeans naming the property read here is RSPH, because a name whose first two
     * letters are capitals keeps its case. By the same rule, getUserId yields the property userId.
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

    public String getRADD() {
        return RADD;
    }

    public void setRADD(String RADD) {
        this.RADD = RADD;
    }

    public String getRX() {
        return RX;
    }

    public void setRX(String RX) {
        this.RX = RX;
    }

    public String getRY() {
        return RY;
    }

    public void setRY(String RY) {
        this.RY = RY;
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


    public String getLADD() {
        return LADD;
    }

    public void setLADD(String LADD) {
        this.LADD = LADD;
    }

    public String getLX() {
        return LX;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public String getLY() {
        return LY;
    }

    public void setLY(String LY) {
        this.LY = LY;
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

    public String getLAXS() {
        return LAXS;
    }

    public void setLAXS(String LAXS) {
        this.LAXS = LAXS;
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
