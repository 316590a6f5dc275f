/*
 * Serves configuration values from OrangeConfig by group, with a per-group cache in n. Entries in
 * n are written only by update listeners that a registers lazily, one per group. The first read of
 * a group registers its listener and reads OrangeConfig directly. Later reads use the cache once a
 * listener update has stored the group. Listeners added through registerListener are kept in p by
 * name so unregisterListener can find them. Read failures are logged and return an empty map, an
 * empty string or null.
 */
package com.alibaba.garbero.kit.alibaba.proxy;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigProxy implements IConfigProxy {

    // cached configs by group
    public Map<String, Map<String, String>> n = new ConcurrentHashMap<>();

    // listeners keeping the cached group configs updated
    public volatile Map<String, OConfigListener> o = new ConcurrentHashMap<>();
    // listeners added through registerListener
    public volatile Map<String, OConfigListener> p = new HashMap<>();

    // registers one update listener per group
    public final void a(String group) {
        // The outer check skips the lock once a group is registered. The second check under the
        // lock ensures two racing threads do not both register a listener for the same group.
        if (!o.containsKey(group)) {
            synchronized (ConfigProxy.class) {
                if (!o.containsKey(group)) {
                    OConfigListener groupListener = new OConfigListener() {
                        @Override
                        public void onConfigUpdate(String group, Map<String, String> map) {
                            // The listener ignores the map it receives and re-reads the whole
                            // group. A null read leaves any earlier cache entry in place.
                            Map<String, String> configs = OrangeConfig.getInstance().getConfigs(group);
                            if (configs != null) {
                                n.put(group, configs);
                            }
                        }
                    };
                    o.put(group, groupListener);
                    OrangeConfig.getInstance().registerListener(new String[]{group}, groupListener, true);
                }
            }
        }
    }

    @Override
    public Map<String, String> getConfigsByGroup(String group) {
        try {
            if (TextUtils.isEmpty(group)) {
                return null;
            }
            Map<String, String> map = null;
            // A cache hit happens only after a listener update has stored the group. Until then
            // every call reads OrangeConfig.
            if (n.containsKey(group)) {
                map = n.get(group);
            } else {
                a(group);
                if (OrangeConfig.getInstance().getConfigs(group) != null) {
                    map =  OrangeConfig.getInstance().getConfigs(group);
                }
            }
            // A null map becomes an empty one, so a non-empty group never yields null.
            map = map == null ? new HashMap<String, String>() : map;
            // On a cache hit the map is the object held in n, so this added default also stays in
            // the cache.
            if(TextUtils.equals(group, "group_windmill_common") && !map.containsKey("footprint_enable")) {
                map.put("footprint_enable", "true");
            }
            return map;
        } catch (Throwable e) {
            RVLogger.e("Garbero:ConfigProxy", "getConfigsByGroup error:" + group, e);
        }
        // Reached only after an exception, and returns an empty map.
        return new HashMap<>();
    }

    @Override
    public String getConfigsByGroupAndName(String group, String name, String defaultValue) {
        try {
            if(TextUtils.isEmpty(group) || TextUtils.isEmpty(name)) {
                // Empty group or name returns "", not defaultValue.
                return "";
            }
            if (n.containsKey(group)) {
                Map<String, String> map = n.get(group);
                // On a cache hit, defaultValue is used only when the name is absent from the
                // cached group.
                return map.containsKey(name) ? map.get(name) : defaultValue;
            }else {
                a(group);
                return OrangeConfig.getInstance().getConfig(group, name, defaultValue);
            }
        } catch (Throwable e) {
            RVLogger.e("Garbero:ConfigProxy", "getConfigsByGroupAndName error:" + name, e);
        }
        return "";
    }

    @Override
    public String getCustomConfigsByGroup(String group) {
        try {
            if(TextUtils.isEmpty(group)) {
                return null;
            }
            // Returns the raw custom config for the group, or null when there is none.
            return OrangeConfig.getInstance().getCustomConfig(group, null);
        } catch (Throwable e) {
            RVLogger.e("Garbero:ConfigProxy", "getConfigsByGroup error:" + group, e);
        }
        return null;
    }

    @Override
    public void registerListener(final String name, final IConfigProxy.a_2 listener) {
        OConfigListener oConfigListener = new OConfigListener() {
            @Override
            public void onConfigUpdate(String group, Map<String, String> configs) {
                // Updates for other groups are ignored. The listener is called with a fresh read
                // of the whole group.
                if(group.equals(name)) {
                    Map<String, String> configs2 = OrangeConfig.getInstance().getConfigs(name);
                    if(listener != null) {
                        listener.onConfigUpdate(configs2);
                    }
                }
            }
        };
        // One entry per name: a later registration for the same name replaces the stored listener.
        p.put(name, oConfigListener);
        OrangeConfig.getInstance().registerListener(new String[]{name}, oConfigListener, true);
    }

    @Override
    public void unregisterListener(final String name, final IConfigProxy.a_2 listener) {
        // The lookup uses only the name, so it removes whatever listener was last stored under it.
        OConfigListener oConfigListener = p.remove(name);
        OrangeConfig.getInstance().unregisterListener(new String[]{name}, oConfigListener);
    }
}
