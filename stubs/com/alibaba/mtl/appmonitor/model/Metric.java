// Stand-in for the AppMonitor SDK's registered metric (com.alibaba.mtl.appmonitor.model.Metric): a module and monitor point.
package com.alibaba.mtl.appmonitor.model;

public class Metric {
    private final String module;
    private final String monitorPoint;

    public Metric(String module, String monitorPoint) {
        this.module = module;
        this.monitorPoint = monitorPoint;
    }

    public String getModule() {
        return module;
    }

    public String getMonitorPoint() {
        return monitorPoint;
    }
}
