/*
 * Holds one record of text values for DeviceSlitampData: identifiers, a clinic date, two mirrored
 * groups of R and L fields, a remark, results and numbered image path slots, with no logic of its
 * own. Callers either fill it in one call through the 42-argument constructor, or create it empty
 * and fill it field by field through the setters. They then read values back through the getters.
 * Every field is a String except id, which is a Long, and nothing is validated, trimmed or
 * defaulted, so any field never set stays null.
 */
package com.renmeren.eyehealth.device.bean;

/**
 * The class has no equals, hashCode or toString of its own, so two instances with identical values
 * are still unequal under equals and print as the default Object string.
 */
public class DeviceSlitampData {

    /**
     * id is the only non-String field; as a boxed Long it can be null, and unboxing it into a long
     * without a check then throws a NullPointerException.
     */
    private Long  id;
    /**
     * These fields start with a capital letter, so setters such as setUserId can assign them
     * without this, because their lowercase parameters do not shadow them.
     */
    private  String UserId;
    private  String PatientId;
    private  String PatientCardId;
    /**
     * ClinicDate is kept as a raw String, so no date format is enforced here, and comparing two
     * values compares text rather than time.
     */
    private  String ClinicDate;
    /**
     * The four R fields here and the four L fields below are mirror sets with the same names after
     * the prefix; keeping the two sides in step means editing fields, constructor parameters and
     * accessors for both.
     */
    private  String  RConjunctiva;
    private  String  RCornea;
    private  String  RCrystal;
    private  String  RAtria;
    private  String  LConjunctiva;
    private  String  LCornea;
    private  String  LCrystal;
    private  String  LAtria;
    private  String  Remark;
    /**
     * upflag is the only lowercase field in this block; it is the fifteenth constructor argument,
     * and its accessors sit near the end of the class rather than beside Remark.
     */
    private  String  upflag;
    private  String  RResult;
    private  String  LResult;


    /**
     * Image paths are fixed numbered slots 1 to 6 rather than a list, so a seventh slot needs a
     * new field, constructor parameter, getter and setter; unused slots are simply null.
     */
    private String RImagePath1;
    private String RImagePath2;
    private String RImagePath3;
    private String RImagePath4;
    private String RImagePath5;
    private String RImagePath6;

    /**
     * Each Local slot matches by number the RImagePath slot above, but nothing in this class links
     * the two, so setting one never changes the other.
     */
    private String RImagePathLocal1;
    private String RImagePathLocal2;
    private String RImagePathLocal3;
    private String RImagePathLocal4;
    private String RImagePathLocal5;
    private String RImagePathLocal6;

    /**
     * The L slots repeat the R layout: six ImagePath slots, then six ImagePathLocal slots, in the
     * same order the constructor takes them.
     */
    private String LImagePath1;
    private String LImagePath2;
    private String LImagePath3;
    private String LImagePath4;
    private String LImagePath5;
    private String LImagePath6;


    private String LImagePathLocal1;
    private String LImagePathLocal2;
    private String LImagePathLocal3;
    private String LImagePathLocal4;
    private String LImagePathLocal5;
    private String LImagePathLocal6;

    /**
     * ImagePath is a single unnumbered path, separate from all 24 numbered slots, and it is the
     * constructor's last argument.
     */
    private String ImagePath;



