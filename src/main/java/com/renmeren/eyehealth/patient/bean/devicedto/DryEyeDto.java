/*
 * Extends the shared base record with two mirrored groups of eleven String fields, one prefixed R
 * and one prefixed L. Each group holds five image paths (Pupil, LipidLayer, Meibomian, TMH and
 * EnvyAnalysis) next to six measured values (TearLevel, FirstBreak, AvgBreak, MeibomianPercent,
 * TMH and EnvyAnalysis). Every field is a plain property with no parsing, so callers fill and read
 * each side independently, and any field left unset stays null.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class DryEyeDto extends BaseDeviceDto {
	/**
	 * Each R field has an L twin declared below in the same order. A new measure needs a field and
	 * an accessor pair on both sides to keep the groups aligned.
	 */
	private String RPupilImagePath;
	private String RTearLevel;
	/**
	 * FirstBreak and AvgBreak are separate strings; AvgBreak is not computed from FirstBreak or
	 * from any other field here.
	 */
	private String RFirstBreak;    
	private String RAvgBreak;
	private String RLipidLayerImagePath;
	private String RMeibomianImagePath;
	/**
	 * MeibomianPercent is text, so "30" and "30%" would both be kept exactly as given; any numeric
	 * use has to parse it first.
	 */
	private String RMeibomianPercent;
	/**
	 * TMH and TMHImagePath are set independently, so either one may be null while the other is
	 * filled.
	 */
	private String RTMH;
	private String RTMHImagePath;
	private String REnvyAnalysis;
	private String REnvyAnalysisImagePath;
	
	private String LPupilImagePath;
	private String LTearLevel;
	private String LFirstBreak;    
	private String LAvgBreak;
	private String LLipidLayerImagePath;
	private String LMeibomianImagePath;
	private String LMeibomianPercent;
	private String LTMH;
	private String LTMHImagePath;
	private String LEnvyAnalysis;
	private String LEnvyAnalysisImagePath;
	public String getRPupilImagePath() {
		return RPupilImagePath;
	}
	public void setRPupilImagePath(String rPupilImagePath) {
		RPupilImagePath = rPupilImagePath;
	}
	public String getRTearLevel() {
		return RTearLevel;
	}
	public void setRTearLevel(String rTearLevel) {
		RTearLevel = rTearLevel;
	}
	
	/**
	 * A name whose first two letters are capitals keeps its form under JavaBeans naming. So
	 * getRAvgBreak exposes RAvgBreak and getRTMH exposes RTMH, unlike the base class's patientId.
	 */
	public String getRAvgBreak() {
		return RAvgBreak;
	}
	public void setRAvgBreak(String rAvgBreak) {
		RAvgBreak = rAvgBreak;
	}
	public String getRLipidLayerImagePath() {
		return RLipidLayerImagePath;
	}
	public void setRLipidLayerImagePath(String rLipidLayerImagePath) {
		RLipidLayerImagePath = rLipidLayerImagePath;
	}
	public String getRMeibomianImagePath() {
		return RMeibomianImagePath;
	}
	public void setRMeibomianImagePath(String rMeibomianImagePath) {
		RMeibomianImagePath = rMeibomianImagePath;
	}
	public String getRMeibomianPercent() {
		return RMeibomianPercent;
	}
	public void setRMeibomianPercent(String rMeibomianPercent) {
		RMeibomianPercent = rMeibomianPercent;
	}
	public String getRTMH() {
		return RTMH;
	}
	public void setRTMH(String rTMH) {
		RTMH = rTMH;
	}
	public String getRTMHImagePath() {
		return RTMHImagePath;
	}
	public void setRTMHImagePath(String rTMHImagePath) {
		RTMHImagePath = rTMHImagePath;
	}
	public String getREnvyAnalysis() {
		return REnvyAnalysis;
	}
	public void setREnvyAnalysis(String rEnvyAnalysis) {
		REnvyAnalysis = rEnvyAnalysis;
	}
	public String getREnvyAnalysisImagePath() {
		return REnvyAnalysisImagePath;
	}
	public void setREnvyAnalysisImagePath(String rEnvyAnalysisImagePath) {
		REnvyAnalysisImagePath = rEnvyAnalysisImagePath;
	}
	
	/**
	 * The L accessors begin with AvgBreak and TearLevel, out of declaration order, and
	 * getRFirstBreak and getLFirstBreak sit at the end of the class. Look up an accessor by its
	 * name, not by its position.
	 */
	public String getLAvgBreak() {
		return LAvgBreak;
	}
	public void setLAvgBreak(String lAvgBreak) {
		LAvgBreak = lAvgBreak;
	}
	public String getLTearLevel() {
		return LTearLevel;
	}
	public void setLTearLevel(String lTearLevel) {
		LTearLevel = lTearLevel;
	}
	public String getLLipidLayerImagePath() {
		return LLipidLayerImagePath;
	}
	public void setLLipidLayerImagePath(String lLipidLayerImagePath) {
		LLipidLayerImagePath = lLipidLayerImagePath;
	}
	public String getLMeibomianImagePath() {
		return LMeibomianImagePath;
	}
	public void setLMeibomianImagePath(String lMeibomianImagePath) {
		LMeibomianImagePath = lMeibomianImagePath;
	}
	public String getLMeibomianPercent() {
		return LMeibomianPercent;
	}
	public void setLMeibomianPercent(String lMeibomianPercent) {
		LMeibomianPercent = lMeibomianPercent;
	}
	public String getLTMH() {
		return LTMH;
	}
	public void setLTMH(String lTMH) {
		LTMH = lTMH;
	}
	public String getLTMHImagePath() {
		return LTMHImagePath;
	}
	public void setLTMHImagePath(String lTMHImagePath) {
		LTMHImagePath = lTMHImagePath;
	}
	public String getLEnvyAnalysis() {
		return LEnvyAnalysis;
	}
	public void setLEnvyAnalysis(String lEnvyAnalysis) {
		LEnvyAnalysis = lEnvyAnalysis;
	}
	public String getLEnvyAnalysisImagePath() {
		return LEnvyAnalysisImagePath;
	}
	public void setLEnvyAnalysisImagePath(String lEnvyAnalysisImagePath) {
		LEnvyAnalysisImagePath = lEnvyAnalysisImagePath;
	}
	public String getLPupilImagePath() {
		return LPupilImagePath;
	}
	public void setLPupilImagePath(String lPupilImagePath) {
		LPupilImagePath = lPupilImagePath;
	}
	public String getRFirstBreak() {
		return RFirstBreak;
	}
	public void setRFirstBreak(String rFirstBreak) {
		RFirstBreak = rFirstBreak;
	}
	public String getLFirstBreak() {
		return LFirstBreak;
	}
	public void setLFirstBreak(String lFirstBreak) {
		LFirstBreak = lFirstBreak;
	}
	
}
