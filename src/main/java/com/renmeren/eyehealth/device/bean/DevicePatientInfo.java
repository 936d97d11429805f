/*
 * Holds one patient's profile as a device records it: identifiers, sex as both text and an id,
 * birth, card number, name, phone, device number, category and parse-type fields, and a field
 * named Test. Every field except the Long id is a String stored as given, so the formats of birth,
 * phone or sex values are whatever the caller supplies. Unlike the exam records, it has no visit
 * date and no upload flag. An instance is built positionally through the 15-argument constructor,
 * or built empty and filled through setters.
 */
package com.renmeren.eyehealth.device.bean;

public class DevicePatientInfo {

    private Long id;
    private String UserId;
    private String PatientId;
    /**
     * PatientSex and PatientSexId are set independently, and nothing here keeps the text and the
     * id in agreement.
     */
    private String PatientSex;
    private String PatientSexId;
    private String PatientMyOpy;
    private String PatientBirth;
    private String PatientCardId;
    private String PatientName;
    private String PatientPhone;
    private String DeviceNo;

    private String CategoryPath;
    private String CategoryId;
    private String ParseType;
    private String Test;

    /**
     * There are fifteen positional arguments and fourteen of them are Strings, so an order mistake
     * such as swapping PatientName and PatientPhone compiles and is stored silently.
     */
    public DevicePatientInfo(Long id, String UserId, String PatientId, String PatientSex, String PatientSexId, String PatientMyOpy, String PatientBirth, String PatientCardId, String PatientName, String PatientPhone, String DeviceNo, String CategoryPath, String CategoryId, String ParseType, String Test) {
        this.id = id;
        this.UserId = UserId;
        this.PatientId = PatientId;
        this.PatientSex = PatientSex;
        this.PatientSexId = PatientSexId;
        this.PatientMyOpy = PatientMyOpy;
        this.PatientBirth = PatientBirth;
        this.PatientCardId = PatientCardId;
        this.PatientName = PatientName;
        this.PatientPhone = PatientPhone;
        this.DeviceNo = DeviceNo;
        this.CategoryPath = CategoryPath;
        this.CategoryId = CategoryId;
        this.ParseType = ParseType;
        this.Test = Test;
    }

    /**
     * All fields are null until the setters run.
     */
    public DevicePatientInfo() {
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

    public void setPatientId(String patientId) {
        PatientId = patientId;
    }

    public String getPatientSex() {
        return PatientSex;
    }

    public void setPatientSex(String patientSex) {
        PatientSex = patientSex;
    }

    public String getPatientMyOpy() {
        return PatientMyOpy;
    }

    public void setPatientMyOpy(String patientMyOpy) {
        PatientMyOpy = patientMyOpy;
    }

    public String getPatientBirth() {
        return PatientBirth;
    }

    public void setPatientBirth(String patientBirth) {
        PatientBirth = patientBirth;
    }

    public String getPatientCardId() {
        return PatientCardId;
    }

    public void setPatientCardId(String patientCardId) {
        PatientCardId = patientCardId;
    }

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    public String getPatientPhone() {
        return PatientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        PatientPhone = patientPhone;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * Lower-case parameters like userId differ from the upper-case fields, so these setters assign
     * without this; the constructor's parameters share their fields' exact names and need it.
     */
    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getPatientSexId() {
        return PatientSexId;
    }

    public void setPatientSexId(String patientSexId) {
        PatientSexId = patientSexId;
    }

    public String getCategoryPath() {
        return CategoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        CategoryPath = categoryPath;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getParseType() {
        return ParseType;
    }

    public void setParseType(String parseType) {
        ParseType = parseType;
    }

    public String getTest() {
        return Test;
    }

    public void setTest(String test) {
        Test = test;
    }
}
