// Stand-in for the mini-app container's prepare state (com.alibaba.ariver.resource.api.prepare.PrepareContext):
// the app being prepared, its params, its app info and the update mode.
package com.alibaba.ariver.resource.api.prepare;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.models.AppModel;

public class PrepareContext {
    public UpdateMode updateMode;
    private final String appId;
    private final Bundle startParams;
    private final Bundle sceneParams;
    private final long timeout;
    private AppModel appModel;
    private boolean originHasAppInfo;

    public PrepareContext(String appId, Bundle startParams, Bundle sceneParams, long timeout) {
        this.appId = appId;
        this.startParams = startParams;
        this.sceneParams = sceneParams;
        this.timeout = timeout;
    }

    public String getAppId() {
        return appId;
    }

    public Bundle getStartParams() {
        return startParams;
    }

    public Bundle getSceneParams() {
        return sceneParams;
    }

    public long getTimeout() {
        return timeout;
    }

    public AppModel getAppModel() {
        return appModel;
    }

    public void setupAppInfo(AppModel appModel) {
        this.appModel = appModel;
    }

    public boolean isOriginHasAppInfo() {
        return originHasAppInfo;
    }

    public void setOriginHasAppInfo(boolean originHasAppInfo) {
        this.originHasAppInfo = originHasAppInfo;
    }
}
