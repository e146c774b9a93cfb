/*
 * Holds one message from the notification list: an id, primary and secondary message types, the
 * text, a links string, status, display-time and read-lock flags, a creation time and the sender.
 * Values come in through the ten-argument constructor or the setters, and the getters return them
 * unchanged.
 */
package com.veldedex.kids.entity;

/**
 * 消息通知列表数据的实体类
 */
public class Notice {
    public Long id;
    public Integer msgType;
    public Integer msgSecondType;
    public String msg;
    public String links;
    public Integer status;
    public Integer showTime;
    public Integer readLock;
    /**
     * This is the only primitive field, so it reads 0 rather than null when unset. The boxed
     * Integer fields can be null and throw NullPointerException if unboxed.
     */
    public long createTime;
    public String sender;

    /**
     * Arguments must follow field order. msgType, msgSecondType, status, showTime and readLock are
     * all Integer, so a swapped pair compiles without warning.
     */
    public Notice(Long id, Integer msgType, Integer msgSecondType, String msg,
                  String links, Integer status, Integer showTime, Integer readLock,
                  long createTime, String sender) {
        this.id = id;
        this.msgType = msgType;
        this.msgSecondType = msgSecondType;
        this.msg = msg;
        this.links = links;
        this.status = status;
        this.showTime = showTime;
        this.readLock = readLock;
        this.createTime = createTime;
        this.sender = sender;
    }

    public Notice() {
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getLinks() {
        return this.links;
    }

    public String getMsg() {
        return this.msg;
    }

    public Integer getMsgSecondType() {
        return this.msgSecondType;
    }

    public Integer getMsgType() {
        return this.msgType;
    }

    public Integer getReadLock() {
        return this.readLock;
    }

    public String getSender() {
        return this.sender;
    }

    public Integer getShowTime() {
        return this.showTime;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgSecondType(Integer msgSecondType) {
        this.msgSecondType = msgSecondType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setReadLock(Integer readLock) {
        this.readLock = readLock;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setShowTime(Integer showTime) {
        this.showTime = showTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
