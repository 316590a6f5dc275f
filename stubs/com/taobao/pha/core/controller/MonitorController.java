// Stand-in for the PHA SDK's performance monitor of an app (com.taobao.pha.core.controller): stage times kept by name.
package com.taobao.pha.core.controller;

import java.util.LinkedHashMap;
import java.util.Map;

public class MonitorController {
    private final Map<String, Long> stageTimes = new LinkedHashMap<>();

    /** The stage times recorded so far. */
    public Map<String, Long> getPerformanceData() {
        return stageTimes;
    }

    /** Records a stage; override false keeps a time already recorded. */
    public void addStageTime(String stage, long time, boolean override) {
        if (override || !stageTimes.containsKey(stage)) {
            stageTimes.put(stage, time);
        }
    }
}
