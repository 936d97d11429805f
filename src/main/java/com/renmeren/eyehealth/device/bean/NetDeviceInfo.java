/*
 * Holds a network device's number, display name, type, IP and port as strings, with identity
 * defined by the four connection fields.
 */
package com.renmeren.eyehealth.device.bean;

/**
 * 设备信息的 对象
 **/
public class NetDeviceInfo {

    private String DeviceNo;
    private String chinesName;
    private String DeviceType;

    private String DeviceIp;
    private String DevicePort;

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public String getDevicePort() {
        return DevicePort;
    }

    public void setDevicePort(String devicePort) {
        DevicePort = devicePort;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public String getChinesName() {
        return chinesName;
    }

    public void setChinesName(String chinesName) {
        this.chinesName = chinesName;
    }

    /**
     * The objects count as equal when both are exactly this class and their number, type, IP and
     * port match as strings. chinesName is ignored, and if any of the four fields differ the
     * result comes from Object's identity check.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        NetDeviceInfo other = (NetDeviceInfo) obj;
        if (!getDeviceNo().equals(other.getDeviceNo()) || !getDeviceType().equals(other.getDeviceType())
         || !getDeviceIp().equals(other.getDeviceIp()) ||!getDevicePort().equals(other.getDevicePort()) )
            return super.equals(obj);
        return true;
    }

    public String getDeviceIp() {
        return DeviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        DeviceIp = deviceIp;
    }
}
