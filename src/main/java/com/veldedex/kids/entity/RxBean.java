/*
 * Event object for RxBus, carrying a msgs string and an optional value string.
 */
package com.veldedex.kids.entity;

/**
 * RxBus 事件
 */
public class RxBean {
    public String msgs;
    public String value;

    public String getMsgs() {
        return msgs;
    }

    public String getValue() {
        return value;
    }

    public void setMsgs(String msgs) {
        this.msgs = msgs;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Leaves value null. There is no no-argument constructor.
     */
    public RxBean(String msgs) {
        this.msgs = msgs;
    }

    public RxBean(String msgs, String value) {
        this.msgs = msgs;
        this.value = value;
    }
}
