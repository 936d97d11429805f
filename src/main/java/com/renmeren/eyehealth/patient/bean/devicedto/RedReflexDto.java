/*
 * Holds one red-reflex result for each eye, as an int code paired with a text name, on top of
 * whatever BaseDeviceDto carries; the accessors store and return values with no checks or
 * conversion.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class RedReflexDto extends  BaseDeviceDto {
    /**
     * Primitive int, so a right-eye code that was never set reads as 0 rather than null; the
     * matching Name field holds the text separately.
     */
    private int ResultDataR;
    private String ResultDataRName;
    private int ResultDataL;
    private String ResultDataLName;

    public int getResultDataR() {
        return ResultDataR;
    }

    public void setResultDataR(int resultDataR) {
        ResultDataR = resultDataR;
    }

    public String getResultDataRName() {
        return ResultDataRName;
    }

    public void setResultDataRName(String resultDataRName) {
        ResultDataRName = resultDataRName;
    }

    public int getResultDataL() {
        return ResultDataL;
    }

    public void setResultDataL(int resultDataL) {
        ResultDataL = resultDataL;
    }

    public String getResultDataLName() {
        return ResultDataLName;
    }

    public void setResultDataLName(String resultDataLName) {
        ResultDataLName = resultDataLName;
    }
}
