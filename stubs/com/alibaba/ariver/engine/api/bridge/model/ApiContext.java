// Stand-in for the mini-app engine's API call context (com.alibaba.ariver.engine.api.bridge.model.ApiContext).
package com.alibaba.ariver.engine.api.bridge.model;

import android.app.Activity;
import android.content.Context;

import com.alibaba.ariver.engine.api.Render;

public class ApiContext {
    private final Activity activity;
    private final Render render;
    private final String appId;
    private final String pluginId;
    private String contextId;

    public ApiContext(Activity activity, Render render, String appId, String pluginId) {
        this.activity = activity;
        this.render = render;
        this.appId = appId;
        this.pluginId = pluginId;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getAppContext() {
        return activity == null ? null : activity.getApplicationContext();
    }

    public Render getRender() {
        return render;
    }

    public String getAppId() {
        return appId;
    }

    public String getPluginId() {
        return pluginId;
    }

    /** Names the caller when it is not a page (e.g. "prefetch_source" for the prefetch pipeline). */
    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }
}
