/*
 * Serializable, read-only patient record whose fields are set only by reflection or
 * deserialization; birthday and sex stay as the raw strings received.
 */
package com.renmeren.eyehealth.patient.bean;

import java.io.Serializable;

/**
 * 患者信息Bean（字段名即服务器返回的JSON键）
 */
public class PatientInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String PatientId; // 患者Id
    private String PatientName; // 姓名
    /**
     * Stored as text; parse it before comparing dates.
     */
    private String PatientBirthday; // 生日
    private String PatientSexName; // 性别

    public String getPatientId() {
        return PatientId;
    }

    public String getPatientName() {
        return PatientName;
    }

    public String getPatientBirthday() {
        return PatientBirthday;
    }

    public String getPatientSexName() {
        return PatientSexName;
    }
}