    /**
     * The order is id, then 41 Strings: UserId, PatientId, PatientCardId, ClinicDate, the four R
     * fields, the four L fields, Remark, upflag, RResult, LResult, the 24 image slots and
     * ImagePath. Because every argument after id is a String, the compiler cannot catch swapped
     * arguments. For example, passing clinicDate third and the card id fourth compiles and stores
     * each value in the other's field. Values are stored exactly as given, with no null checks.
     */
    public DeviceSlitampData(Long id, String userId, String patientId, String PatientCardId,String clinicDate, String RConjunctiva, String RCornea, String RCrystal, String RAtria, String LConjunctiva, String LCornea, String LCrystal, String LAtria, String remark, String upflag, String RResult, String LResult, String RImagePath1, String RImagePath2, String RImagePath3, String RImagePath4, String RImagePath5, String RImagePath6, String RImagePathLocal1, String RImagePathLocal2, String RImagePathLocal3, String RImagePathLocal4, String RImagePathLocal5, String RImagePathLocal6, String LImagePath1, String LImagePath2, String LImagePath3, String LImagePath4, String LImagePath5, String LImagePath6, String LImagePathLocal1, String LImagePathLocal2, String LImagePathLocal3, String LImagePathLocal4, String LImagePathLocal5, String LImagePathLocal6, String ImagePath) {
        this.id = id;
        this.UserId = userId;
        this.PatientId = patientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = clinicDate;
        this.RConjunctiva = RConjunctiva;
        this.RCornea = RCornea;
        this.RCrystal = RCrystal;
        this.RAtria = RAtria;
        this.LConjunctiva = LConjunctiva;
        this.LCornea = LCornea;
        this.LCrystal = LCrystal;
        this.LAtria = LAtria;
        this.Remark = remark;
        this.upflag = upflag;
        this.RResult = RResult;
        this.LResult = LResult;

        this.RImagePath1 = RImagePath1;
        this.RImagePath2 = RImagePath2;
        this.RImagePath3 = RImagePath3;
        this.RImagePath4 = RImagePath4;
        this.RImagePath5 = RImagePath5;
        this.RImagePath6 = RImagePath6;

        this.RImagePathLocal1 = RImagePathLocal1;
        this.RImagePathLocal2 = RImagePathLocal2;
        this.RImagePathLocal3 = RImagePathLocal3;
        this.RImagePathLocal4 = RImagePathLocal4;
        this.RImagePathLocal5 = RImagePathLocal5;
        this.RImagePathLocal6 = RImagePathLocal6;

        this.LImagePath1 = LImagePath1;
        this.LImagePath2 = LImagePath2;
        this.LImagePath3 = LImagePath3;
        this.LImagePath4 = LImagePath4;
        this.LImagePath5 = LImagePath5;
        this.LImagePath6 = LImagePath6;

        this.LImagePathLocal1 = LImagePathLocal1;
        this.LImagePathLocal2 = LImagePathLocal2;
        this.LImagePathLocal3 = LImagePathLocal3;
        this.LImagePathLocal4 = LImagePathLocal4;
        this.LImagePathLocal5 = LImagePathLocal5;
        this.LImagePathLocal6 = LImagePathLocal6;

        this.ImagePath = ImagePath;

    }

    /**
     * Leaves every field null, so the object can be built step by step through the setters.
     */
    public DeviceSlitampData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Under the JavaBeans naming rule, getUserId gives the property name userId while the field is
     * UserId, so code that maps by field name and code that maps by accessor name see different
     * keys.
     */
    public String getUserId() {
        return UserId;
    }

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
     * Here the property name taken from getRConjunctiva stays RConjunctiva, because JavaBeans
     * keeps a name whose first two letters are capitals, so it matches the field exactly, unlike
     * UserId.
     */
    public String getRConjunctiva() {
        return RConjunctiva;
    }

    public void setRConjunctiva(String RConjunctiva) {
        this.RConjunctiva = RConjunctiva;
    }

    public String getRCornea() {
        return RCornea;
    }

    public void setRCornea(String RCornea) {
        this.RCornea = RCornea;
    }

    public String getRCrystal() {
        return RCrystal;
    }

    public void setRCrystal(String RCrystal) {
        this.RCrystal = RCrystal;
    }

    public String getRAtria() {
        return RAtria;
    }

    public void setRAtria(String RAtria) {
        this.RAtria = RAtria;
    }

    public String getLConjunctiva() {
        return LConjunctiva;
    }

    public void setLConjunctiva(String LConjunctiva) {
        this.LConjunctiva = LConjunctiva;
    }

    public String getLCornea() {
        return LCornea;
    }

    public void setLCornea(String LCornea) {
        this.LCornea = LCornea;
    }

    public String getLCrystal() {
        return LCrystal;
    }

    public void setLCrystal(String LCrystal) {
        this.LCrystal = LCrystal;
    }

    public String getLAtria() {
        return LAtria;
    }

