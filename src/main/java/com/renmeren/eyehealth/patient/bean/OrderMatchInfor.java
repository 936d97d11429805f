/*
 * Plain holder for a device entry with public fields and matching getters and setters, so fields
 * can be read or written either way and both reach the same state.
 */
package com.renmeren.eyehealth.patient.bean;

public class OrderMatchInfor {
    public String DeviceType;
    public String EnglishName;
    public String ChineseName;

    public  String DeviceNo;

    public String Sort;
    public String EnumId;

    /**
     * The third argument is stored as EnumId; EnglishName, DeviceNo and Sort stay null until their
     * setters or fields are assigned.
     */
    public OrderMatchInfor(String DeviceType, String ChineseName, String checkedType) {
        this.DeviceType = DeviceType;
        this.ChineseName = ChineseName;
        this.EnumId = checkedType;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public void setEnglishName(String englishName) {
        EnglishName = englishName;
    }

    public String getChineseName() {
        return ChineseName;
    }

    public void setChineseName(String chineseName) {
        ChineseName = chineseName;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getEnumId() {
        return EnumId;
    }

    public void setEnumId(String enumId) {
        EnumId = enumId;
    }
}
