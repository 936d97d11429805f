/*
 * Holds one sensitivity record as Strings plus a Long id. The fields cover the shared identifier
 * and clinic-date fields, a remark, an upload flag, and sensitivity/result pairs prefixed R, L and
 * U. Each pair is two independent strings, so a result is never computed from its sensitivity
 * value here, and callers set both. The full constructor fills all fields by position, while the
 * no-argument constructor leaves them null for the setters.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceSensitivityData {

  private Long id;
  private String UserId;
  private String PatientId;
  private String PatientCardId;
  private String ClinicDate;
  private String Remark;
  private String upflag;// 上传标记
  private String RSensitivity; // 右眼敏感度
  private String RResult; // 右眼检测结果
  private String LSensitivity; // 左眼敏感度
  private String LResult; // 左眼检测结果
  /**
   * USensitivity and UResult pair up the same way as the R and L fields, and either may be set
   * without the other.
   */
  private String USensitivity;
  private String UResult;

  /**
   * Every parameter name matches its field exactly, so each assignment depends on this. to reach
   * the field. Twelve Strings follow the id, and reordering them at a call site still compiles.
   */
  public DeviceSensitivityData(Long id, String UserId, String PatientId, String PatientCardId, String ClinicDate, String Remark, String upflag, String RSensitivity, String RResult, String LSensitivity, String LResult, String USensitivity, String UResult) {
    this.id = id;
    this.UserId = UserId;
    this.PatientId = PatientId;
    this.PatientCardId = PatientCardId;
    this.ClinicDate = ClinicDate;
    this.Remark = Remark;
    this.upflag = upflag;
    this.RSensitivity = RSensitivity;
    this.RResult = RResult;
    this.LSensitivity = LSensitivity;
    this.LResult = LResult;
    this.USensitivity = USensitivity;
    this.UResult = UResult;
  }

  public DeviceSensitivityData() {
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

  /**
   * The parameter is lower camel case while the field is UserId, so the unqualified assignment
   * reaches the field. JavaBeans tools report the property as userId.
   */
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

  public String getRemark() {
    return Remark;
  }

  public void setRemark(String remark) {
    Remark = remark;
  }

  public String getRSensitivity() {
    return RSensitivity;
  }

  public void setRSensitivity(String RSensitivity) {
    this.RSensitivity = RSensitivity;
  }

  public String getLSensitivity() {
    return LSensitivity;
  }

  public void setLSensitivity(String LSensitivity) {
    this.LSensitivity = LSensitivity;
  }

  public String getUSensitivity() {
    return USensitivity;
  }

  public void setUSensitivity(String USensitivity) {
    this.USensitivity = USensitivity;
  }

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

  public String getUResult() {
    return UResult;
  }

  public void setUResult(String UResult) {
    this.UResult = UResult;
  }

  /**
   * Returns the flag string exactly as a caller stored it, or null on a record built with the
   * no-argument constructor and never set.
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
