/*
 * Holds one screening record for a patient visit: identifiers, a visit date, an eye grade, a
 * remark, an image reading, sixteen questionnaire answers and an upload flag. Each answer is its
 * own String field with its own getter and setter rather than an array entry, so code that walks
 * the answers must name each accessor from 1 to 16. Values are stored exactly as given, and
 * nothing checks that an answer is present or belongs to a set of allowed values. Records are
 * built through the 25-argument constructor, or built empty and filled field by field.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceQuestionnaireData {
    private Long id;
    private String UserId;
    private String PatientId;
    private String PatientCardId;
    private String ClinicDate;
    /**
     * This is stored as a String with no parsing, so the grading scale is whatever the caller
     * writes.
     */
    private String EyeGrade;
    private String Remark;
    //图像判读
    private String ImageJudge;

    //问卷
    private String Questionnaire1;
    private String Questionnaire2;
    private String Questionnaire3;
    private String Questionnaire4;
    private String Questionnaire5;
    private String Questionnaire6;
    private String Questionnaire7;
    private String Questionnaire8;
    private String Questionnaire9;
    private String Questionnaire10;
    private String Questionnaire11;
    private String Questionnaire12;
    private String Questionnaire13;
    private String Questionnaire14;
    private String Questionnaire15;
    /**
     * This is the last of the sixteen answer slots. A seventeenth would need a new field, a new
     * constructor parameter placed before upflag, and its own getter and setter.
     */
    private String Questionnaire16;

    private String upflag;

    /**
     * Arguments run id, UserId, PatientId, PatientCardId, ClinicDate, eyeGrade, Remark,
     * imageJudge, questionnaire1 to questionnaire16, then upflag. Twenty-four of the 25 arguments
     * are Strings, so swapped answers, such as answer 3 passed in the slot for answer 4, give no
     * compile error.
     */
    public DeviceQuestionnaireData(Long id, String UserId, String PatientId, String PatientCardId, String ClinicDate, String eyeGrade, String Remark, String imageJudge, String questionnaire1, String questionnaire2, String questionnaire3, String questionnaire4, String questionnaire5, String questionnaire6, String questionnaire7, String questionnaire8, String questionnaire9, String questionnaire10, String questionnaire11, String questionnaire12, String questionnaire13, String questionnaire14, String questionnaire15, String questionnaire16, String upflag) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        // Lower-case parameters such as eyeGrade differ from the upper-case fields, so these
        // assignments reach the fields without this. The identity parameters share their fields'
        // exact names and do need it.
        EyeGrade = eyeGrade;
        this.Remark = Remark;
        ImageJudge = imageJudge;
        Questionnaire1 = questionnaire1;
        Questionnaire2 = questionnaire2;
        Questionnaire3 = questionnaire3;
        Questionnaire4 = questionnaire4;
        Questionnaire5 = questionnaire5;
        Questionnaire6 = questionnaire6;
        Questionnaire7 = questionnaire7;
        Questionnaire8 = questionnaire8;
        Questionnaire9 = questionnaire9;
        Questionnaire10 = questionnaire10;
        Questionnaire11 = questionnaire11;
        Questionnaire12 = questionnaire12;
        Questionnaire13 = questionnaire13;
        Questionnaire14 = questionnaire14;
        Questionnaire15 = questionnaire15;
        Questionnaire16 = questionnaire16;
        this.upflag = upflag;
    }

    /**
     * Every field, including all sixteen answers, starts null.
     */
    public DeviceQuestionnaireData() {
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getEyeGrade() {
        return EyeGrade;
    }

    public void setEyeGrade(String eyeGrade) {
        EyeGrade = eyeGrade;
    }

    public String getImageJudge() {
        return ImageJudge;
    }

    public void setImageJudge(String imageJudge) {
        ImageJudge = imageJudge;
    }

    /**
     * JavaBeans naming turns getQuestionnaire1 into the property questionnaire1, even though the
     * field itself is Questionnaire1; the same holds for each numbered accessor.
     */
    public String getQuestionnaire1() {
        return Questionnaire1;
    }

    public void setQuestionnaire1(String questionnaire1) {
        Questionnaire1 = questionnaire1;
    }

    public String getQuestionnaire2() {
        return Questionnaire2;
    }

    public void setQuestionnaire2(String questionnaire2) {
        Questionnaire2 = questionnaire2;
    }

    public String getQuestionnaire3() {
        return Questionnaire3;
    }

    public void setQuestionnaire3(String questionnaire3) {
        Questionnaire3 = questionnaire3;
    }

    public String getQuestionnaire4() {
        return Questionnaire4;
    }

    public void setQuestionnaire4(String questionnaire4) {
        Questionnaire4 = questionnaire4;
    }

    public String getQuestionnaire5() {
        return Questionnaire5;
    }

    public void setQuestionnaire5(String questionnaire5) {
        Questionnaire5 = questionnaire5;
    }

    public String getQuestionnaire6() {
        return Questionnaire6;
    }

    public void setQuestionnaire6(String questionnaire6) {
        Questionnaire6 = questionnaire6;
    }

    public String getQuestionnaire7() {
        return Questionnaire7;
    }

    public void setQuestionnaire7(String questionnaire7) {
        Questionnaire7 = questionnaire7;
    }

    public String getQuestionnaire8() {
        return Questionnaire8;
    }

    public void setQuestionnaire8(String questionnaire8) {
        Questionnaire8 = questionnaire8;
    }

    public String getQuestionnaire9() {
        return Questionnaire9;
    }

    public void setQuestionnaire9(String questionnaire9) {
        Questionnaire9 = questionnaire9;
    }

    public String getQuestionnaire10() {
        return Questionnaire10;
    }

    public void setQuestionnaire10(String questionnaire10) {
        Questionnaire10 = questionnaire10;
    }

    public String getQuestionnaire11() {
        return Questionnaire11;
    }

    public void setQuestionnaire11(String questionnaire11) {
        Questionnaire11 = questionnaire11;
    }

    public String getQuestionnaire12() {
        return Questionnaire12;
    }

    public void setQuestionnaire12(String questionnaire12) {
        Questionnaire12 = questionnaire12;
    }

    public String getQuestionnaire13() {
        return Questionnaire13;
    }

    public void setQuestionnaire13(String questionnaire13) {
        Questionnaire13 = questionnaire13;
    }

    public String getQuestionnaire14() {
        return Questionnaire14;
    }

    public void setQuestionnaire14(String questionnaire14) {
        Questionnaire14 = questionnaire14;
    }

    public String getQuestionnaire15() {
        return Questionnaire15;
    }

    public void setQuestionnaire15(String questionnaire15) {
        Questionnaire15 = questionnaire15;
    }

    public String getQuestionnaire16() {
        return Questionnaire16;
    }

    public void setQuestionnaire16(String questionnaire16) {
        Questionnaire16 = questionnaire16;
    }

    /**
     * The id is a boxed Long, so it is null until it is assigned, unlike a primitive that would
     * default to 0.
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

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * The upload flag is a plain String, and no value or format is enforced here.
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
