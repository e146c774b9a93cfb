/*
 * Holds one app's entry in a usage-share breakdown: its display name, icon, package name, share of
 * usage and a last-used value. Every field is public, and the accessors read and write it with no
 * checks.
 */
package com.veldedex.kids.entity;

import android.graphics.drawable.Drawable;

/**
 * app使用时长占比实体类
 */
public class AppUseInfo {
    public String appName;
    public Drawable appIcon;
    public String packageName;
    /**
     * Stored as a long, so a share has to be rounded or truncated to a whole number before it is
     * set.
     */
    public long usagePercentage;
    public String lasttime;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getLasttime() {
        return lasttime;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getUsagePercentage() {
        return usagePercentage;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUsagePercentage(long usagePercentage) {
        this.usagePercentage = usagePercentage;
    }
}
