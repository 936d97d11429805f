/*
 * Holds one corneal topography record: patient identity and date, four separate image references
 * (a path, a local path, an object storage id and a topography id), a remark and an upload flag.
 * All are plain Strings set by the full constructor or by setters after the empty constructor, and
 * nothing links or checks the image references against one another, so any may be null while
 * another is set.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceCornealTopoGraphyData {
    // 角膜地形图数据
    private Long id; // ID
    private String UserId;  // 用户ID
    private String PatientId;   // 受测人ID
    private String PatientCardId;   // 受测人卡号
    private String ClinicDate;  // 检测日期
    private String ImagePath;   // 图片URI
    private String LocalImagePath;  // 本地图片URI
    private String ImageOBS;    // obs对象存储id
    private String ImageIND;    // 角膜地形图ID
    private String Remark;  // 备注
    private String upflag;  // 同步上传标志位

    /**
     * Most parameters share their field names, so each of those assignments needs this;
     * localImagePath and remark differ in case from their fields and are assigned directly.
     */
    public DeviceCornealTopoGraphyData(Long id, String UserId, String PatientId,
                                       String PatientCardId, String ClinicDate,
                                       String ImagePath, String localImagePath,
                                       String ImageOBS, String ImageIND, String remark,
                                       String upflag) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.ImagePath = ImagePath;
        LocalImagePath = localImagePath;
        this.ImageOBS = ImageOBS;
        this.ImageIND = ImageIND;
        Remark = remark;
        this.upflag = upflag;
    }

    /**
     * Leaves every field null, id included, until the setters run.
     */
    public DeviceCornealTopoGraphyData() {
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
        ClinicDate = clinicDate;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getImageOBS() {
        return ImageOBS;
    }

    public void setImageOBS(String imageOBS) {
        ImageOBS = imageOBS;
    }

    public String getImageIND() {
        return ImageIND;
    }

    public void setImageIND(String imageIND) {
        ImageIND = imageIND;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * The local path is a separate field from ImagePath; setting one never updates the other.
     */
    public String getLocalImagePath() {
        return LocalImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        LocalImagePath = localImagePath;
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
