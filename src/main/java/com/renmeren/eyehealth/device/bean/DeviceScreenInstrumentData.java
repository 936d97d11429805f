/*
 * Carries one screening-instrument record as Strings plus a Long id. The fields cover user,
 * patient and card identifiers, a clinic date, mirrored R- and L-prefixed sets of readings, a PD
 * value, one image path, one local image path and an upload flag. Every reading is kept as text
 * exactly as given, so any numeric parsing and empty-value handling fall to whoever reads it. The
 * full constructor fills all fields at once. The no-argument constructor plus the setters lets a
 * caller build the record field by field.
 */
package com.renmeren.eyehealth.device.bean;

public class DeviceScreenInstrumentData {


  /**
   * A boxed Long that is null until set, so unboxing it without a check throws on a freshly built
   * record.
   */
  private Long id;
  private String UserId;
  private String PatientId;
  private String PatientCardId;
  private String ClinicDate;
  /**
   * Each R field from RPupil to RGazeV has an L counterpart declared in the same order below, and
   * the constructor's parameter list follows the same layout. Adding a reading to one side means
   * adding it to the other and to both parameter runs.
   */
  private String RPupil;
  /**
   * The 1 and 2 suffixes give two parallel groups of four values per side. No method relates one
   * group to the other or checks that both are filled.
   */
  private String RSE1;
  private String RDS1;
  private String RDC1;
  private String RAxis1;
  private String RSE2;
  private String RDS2;
  private String RDC2;
  private String RAxis2;
  private String RmmHg;
  private String RGazeH;
  private String RGazeV;
  private String LPupil;
  private String LSE1;
  private String LDS1;
  private String LDC1;
  private String LAxis1;
  private String LSE2;
  private String LDS2;
  private String LDC2;
  private String LAxis2;
  private String LmmHg;
  private String LGazeH;
  private String LGazeV;
  private String PD;
  /**
   * ImagePath and LocalImagePath are independent; setting one never changes the other.
   */
  private String ImagePath;
  private String LocalImagePath;
  /**
   * Held as a String whose values are set by callers; nothing in this class flips it.
   */
  private String upflag;// 上传标记

  /**
   * Thirty-two String parameters follow the id by position. A call that swaps RSE1 and LSE1
   * compiles and stores each reading under the other prefix.
   */
  public DeviceScreenInstrumentData(Long id, String userId, String PatientId, String PatientCardId, String clinicDate, String RPupil, String RSE1, String RDS1, String RDC1, String RAxis1, String RSE2, String RDS2, String RDC2, String RAxis2, String RmmHg, String RGazeH, String RGazeV, String LPupil, String LSE1, String LDS1, String LDC1, String LAxis1, String LSE2, String LDS2, String LDC2, String LAxis2, String LmmHg, String LGazeH, String LGazeV, String PD, String imagePath, String localImagePath, String upflag) {
    this.id = id;
    // Lines without this. rely on the parameter name differing in case from its field, for example
    // userId vs UserId. Renaming such a parameter to match its field without adding this. would
    // assign the parameter to itself and leave the field null.
    UserId = userId;
    this.PatientId = PatientId;
    this.PatientCardId = PatientCardId;
    ClinicDate = clinicDate;
    this.RPupil = RPupil;
    this.RSE1 = RSE1;
    this.RDS1 = RDS1;
    this.RDC1 = RDC1;
    this.RAxis1 = RAxis1;
    this.RSE2 = RSE2;
    this.RDS2 = RDS2;
    this.RDC2 = RDC2;
    this.RAxis2 = RAxis2;
    this.RmmHg = RmmHg;
    this.RGazeH = RGazeH;
    this.RGazeV = RGazeV;
    this.LPupil = LPupil;
    this.LSE1 = LSE1;
    this.LDS1 = LDS1;
    this.LDC1 = LDC1;
    this.LAxis1 = LAxis1;
    this.LSE2 = LSE2;
    this.LDS2 = LDS2;
    this.LDC2 = LDC2;
    this.LAxis2 = LAxis2;
    this.LmmHg = LmmHg;
    this.LGazeH = LGazeH;
    this.LGazeV = LGazeV;
    this.PD = PD;
    ImagePath = imagePath;
    LocalImagePath = localImagePath;
    this.upflag = upflag;
  }

