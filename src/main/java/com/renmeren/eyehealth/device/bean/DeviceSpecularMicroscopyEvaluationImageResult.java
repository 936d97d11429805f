/*
 * Carries one examination record with identifying fields, two mirrored blocks of 26 measurement
 * strings prefixed R and L, four image paths and an upload flag, and it has no behaviour beyond
 * storage. A record is built either all at once through the positional constructor, or empty and
 * then filled through setters. No method reads one field to compute another, so the accessors need
 * no call order. Every value, numeric-looking or not, is kept as the exact String passed in, so
 * parsing, range checks and null handling are left to callers.
 */
package com.renmeren.eyehealth.device.bean;

/**
 * Instances are mutable and have no synchronisation, so sharing one across threads needs outside
 * coordination.
 */
public class DeviceSpecularMicroscopyEvaluationImageResult {
    /**
     * Boxed so it can be null: both the no-arg constructor and a null constructor argument leave
     * it unset, and a caller that unboxes getId() into a long would then throw.
     */
    private Long id;
    private String UserId;
    private String PatientId;//患者id
    private String PatientCardId;//患者就诊API序列号
    private String ClinicDate;//检测日期
    /**
     * Start of the right-eye block, with R meaning right as the image-path comments below show.
     * The eight summary values here, the ten Area slots and the eight Apex slots make 26 strings,
     * and the L block matches them one to one.
     */
    private String RThickness;
    private String RNumber;
    private String RCD;
    private String RAVG;
    private String RSD;
    private String RCV;
    private String RMax;
    private String RMin;
    /**
     * The numbered slots are separate fields rather than an array, so there is no loop or bounds
     * check. Supporting an eleventh Area needs a new field, constructor parameter, getter and
     * setter, and the same again on the L side.
     */
    private String RArea1;
    private String RArea2;
    private String RArea3;
    private String RArea4;
    private String RArea5;
    private String RArea6;
    private String RArea7;
    private String RArea8;
    private String RArea9;
    private String RArea10;
    /**
     * There are eight Apex slots against ten Area slots, so code that walks both series together
     * must stop Apex at 8.
     */
    private String RApex1;
    private String RApex2;
    private String RApex3;
    private String RApex4;
    private String RApex5;
    private String RApex6;
    private String RApex7;
    private String RApex8;
    /**
     * Left-eye block that mirrors the right one name for name, with L in place of R. The
     * constructor takes it straight after RApex8 in the same internal order, so the two halves of
     * the parameter list can be checked against each other.
     */
    private String LThickness;
    private String LNumber;
    private String LCD;
    private String LAVG;
    private String LSD;
    private String LCV;
    private String LMax;
    private String LMin;
    private String LArea1;
    private String LArea2;
    private String LArea3;
    private String LArea4;
    private String LArea5;
    private String LArea6;
    private String LArea7;
    private String LArea8;
    private String LArea9;
    private String LArea10;
    private String LApex1;
    private String LApex2;
    private String LApex3;
    private String LApex4;
    private String LApex5;
    private String LApex6;
    private String LApex7;
    private String LApex8;
    private String RImagePath;//右眼图片
    private String LImagePath;//左眼图片
    /**
     * The Local paths are separate from RImagePath and LImagePath above. No method copies or
     * derives one pair from the other, so each pair must be set on its own.
     */
    private String LocalRImagePath;//本地右眼图片
    private String LocalLImagePath;//本地左眼图片
    /**
     * Kept as a free-form String; nothing here restricts it to particular values.
     */
    private String upflag;//上传标记

