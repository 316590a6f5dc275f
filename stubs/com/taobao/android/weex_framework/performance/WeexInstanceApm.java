// Stand-in for the Weex 2 engine's per-instance performance record: stages and their times, kept in a map.
package com.taobao.android.weex_framework.performance;

import java.util.HashMap;
import java.util.Map;

public class WeexInstanceApm {
    public final Map<String, Long> stages = new HashMap<>();

    public void addStage(String name, long time) {
        stages.put(name, time);
    }
}
