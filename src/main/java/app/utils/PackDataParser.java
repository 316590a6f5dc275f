/*
 * Reads offline-package entries from a model's extend info. parsePacks turns the zCachePacks
 * object into a map from pack name to config. The app reads the whole map; a plugin reads just one
 * entry. Package URLs come straight from the app info or plugin model.
 */
package app.utils;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Offline-package data of an app or plugin: the "zCachePacks" object of its extend info maps each
 * package name to its cache info; the package URL comes from the app info or plugin model.
 */
public class PackDataParser {
    private static final String PACKS = "zCachePacks";

    /**
     * One plugin pack: its name under zCachePacks and its config object.
     */
    public static class PluginPackInfo {
        public String name;
        public JSONObject config;

        public PluginPackInfo(String name, JSONObject config) {
            this.name = name;
            this.config = config;
        }
    }

    public static HashMap<String, JSONObject> parsePackData(AppModel appModel) {
        // A null model or missing extend info gives an empty map, not null.
        return parsePacks(appModel == null ? null : appModel.getExtendInfos());
    }

    public static PluginPackInfo parseSinglePackPluginData(AppModel appModel, PluginModel pluginModel) {
        HashMap<String, JSONObject> packs = parsePacks(pluginModel == null ? null : pluginModel.getExtendInfo());
        // A plugin without packs gives null.
        if (packs.isEmpty()) {
            return null;
        }
        // With several packs, the one taken follows HashMap iteration order, not the JSON order.
        String name = packs.keySet().iterator().next();
        return new PluginPackInfo(name, packs.get(name));
    }

    /**
     * Null when the model or its app info is missing.
     */
    public static String getPackUrl(AppModel appModel) {
        return appModel == null || appModel.getAppInfoModel() == null ? null : appModel.getAppInfoModel().getPackageUrl();
    }

    public static String getPluginPackageUrl(AppModel appModel, PluginModel pluginModel) {
        return pluginModel == null ? null : pluginModel.getPackageUrl();
    }

    private static HashMap<String, JSONObject> parsePacks(JSONObject extendInfo) {
        HashMap<String, JSONObject> packs = new HashMap<>();
        // When zCachePacks is absent, the map stays empty.
        JSONObject data = extendInfo == null ? null : extendInfo.getJSONObject(PACKS);
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                JSONObject config = data.getJSONObject(entry.getKey());
                // A null pack value is stored as an empty object, so each config in the map is
                // non-null.
                packs.put(entry.getKey(), config == null ? new JSONObject() : config);
            }
        }
        return packs;
    }
}
