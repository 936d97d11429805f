/*
 * Adds five text fields to what BaseDeviceDto declares: the NRA, PRA and BCC values and the far
 * and near ocular positions. Each has a getter and setter that store and return the value
 * unchanged.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

/**
 * 视功能DTO
 */
public class VisualFunctionDto extends BaseDeviceDto{
    private String NRA;	//近调节NRA
    private String PRA;	//近调节PRA
    private String BCC;	//模糊圈BCC
    private String FarOcularPosition;	//远眼位
    private String NearOcularPosition;	//近眼位

    public String getNRA() {
        return NRA;
    }

    /**
     * The parameter shadows the field of the same name, so the this qualifier is what directs the
     * write to the field.
     */
    public void setNRA(String NRA) {
        this.NRA = NRA;
    }

    public String getPRA() {
        return PRA;
    }

    public void setPRA(String PRA) {
        this.PRA = PRA;
    }

    public String getBCC() {
        return BCC;
    }

    public void setBCC(String BCC) {
        this.BCC = BCC;
    }

    public String getFarOcularPosition() {
        return FarOcularPosition;
    }

    public void setFarOcularPosition(String farOcularPosition) {
        FarOcularPosition = farOcularPosition;
    }

    public String getNearOcularPosition() {
        return NearOcularPosition;
    }

    public void setNearOcularPosition(String nearOcularPosition) {
        NearOcularPosition = nearOcularPosition;
    }
}
