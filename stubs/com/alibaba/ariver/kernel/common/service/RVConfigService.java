// Stand-in for the mini-app container's config service (com.alibaba.ariver.kernel.common.service.RVConfigService):
// with no config centre every read gives the caller's default, or what putConfigCache stored.
package com.alibaba.ariver.kernel.common.service;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@DefaultImpl("com.alibaba.ariver.kernel.common.service.RVConfigService$Default")
public interface RVConfigService extends Proxiable {
    interface OnConfigChangeListener {
        void onChange(String value);
    }

    String getConfig(String configName, String defaultValue);

    String getConfig(String configName, String defaultValue, OnConfigChangeListener onConfigChangeListener);

    boolean getConfigBoolean(String configName, boolean defaultValue);

    JSONArray getConfigJSONArray(String configName);

    JSONObject getConfigJSONObject(String configName);

    String getConfigWithProcessCache(String configName, String defaultValue);

    void clearProcessCache();

    void putConfigCache(String key, String value);

    class Default implements RVConfigService {
        private final Map<String, String> cache = new ConcurrentHashMap<>();

        @Override
        public String getConfig(String configName, String defaultValue) {
            String value = configName == null ? null : cache.get(configName);
            return value != null ? value : defaultValue;
        }

        @Override
        public String getConfig(String configName, String defaultValue, OnConfigChangeListener onConfigChangeListener) {
            return getConfig(configName, defaultValue);
        }

        @Override
        public boolean getConfigBoolean(String configName, boolean defaultValue) {
            String value = getConfig(configName, null);
            return value == null ? defaultValue : Boolean.parseBoolean(value);
        }

        @Override
        public JSONArray getConfigJSONArray(String configName) {
            String value = getConfig(configName, null);
            try {
                return value == null ? null : JSON.parseArray(value);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public JSONObject getConfigJSONObject(String configName) {
            String value = getConfig(configName, null);
            try {
                return value == null ? null : JSON.parseObject(value);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String getConfigWithProcessCache(String configName, String defaultValue) {
            return getConfig(configName, defaultValue);
        }

        @Override
        public void clearProcessCache() {
            cache.clear();
        }

        @Override
        public void putConfigCache(String key, String value) {
            if (key != null && value != null) {
                cache.put(key, value);
            }
        }
    }
}
