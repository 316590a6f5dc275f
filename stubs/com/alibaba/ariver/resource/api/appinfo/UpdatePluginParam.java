// Stand-in for the mini-app container's plugin-info update request (com.alibaba.ariver.resource.api.appinfo.UpdatePluginParam):
// the host app, the plugin and its required version.
package com.alibaba.ariver.resource.api.appinfo;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;

public class UpdatePluginParam {
    private final String hostAppId;
    private final String pluginId;
    private final String requiredVersion;
    private App app;
    private ApiContext apiContext;

    public UpdatePluginParam(String hostAppId, String pluginId, String requiredVersion) {
        this.hostAppId = hostAppId;
        this.pluginId = pluginId;
        this.requiredVersion = requiredVersion;
    }

    public String getHostAppId() {
        return hostAppId;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getRequiredVersion() {
        return requiredVersion;
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public ApiContext getApiContext() {
        return apiContext;
    }

    public void setApiContext(ApiContext apiContext) {
        this.apiContext = apiContext;
    }
}
