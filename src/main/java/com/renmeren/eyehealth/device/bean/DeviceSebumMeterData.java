/*
 * Holds one meter record as Strings plus a Long id. The fields cover user, patient, card and
 * clinic-date identifiers, three SebumData values, Waistline and Hipline figures, a remark and an
 * upload flag. Values pass through unchanged, with no parsing or range checks. A record can be
 * built with the full constructor or with the no-argument constructor followed by setters.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceSebumMeterData {

  private Long id;
  private String UserId;
  private String PatientId;
  private String PatientCardId;
  private String ClinicDate;
  /**
   * The three SebumData slots are independent; nothing orders them, combines them or requires all
   * three to be set.
   */
  private String SebumData1;
  private String SebumData2;
  private String SebumData3;
  private String Waistline;
  private String Hipline;
  private String Remark;
  private String upflag;// 上传标记

  /**
   * Eleven String parameters follow the id by position. Those in lower camel case are assigned
   * without this., which reaches the field only while the name differs from the field's in case.
   */
  public DeviceSebumMeterData(Long id, String userId, String PatientId, String PatientCardId, String clinicDate, String sebumData1, String sebumData2, String sebumData3, String waistline, String hipline, String remark, String upflag) {
    this.id = id;
    UserId = userId;
    this.PatientId = PatientId;
    this.PatientCardId = PatientCardId;
    ClinicDate = clinicDate;
    SebumData1 = sebumData1;
    SebumData2 = sebumData2;
    SebumData3 = sebumData3;
    Waistline = waistline;
    Hipline = hipline;
    Remark = remark;
    this.upflag = upflag;
  }

  /**
   * Leaves every field null until the matching setter runs.
   */
  public DeviceSebumMeterData() {
  }

  /**
   * Listed first, but it behaves like every other getter: it returns the stored string, or null if
   * never set.
   */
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

  public void setPatientId(String PatientId) {
    this.PatientId = PatientId;
  }

  public String getClinicDate() {
    return ClinicDate;
  }

  public void setClinicDate(String ClinicDate) {
    this.ClinicDate = ClinicDate;
  }

  public String getSebumData1() {
    return SebumData1;
  }

  public void setSebumData1(String SebumData1) {
    this.SebumData1 = SebumData1;
  }

  public String getSebumData2() {
    return SebumData2;
  }

  public void setSebumData2(String SebumData2) {
    this.SebumData2 = SebumData2;
  }

  public String getSebumData3() {
    return SebumData3;
  }

  public void setSebumData3(String SebumData3) {
    this.SebumData3 = SebumData3;
  }

  public String getWaistline() {
    return Waistline;
  }

  public void setWaistline(String Waistline) {
    this.Waistline = Waistline;
  }

  public String getHipline() {
    return Hipline;
  }

  public void setHipline(String Hipline) {
    this.Hipline = Hipline;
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
