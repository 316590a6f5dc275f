// Stand-in for the mini-app container's tab bar item description (com.alibaba.ariver app api).
package com.alibaba.ariver.app.api.ui.tabbar.model;

import java.io.Serializable;

public class TabBarItemModel implements Serializable {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
