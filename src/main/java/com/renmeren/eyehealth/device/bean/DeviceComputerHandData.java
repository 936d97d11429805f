/*
 * Carries one reading from the device the class comment names: seven String values with an R
 * prefix, seven matching values with an L prefix, a PD value and a remark. It also holds the user,
 * patient and card id, clinic date and upflag fields. Values are stored and returned as given and
 * none are parsed, checked or derived, so whatever text a caller passes in, including null, comes
 * back unchanged.
 */
package com.renmeren.eyehealth.device.bean;

/**
 * 手持验光仪
 */
public class DeviceComputerHandData {
    /**
     * A boxed Long, so it stays null until assigned.
     */
    private Long id;
    private String UserId;
    private String PatientId;
    private String PatientCardId;
    private String ClinicDate;
    /**
     * The R fields and the L fields use the same order of suffixes: SPH, CYL, AXS, KFlat, AFlat,
     * KSteep, ASteep.
     */
    private String RSPH;
    private String RCYL;
    private String RAXS;
    private String RKFlat;
    private String RAFlat;
    private String RKSteep;
    private String RASteep;
    private String LSPH;
    private String LCYL;
    private String LAXS;
    private String LKFlat;
    private String LAFlat;
    private String LKSteep;
    private String LASteep;
    private String PD;
    private String Remark;
    /**
     * Declared last here, whereas in the other device records upflag comes right after ClinicDate.
     */
    private String upflag;

    /**
     * Takes twenty-two arguments in field order, so upflag is the last argument here rather than
     * the sixth as in the other device records. All but id are Strings, so moving a call between
     * these classes or swapping two values still compiles.
     */
    public DeviceComputerHandData(Long id, String UserId, String PatientId,
                                  String PatientCardId, String ClinicDate,
                                  String RSPH, String RCYL, String RAXS,
                                  String RKFlat, String RAFlat, String RKSteep,
                                  String RASteep, String LSPH, String LCYL,
                                  String LAXS, String LKFlat, String LAFlat, String LKSteep,
                                  String LASteep, String PD, String Remark, String upflag) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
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
        this.Remark = Remark;
        this.upflag = upflag;
    }

    /**
     * Leaves every field null, including id.
     */
    public DeviceComputerHandData() {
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

    /**
     * The accessors do not follow field order: RAFlat, RASteep, LAXS, LAFlat and LASteep come
     * after Remark, near the end of the class.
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

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    /**
     * Starts the block of accessors placed out of field order; the upflag and card id accessors
     * follow it, so search by name rather than by position when editing.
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

    public String getUpflag() {
        return upflag;
    }

    public void setUpflag(String upflag) {
        this.upflag = upflag;
    }

    public String getPatientCardId() {
        return PatientCardId;
    }

    public void setPatientCardId(String PatientCardId) {
        this.PatientCardId = PatientCardId;
    }
}