  /**
   * Every field starts null here, including id.
   */
  public DeviceScreenInstrumentData() {
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getPatientId() {
    return PatientId;
  }

  /**
   * The parameter shares the field's name exactly, so the this. qualifier is what makes the
   * assignment reach the field rather than the parameter.
   */
  public void setPatientId(String PatientId) {
    this.PatientId = PatientId;
  }

  public String getClinicDate() {
    return ClinicDate;
  }

  public void setClinicDate(String ClinicDate) {
    this.ClinicDate = ClinicDate;
  }

  public String getRPupil() {
    return RPupil;
  }

  public void setRPupil(String RPupil) {
    this.RPupil = RPupil;
  }

  public String getRSE1() {
    return RSE1;
  }

  public void setRSE1(String RSE1) {
    this.RSE1 = RSE1;
  }

  public String getRDS1() {
    return RDS1;
  }

  public void setRDS1(String RDS1) {
    this.RDS1 = RDS1;
  }

  public String getRDC1() {
    return RDC1;
  }

  public void setRDC1(String RDC1) {
    this.RDC1 = RDC1;
  }

  public String getRAxis1() {
    return RAxis1;
  }

  public void setRAxis1(String RAxis1) {
    this.RAxis1 = RAxis1;
  }

  public String getRSE2() {
    return RSE2;
  }

  public void setRSE2(String RSE2) {
    this.RSE2 = RSE2;
  }

  public String getRDS2() {
    return RDS2;
  }

  public void setRDS2(String RDS2) {
    this.RDS2 = RDS2;
  }

  public String getRDC2() {
    return RDC2;
  }

  public void setRDC2(String RDC2) {
    this.RDC2 = RDC2;
  }

  public String getRAxis2() {
    return RAxis2;
  }

  public void setRAxis2(String RAxis2) {
    this.RAxis2 = RAxis2;
  }

  public String getRmmHg() {
    return RmmHg;
  }

  public void setRmmHg(String RmmHg) {
    this.RmmHg = RmmHg;
  }

  public String getRGazeH() {
    return RGazeH;
  }

  public void setRGazeH(String RGazeH) {
    this.RGazeH = RGazeH;
  }

  public String getRGazeV() {
    return RGazeV;
  }

  public void setRGazeV(String RGazeV) {
    this.RGazeV = RGazeV;
  }

  public String getLPupil() {
    return LPupil;
  }

  public void setLPupil(String LPupil) {
    this.LPupil = LPupil;
  }

  public String getLSE1() {
    return LSE1;
  }

  public void setLSE1(String LSE1) {
    this.LSE1 = LSE1;
  }

  public String getLDS1() {
    return LDS1;
  }

  public void setLDS1(String LDS1) {
    this.LDS1 = LDS1;
  }

  public String getLDC1() {
    return LDC1;
  }

  public void setLDC1(String LDC1) {
    this.LDC1 = LDC1;
  }

  public String getLAxis1() {
    return LAxis1;
  }

  public void setLAxis1(String LAxis1) {
    this.LAxis1 = LAxis1;
  }

  public String getLSE2() {
    return LSE2;
  }

  public void setLSE2(String LSE2) {
    this.LSE2 = LSE2;
  }

  public String getLDS2() {
    return LDS2;
  }

  public void setLDS2(String LDS2) {
    this.LDS2 = LDS2;
  }

  public String getLDC2() {
    return LDC2;
  }

  public void setLDC2(String LDC2) {
    this.LDC2 = LDC2;
  }

  public String getLAxis2() {
    return LAxis2;
  }

  public void setLAxis2(String LAxis2) {
    this.LAxis2 = LAxis2;
  }

  public String getLmmHg() {
    return LmmHg;
  }

  public void setLmmHg(String LmmHg) {
    this.LmmHg = LmmHg;
  }

  public String getLGazeH() {
    return LGazeH;
  }

  public void setLGazeH(String LGazeH) {
    this.LGazeH = LGazeH;
  }

  public String getLGazeV() {
    return LGazeV;
  }

  public void setLGazeV(String LGazeV) {
    this.LGazeV = LGazeV;
  }

  public String getPD() {
    return PD;
  }

  public void setPD(String PD) {
    this.PD = PD;
  }

  public String getImagePath() {
    return ImagePath;
  }

  public void setImagePath(String imagePath) {
    ImagePath = imagePath;
  }

  public String getLocalImagePath() {
    return LocalImagePath;
  }

  public void setLocalImagePath(String localImagePath) {
    LocalImagePath = localImagePath;
  }

  /**
   * The field is UserId, but JavaBeans introspection derives the property name userId from these
   * accessors.
   */
  public String getUserId() {
    return UserId;
  }

  public void setUserId(String userId) {
    UserId = userId;
  }

  /**
   * Returns the flag string as stored, or null if it was never set.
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
