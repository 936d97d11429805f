/*
 * Carries one screening-instrument record for both eyes: identifiers, twelve per-eye measurement
 * strings for each eye, PD, one image path, per-eye finding strings and three findings with no
 * side prefix. The setters for the twenty-four per-eye measurement fields, from setRPupil through
 * setLGazeV, discard their argument, so those values cannot be filled through setters. Every other
 * setter stores its argument unchanged. The class is Serializable with a fixed version id.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

import java.io.Serializable;

public class ScreeningInstrumentDto implements Serializable {

	/**
	 * Declared here because the class extends nothing; they are not shared with BaseDeviceDto.
	 */
	private String IndexId;
	private String ClinicDate;
	private String PatientMonth;
	private String PatientId;

	/**
	 * Right-eye measurement block of twelve Strings, with two numbered sets of SE, DS, DC and
	 * Axis; the L block below has the same twelve names with an L prefix.
	 */
	private String RPupil;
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
	private String ImagePath;

	/**
	 * Per-eye findings come in R and L pairs, while Anisocoria, Anisometropia and Fixation are
	 * single values with no eye side.
	 */
	private String RShortsight;//近视
	private String LShortsight;//近视
	private String RLongsight;//远视
	private String LLongsight;//远视
	private String RAstigmatism;//散光
	private String LAstigmatism;//散光
	private String RStrabism;//斜视
	private String LStrabism;//斜视
	private String Anisocoria;//瞳孔大小
	private String Anisometropia;//屈光
	private String Fixation;//注视


	/**
	 * Fixed at 1L, so Java serialization treats later field changes as compatible: fields missing
	 * from an older stream come back as null instead of failing with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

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

	public String getRPupil() {
		return RPupil;
	}

	/**
	 * The argument is dropped and RPupil keeps its current value; no shown code assigns this
	 * field, so on a newly built object getRPupil returns null. Each setter from here through
	 * setLGazeV behaves the same way.
	 */
	public void setRPupil(String rPupil) {
		// 忽略传入值
	}

	public String getRSE1() {
		return RSE1;
	}

	public void setRSE1(String rSE1) {
		// 忽略传入值
	}

	public String getRDS1() {
		return RDS1;
	}

	public void setRDS1(String rDS1) {
		// 忽略传入值
	}

	public String getRDC1() {
		return RDC1;
	}

	public void setRDC1(String rDC1) {
		// 忽略传入值
	}

	public String getRAxis1() {
		return RAxis1;
	}

	public void setRAxis1(String rAxis1) {
		// 忽略传入值
	}

	public String getRSE2() {
		return RSE2;
	}

	public void setRSE2(String rSE2) {
		// 忽略传入值
	}

	public String getRDS2() {
		return RDS2;
	}

	public void setRDS2(String rDS2) {
		// 忽略传入值
	}

	public String getRDC2() {
		return RDC2;
	}

	public void setRDC2(String rDC2) {
		// 忽略传入值
	}

	public String getRAxis2() {
		return RAxis2;
	}

	public void setRAxis2(String rAxis2) {
		// 忽略传入值
	}


	public String getRmmHg() {
		return RmmHg;
	}

	public void setRmmHg(String rmmHg) {
		// 忽略传入值
	}

	public String getRGazeH() {
		return RGazeH;
	}

	public void setRGazeH(String rGazeH) {
		// 忽略传入值
	}

	public String getRGazeV() {
		return RGazeV;
	}

	public void setRGazeV(String rGazeV) {
		// 忽略传入值
	}

	public String getLPupil() {
		return LPupil;
	}

	public void setLPupil(String lPupil) {
		// 忽略传入值
	}

	public String getLSE1() {
		return LSE1;
	}

	public void setLSE1(String lSE1) {
		// 忽略传入值
	}

	public String getLDS1() {
		return LDS1;
	}

	public void setLDS1(String lDS1) {
		// 忽略传入值
	}

	public String getLDC1() {
		return LDC1;
	}

	public void setLDC1(String lDC1) {
		// 忽略传入值
	}

	public String getLAxis1() {
		return LAxis1;
	}

	public void setLAxis1(String lAxis1) {
		// 忽略传入值
	}

	public String getLSE2() {
		return LSE2;
	}

	public void setLSE2(String lSE2) {
		// 忽略传入值
	}

	public String getLDS2() {
		return LDS2;
	}

	public void setLDS2(String lDS2) {
		// 忽略传入值
	}

	public String getLDC2() {
		return LDC2;
	}

	public void setLDC2(String lDC2) {
		// 忽略传入值
	}

	public String getLAxis2() {
		return LAxis2;
	}

	public void setLAxis2(String lAxis2) {
		// 忽略传入值
	}

	public String getLmmHg() {
		return LmmHg;
	}

	public void setLmmHg(String lmmHg) {
		// 忽略传入值
	}

	public String getLGazeH() {
		return LGazeH;
	}

	public void setLGazeH(String lGazeH) {
		// 忽略传入值
	}

	public String getLGazeV() {
		return LGazeV;
	}

	public void setLGazeV(String lGazeV) {
		// 忽略传入值
	}


	public String getPD() {
		return PD;
	}

	/**
	 * Unlike the measurement setters above, this one stores its argument.
	 */
	public void setPD(String pD) {
		PD = pD;
	}

	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	/**
	 * Static, so it returns the class constant 1L and reads no instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getRShortsight() {
		return RShortsight;
	}

	/**
	 * The parameter shares the field's capitalised name, so this. is needed; dropping it would
	 * make the assignment a no-op on the parameter.
	 */
	public void setRShortsight(String RShortsight) {
		this.RShortsight = RShortsight;
	}

	public String getLShortsight() {
		return LShortsight;
	}

	public void setLShortsight(String LShortsight) {
		this.LShortsight = LShortsight;
	}

	public String getRLongsight() {
		return RLongsight;
	}

	public void setRLongsight(String RLongsight) {
		this.RLongsight = RLongsight;
	}

	public String getLLongsight() {
		return LLongsight;
	}

	public void setLLongsight(String LLongsight) {
		this.LLongsight = LLongsight;
	}

	public String getRAstigmatism() {
		return RAstigmatism;
	}

	public void setRAstigmatism(String RAstigmatism) {
		this.RAstigmatism = RAstigmatism;
	}

	public String getLAstigmatism() {
		return LAstigmatism;
	}

	public void setLAstigmatism(String LAstigmatism) {
		this.LAstigmatism = LAstigmatism;
	}

	public String getRStrabism() {
		return RStrabism;
	}

	public void setRStrabism(String RStrabism) {
		this.RStrabism = RStrabism;
	}

	public String getLStrabism() {
		return LStrabism;
	}

	public void setLStrabism(String LStrabism) {
		this.LStrabism = LStrabism;
	}

	public String getAnisocoria() {
		return Anisocoria;
	}

	/**
	 * Anisocoria, Anisometropia and Fixation are stored as given, with no derivation from the
	 * per-eye measurements.
	 */
	public void setAnisocoria(String anisocoria) {
		Anisocoria = anisocoria;
	}

	public String getAnisometropia() {
		return Anisometropia;
	}

	public void setAnisometropia(String anisometropia) {
		Anisometropia = anisometropia;
	}

	public String getFixation() {
		return Fixation;
	}

	public void setFixation(String fixation) {
		Fixation = fixation;
	}

	/**
	 * Accessors for the PatientMonth field declared with the identifiers at the top; the value
	 * stays a String.
	 */
	public String getPatientMonth() {
		return PatientMonth;
	}

	public void setPatientMonth(String patientMonth) {
		PatientMonth = patientMonth;
	}
}
