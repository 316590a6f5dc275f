// Stand-in for the mini-app kit's plugin-info store (com.alibaba.triver.appinfo.core.PluginInfoCenter): the engine
// stand-in keeps no plugin infos and has no plugin-info gateway: lookups miss and updates fail with a network error.
package com.alibaba.triver.appinfo.core;

public class PluginInfoCenter {
    public static void clearUnusedCache(long unusedMillis) {
    }

    public static com.alibaba.ariver.resource.api.models.PluginModel getPluginInfo(String pluginId, String version) {
        return null;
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
