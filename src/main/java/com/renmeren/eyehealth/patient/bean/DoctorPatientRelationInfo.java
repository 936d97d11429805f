/*
 * Serializable holder for one doctor-patient request record, read only through getters. With no
 * setters or constructor, its fields can only be populated reflectively, for example by a JSON
 * mapper or Java deserialization.
 */
package com.renmeren.eyehealth.patient.bean;

import java.io.Serializable;

/**
 * 医生与患者的申请关系（报告申请记录）
 */
public class DoctorPatientRelationInfo implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable while the field set stays unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String RelationIndex; // 记录Id
    private String DoctorId;
    private String DoctorName;
    private String PatientId;
    private String PatientName;
    private String RelationDateTime; // 申请时间
    /**
     * State is a string code, so compare it with string values such as "1", not integers.
     */
    private String RelationState; // 0拒绝 1等待回复 2等待诊断 3已诊断
    private String RelationResult; // 诊断结果

    public String getRelationIndex() {
        return RelationIndex;
    }

    public String getDoctorId() {
        return DoctorId;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public String getPatientId() {
        return PatientId;
    }

    public String getPatientName() {
        return PatientName;
    }

    public String getRelationDateTime() {
        return RelationDateTime;
    }

    public String getRelationState() {
        return RelationState;
    }

    public String getRelationResult() {
        return RelationResult;
    }
}
