package com.veldedex.kids.entity;

/**
 * 绑定二维码
 */
public class WxCode {
    public String url;

    public String getUrl() {
        return this.url;
    }
}
