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
    private String packageUrl;
    private final java.util.Map<String, String> data = new java.util.concurrent.ConcurrentHashMap<>();

    public String getPackageUrl() { return packageUrl; }
    public void setPackageUrl(String packageUrl) { this.packageUrl = packageUrl; }
    /** Run-time marks the resource managers keep on the model. */
    public String getData(String key) { return data.get(key); }
    public void setData(String key, String value) { if (value == null) data.remove(key); else data.put(key, value); }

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
