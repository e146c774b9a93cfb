package com.veldedex.kids.entity;

/**
 * 禁止访问的网站
 */
public class WebSiteInfo {
    public Long id;
    public String webSiteName;

    public WebSiteInfo(Long id, String webSiteName) {
        this.id = id;
        this.webSiteName = webSiteName;
    }

    public WebSiteInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public String getWebSiteName() {
        return this.webSiteName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setWebSiteName(String webSiteName) {
        this.webSiteName = webSiteName;
    }
}
