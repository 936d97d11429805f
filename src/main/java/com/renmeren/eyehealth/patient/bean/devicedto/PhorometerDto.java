/*
 * Holds one visit's record with a Phorometer value, PhorometerState and PhorometerName, plus
 * identifiers, date, remark, PatientMonth and ImageJudge, all as strings. Every setter assigns its
 * argument directly and every getter returns it. The object is a plain carrier, and null is the
 * unset value of each field.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class PhorometerDto {
    private String IndexId;
    private String PatientId;
    private String ClinicDate;
    private String Remark;
    private String Phorometer;
    private String PatientMonth;
    private String ImageJudge;
    /**
     * Phorometer, PhorometerState and PhorometerName are independent fields; nothing keeps the
     * state or name in step with the Phorometer value, so a caller changing one must update the
     * others.
     */
    private String PhorometerState;
    private String PhorometerName;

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

    public String getPhorometer() {
        return Phorometer;
    }

    public void setPhorometer(String phorometer) {
        Phorometer = phorometer;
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

    public String getPhorometerState() {
        return PhorometerState;
    }

    public void setPhorometerState(String phorometerState) {
        PhorometerState = phorometerState;
    }

    public String getPhorometerName() {
        return PhorometerName;
    }

    public void setPhorometerName(String phorometerName) {
        PhorometerName = phorometerName;
    }
}
