// Stand-in for the mini-app engine's pre-called API handler (com.alibaba.triver.triver_worker.v8worker.jsi.PreCallApiHandler):
// the names of the APIs a preloaded worker called.
package com.alibaba.triver.triver_worker.v8worker.jsi;

import java.util.LinkedHashSet;
import java.util.Set;

public class PreCallApiHandler {
    private final Set<String> preCallApiSet = new LinkedHashSet<>();

    public Set<String> getPreCallApiSet() {
        return preCallApiSet;
    }
}
