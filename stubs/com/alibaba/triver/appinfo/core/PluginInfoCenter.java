// Stand-in for the mini-app kit's plugin-info store (com.alibaba.triver.appinfo.core.PluginInfoCenter): the engine
// stand-in keeps the plugin infos saved in this run (by id and version) and has no plugin-info gateway: updates fail
// with a network error.
package com.alibaba.triver.appinfo.core;

public class PluginInfoCenter {
    public static void clearUnusedCache(long unusedMillis) {
    }

    private static final java.util.Map<String, com.alibaba.ariver.resource.api.models.PluginModel> SAVED = new java.util.concurrent.ConcurrentHashMap<>();

    public static void savePluginInfo(com.alibaba.ariver.resource.api.models.PluginModel plugin) {
        if (plugin != null && plugin.getAppId() != null) {
            SAVED.put(plugin.getAppId() + "@" + plugin.getVersion(), plugin);
        }
    }

    public static com.alibaba.ariver.resource.api.models.PluginModel getPluginInfo(String pluginId, String version) {
        return SAVED.get(pluginId + "@" + version);
    }

    public static com.alibaba.ariver.resource.api.models.PluginModel updatePluginInfo(String hostAppId, String pluginId, String version,
            com.alibaba.ariver.app.api.App app, com.alibaba.ariver.engine.api.bridge.model.ApiContext apiContext,
            java.util.Map<String, String> result) {
        if (result != null) {
            result.put("errorCode", "ANDROID_SYS_NETWORK_ERROR");
            result.put("errorMsg", "no plugin-info gateway");
        }
        return null;
    }
}