    /**
     * Binds 62 arguments purely by position: id first, then 61 Strings in field declaration order.
     * Because all but id share the String type, swapping two neighbours such as RMax and RMin
     * still compiles, and each value is then stored under the other's field. Any change to the
     * field order must therefore be matched at every call site.
     */
    public DeviceSpecularMicroscopyEvaluationImageResult(Long id, String userId, String patientId, String patientCardId, String clinicDate, String RThickness, String RNumber, String RCD, String RAVG, String RSD, String RCV, String RMax, String RMin, String RArea1, String RArea2, String RArea3, String RArea4, String RArea5, String RArea6, String RArea7, String RArea8, String RArea9, String RArea10, String RApex1, String RApex2, String RApex3, String RApex4, String RApex5, String RApex6, String RApex7, String RApex8, String LThickness, String LNumber, String LCD, String LAVG, String LSD, String LCV, String LMax, String LMin, String LArea1, String LArea2, String LArea3, String LArea4, String LArea5, String LArea6, String LArea7, String LArea8, String LArea9, String LArea10, String LApex1, String LApex2, String LApex3, String LApex4, String LApex5, String LApex6, String LApex7, String LApex8, String RImagePath, String LImagePath, String localRImagePath, String localLImagePath, String upflag) {
        this.id = id;
        // The field is UserId and the parameter is userId. Java names are case-sensitive, so this
        // plain assignment reaches the field without this. The same holds for PatientId,
        // PatientCardId, ClinicDate and the two Local paths.
        UserId = userId;
        PatientId = patientId;
        PatientCardId = patientCardId;
        ClinicDate = clinicDate;
        // Here the parameter has exactly the field's name and shadows it, so this. is required.
        // Without it the parameter would be assigned to itself and the field would stay null.
        // Every R and L measurement, both non-Local image paths and upflag use this form.
        this.RThickness = RThickness;
        this.RNumber = RNumber;
        this.RCD = RCD;
        this.RAVG = RAVG;
        this.RSD = RSD;
        this.RCV = RCV;
        this.RMax = RMax;
        this.RMin = RMin;
        this.RArea1 = RArea1;
        this.RArea2 = RArea2;
        this.RArea3 = RArea3;
        this.RArea4 = RArea4;
        this.RArea5 = RArea5;
        this.RArea6 = RArea6;
        this.RArea7 = RArea7;
        this.RArea8 = RArea8;
        this.RArea9 = RArea9;
        this.RArea10 = RArea10;
        this.RApex1 = RApex1;
        this.RApex2 = RApex2;
        this.RApex3 = RApex3;
        this.RApex4 = RApex4;
        this.RApex5 = RApex5;
        this.RApex6 = RApex6;
        this.RApex7 = RApex7;
        this.RApex8 = RApex8;
        this.LThickness = LThickness;
        this.LNumber = LNumber;
        this.LCD = LCD;
        this.LAVG = LAVG;
        this.LSD = LSD;
        this.LCV = LCV;
        this.LMax = LMax;
        this.LMin = LMin;
        this.LArea1 = LArea1;
        this.LArea2 = LArea2;
        this.LArea3 = LArea3;
        this.LArea4 = LArea4;
        this.LArea5 = LArea5;
        this.LArea6 = LArea6;
        this.LArea7 = LArea7;
        this.LArea8 = LArea8;
        this.LArea9 = LArea9;
        this.LArea10 = LArea10;
        this.LApex1 = LApex1;
        this.LApex2 = LApex2;
        this.LApex3 = LApex3;
        this.LApex4 = LApex4;
        this.LApex5 = LApex5;
        this.LApex6 = LApex6;
        this.LApex7 = LApex7;
        this.LApex8 = LApex8;
        this.RImagePath = RImagePath;
        this.LImagePath = LImagePath;
        // The parameter is lower-case again, so no this. is needed. Switch to the prefixed form if
        // the parameter is ever renamed to match the field exactly.
        LocalRImagePath = localRImagePath;
        LocalLImagePath = localLImagePath;
        this.upflag = upflag;
    }

    /**
     * Leaves every field null, so each getter returns null until its setter runs. A caller that
     * parses a measurement such as getRCD() must handle null first.
     */
    public DeviceSpecularMicroscopyEvaluationImageResult() {

    }

    /**
     * Getters return the stored reference with no default and no copy step. Since String is
     * immutable, callers cannot change the record through a returned value.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessor pairs follow a different order from the fields: UserId, upflag and
     * PatientCardId come last, so search by name rather than by position when editing.
     */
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
     * Returns the raw String, so a numeric caller must parse it. For example,
     * Double.parseDouble("0.52") yields 0.52, while "" or null makes that call throw.
     */
    public String getRThickness() {
        return RThickness;
    }

    /**
     * Stores the argument as given, including null or blank, and replaces the previous value.
     * Nothing here compares it with any other field.
     */
    public void setRThickness(String RThickness) {
        this.RThickness = RThickness;
    }

    public String getRNumber() {
        return RNumber;
    }

    public void setRNumber(String RNumber) {
        this.RNumber = RNumber;
    }

