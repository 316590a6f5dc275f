// Stand-in for the AppMonitor SDK's pooled event base (com.alibaba.appmonitor.event, obfuscated name d_2):
// filled with its event id, module, monitor point and sub point.
package com.alibaba.appmonitor.event;

import pool.Poolable;

public class d_2 implements Poolable {
    public int eventId;
    public String module;
    public String monitorPoint;
    public String subMonitorPoint;

    @Override
    public void clean() {
        eventId = 0;
        module = null;
        monitorPoint = null;
        subMonitorPoint = null;
    }

    @Override
    public void fill(Object... args) {
        eventId = args.length > 0 && args[0] != null ? (Integer) args[0] : 0;
        module = args.length > 1 ? (String) args[1] : null;
        monitorPoint = args.length > 2 ? (String) args[2] : null;
        subMonitorPoint = args.length > 3 ? (String) args[3] : null;
    }
}
