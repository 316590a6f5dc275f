// Stand-in for the AppMonitor SDK's per-event-kind rule (com.alibaba.mtl.appmonitor.sample.EventTypeSampling):
// config {"sampling", "monitors": {module: {"sampling", "monitorPoints": {point: point-config}}}}; an event is
// decided by its monitor point's rule, else its module's rate, else the kind's rate.
package com.alibaba.mtl.appmonitor.sample;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.event.EventType;

import java.util.HashMap;
import java.util.Map;

class EventTypeSampling extends AbstractSampling<JSONObject> {
    protected final EventType eventType;
    private final Map<String, Integer> moduleSamplings = new HashMap<>();
    private final Map<String, MonitorPointSampling> pointSamplings = new HashMap<>();

    EventTypeSampling(EventType eventType, int sampling) {
        super(sampling);
        this.eventType = eventType;
    }

    public synchronized boolean isSampled(int samplingSeed, String module, String monitorPoint, Map<String, String> values) {
        MonitorPointSampling point = pointSamplings.get(module + "/" + monitorPoint);
        if (point != null) {
            return point.isSampled(samplingSeed, values);
        }
        Integer moduleSampling = moduleSamplings.get(module);
        if (moduleSampling != null) {
            return samplingSeed < moduleSampling;
        }
        return checkSelfSampling(samplingSeed);
    }

    @Override
    public synchronized void updateSamplingConfig(JSONObject config) {
        updateSelfSampling(config);
        JSONObject monitors = config.getJSONObject("monitors");
        if (monitors == null) {
            return;
        }
        for (String module : monitors.keySet()) {
            JSONObject moduleConfig = monitors.getJSONObject(module);
            if (moduleConfig == null) {
                continue;
            }
            int moduleSampling = moduleConfig.getInteger("sampling") != null ? moduleConfig.getInteger("sampling") : sampling;
            moduleSamplings.put(module, moduleSampling);
            JSONObject points = moduleConfig.getJSONObject("monitorPoints");
            if (points == null) {
                continue;
            }
            for (String point : points.keySet()) {
                MonitorPointSampling p = new MonitorPointSampling(point, moduleSampling);
                p.updateSamplingConfig(points.getJSONObject(point));
                pointSamplings.put(module + "/" + point, p);
            }
        }
    }
}
