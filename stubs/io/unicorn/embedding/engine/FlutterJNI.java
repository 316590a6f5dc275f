// Stand-in for the unicorn engine's native interface (plain stand-in: no JS runtime; it holds the
// listeners set on it and runs no script).
package io.unicorn.embedding.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.unicorn.adapter.weex.JSParam;

public class FlutterJNI {
    private final List<a_2.c_2> engineListeners = new ArrayList<>();
    private a_2.d_2 jsExceptionListener;
    private a_2.e_2 jsLogListener;

    public void addEngineListener(a_2.c_2 listener) {
        engineListeners.add(listener);
    }

    public void removeEngineListener(a_2.c_2 listener) {
        engineListeners.remove(listener);
    }

    public void setJSExceptionListener(a_2.d_2 listener) {
        jsExceptionListener = listener;
    }

    public void removeJSExceptionListener() {
        jsExceptionListener = null;
    }

    public void setJSLogListener(a_2.e_2 listener) {
        jsLogListener = listener;
    }

    public void removeJSLogListener() {
        jsLogListener = null;
    }

    public void destroyAppContext(String instanceId) {
    }

    public void invalidGlContext() {
    }

    public void initScriptRunner(String script, String sourceURL, HashMap<String, String> options) {
    }

    public void runInMainContext(String script, String sourceURL) {
    }

    public void runInAppContext(String instanceId, String script, String sourceURL) {
    }

    public void invokeMethodInMainContext(String method, JSParam[] params) {
    }

    public void invokeMethodInAppContext(String instanceId, String method, JSParam[] params) {
    }

    public void renderInAppContext(String instanceId, String bundleUrl, String bundle, HashMap<String, String> options, String jsData) {
    }
}
