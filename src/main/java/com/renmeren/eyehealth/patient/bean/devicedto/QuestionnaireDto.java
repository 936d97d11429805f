/*
 * Holds one visit's questionnaire record: identifiers, date, remark, EyeGrade, PatientMonth and
 * ImageJudge, then sixteen numbered answer fields, each paired with a matching Name field, all
 * strings. Every setter stores its argument directly and every getter returns it, with null for
 * anything never set. The numbered slots are separate fields rather than a collection. Code that
 * walks them must name each accessor or use reflection, and no method checks that a slot and its
 * Name agree.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class QuestionnaireDto {
    private String IndexId;
    private String PatientId;
    private String ClinicDate;
    private String Remark;
    /**
     * Stored as given; no method derives it from the answers, so it reflects them only if the
     * caller computes and sets it.
     */
    private String EyeGrade;
    private String PatientMonth;
    private String ImageJudge;
    /**
     * Fixed slots numbered 1 to 16; adding a seventeenth question means adding a field, getter and
     * setter here and a matching Name field with its accessors below, since nothing indexes them
     * by number.
     */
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
    private String Questionnaire16;
    /**
     * Each QuestionnaireNName pairs with the QuestionnaireN of the same number by naming alone;
     * setting Questionnaire3 to a new value leaves Questionnaire3Name as it was, so both must be
     * written together.
     */
    private String Questionnaire1Name;
    private String Questionnaire2Name;
    private String Questionnaire3Name;
    private String Questionnaire4Name;
    private String Questionnaire5Name;
    private String Questionnaire6Name;
    private String Questionnaire7Name;
    private String Questionnaire8Name;
    private String Questionnaire9Name;
    private String Questionnaire10Name;
    private String Questionnaire11Name;
    private String Questionnaire12Name;
    private String Questionnaire13Name;
    private String Questionnaire14Name;
    private String Questionnaire15Name;
    private String Questionnaire16Name;

    public String getIndexId() {
        return IndexId;
    }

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
     * Under JavaBeans naming, getQuestionnaire1 and setQuestionnaire1 form the property
     * questionnaire1 with a lower-case first letter, though the field is Questionnaire1, so tools
     * that bind by property rather than by field see the lower-case name.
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

    /**
     * Numbering reaches two digits from here on with no zero padding, so code that builds accessor
     * names from an index must produce getQuestionnaire10, not getQuestionnaire010, which does not
     * exist.
     */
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
     * The Name accessors mirror the answer accessors one for one, from 1 through 16, and derive
     * their property names the same way, for example questionnaire1Name.
     */
    public String getQuestionnaire1Name() {
        return Questionnaire1Name;
    }

    public void setQuestionnaire1Name(String questionnaire1Name) {
        Questionnaire1Name = questionnaire1Name;
    }

    public String getQuestionnaire2Name() {
        return Questionnaire2Name;
    }

    public void setQuestionnaire2Name(String questionnaire2Name) {
        Questionnaire2Name = questionnaire2Name;
    }

    public String getQuestionnaire3Name() {
        return Questionnaire3Name;
    }

    public void setQuestionnaire3Name(String questionnaire3Name) {
        Questionnaire3Name = questionnaire3Name;
    }

    public String getQuestionnaire4Name() {
        return Questionnaire4Name;
    }

    public void setQuestionnaire4Name(String questionnaire4Name) {
        Questionnaire4Name = questionnaire4Name;
    }

    public String getQuestionnaire5Name() {
        return Questionnaire5Name;
    }

    public void setQuestionnaire5Name(String questionnaire5Name) {
        Questionnaire5Name = questionnaire5Name;
    }

    public String getQuestionnaire6Name() {
        return Questionnaire6Name;
    }

    public void setQuestionnaire6Name(String questionnaire6Name) {
        Questionnaire6Name = questionnaire6Name;
    }

    public String getQuestionnaire7Name() {
        return Questionnaire7Name;
    }

    public void setQuestionnaire7Name(String questionnaire7Name) {
        Questionnaire7Name = questionnaire7Name;
    }

    public String getQuestionnaire8Name() {
        return Questionnaire8Name;
    }

    public void setQuestionnaire8Name(String questionnaire8Name) {
        Questionnaire8Name = questionnaire8Name;
    }

    public String getQuestionnaire9Name() {
        return Questionnaire9Name;
    }

    public void setQuestionnaire9Name(String questionnaire9Name) {
        Questionnaire9Name = questionnaire9Name;
    }

    public String getQuestionnaire10Name() {
        return Questionnaire10Name;
    }

    public void setQuestionnaire10Name(String questionnaire10Name) {
        Questionnaire10Name = questionnaire10Name;
    }

    public String getQuestionnaire11Name() {
        return Questionnaire11Name;
    }

    public void setQuestionnaire11Name(String questionnaire11Name) {
        Questionnaire11Name = questionnaire11Name;
    }

    public String getQuestionnaire12Name() {
        return Questionnaire12Name;
    }

    public void setQuestionnaire12Name(String questionnaire12Name) {
        Questionnaire12Name = questionnaire12Name;
    }

    public String getQuestionnaire13Name() {
        return Questionnaire13Name;
    }

    public void setQuestionnaire13Name(String questionnaire13Name) {
        Questionnaire13Name = questionnaire13Name;
    }

    public String getQuestionnaire14Name() {
        return Questionnaire14Name;
    }

    public void setQuestionnaire14Name(String questionnaire14Name) {
        Questionnaire14Name = questionnaire14Name;
    }

    public String getQuestionnaire15Name() {
        return Questionnaire15Name;
    }

    public void setQuestionnaire15Name(String questionnaire15Name) {
        Questionnaire15Name = questionnaire15Name;
    }

    public String getQuestionnaire16Name() {
        return Questionnaire16Name;
    }

    /**
     * The last pair; a loop over the slots must run from 1 to 16 inclusive to cover both this Name
     * and Questionnaire16.
     */
    public void setQuestionnaire16Name(String questionnaire16Name) {
        Questionnaire16Name = questionnaire16Name;
    }
}
