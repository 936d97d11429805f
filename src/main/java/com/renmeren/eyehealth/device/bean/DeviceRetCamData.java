/*
 * Holds one record of this device's data as plain Strings plus a Long id. The fields cover user,
 * patient and card identifiers, a clinic date, six LocalImagePath slots and six ImagePath slots,
 * two further image fields, a remark, an upload flag and two result fields. All state lives in
 * private fields. The full constructor fills every field in one call. The no-argument constructor
 * leaves every field null, so a caller can fill the record through the setters in any order. No
 * method checks, converts or copies a value, so whatever format a caller stores comes back
 * unchanged.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceRetCamData {

    /**
     * id is the only non-String field. As a boxed Long it stays null until set, so code that
     * unboxes it must check for null first.
     */
    private Long id;
    private String UserId;
    private String PatientId;
    private String PatientCardId;
    private String ClinicDate;
    /**
     * Nothing in this class ties LocalImagePathN to ImagePathN. Setting one slot leaves its
     * namesake in the other group unchanged, and any slot may be null while others are filled.
     */
    private String LocalImagePath1;
    private String LocalImagePath2;
    private String LocalImagePath3;
    private String LocalImagePath4;
    private String LocalImagePath5;
    private String LocalImagePath6;
    private String ImagePath1;
    private String ImagePath2;
    private String ImagePath3;
    private String ImagePath4;
    private String ImagePath5;
    private String ImagePath6;
    private String ImageOBS;
    private String ImageIND;
    private String Remark;
    /**
     * Kept as free text, so the values that mark a record as sent or pending are whatever callers
     * store. No method here sets or reads it on its own.
     */
    private String upflag;// 上传标记
    private String RResult; // 右眼检测结果
    private String LResult; // 左眼检测结果

    /**
     * Arguments are bound strictly by position, and twenty-two of the twenty-three are Strings.
     * Swapping two of them, for example ImagePath1 and LocalImagePath1, still compiles and
     * silently stores each value in the other field. Keep every call site in step with this order
     * when a field is added or moved.
     */
    public DeviceRetCamData(Long id, String UserId, String PatientId, String PatientCardId, String ClinicDate, String LocalImagePath1, String LocalImagePath2, String LocalImagePath3, String LocalImagePath4, String LocalImagePath5, String LocalImagePath6, String ImagePath1, String ImagePath2, String ImagePath3, String ImagePath4, String ImagePath5, String ImagePath6, String ImageOBS, String ImageIND, String Remark, String upflag, String RResult, String LResult) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientCardId = PatientCardId;
        this.ClinicDate = ClinicDate;
        this.LocalImagePath1 = LocalImagePath1;
        this.LocalImagePath2 = LocalImagePath2;
        this.LocalImagePath3 = LocalImagePath3;
        this.LocalImagePath4 = LocalImagePath4;
        this.LocalImagePath5 = LocalImagePath5;
        this.LocalImagePath6 = LocalImagePath6;
        this.ImagePath1 = ImagePath1;
        this.ImagePath2 = ImagePath2;
        this.ImagePath3 = ImagePath3;
        this.ImagePath4 = ImagePath4;
        this.ImagePath5 = ImagePath5;
        this.ImagePath6 = ImagePath6;
        this.ImageOBS = ImageOBS;
        this.ImageIND = ImageIND;
        this.Remark = Remark;
        this.upflag = upflag;
        this.RResult = RResult;
        this.LResult = LResult;
    }

    /**
     * Leaves every field null. A record built this way returns null from each getter whose setter
     * was never called.
     */
    public DeviceRetCamData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The field is named UserId but the accessors are getUserId and setUserId, so JavaBeans
     * introspection reports the property as userId. Anything reading the field directly sees the
     * name UserId instead.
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

    public String getLocalImagePath1() {
        return LocalImagePath1;
    }

    public void setLocalImagePath1(String localImagePath1) {
        LocalImagePath1 = localImagePath1;
    }

    public String getLocalImagePath2() {
        return LocalImagePath2;
    }

    public void setLocalImagePath2(String localImagePath2) {
        LocalImagePath2 = localImagePath2;
    }

    public String getLocalImagePath3() {
        return LocalImagePath3;
    }

    public void setLocalImagePath3(String localImagePath3) {
        LocalImagePath3 = localImagePath3;
    }

    public String getLocalImagePath4() {
        return LocalImagePath4;
    }

    public void setLocalImagePath4(String localImagePath4) {
        LocalImagePath4 = localImagePath4;
    }

    public String getLocalImagePath5() {
        return LocalImagePath5;
    }

    public void setLocalImagePath5(String localImagePath5) {
        LocalImagePath5 = localImagePath5;
    }

    public String getLocalImagePath6() {
        return LocalImagePath6;
    }

    public void setLocalImagePath6(String localImagePath6) {
        LocalImagePath6 = localImagePath6;
    }

    public String getImagePath1() {
        return ImagePath1;
    }

    public void setImagePath1(String imagePath1) {
        ImagePath1 = imagePath1;
    }

    public String getImagePath2() {
        return ImagePath2;
    }

    public void setImagePath2(String imagePath2) {
        ImagePath2 = imagePath2;
    }

    public String getImagePath3() {
        return ImagePath3;
    }

    public void setImagePath3(String imagePath3) {
        ImagePath3 = imagePath3;
    }

    public String getImagePath4() {
        return ImagePath4;
    }

    public void setImagePath4(String imagePath4) {
        ImagePath4 = imagePath4;
    }

    public String getImagePath5() {
        return ImagePath5;
    }

    public void setImagePath5(String imagePath5) {
        ImagePath5 = imagePath5;
    }

    public String getImagePath6() {
        return ImagePath6;
    }

    public void setImagePath6(String imagePath6) {
        ImagePath6 = imagePath6;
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
     * With two leading capitals, JavaBeans decapitalization keeps this property name as RResult
     * rather than rResult. LResult below behaves the same way.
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

    public String getUpflag() {
        return upflag;
    }

    public void setUpflag(String upflag) {
        this.upflag = upflag;
    }

    /**
     * PatientCardId is stored apart from PatientId. Setting one never updates the other, so a
     * record can carry either, both or neither.
     */
    public String getPatientCardId() {
        return PatientCardId;
    }

    public void setPatientCardId(String patientCardId) {
        PatientCardId = patientCardId;
    }
}
