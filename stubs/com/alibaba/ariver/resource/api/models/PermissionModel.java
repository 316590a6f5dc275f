// Stand-in for the mini-app container's permission config (com.alibaba.ariver.resource.api.models.PermissionModel).
package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class PermissionModel implements Serializable {
    private JSONObject nativeApiScopeConfig;

    public static PermissionModel generateFromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PermissionModel model = new PermissionModel();
        model.nativeApiScopeConfig = jsonObject.getJSONObject("nativeApiScopeConfig");
        return model;
    }

    public JSONObject getNativeApiScopeConfig() {
        return nativeApiScopeConfig;
    }

    public void setNativeApiScopeConfig(JSONObject nativeApiScopeConfig) {
        this.nativeApiScopeConfig = nativeApiScopeConfig;
    }
}
