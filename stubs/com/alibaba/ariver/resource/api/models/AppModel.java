// Stand-in for the mini-app container's app description (com.alibaba.ariver.resource.api.models.AppModel).
package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class AppModel implements Serializable {
    private AppInfoModel appInfoModel;
    private JSONObject extendInfos;
    private PermissionModel permissionModel;
    private ContainerModel containerInfo;
    private final java.util.Map<String, String> data = new java.util.concurrent.ConcurrentHashMap<>();

    /** Run-time marks the resource managers keep on the model (not part of its description). */
    public String getData(String key) {
        return data.get(key);
    }

    public void setData(String key, String value) {
        if (value == null) data.remove(key); else data.put(key, value);
    }

    public String getAppId() {
        return appInfoModel == null ? null : appInfoModel.getAppId();
    }

    public String getAppVersion() {
        return appInfoModel == null ? null : appInfoModel.getVersion();
    }

    public AppInfoModel getAppInfoModel() {
        return appInfoModel;
    }

    public void setAppInfoModel(AppInfoModel appInfoModel) {
        this.appInfoModel = appInfoModel;
    }

    public JSONObject getExtendInfos() {
        return extendInfos;
    }

    public void setExtendInfos(JSONObject extendInfos) {
        this.extendInfos = extendInfos;
    }

    public PermissionModel getPermissionModel() {
        return permissionModel;
    }

    public void setPermissionModel(PermissionModel permissionModel) {
        this.permissionModel = permissionModel;
    }

    public ContainerModel getContainerInfo() {
        return containerInfo;
    }

    public void setContainerInfo(ContainerModel containerInfo) {
        this.containerInfo = containerInfo;
    }
}
