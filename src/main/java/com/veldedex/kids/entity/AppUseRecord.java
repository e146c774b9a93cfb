/*
 * Holds one usage session of an app: a nullable id, the package and app name, a counted duration,
 * start and end times as longs, and a date string. The fields are public and the accessors add no
 * logic.
 */
package com.veldedex.kids.entity;

public class AppUseRecord {
    public Long id;
    public String packageName;
    /**
     * Nothing here ties this value to useEndTime minus useStartTime, so callers must keep the
     * three consistent.
     */
    public long useCountTime;
    public long useStartTime;
    public long useEndTime;
    /**
     * The date is kept as text, apart from the start time, so grouping by day depends on whatever
     * format the writer used.
     */
    public String useDate;
    public String appName;

    /**
     * Parameter order matters. The three adjacent longs compile in any order, so swapping count,
     * start or end goes unnoticed.
     */
    public AppUseRecord(Long id, String packageName, long useCountTime,
            long useStartTime, long useEndTime, String useDate, String appName) {
        this.id = id;
        this.packageName = packageName;
        this.useCountTime = useCountTime;
        this.useStartTime = useStartTime;
        this.useEndTime = useEndTime;
        this.useDate = useDate;
        this.appName = appName;
    }

    public AppUseRecord() {
    }

    public String getAppName() {
        return this.appName;
    }

    public Long getId() {
        return this.id;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getUseCountTime() {
        return this.useCountTime;
    }

    public String getUseDate() {
        return this.useDate;
    }

    public long getUseEndTime() {
        return this.useEndTime;
    }

    public long getUseStartTime() {
        return this.useStartTime;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUseCountTime(long useCountTime) {
        this.useCountTime = useCountTime;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public void setUseEndTime(long useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseStartTime(long useStartTime) {
        this.useStartTime = useStartTime;
    }
}
