/*
 * Carries one record of String values: the same identity fields as the shared base record, then
 * mirrored L- and R-prefixed groups (SPH, CYL, AXS; KFlat, KSteep, Evaluation; AFlat, ASteep,
 * KAFlat, KASteep), plus a single PD, an ImageJudge and a remark. It does not extend
 * BaseDeviceDto, so it cannot be passed where a BaseDeviceDto is expected. No value is parsed or
 * checked, so each number keeps whatever text form it was given.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

/**
 * The identity fields are declared again here rather than inherited. A change to IndexId,
 * ClinicDate, PatientMonth, PatientId or Remark in BaseDeviceDto has to be repeated by hand in
 * this class.
 */
public class ComputerOptometryDto {
	private String IndexId;
	private String ClinicDate;
	private String PatientMonth;
	private String PatientId;
	/**
	 * Values stay as text: a value set as "-1.25" is returned as exactly that string, and no
	 * arithmetic or range check happens in this class.
	 */
	private String LSPH;
	private String LCYL;
	private String LAXS;
	private String RSPH;
	private String RCYL;
	private String RAXS;
	/**
	 * PD has no L or R counterpart and applies to the whole record.
	 */
	private String PD;
	private String Remark;

	/**
	 * The L and R groups mirror each other field for field. Adding a value to one side needs a
	 * matching field and accessor pair on the other side to keep them aligned.
	 */
	private String LKFlat;
	private String LKSteep;
	private String LEvaluation;
	private String RKFlat;
	private String RKSteep;
	private String REvaluation;
	private String ImageJudge;
	
	/**
	 * Each side has four A-related values, and each is an independent field; none is computed from
	 * KFlat, KSteep or each other.
	 */
	private String LAFlat;
	private String LASteep;
	private String LKASteep;
	private String LKAFlat;
	
	private String RAFlat;
	private String RKAFlat;
	private String RASteep;
	private String RKASteep;
	public String getIndexId() {
		return IndexId;
	}
	public void setIndexId(String indexId) {
		IndexId = indexId;
	}
	public String getClinicDate() {
		return ClinicDate;
	}
	public void setClinicDate(String clinicDate) {
		ClinicDate = clinicDate;
	}
	
	/**
	 * JavaBeans naming keeps names that start with two capitals as they are. So getLSPH exposes
	 * the property LSPH and getPD exposes PD, while getIndexId exposes indexId.
	 */
	public String getLSPH() {
		return LSPH;
	}
	public void setLSPH(String lSPH) {
		LSPH = lSPH;
	}
	public String getLCYL() {
		return LCYL;
	}
	public void setLCYL(String lCYL) {
		LCYL = lCYL;
	}
	public String getLAXS() {
		return LAXS;
	}
	public void setLAXS(String lAXS) {
		LAXS = lAXS;
	}
	public String getRSPH() {
		return RSPH;
	}
	public void setRSPH(String rSPH) {
		RSPH = rSPH;
	}
	public String getRCYL() {
		return RCYL;
	}
	public void setRCYL(String rCYL) {
		RCYL = rCYL;
	}
	public String getRAXS() {
		return RAXS;
	}
	public void setRAXS(String rAXS) {
		RAXS = rAXS;
	}
	public String getPD() {
		return PD;
	}
	public void setPD(String pD) {
		PD = pD;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getPatientMonth() {
		return PatientMonth;
	}
	public void setPatientMonth(String patientMonth) {
		PatientMonth = patientMonth;
	}
	public String getPatientId() {
		return PatientId;
	}
	public void setPatientId(String patientId) {
		PatientId = patientId;
	}
	/**
	 * The K and Evaluation values are plain stored strings, so an Evaluation is never worked out
	 * from the KFlat or KSteep beside it.
	 */
	public String getLKFlat() {
		return LKFlat;
	}
	public void setLKFlat(String lKFlat) {
		LKFlat = lKFlat;
	}
	public String getLKSteep() {
		return LKSteep;
	}
	public void setLKSteep(String lKSteep) {
		LKSteep = lKSteep;
	}
	public String getLEvaluation() {
		return LEvaluation;
	}
	public void setLEvaluation(String lEvaluation) {
		LEvaluation = lEvaluation;
	}
	public String getRKFlat() {
		return RKFlat;
	}
	public void setRKFlat(String rKFlat) {
		RKFlat = rKFlat;
	}
	public String getRKSteep() {
		return RKSteep;
	}
	public void setRKSteep(String rKSteep) {
		RKSteep = rKSteep;
	}
	public String getREvaluation() {
		return REvaluation;
	}
	public void setREvaluation(String rEvaluation) {
		REvaluation = rEvaluation;
	}
	public String getImageJudge() {
		return ImageJudge;
	}
	public void setImageJudge(String imageJudge) {
		ImageJudge = imageJudge;
	}
	public String getLAFlat() {
		return LAFlat;
	}
	public void setLAFlat(String lAFlat) {
		LAFlat = lAFlat;
	}
	public String getLASteep() {
		return LASteep;
	}
	public void setLASteep(String lASteep) {
		LASteep = lASteep;
	}
	public String getLKASteep() {
		return LKASteep;
	}
	public void setLKASteep(String lKASteep) {
		LKASteep = lKASteep;
	}
	public String getRAFlat() {
		return RAFlat;
	}
	public void setRAFlat(String rAFlat) {
		RAFlat = rAFlat;
	}
	public String getRKAFlat() {
		return RKAFlat;
	}
	public void setRKAFlat(String rKAFlat) {
		RKAFlat = rKAFlat;
	}
	public String getRASteep() {
		return RASteep;
	}
	public void setRASteep(String rASteep) {
		RASteep = rASteep;
	}
	public String getRKASteep() {
		return RKASteep;
	}
	public void setRKASteep(String rKASteep) {
		RKASteep = rKASteep;
	}
	public String getLKAFlat() {
		return LKAFlat;
	}
	public void setLKAFlat(String lKAFlat) {
		LKAFlat = lKAFlat;
	}
	
}
