package com.alibaba.triver.cannal_engine.manager;

import com.alibaba.triver.cannal_engine.TRWidgetInstance;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live widget instances by group id, then by instance id. Each group's map is made on first
 * use, so callers can read from and remove in it directly; instances are held weakly.
 */
public class TRWidgetInstanceManager {

    private static final TRWidgetInstanceManager INSTANCE = new TRWidgetInstanceManager();

    private final Map<String, Map<String, WeakReference<TRWidgetInstance>>> groups = new ConcurrentHashMap<>();

    public static TRWidgetInstanceManager getInstance() {
        return INSTANCE;
    }

    public Map<String, WeakReference<TRWidgetInstance>> getInstanceMapByGroupId(String groupId) {
        return groups.computeIfAbsent(groupId == null ? "" : groupId, k -> new ConcurrentHashMap<>());
    }
}
