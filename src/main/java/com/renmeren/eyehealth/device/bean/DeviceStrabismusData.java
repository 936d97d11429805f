/*
 * Holds one examination record of identifiers, an upload flag, an int AxisOculi, eight H/V
 * readings split into Near and Far sets, and free-text movement, head-position and remark strings.
 * It is built either by the positional constructor or empty and then filled by setters. No
 * accessor reads or changes any field other than its own, so they can be called in any order.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceStrabismusData {
    private Long id;
    private String UserId;
    private String PatientId;
    private String PatientCardId;
    private String ClinicDate;
    private String upflag;
    /**
     * Primitive int: it is 0 after the no-arg constructor, with no separate unset state, and no
     * range is enforced on values passed in.
     */
    private int AxisOculi;
    /**
     * The eight readings form a 2x2x2 grid of H or V, slot 1 or 2, and Near or Far. Each is a
     * separate String with no numeric check; for example, the second V value in the Far set is
     * VData2Far.
     */
    private String HData1Near;
    private String HData2Near;
    private String VData1Near;
    private String VData2Near;
    private String HData1Far;
    private String HData2Far;
    private String VData1Far;
    private String VData2Far;
    private String OcularMovement;
    private String HeadPosition;
    private String Remark;

    /**
     * Takes 18 arguments by position: id, userId, patientId, patientCardId, clinicDate, upflag and
     * axisOculi, then the four Near readings before the four Far ones, then the three text fields.
     * Every argument except id and axisOculi is a String, so a misordered pair of Strings compiles
     * and lands in the wrong fields.
     */
    public DeviceStrabismusData(Long id, String userId, String patientId,String patientCardId, String clinicDate,String upflag, int axisOculi, String HData1Near, String HData2Near, String VData1Near, String VData2Near, String HData1Far, String HData2Far, String VData1Far, String VData2Far, String ocularMovement, String headPosition, String remark) {
        this.id = id;
        UserId = userId;
        PatientId = patientId;
        PatientCardId=patientCardId;
        ClinicDate = clinicDate;
        this.upflag=upflag;
        AxisOculi = axisOculi;
        // These parameter names match the field names exactly, so this. is required. The
        // capitalised fields above are assigned bare because their parameters differ in case.
        this.HData1Near = HData1Near;
        this.HData2Near = HData2Near;
        this.VData1Near = VData1Near;
        this.VData2Near = VData2Near;
        this.HData1Far = HData1Far;
        this.HData2Far = HData2Far;
        this.VData1Far = VData1Far;
        this.VData2Far = VData2Far;
        OcularMovement = ocularMovement;
        HeadPosition = headPosition;
        Remark = remark;
    }

    public DeviceStrabismusData() {
    }

    /**
     * The accessors start with the measurement fields, and the identifier accessors come after
     * getRemark.
     */
    public int getAxisOculi() {
        return AxisOculi;
    }

    public void setAxisOculi(int axisOculi) {
        AxisOculi = axisOculi;
    }

    public String getHData1Near() {
        return HData1Near;
    }

    public void setHData1Near(String HData1Near) {
        this.HData1Near = HData1Near;
    }

    public String getHData2Near() {
        return HData2Near;
    }

    public void setHData2Near(String HData2Near) {
        this.HData2Near = HData2Near;
    }

    public String getVData1Near() {
        return VData1Near;
    }

    public void setVData1Near(String VData1Near) {
        this.VData1Near = VData1Near;
    }

    public String getVData2Near() {
        return VData2Near;
    }

    public void setVData2Near(String VData2Near) {
        this.VData2Near = VData2Near;
    }

    public String getHData1Far() {
        return HData1Far;
    }

    public void setHData1Far(String HData1Far) {
        this.HData1Far = HData1Far;
    }

    public String getHData2Far() {
        return HData2Far;
    }

    public void setHData2Far(String HData2Far) {
        this.HData2Far = HData2Far;
    }

    public String getVData1Far() {
        return VData1Far;
    }

    public void setVData1Far(String VData1Far) {
        this.VData1Far = VData1Far;
    }

    public String getVData2Far() {
        return VData2Far;
    }

    public void setVData2Far(String VData2Far) {
        this.VData2Far = VData2Far;
    }

    public String getOcularMovement() {
        return OcularMovement;
    }

    public void setOcularMovement(String ocularMovement) {
        OcularMovement = ocularMovement;
    }

    public String getHeadPosition() {
        return HeadPosition;
    }

    public void setHeadPosition(String headPosition) {
        HeadPosition = headPosition;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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
        this.ClinicDate = clinicDate;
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
