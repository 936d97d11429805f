/*
 * Holds one doctor title as a fixed pair of strings: a type code and a display name.
 */
package com.renmeren.eyehealth.doctor.activity;

/**
 * 医生职称：编号和名称
 */
public class DoctorRoleInfo {
    private String type;
    private String name;

    public DoctorRoleInfo(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
