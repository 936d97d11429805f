/*
 * Adds strabismus readings to what BaseDeviceDto declares: the fixating eye as an int code plus
 * its display name, horizontal and vertical values at near and far, ocular movement and head
 * position. Accessors store and return values directly, without validation.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

/**
 * 斜视DTO
 */
public class StrabismusDto extends BaseDeviceDto{
    /**
     * AxisOculi is a primitive int, so it reads 0 when never set, unlike the String fields, which
     * read null. Callers cannot tell an unset code from an explicit 0.
     */
    private int AxisOculi;	//斜视注视眼
    /**
     * The eight H and V values form a grid of axis (H or V), slot (1 or 2) and distance (Near or
     * Far), all kept as text.
     */
    private String HData1Near;	//水平1/焦点(近)
    private String HData2Near;	//水平2/焦点(近)
    private String VData1Near;	//垂直1/焦点(近)
    private String VData2Near;	//垂直2/焦点(近)
    private String HData1Far;	//水平1/焦点(远)
    private String HData2Far;	//水平2/焦点(远)
    private String VData1Far;	//垂直1/焦点(远)
    private String VData2Far;	//垂直2/焦点(远)
    private String OcularMovement;	//眼球运动偏差
    private String HeadPosition;	//头位
    /**
     * AxisOculiName is not derived from AxisOculi; setting the code leaves the name as it was, so
     * the two must be set together.
     */
    private String AxisOculiName;//斜视注视眼名称


    public int getAxisOculi() {
        return AxisOculi;
    }

    public void setAxisOculi(int axisOculi) {
        AxisOculi = axisOculi;
    }

    public String getHData1Near() {
        return HData1Near;
    }

    public void setHData1Near(String HData1Near) {
        this.HData1Near = HData1Near;
    }

    public String getHData2Near() {
        return HData2Near;
    }

    public void setHData2Near(String HData2Near) {
        this.HData2Near = HData2Near;
    }

    public String getVData1Near() {
        return VData1Near;
    }

    public void setVData1Near(String VData1Near) {
        this.VData1Near = VData1Near;
    }

    public String getVData2Near() {
        return VData2Near;
    }

    public void setVData2Near(String VData2Near) {
        this.VData2Near = VData2Near;
    }

    public String getHData1Far() {
        return HData1Far;
    }

    public void setHData1Far(String HData1Far) {
        this.HData1Far = HData1Far;
    }

    public String getHData2Far() {
        return HData2Far;
    }

    public void setHData2Far(String HData2Far) {
        this.HData2Far = HData2Far;
    }

    public String getVData1Far() {
        return VData1Far;
    }

    public void setVData1Far(String VData1Far) {
        this.VData1Far = VData1Far;
    }

    public String getVData2Far() {
        return VData2Far;
    }

    public void setVData2Far(String VData2Far) {
        this.VData2Far = VData2Far;
    }

    public String getOcularMovement() {
        return OcularMovement;
    }

    public void setOcularMovement(String ocularMovement) {
        OcularMovement = ocularMovement;
    }

    public String getHeadPosition() {
        return HeadPosition;
    }

    public void setHeadPosition(String headPosition) {
        HeadPosition = headPosition;
    }

    public String getAxisOculiName() {
        return AxisOculiName;
    }

    public void setAxisOculiName(String axisOculiName) {
        AxisOculiName = axisOculiName;
    }
}
