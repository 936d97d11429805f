/*
 * Read-only holder for one region or organization entry: id, name, level and path, all strings
 * with no setters, so they must be filled reflectively.
 */
package com.renmeren.eyehealth.patient.bean;

/**
 * 区域/机构信息
 */
public class OrganizationInfor {
    private String CategoryId;
    private String Name;
    private String CategoryLevel; // 级别
    private String Path; // 完整路径

    public String getCategoryId() {
        return CategoryId;
    }

    public String getName() {
        return Name;
    }

    public String getCategoryLevel() {
        return CategoryLevel;
    }

    public String getPath() {
        return Path;
    }
}
