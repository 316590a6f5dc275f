// Stand-in for the mini-app container's app-info update request (com.alibaba.ariver.resource.api.appinfo.UpdateAppParam).
package com.alibaba.ariver.resource.api.appinfo;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.prepare.UpdateMode;

import java.util.Map;

public class UpdateAppParam {
    private final String appId;
    private final String version;
    private Map<String, String> requestApps;
    private boolean force;
    private Bundle extras;
    private UpdateMode updateMode;

    public UpdateAppParam(String appId, String version) {
        this.appId = appId;
        this.version = version;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, String> getRequestApps() {
        return requestApps;
    }

    public void setRequestApps(Map<String, String> requestApps) {
        this.requestApps = requestApps;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public UpdateMode getUpdateMode() {
        return updateMode;
    }

    public void setUpdateMode(UpdateMode updateMode) {
        this.updateMode = updateMode;
    }

    private com.alibaba.ariver.resource.api.models.AppInfoScene queryScene;

    public com.alibaba.ariver.resource.api.models.AppInfoScene getQueryScene() {
        return queryScene;
    }

    public void setQueryScene(com.alibaba.ariver.resource.api.models.AppInfoScene queryScene) {
        this.queryScene = queryScene;
    }

    /** The main package asked for: the app id and version, or null without an app id. */
    public android.util.Pair<String, String> getRequestMainPackage() {
        return appId == null ? null : new android.util.Pair<>(appId, version);
    }

    /** A string extra, or null. */
    public String getExtra(String key) {
        return extras == null ? null : extras.getString(key);
    }
}
