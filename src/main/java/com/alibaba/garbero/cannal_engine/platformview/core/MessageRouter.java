/*
 * Base for routers that map element keys to RenderSenders in a concurrent map. Subclasses choose
 * which calls to take in shouldDelegate and route them in dispatchMessage, usually via
 * getDelegate. Re-adding a key replaces its sender, and destroy empties the map.
 */
package com.alibaba.garbero.cannal_engine.platformview.core;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.render.bridge.RenderSender;

public abstract class MessageRouter {

    public Map<String, RenderSender> delegates = new ConcurrentHashMap<>();

    /**
     * Unknown keys give null. A null key makes the concurrent map throw.
     */
    public RenderSender getDelegate(String key) {
        if (this.delegates.containsKey(key)) {
            return this.delegates.get(key);
        }
        return null;
    }

    public void addBridgeDelegate(String key, RenderSender delegate) {
        this.delegates.put(key, delegate);
    }

    public abstract Boolean shouldDelegate(String methodName, JSONObject param);

    public abstract void dispatchMessage(String methodName, JSONObject param);

    public void destroy() {
        this.delegates.clear();
    }
}
