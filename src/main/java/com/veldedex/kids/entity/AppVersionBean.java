package com.veldedex.kids.entity;

/**
 * 服务器返回的最新版本信息
 */
public class AppVersionBean {
    public int versionCode;
    public String versionName;
    public String downloadUrl;
    /**
     * 更新说明
     */
    public String content;

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getContent() {
        return this.content;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
