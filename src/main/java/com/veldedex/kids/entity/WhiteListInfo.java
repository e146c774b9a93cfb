package com.veldedex.kids.entity;

/**
 * 白名单应用
 */
public class WhiteListInfo {
    public Long id;
    public String packageName;
    public int useStatus;
    public String appName;
    public long duration;

    public WhiteListInfo(Long id, String packageName, int useStatus, String appName, long duration) {
        this.id = id;
        this.packageName = packageName;
        this.useStatus = useStatus;
        this.appName = appName;
        this.duration = duration;
    }

    public WhiteListInfo() {
    }

    public String getAppName() {
        return this.appName;
    }

    public long getDuration() {
        return this.duration;
    }

    public Long getId() {
        return this.id;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getUseStatus() {
        return this.useStatus;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }
}
