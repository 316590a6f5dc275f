// Stand-in for the mini-app engine's JSI script worker (com.alibaba.triver.triver_worker.v8worker.jsi.JsiWorker):
// the JS engine is not shipped; the worker keeps its app, ids and states and runs posted work on its own thread.
package com.alibaba.triver.triver_worker.v8worker.jsi;

import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.resource.api.models.PluginModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsiWorker implements Worker {
    private App app;
    private final Map<String, String> preloadedPlugins = new HashMap<>();
    private final HandlerThread thread;
    private final Handler handler;
    private String workerId;
    private String sessionId;
    private boolean preload;
    private boolean bridgeReady;
    private boolean renderReady;
    private int appxVersionHashCode;
    private Object jsApiHandler;

    public JsiWorker(App app, String userAgent, List<PluginModel> plugins, Object arg3, Object arg4) {
        this.app = app;
        this.preload = app == null;
        if (plugins != null) {
            for (PluginModel plugin : plugins) {
                if (plugin != null) {
                    preloadedPlugins.put(plugin.getAppId(), plugin.getDeveloperVersion());
                }
            }
        }
        thread = new HandlerThread("JsiWorker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void updateWorkerId(App app) {
        if (app != null) {
            this.workerId = app.getAppId();
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isPreload() {
        return preload;
    }

    public void AlipayJSBridgeReady() {
        bridgeReady = true;
    }

    public boolean isBridgeReady() {
        return bridgeReady;
    }

    public void setRenderReady() {
        renderReady = true;
    }

    public boolean isRenderReady() {
        return renderReady;
    }

    public Handler getWorkerHandler() {
        return handler;
    }

    public boolean isThisPluginPreloaded(String pluginId) {
        return preloadedPlugins.containsKey(pluginId);
    }

    public String getPreloadPluginVersion(String pluginId) {
        return preloadedPlugins.get(pluginId);
    }

    public int getAppxVersionHashCode() {
        return appxVersionHashCode;
    }

    public Object getJsApiHandler() {
        return jsApiHandler;
    }

    @Override
    public void destroy() {
        thread.quitSafely();
    }
}