    public void setLAtria(String LAtria) {
        this.LAtria = LAtria;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * RResult and LResult are stored independently of the R and L finding fields, and nothing in
     * this class derives a result from them.
     */
    public String getRResult() {
        return RResult;
    }

    public void setRResult(String RResult) {
        this.RResult = RResult;
    }

    public String getLResult() {
        return LResult;
    }

    public void setLResult(String LResult) {
        this.LResult = LResult;
    }

    /**
     * Each numbered getter returns null for a slot that was never set, so a caller reading slots 1
     * to 6 in turn needs a null check for each one.
     */
    public String getRImagePath1() {
        return RImagePath1;
    }

    public void setRImagePath1(String RImagePath1) {
        this.RImagePath1 = RImagePath1;
    }

    public String getRImagePath2() {
        return RImagePath2;
    }

    public void setRImagePath2(String RImagePath2) {
        this.RImagePath2 = RImagePath2;
    }

    public String getRImagePath3() {
        return RImagePath3;
    }

    public void setRImagePath3(String RImagePath3) {
        this.RImagePath3 = RImagePath3;
    }

    public String getRImagePath4() {
        return RImagePath4;
    }

    public void setRImagePath4(String RImagePath4) {
        this.RImagePath4 = RImagePath4;
    }

    public String getRImagePath5() {
        return RImagePath5;
    }

    public void setRImagePath5(String RImagePath5) {
        this.RImagePath5 = RImagePath5;
    }

    public String getRImagePath6() {
        return RImagePath6;
    }

    public void setRImagePath6(String RImagePath6) {
        this.RImagePath6 = RImagePath6;
    }

    public String getRImagePathLocal1() {
        return RImagePathLocal1;
    }

    public void setRImagePathLocal1(String RImagePathLocal1) {
        this.RImagePathLocal1 = RImagePathLocal1;
    }

    public String getRImagePathLocal2() {
        return RImagePathLocal2;
    }

    public void setRImagePathLocal2(String RImagePathLocal2) {
        this.RImagePathLocal2 = RImagePathLocal2;
    }

    public String getRImagePathLocal3() {
        return RImagePathLocal3;
    }

    public void setRImagePathLocal3(String RImagePathLocal3) {
        this.RImagePathLocal3 = RImagePathLocal3;
    }

    public String getRImagePathLocal4() {
        return RImagePathLocal4;
    }

    public void setRImagePathLocal4(String RImagePathLocal4) {
        this.RImagePathLocal4 = RImagePathLocal4;
    }

    public String getRImagePathLocal5() {
        return RImagePathLocal5;
    }

    public void setRImagePathLocal5(String RImagePathLocal5) {
        this.RImagePathLocal5 = RImagePathLocal5;
    }

    public String getRImagePathLocal6() {
        return RImagePathLocal6;
    }

    public void setRImagePathLocal6(String RImagePathLocal6) {
        this.RImagePathLocal6 = RImagePathLocal6;
    }

    public String getLImagePath1() {
        return LImagePath1;
    }

    public void setLImagePath1(String LImagePath1) {
        this.LImagePath1 = LImagePath1;
    }

    public String getLImagePath2() {
        return LImagePath2;
    }

    public void setLImagePath2(String LImagePath2) {
        this.LImagePath2 = LImagePath2;
    }

    public String getLImagePath3() {
        return LImagePath3;
    }

    public void setLImagePath3(String LImagePath3) {
        this.LImagePath3 = LImagePath3;
    }

    public String getLImagePath4() {
        return LImagePath4;
    }

    public void setLImagePath4(String LImagePath4) {
        this.LImagePath4 = LImagePath4;
    }

    public String getLImagePath5() {
        return LImagePath5;
    }

    public void setLImagePath5(String LImagePath5) {
        this.LImagePath5 = LImagePath5;
    }

    public String getLImagePath6() {
        return LImagePath6;
    }

    public void setLImagePath6(String LImagePath6) {
        this.LImagePath6 = LImagePath6;
    }

    public String getLImagePathLocal1() {
        return LImagePathLocal1;
    }

    public void setLImagePathLocal1(String LImagePathLocal1) {
        this.LImagePathLocal1 = LImagePathLocal1;
    }

    public String getLImagePathLocal2() {
        return LImagePathLocal2;
    }

    public void setLImagePathLocal2(String LImagePathLocal2) {
        this.LImagePathLocal2 = LImagePathLocal2;
    }

    public String getLImagePathLocal3() {
        return LImagePathLocal3;
    }

    public void setLImagePathLocal3(String LImagePathLocal3) {
        this.LImagePathLocal3 = LImagePathLocal3;
    }

    public String getLImagePathLocal4() {
        return LImagePathLocal4;
    }

    public void setLImagePathLocal4(String LImagePathLocal4) {
        this.LImagePathLocal4 = LImagePathLocal4;
    }

    public String getLImagePathLocal5() {
        return LImagePathLocal5;
    }

    public void setLImagePathLocal5(String LImagePathLocal5) {
        this.LImagePathLocal5 = LImagePathLocal5;
    }

    public String getLImagePathLocal6() {
        return LImagePathLocal6;
    }

    public void setLImagePathLocal6(String LImagePathLocal6) {
        this.LImagePathLocal6 = LImagePathLocal6;
    }

    /**
     * Reads only the single unnumbered path, never any of the 24 numbered slots.
     */
    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    /**
     * The accessors for upflag and PatientCardId come last, out of step with the field order, but
     * their position has no effect on behavior.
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

    /**
     * This setter assigns without this because its lowercase parameter does not shadow the
     * capitalized field. The constructor's PatientCardId parameter does shadow it, so the
     * constructor needs this.
     */
    public void setPatientCardId(String patientCardId) {
        PatientCardId = patientCardId;
    }
}
