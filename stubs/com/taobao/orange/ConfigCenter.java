// Stand-in for the config centre SDK's ConfigCenter: with no config server, the index is the list of
// groups held locally (the settings "orange_<group>" that the local config service reads) and each
// group's configs are that setting's values.
package com.taobao.orange;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.taobao.orange.aidl.OrangeApiServiceStub;

import java.io.File;
import java.util.Map;

public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    /** {"index": [group...], "configs": {group: {key: value}}}; empty before the config service has started. */
    public JSONObject getIndexAndConfigs() {
        try {
            return indexAndConfigs();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private JSONObject indexAndConfigs() throws JSONException {
        JSONObject out = new JSONObject();
        JSONArray index = new JSONArray();
        JSONObject configs = new JSONObject();
        Context context = OrangeApiServiceStub.startedContext();
        File[] files = context == null ? null : new File(context.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                if (!name.startsWith("orange_") || !name.endsWith(".xml")) continue;
                String group = name.substring(7, name.length() - 4);
                index.put(group);
                JSONObject values = new JSONObject();
                for (Map.Entry<String, ?> e : OrangeApiServiceStub.prefs(context, group).getAll().entrySet()) {
                    values.put(e.getKey(), String.valueOf(e.getValue()));
                }
                configs.put(group, values);
            }
        }
        out.put("index", index);
        out.put("configs", configs);
        return out;
    }
}
