// Stand-in for the mini-app container's permission config (com.alibaba.ariver.resource.api.models.PermissionModel).
package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class PermissionModel implements Serializable {
    private JSONObject nativeApiScopeConfig;
    private JSONArray validDomains;

    public static PermissionModel generateFromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PermissionModel model = new PermissionModel();
        model.nativeApiScopeConfig = jsonObject.getJSONObject("nativeApiScopeConfig");
        model.validDomains = jsonObject.getJSONArray("validDomains");
        return model;
    }

    public JSONObject getNativeApiScopeConfig() {
        return nativeApiScopeConfig;
    }

    public void setNativeApiScopeConfig(JSONObject nativeApiScopeConfig) {
        this.nativeApiScopeConfig = nativeApiScopeConfig;
    }

    /** Hosts the app may load resources from; an entry "*.example.com" covers its sub-domains. */
    public JSONArray getValidDomains() {
        return validDomains;
    }

    public void setValidDomains(JSONArray validDomains) {
        this.validDomains = validDomains;
    }
}
