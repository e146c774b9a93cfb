/*
 * Builds a log entry ready for reporting. Constructing one captures the log text, device and app
 * details from SystemUtil, and two stored settings, and stamps the time. The fields stay public
 * and settable, so a caller can overwrite any default, such as the source or type, after
 * construction.
 */
package com.veldedex.kids.entity;

import com.veldedex.kids.utils.PreferenceUtils;
import com.veldedex.kids.utils.SystemUtil;

public class LogInfo {

    public String uuid;//设备ID
    public String brand;//品牌
    public String stype;//型号
    public String system_version;//系统版本
    public String android_version;//android系统版本
    public String app_version;//app版本
    public String log_content;//日志内容
    public String log_source;//日志来源
    public String log_type;//日志类型
    public String log_time;//日志时间
    public String phone;//手机号

    public String getAndroid_version() {
        return android_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getBrand() {
        return brand;
    }

    public String getLog_content() {
        return log_content;
    }

    public String getLog_source() {
        return log_source;
    }

    public String getLog_time() {
        return log_time;
    }

    public String getLog_type() {
        return log_type;
    }

    public String getPhone() {
        return phone;
    }

    public String getStype() {
        return stype;
    }

    public String getSystem_version() {
        return system_version;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setLog_content(String log_content) {
        this.log_content = log_content;
    }

    public void setLog_source(String log_source) {
        this.log_source = log_source;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Delegates with empty content, so every instance still gets the device details, the stored
     * values and the timestamp.
     */
    public LogInfo() {
        this("");
    }

    public LogInfo(String log_content) {

        this.log_content = log_content;

        // Read from the settings store under the key UUID, with an empty string as the default
        // argument. The phone number below is read the same way under PHONENUMBER.
        uuid = PreferenceUtils.getSettingSP().getString("UUID", "");
        brand = SystemUtil.getDeviceBrand();
        stype = SystemUtil.getSystemModel();
        // Unlike android_version, this field is always set to an empty string here.
        system_version = "";
        android_version = SystemUtil.getSystemVersion();
        app_version = SystemUtil.getAppVersion();
        // Default source and type. Call setLog_type afterwards to record a different type.
        log_source = "APP";
        log_type = "info";
        // The time is taken when the object is built, not when it is later sent, so build the
        // entry when the event happens.
        log_time=SystemUtil.getCurTime();
        phone= PreferenceUtils.getSettingSP().getString("PHONENUMBER", "");

    }
}
