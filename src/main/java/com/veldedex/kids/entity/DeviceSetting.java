/*
 * Holds a device's settings as strings: pid, imei, type and four status flags, including
 * friendcircleStatus, which DeviceInfo does not have. The accessors only read and write the public
 * fields.
 */
package com.veldedex.kids.entity;

public class DeviceSetting {

    /**
     * pid and the status fields are Strings here but Integer in DeviceInfo. Moving values between
     * the two needs parsing, and Integer.valueOf throws NumberFormatException on a non-numeric
     * string.
     */
    public String pid;
    public String imei;
    public String type;
    public String status;
    public String useStatus;
    public String settingStatus;
    public String friendcircleStatus;

    public String getFriendcircleStatus() {
        return friendcircleStatus;
    }

    public String getImei() {
        return imei;
    }

    public String getPid() {
        return pid;
    }

    public String getSettingStatus() {
        return settingStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setFriendcircleStatus(String friendcircleStatus) {
        this.friendcircleStatus = friendcircleStatus;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSettingStatus(String settingStatus) {
        this.settingStatus = settingStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

}
