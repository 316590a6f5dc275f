// Stand-in for the dev-tools JS API performance store (com.alibaba.ariver.tools.core.jsapimonitor.RVToolsJsApiMonitor):
// keeps the offline-mode call records per page.
package com.alibaba.ariver.tools.core.jsapimonitor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RVToolsJsApiMonitor {
    private static final RVToolsJsApiMonitor INSTANCE = new RVToolsJsApiMonitor();

    private final Map<String, List<JsApiPerformanceModel>> models = new ConcurrentHashMap<>();

    public static RVToolsJsApiMonitor getInstance() {
        return INSTANCE;
    }

    public void monitorJsApiPerformance(String page, JsApiPerformanceModel model) {
        models.computeIfAbsent(page == null ? "" : page, k -> new CopyOnWriteArrayList<>()).add(model);
    }
}
