// Stand-in for the config centre SDK's local config service (com.taobao.orange.aidl.OrangeApiServiceStub).
// No config server: each group is a local setting (SharedPreferences "orange_<group>", string values).
// getConfig gives the local value or the caller's default; a change to a group's local setting tells
// the listeners registered for that group.
package com.taobao.orange.aidl;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrangeApiServiceStub extends IOrangeApiService.Stub {
    private final Context context;
    private final Map<String, List<OrangeConfigListenerStub>> listeners = new ConcurrentHashMap<>();
    /** Kept strongly: SharedPreferences holds its change listeners weakly. */
    private final Map<String, SharedPreferences.OnSharedPreferenceChangeListener> watchers = new ConcurrentHashMap<>();

    /** The context of the service that runs now (null before it starts): ConfigCenter reads the groups through it. */
    private static volatile Context started;

    public OrangeApiServiceStub(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        started = this.context;
    }

    public static Context startedContext() {
        return started;
    }

    public static SharedPreferences prefs(Context context, String groupName) {
        return context.getSharedPreferences("orange_" + groupName, Context.MODE_PRIVATE);
    }

    @Override
    public void init() {
    }

    @Override
    public void addFail(String namespace) {
    }

    @Override
    public String getConfig(String groupName, String key, String defaultValue) {
        Object v = prefs(context, groupName).getAll().get(key);
        return v != null ? String.valueOf(v) : defaultValue;
    }

    @Override
    public Map<String, String> getConfigs(String groupName) {
        Map<String, ?> all = prefs(context, groupName).getAll();
        if (all.isEmpty()) {
            return null;
        }
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            out.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return out;
    }

    @Override
    public void registerListener(String[] groupNames, OrangeConfigListenerStub listener) {
        for (String group : groupNames) {
            List<OrangeConfigListenerStub> list = listeners.get(group);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(group, list);
            }
            list.add(listener);
            if (!watchers.containsKey(group)) {
                SharedPreferences.OnSharedPreferenceChangeListener w = (sp, key) -> notifyGroup(group);
                watchers.put(group, w);
                prefs(context, group).registerOnSharedPreferenceChangeListener(w);
            }
        }
    }

    @Override
    public void registerListenerV1(String[] groupNames, OrangeConfigListenerStubV1 listener) {
        registerListener(groupNames, listener);
    }

    @Override
    public void unregisterListener(String[] groupNames) {
        for (String group : groupNames) {
            listeners.remove(group);
            SharedPreferences.OnSharedPreferenceChangeListener w = watchers.remove(group);
            if (w != null) {
                prefs(context, group).unregisterOnSharedPreferenceChangeListener(w);
            }
        }
    }

    private void notifyGroup(String group) {
        List<OrangeConfigListenerStub> list = listeners.get(group);
        if (list != null) {
            for (OrangeConfigListenerStub l : new ArrayList<>(list)) {
                l.onConfigUpdate(group, false);
            }
        }
    }

    @Override
    public void enterForeground() {
    }

    @Override
    public void enterBackground() {
    }
}
