// Stand-in for the AppMonitor SDK's event kinds (com.alibaba.mtl.appmonitor.event.EventType): each kind's
// sampling-config key and default rate (out of 10000; every event is sampled until a config lowers it).
package com.alibaba.mtl.appmonitor.event;

public enum EventType {
    ALARM("alarm"), COUNTER("count"), STAT("stat");

    private final String key;

    EventType(String key) {
        this.key = key;
    }

    public int getDefaultSampling() {
        return 10000;
    }

    @Override
    public String toString() {
        return key;
    }
}
