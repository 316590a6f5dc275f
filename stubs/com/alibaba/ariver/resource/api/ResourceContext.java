// Stand-in for the mini-app container's resource context (com.alibaba.ariver.resource.api.ResourceContext):
// the app a package belongs to, if known, and the start params it was opened with.
package com.alibaba.ariver.resource.api;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.resource.api.models.AppModel;

public class ResourceContext {
    private AppModel mainPackageInfo;
    private App app;
    private Bundle startParams;

    public AppModel getMainPackageInfo() {
        return mainPackageInfo;
    }

    public void setMainPackageInfo(AppModel appModel) {
        this.mainPackageInfo = appModel;
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    /** The params set here, else the app's start params. */
    public Bundle getStartParams() {
        return startParams != null || app == null ? startParams : app.getStartParams();
    }

    public void setStartParams(Bundle startParams) {
        this.startParams = startParams;
    }
}