    public String getRCD() {
        return RCD;
    }

    public void setRCD(String RCD) {
        this.RCD = RCD;
    }

    public String getRAVG() {
        return RAVG;
    }

    public void setRAVG(String RAVG) {
        this.RAVG = RAVG;
    }

    public String getRSD() {
        return RSD;
    }

    public void setRSD(String RSD) {
        this.RSD = RSD;
    }

    public String getRCV() {
        return RCV;
    }

    public void setRCV(String RCV) {
        this.RCV = RCV;
    }

    /**
     * No order is enforced between RMax and RMin. A record can hold RMax "10" and RMin "20", and
     * both getters return them unchanged.
     */
    public String getRMax() {
        return RMax;
    }

    public void setRMax(String RMax) {
        this.RMax = RMax;
    }

    public String getRMin() {
        return RMin;
    }

    public void setRMin(String RMin) {
        this.RMin = RMin;
    }

    /**
     * There is no indexed accessor, so code that wants Area slot n must call the getter whose name
     * carries that number.
     */
    public String getRArea1() {
        return RArea1;
    }

    public void setRArea1(String RArea1) {
        this.RArea1 = RArea1;
    }

    public String getRArea2() {
        return RArea2;
    }

    public void setRArea2(String RArea2) {
        this.RArea2 = RArea2;
    }

    public String getRArea3() {
        return RArea3;
    }

    public void setRArea3(String RArea3) {
        this.RArea3 = RArea3;
    }

    public String getRArea4() {
        return RArea4;
    }

    public void setRArea4(String RArea4) {
        this.RArea4 = RArea4;
    }

    public String getRArea5() {
        return RArea5;
    }

    public void setRArea5(String RArea5) {
        this.RArea5 = RArea5;
    }

    public String getRArea6() {
        return RArea6;
    }

    public void setRArea6(String RArea6) {
        this.RArea6 = RArea6;
    }

    public String getRArea7() {
        return RArea7;
    }

    public void setRArea7(String RArea7) {
        this.RArea7 = RArea7;
    }

    public String getRArea8() {
        return RArea8;
    }

    public void setRArea8(String RArea8) {
        this.RArea8 = RArea8;
    }

    public String getRArea9() {
        return RArea9;
    }

    public void setRArea9(String RArea9) {
        this.RArea9 = RArea9;
    }

    public String getRArea10() {
        return RArea10;
    }

    public void setRArea10(String RArea10) {
        this.RArea10 = RArea10;
    }

    /**
     * The Apex getters mirror the Area ones but stop at 8; there is no getRApex9 or getRApex10.
     */
    public String getRApex1() {
        return RApex1;
    }

    public void setRApex1(String RApex1) {
        this.RApex1 = RApex1;
    }

    public String getRApex2() {
        return RApex2;
    }

    public void setRApex2(String RApex2) {
        this.RApex2 = RApex2;
    }

    public String getRApex3() {
        return RApex3;
    }

    public void setRApex3(String RApex3) {
        this.RApex3 = RApex3;
    }

    public String getRApex4() {
        return RApex4;
    }

    public void setRApex4(String RApex4) {
        this.RApex4 = RApex4;
    }

    public String getRApex5() {
        return RApex5;
    }

    public void setRApex5(String RApex5) {
        this.RApex5 = RApex5;
    }

    public String getRApex6() {
        return RApex6;
    }

    public void setRApex6(String RApex6) {
        this.RApex6 = RApex6;
    }

    public String getRApex7() {
        return RApex7;
    }

    public void setRApex7(String RApex7) {
        this.RApex7 = RApex7;
    }

    public String getRApex8() {
        return RApex8;
    }

    public void setRApex8(String RApex8) {
        this.RApex8 = RApex8;
    }

    /**
     * Left-eye counterpart of getRThickness. The R and L accessors touch different fields, so
     * setting one eye never changes the other.
     */
    public String getLThickness() {
        return LThickness;
    }

    public void setLThickness(String LThickness) {
        this.LThickness = LThickness;
    }

    public String getLNumber() {
        return LNumber;
    }

    public void setLNumber(String LNumber) {
        this.LNumber = LNumber;
    }

    public String getLCD() {
        return LCD;
    }

    public void setLCD(String LCD) {
        this.LCD = LCD;
    }

