/*
 * Plain holder for one device threshold record: string descriptors plus two integer ids, each
 * exposed through a getter and setter with no checks or derived values.
 */
package com.renmeren.eyehealth.patient.bean;

public class DeviceThreshold{

    private String DeviceName;
    private String Parameter;
    /**
     * The value is kept as text; nothing here parses it or checks it against the parameter.
     */
    private String Value;
    /**
     * Both ids default to 0 when never set, which cannot be told apart from a real id of 0.
     */
    private int ThresholdId;
    private int IndexId;
    private String ThresholdName;
    private String Description;

    public int getIndexId() {
        return IndexId;
    }

    public void setIndexId(int indexId) {
        IndexId = indexId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setParameter(String parameter) {
        Parameter = parameter;
    }

    public int getThresholdId() {
        return ThresholdId;
    }

    public void setThresholdId(int thresholdId) {
        ThresholdId = thresholdId;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getThresholdName() {
        return ThresholdName;
    }

    public void setThresholdName(String thresholdName) {
        ThresholdName = thresholdName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
