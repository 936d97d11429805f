/*
 * Holds one record for this device: a Long id, the same examiner, patient, card, clinic-date and
 * upflag strings the other records here carry, plus one AdjustData string and one Remark string.
 * The eight-argument constructor assigns every field in declaration order, and the no-argument one
 * leaves all of them null. Getters return whatever was last stored, with no parsing of AdjustData.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceFusedCrossCylinderData {
    private Long id;
    private String UserId;                 // 检查人ID
    private String PatientId;              // 病人ID
    private String PatientCardId;          // 病人卡ID
    private String ClinicDate;             // 门诊日期
    private String upflag;

    /**
     * AdjustData is a single string rather than per-eye fields, so any structure inside it is left
     * to the code that writes and reads it.
     */
    private String AdjustData; // 融合性交叉柱镜数据
    private String Remark;     // 备注信息

    /**
     * upflag is the sixth argument here, as in DeviceDryEyeData, whereas the keratometer,
     * lensometer and evaluation-image records take it last.
     */
    public DeviceFusedCrossCylinderData(Long id, String UserId, String PatientId, String PatientCardId, String ClinicDate, String upflag, String AdjustData, String Remark) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.upflag = upflag;
        this.AdjustData = AdjustData;
        this.Remark = Remark;
    }

    public DeviceFusedCrossCylinderData() {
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

    public String getAdjustData() {
        return AdjustData;
    }

    public void setAdjustData(String adjustData) {
        AdjustData = adjustData;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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
