/*
 * Reads settings from the "appconfig" namespace of OrangeConfig and turns them into typed values:
 * a flag, a key-to-value map, a numeric id and a time string. Each reader falls back to a fixed
 * result when the setting is absent or cannot be parsed.
 */
package com.taobao.kepler.appconfig;

import android.text.TextUtils;

import com.taobao.orange.OrangeConfig;

import java.util.HashMap;
import java.util.Map;

public final class AppConfig {
    public static boolean isMonitorBell(){
        // Any casing of "true" counts, so "TRUE" also enables the flag.
        return "true".equalsIgnoreCase(OrangeConfig.getInstance().getConfig("appconfig", "monitor_bell", "false"));
    }

    /**
     * 格式如下： key:value;key:value 不含空格
     */
    public static Map<String, String> getUrlMapping() {
        Map<String, String> urlMapping = new HashMap<>();
        String urlMappingStr = OrangeConfig.getInstance().getConfig("appconfig", "url_mapping", null);
        if (urlMappingStr != null) {
            String[] urlMapArr = urlMappingStr.split(";");
            for (String urlString : urlMapArr) {
                // Each pair is split at every colon, so for "a:b:c" only a maps to b. A pair with
                // no colon is skipped.
                String[] kv = urlString.split(":");
                if (kv.length < 2) {
                    continue;
                }
                // A repeated key keeps the value from its last pair.
                urlMapping.put(kv[0], kv[1]);
            }
        }
        return urlMapping;
    }

    public static Long getActivityId() {
        String idStr = OrangeConfig.getInstance().getConfig("appconfig", "won_prize_id", "-1");
        Long id;
        try {
            id = Long.parseLong(idStr);
        } catch (Throwable e) {
            // Unparseable text such as "abc" yields -1, the same value as the default.
            id = -1l;
        }
        return id;
    }

    public static String getActivityTime() {
        String time = OrangeConfig.getInstance().getConfig("appconfig", "won_prize_date", "");
        // An empty setting becomes null, so callers check a single case.
        return TextUtils.isEmpty(time) ? null : time;
    }
}
