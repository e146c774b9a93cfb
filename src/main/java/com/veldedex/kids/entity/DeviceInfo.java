/*
 * Carries one device's profile and status values: identity strings such as brand, model, name and
 * the two IMEI fields, timestamps kept as strings, and several integer flags. It implements
 * Serializable, so whole instances can go through Java serialization. Every field is public, with
 * a plain getter and setter that add no logic.
 */
package com.veldedex.kids.entity;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    /**
     * Fixed at 1. Changing it makes instances serialized earlier fail to deserialize with an
     * InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    public String brand;
    /**
     * The time values are held as text, so ordering them or doing arithmetic on them needs parsing
     * in the caller's format.
     */
    public String createTime;
    /**
     * The Integer fields may be null. Unboxing one into an int, as in a comparison like
     * getStatus() == 1, then throws NullPointerException.
     */
    public Integer gpsFrequency;
    public String imei;
    public String lastTime;
    public String model;
    public String name;
    public Integer newappStatus;
    public Integer pid;
    public Integer settingStatus;
    public Integer status;
    /**
     * Kept separately from imei. This class never copies or compares the two.
     */
    public String tagImei;
    public String type;
    public String unionid;
    public String updateTime;
    public Integer useStatus;

    public String getBrand() {
        return brand;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getGpsFrequency() {
        return gpsFrequency;
    }

    public String getImei() {
        return imei;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public Integer getNewappStatus() {
        return newappStatus;
    }

    public Integer getPid() {
        return pid;
    }

    public Integer getSettingStatus() {
        return settingStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTagImei() {
        return tagImei;
    }

    public String getType() {
        return type;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Integer getUseStatus() {
        return useStatus;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGpsFrequency(Integer gpsFrequency) {
        this.gpsFrequency = gpsFrequency;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewappStatus(Integer newappStatus) {
        this.newappStatus = newappStatus;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public void setSettingStatus(Integer settingStatus) {
        this.settingStatus = settingStatus;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTagImei(String tagImei) {
        this.tagImei = tagImei;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseStatus(Integer useStatus) {
        this.useStatus = useStatus;
    }

}