    public String getLAVG() {
        return LAVG;
    }

    public void setLAVG(String LAVG) {
        this.LAVG = LAVG;
    }

    public String getLSD() {
        return LSD;
    }

    public void setLSD(String LSD) {
        this.LSD = LSD;
    }

    public String getLCV() {
        return LCV;
    }

    public void setLCV(String LCV) {
        this.LCV = LCV;
    }

    public String getLMax() {
        return LMax;
    }

    public void setLMax(String LMax) {
        this.LMax = LMax;
    }

    public String getLMin() {
        return LMin;
    }

    public void setLMin(String LMin) {
        this.LMin = LMin;
    }

    public String getLArea1() {
        return LArea1;
    }

    public void setLArea1(String LArea1) {
        this.LArea1 = LArea1;
    }

    public String getLArea2() {
        return LArea2;
    }

    public void setLArea2(String LArea2) {
        this.LArea2 = LArea2;
    }

    public String getLArea3() {
        return LArea3;
    }

    public void setLArea3(String LArea3) {
        this.LArea3 = LArea3;
    }

    public String getLArea4() {
        return LArea4;
    }

    public void setLArea4(String LArea4) {
        this.LArea4 = LArea4;
    }

    public String getLArea5() {
        return LArea5;
    }

    public void setLArea5(String LArea5) {
        this.LArea5 = LArea5;
    }

    public String getLArea6() {
        return LArea6;
    }

    public void setLArea6(String LArea6) {
        this.LArea6 = LArea6;
    }

    public String getLArea7() {
        return LArea7;
    }

    public void setLArea7(String LArea7) {
        this.LArea7 = LArea7;
    }

    public String getLArea8() {
        return LArea8;
    }

    public void setLArea8(String LArea8) {
        this.LArea8 = LArea8;
    }

    public String getLArea9() {
        return LArea9;
    }

    public void setLArea9(String LArea9) {
        this.LArea9 = LArea9;
    }

    public String getLArea10() {
        return LArea10;
    }

    public void setLArea10(String LArea10) {
        this.LArea10 = LArea10;
    }

    public String getLApex1() {
        return LApex1;
    }

    public void setLApex1(String LApex1) {
        this.LApex1 = LApex1;
    }

    public String getLApex2() {
        return LApex2;
    }

    public void setLApex2(String LApex2) {
        this.LApex2 = LApex2;
    }

    public String getLApex3() {
        return LApex3;
    }

    public void setLApex3(String LApex3) {
        this.LApex3 = LApex3;
    }

    public String getLApex4() {
        return LApex4;
    }

    public void setLApex4(String LApex4) {
        this.LApex4 = LApex4;
    }

    public String getLApex5() {
        return LApex5;
    }

    public void setLApex5(String LApex5) {
        this.LApex5 = LApex5;
    }

    public String getLApex6() {
        return LApex6;
    }

    public void setLApex6(String LApex6) {
        this.LApex6 = LApex6;
    }

    public String getLApex7() {
        return LApex7;
    }

    public void setLApex7(String LApex7) {
        this.LApex7 = LApex7;
    }

    public String getLApex8() {
        return LApex8;
    }

    public void setLApex8(String LApex8) {
        this.LApex8 = LApex8;
    }

    /**
     * Returns the path exactly as stored; nothing here checks that the file exists or that the
     * path is non-empty.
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

    public String getLocalRImagePath() {
        return LocalRImagePath;
    }

    /**
     * Sets only LocalRImagePath; RImagePath keeps whatever it held before.
     */
    public void setLocalRImagePath(String localRImagePath) {
        LocalRImagePath = localRImagePath;
    }

    public String getLocalLImagePath() {
        return LocalLImagePath;
    }

    public void setLocalLImagePath(String localLImagePath) {
        LocalLImagePath = localLImagePath;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUpflag() {
        return upflag;
    }

    /**
     * Replaces the flag with any String, null included. Nothing ties it to the measurement fields,
     * so changing a measurement does not reset it.
     */
    public void setUpflag(String upflag) {
        this.upflag = upflag;
    }

    /**
     * PatientCardId is stored and set independently of PatientId, with no consistency check
     * between the two.
     */
    public String getPatientCardId() {
        return PatientCardId;
    }

    public void setPatientCardId(String patientCardId) {
        PatientCardId = patientCardId;
    }
}
