package com.veldedex.kids.entity;

/**
 * 待上传的应用操作记录
 */
public class UploadAppError {
    public Long id;
    public String packageName;
    public String appVesion;
    public String name;
    public String type;
    public long timestamp;

    public UploadAppError(Long id, String packageName, String appVesion, String name,
            String type, long timestamp) {
        this.id = id;
        this.packageName = packageName;
        this.appVesion = appVesion;
        this.name = name;
        this.type = type;
        this.timestamp = timestamp;
    }

    public UploadAppError() {
    }

    public String getAppVesion() {
        return this.appVesion;
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getType() {
        return this.type;
    }

    public void setAppVesion(String appVesion) {
        this.appVesion = appVesion;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }
}
