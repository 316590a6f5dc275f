// Stand-in for the mini-app container's app config (com.alibaba.ariver.app.api.model.AppConfigModel):
// the page list and launch parameters of app.json.
package com.alibaba.ariver.app.api.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class AppConfigModel implements Serializable {
    private List<String> pages;
    private JSONObject appLaunchParams;

    public List<String> getPages() { return pages; }
    public void setPages(List<String> pages) { this.pages = pages; }
    public JSONObject getAppLaunchParams() { return appLaunchParams; }
    public void setAppLaunchParams(JSONObject appLaunchParams) { this.appLaunchParams = appLaunchParams; }
}
