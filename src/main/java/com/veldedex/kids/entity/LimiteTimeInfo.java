/*
 * Holds one usage time limit: a nullable id, a duration as a long, a timeSpan string and a today
 * string. They are set through the constructor or the setters, with no validation.
 */
package com.veldedex.kids.entity;

/**
 * 使用时间限制实体类
 */
public class LimiteTimeInfo {
    public Long id;
    public long duration;
    public String timeSpan;
    public String today;

    public LimiteTimeInfo(Long id, long duration, String timeSpan, String today) {
        this.id = id;
        this.duration = duration;
        this.timeSpan = timeSpan;
        this.today = today;
    }

    /**
     * Leaves id, timeSpan and today null and duration 0, so readers must handle values that were
     * never set.
     */
    public LimiteTimeInfo() {
    }

    public long getDuration() {
        return this.duration;
    }

    public Long getId() {
        return this.id;
    }

    public String getTimeSpan() {
        return this.timeSpan;
    }

    public String getToday() {
        return this.today;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setToday(String today) {
        this.today = today;
    }
}
