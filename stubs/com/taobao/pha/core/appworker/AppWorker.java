// Stand-in for the PHA SDK's app worker (com.taobao.pha.core.appworker.AppWorker): the JS context the
// PHA app's logic runs in. No JS engine is present: scripts handed to it are kept in order.
package com.taobao.pha.core.appworker;

import java.util.ArrayList;
import java.util.List;

public class AppWorker {
    private final List<String> scripts = new ArrayList<>();

    public void evaluateJavaScript(String script) {
        scripts.add(script);
    }

    /** The scripts evaluated so far, oldest first. */
    public List<String> getEvaluatedScripts() {
        return scripts;
    }
}
