// Stand-in for the web engine's crash/perf reporter records (org.chromium.base.wpkbridge.WPKStatsUtil): no
// reporter runs here: custom data is kept per key, nothing is sampled or sent, the config is empty.
package org.chromium.base.wpkbridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WPKStatsUtil {
    private static final HashMap<String, Map> customData = new HashMap<>();

    private WPKStatsUtil() {
    }

    public static synchronized void setCustomData(String key, String customKey, Map data) {
        customData.put(key + "/" + customKey, data);
    }

    public static boolean shouldSample(String key, String customKey, double rate) {
        return false;
    }

    public static void commitRecord(String key, Map data, String customKey, String item) {
    }

    public static void commitFile(String key, Map data, String customKey, String item, String featureCode, String saveFromURL) {
    }

    public static JSONObject getJSONConfig() {
        return new JSONObject();
    }
}
