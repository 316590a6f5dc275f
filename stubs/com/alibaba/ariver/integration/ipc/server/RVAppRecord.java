// Stand-in for the mini-app engine's record of a running mini app (com.alibaba.ariver.integration.ipc.server.RVAppRecord): plain.
package com.alibaba.ariver.integration.ipc.server;

public class RVAppRecord {
    private final String appId;
    private final java.util.Map<String, Object> values = new java.util.concurrent.ConcurrentHashMap<>();

    public RVAppRecord(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void finishClient() {
    }

    /** Values the container keeps with the running app, by key. */
    public Object getObjectValue(String key) {
        return values.get(key);
    }

    public void putObjectValue(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    /** The activity class and task the app runs in; the engine stand-in starts none, so both stay null. */
    public Class<?> getActivityClz() {
        return null;
    }

    public android.app.ActivityManager.RunningTaskInfo getRunningTaskInfo() {
        return null;
    }
}
