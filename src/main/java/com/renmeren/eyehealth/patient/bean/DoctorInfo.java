/*
 * Serializable holder for one doctor's profile fields with plain getters and setters. Only the
 * account getter transforms its value: it lowercases the stored account and turns null into an
 * empty string, while the setter stores the raw value, so setting "ABC" reads back as "abc".
 */
package com.renmeren.eyehealth.patient.bean;

import java.io.Serializable;

/**
 * 医生模块的Bean
 *
 */
public class DoctorInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized objects readable after compatible field
     * changes; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String DoctorAccount; // 医生登陆账号


    /**
     * 获取医生登录的账号（小写）
     */
    public String getDoctorAccount() {
        // toLowerCase without a Locale uses the default locale, so case folding can differ between
        // locales.
        return DoctorAccount != null ? DoctorAccount.toLowerCase() : "";
    }

    public void setDoctorAccount(String doctorAccount) {
        DoctorAccount = doctorAccount;
    }

    private String DoctorId; // 医生Id
    private String DoctorName; // 医生姓名
    private String DoctorRole;// 医生的等级
    private String DoctorPhone; // 医生的电话
    private String DoctorDescription; // 医生的相关描述
    private String DoctorHospital;// 医生所在的医院

    /**
     * Only stored here; nothing in this class fills or compares it.
     */
    private String sortLetters; // 用来排序
    /**
     * A plain string, not a Throwable, and nothing here sets it.
     */
    private String exception;

    private String RoleName;//角色名称

    /**
     * Free-form string; no state values are checked here.
     */
    private String State;

    public String getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public String getDoctorRole() {
        return DoctorRole;
    }

    public void setDoctorRole(String doctorRole) {
        DoctorRole = doctorRole;
    }

    public String getDoctorPhone() {
        return DoctorPhone;
    }

    public void setDoctorPhone(String doctorPhone) {
        DoctorPhone = doctorPhone;
    }

    public String getDoctorDescription() {
        return DoctorDescription;
    }

    public void setDoctorDescription(String doctorDescription) {
        DoctorDescription = doctorDescription;
    }

    public String getDoctorHospital() {
        return DoctorHospital;
    }

    public void setDoctorHospital(String doctorHospital) {
        DoctorHospital = doctorHospital;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}
