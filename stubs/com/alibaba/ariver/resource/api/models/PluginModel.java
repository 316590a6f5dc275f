// Stand-in for the mini-app container's plugin description (com.alibaba.ariver.resource.api.models.PluginModel).
package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class PluginModel implements Serializable {
    private String appId;
    private String version;
    private String developerVersion;
    private String requireVersion;
    private JSONObject extendInfo;
    private JSONObject permission;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getDeveloperVersion() { return developerVersion; }
    public void setDeveloperVersion(String developerVersion) { this.developerVersion = developerVersion; }
    public String getRequireVersion() { return requireVersion; }
    public void setRequireVersion(String requireVersion) { this.requireVersion = requireVersion; }
    public JSONObject getExtendInfo() { return extendInfo; }
    public void setExtendInfo(JSONObject extendInfo) { this.extendInfo = extendInfo; }
    public JSONObject getPermission() { return permission; }
    public void setPermission(JSONObject permission) { this.permission = permission; }
}
