// Stand-in for the mini-app container's app description (com.alibaba.ariver.resource.api.models.AppModel).
package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class AppModel implements Serializable {
    private AppInfoModel appInfoModel;
    private JSONObject extendInfos;
    private PermissionModel permissionModel;
    private ContainerModel containerInfo;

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
