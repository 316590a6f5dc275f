// Stand-in for the Weex engine's per-instance performance record (com.taobao.weex.performance.WXInstanceApm):
// stages with their times and properties, kept in maps.
package com.taobao.weex.performance;

import java.util.HashMap;
import java.util.Map;

public class WXInstanceApm {
    public final Map<String, Long> stageMap = new HashMap<>();
    public final Map<String, Object> propertyMap = new HashMap<>();

    public String pageName;

    /** Starts the record: stages and properties of an earlier run are dropped. */
    public void doInit() {
        stageMap.clear();
        propertyMap.clear();
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void onStage(String name) {
        onStageWithTime(name, System.currentTimeMillis());
    }

    public void onStageWithTime(String name, long time) {
        stageMap.put(name, time);
    }

    public void addProperty(String key, Object value) {
        propertyMap.put(key, value);
    }
}
