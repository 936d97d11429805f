/*
 * Adds one string property, OculopathyDescription, to whatever BaseDeviceDto provides.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class OtherOculopathyDto extends BaseDeviceDto {

    private String OculopathyDescription;

    public String getOculopathyDescription() {
        return OculopathyDescription;
    }

    public void setOculopathyDescription(String oculopathyDescription) {
        OculopathyDescription = oculopathyDescription;
    }
}
