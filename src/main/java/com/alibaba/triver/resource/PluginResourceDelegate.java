package com.alibaba.triver.resource;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;

import app.resource4.PluginLoadCallback;

/** Basic (non pack-data) plugin store that the plugin resource manager falls back on. */
public interface PluginResourceDelegate {
    /** Fetches the plugin; its local path, or "" when that failed. */
    String downloadApp(AppModel appModel, PluginModel pluginModel);

    String downloadAppAsync(AppModel appModel, PluginModel pluginModel, PluginLoadCallback callback);

    String getInstallPath(AppModel appModel, PluginModel pluginModel);

    boolean isAvailable(AppModel appModel, PluginModel pluginModel);
}
