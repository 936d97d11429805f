/*
 * Carries one measurement record for a patient visit as a serializable bean: identifiers, a visit
 * date, two image paths, R-prefixed and L-prefixed readings held as strings, and two summary
 * values. Where a setter assigns a field, it stores the argument unchanged, with no parsing, range
 * check or null check. Whatever text the caller supplies, including null or an empty string, is
 * what the getter hands back. Only PatientMonth is numeric, and as an int it reads 0 rather than
 * null when never set. No method links one field to another.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

import java.io.Serializable;

public class IOLMasterDto implements Serializable {

	/**
	 * Fixed at 1L, so a stream written before a field is added or removed still deserializes, with
	 * any absent fields left at their defaults; changing this number makes older serialized copies
	 * fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String IndexId;
	private String PatientId;
	private String ClinicDate;
	/**
	 * Declared int here, while the sibling DTOs in this package declare PatientMonth as String, so
	 * copying between them needs a conversion; an unset value reads 0, the same as a stored 0.
	 */
	private int PatientMonth;// 年龄
	/**
	 * RImagePath and LImagePath are path text only; nothing here checks that a file exists or
	 * loads it.
	 */
	private String RImagePath;
	private String LImagePath;
	private String RAL;
	/**
	 * RALEvaluation and RALEvaluationName have separate setters, so nothing keeps the name
	 * matching the evaluation value; a caller changing one must set the other too, and the same
	 * holds for the L pair.
	 */
	private String RALEvaluation;
	private String RALEvaluationName;
	private String LAL;
	private String LALEvaluation;
	private String LALEvaluationName;
	private String RCCT;
	private String RAD;
	private String RLT;
	private String RVT;
	private String RPD;
	private String RWTW;
	private String RAST;
	private String LCCT;
	private String LAD;
	private String LLT;
	private String LVT;
	private String LPD;
	private String LWTW;
	private String LAST;
	/**
	 * RK1A1, RR1, RK2A2 and RR2 and their L twins use the same property names as KeratometerDto,
	 * so name-based copying between the two classes lines up for these eight values.
	 */
	private String RK1A1;
	private String RR1;
	private String RK2A2;
	private String RR2;
	private String LK1A1;
	private String LR1;
	private String LK2A2;
	private String LR2;
	/**
	 * ALAverage and ALMax are stored as given and never computed from the per-eye fields inside
	 * this class, so they match those fields only if the caller keeps them in step.
	 */
	private String ALAverage;
	private String ALMax;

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

	public String getPatientId() {
		return PatientId;
	}

	public void setPatientId(String patientId) {
		PatientId = patientId;
	}

	/**
	 * Under JavaBeans naming the property is RAL, because decapitalization leaves a name whose
	 * first two letters are capitals unchanged; getIndexId by contrast yields indexId.
	 */
	public String getRAL() {
		return RAL;
	}

	public void setRAL(String rAL) {
		// value is ignored
	}

	public String getRCCT() {
		return RCCT;
	}

	public void setRCCT(String rCCT) {
		// value is ignored
	}

	public String getRAD() {
		return RAD;
	}

	public void setRAD(String rAD) {
		// value is ignored
	}

	public String getRLT() {
		return RLT;
	}

	public void setRLT(String rLT) {
		// value is ignored
	}

	public String getRVT() {
		return RVT;
	}

	public void setRVT(String rVT) {
		// value is ignored
	}

	public String getRPD() {
		return RPD;
	}

	public void setRPD(String rPD) {
		// value is ignored
	}

	public String getRWTW() {
		return RWTW;
	}

	public void setRWTW(String rWTW) {
		// value is ignored
	}

	public String getRAST() {
		return RAST;
	}

	public void setRAST(String rAST) {
		// value is ignored
	}

	public String getLAL() {
		return LAL;
	}

	public void setLAL(String lAL) {
		// value is ignored
	}

	public String getLCCT() {
		return LCCT;
	}

	public void setLCCT(String lCCT) {
		// value is ignored
	}

	public String getLAD() {
		return LAD;
	}

	public void setLAD(String lAD) {
		// value is ignored
	}

	public String getLLT() {
		return LLT;
	}

	public void setLLT(String lLT) {
		// value is ignored
	}

	public String getLVT() {
		return LVT;
	}

	public void setLVT(String lVT) {
		// value is ignored
	}

	public String getLPD() {
		return LPD;
	}

	public void setLPD(String lPD) {
		// value is ignored
	}

	public String getLWTW() {
		return LWTW;
	}

	public void setLWTW(String lWTW) {
		// value is ignored
	}

	public String getLAST() {
		return LAST;
	}

	public void setLAST(String lAST) {
		// value is ignored
	}

	/**
	 * Static, so it is not an instance property of the bean; it only exposes the serialization
	 * constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getALAverage() {
		return ALAverage;
	}

	public void setALAverage(String aLAverage) {
		ALAverage = aLAverage;
	}

	public String getALMax() {
		return ALMax;
	}

	public void setALMax(String aLMax) {
		ALMax = aLMax;
	}

	public String getRImagePath() {
		return RImagePath;
	}

	public void setRImagePath(String rImagePath) {
		RImagePath = rImagePath;
	}

	public String getLImagePath() {
		return LImagePath;
	}

	public void setLImagePath(String lImagePath) {
		LImagePath = lImagePath;
	}

	public String getLALEvaluation() {
		return LALEvaluation;
	}

	public void setLALEvaluation(String lALEvaluation) {
		LALEvaluation = lALEvaluation;
	}

	public String getRALEvaluation() {
		return RALEvaluation;
	}

	public void setRALEvaluation(String rALEvaluation) {
		RALEvaluation = rALEvaluation;
	}

	public String getRALEvaluationName() {
		return RALEvaluationName;
	}

	public void setRALEvaluationName(String rALEvaluationName) {
		RALEvaluationName = rALEvaluationName;
	}

	public String getLALEvaluationName() {
		return LALEvaluationName;
	}

	public void setLALEvaluationName(String lALEvaluationName) {
		LALEvaluationName = lALEvaluationName;
	}

	public int getPatientMonth() {
		return PatientMonth;
	}

	public void setPatientMonth(int patientMonth) {
		PatientMonth = patientMonth;
	}

	public String getRK1A1() {
		return RK1A1;
	}

	public void setRK1A1(String rK1A1) {
		RK1A1 = rK1A1;
	}

	public String getRK2A2() {
		return RK2A2;
	}

	public void setRK2A2(String rK2A2) {
		RK2A2 = rK2A2;
	}

	public String getRR1() {
		return RR1;
	}

	public void setRR1(String rR1) {
		RR1 = rR1;
	}

	public String getRR2() {
		return RR2;
	}

	public void setRR2(String rR2) {
		RR2 = rR2;
	}

	public String getLK1A1() {
		return LK1A1;
	}

	public void setLK1A1(String lK1A1) {
		LK1A1 = lK1A1;
	}

	public String getLK2A2() {
		return LK2A2;
	}

	public void setLK2A2(String lK2A2) {
		LK2A2 = lK2A2;
	}

	public String getLR1() {
		return LR1;
	}

	public void setLR1(String lR1) {
		LR1 = lR1;
	}

	public String getLR2() {
		return LR2;
	}

	public void setLR2(String lR2) {
		LR2 = lR2;
	}
	
}
