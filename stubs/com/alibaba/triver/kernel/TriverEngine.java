// Stand-in for the mini-app container's engine base (com.alibaba.triver.kernel.TriverEngine): keeps the
// engine's node and the renders it made; subclasses build workers and renders.
package com.alibaba.triver.kernel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.engine.api.EngineRouter;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.EngineBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

public abstract class TriverEngine implements RVEngine {
    public interface InitCallback {
        void success();

        void fail(String code, String msg);
    }

    private final String engineVersion;
    private final Node node;
    private Render topRender;
    private boolean destroyed;

    public TriverEngine(String engineVersion, Node node) {
        this.engineVersion = engineVersion;
        this.node = node;
    }

    public abstract void initEngine(InitParams params, InitCallback callback);

    public abstract void setup(Bundle startParams, Bundle data, EngineSetupCallback callback);

    public abstract Render renderCreate(Activity activity, Node node, CreateParams params);

    public Worker workerCreate(Context context, Node node, String workerId, String ua) {
        return null;
    }

    /** Makes a render through renderCreate and keeps it as the top one. */
    public Render createRender(Activity activity, Node node, CreateParams params) {
        Render render = renderCreate(activity, node, params);
        if (render != null) {
            topRender = render;
        }
        return render;
    }

    public abstract boolean needWorker();

    public abstract boolean isReady();

    public String getInstanceId() {
        return null;
    }

    public String getEngineType() {
        return EngineType.MINIAPP.name();
    }

    public String getEngineVersion() {
        return engineVersion;
    }

    public Node getNode() {
        return node;
    }

    public Render getTopRender() {
        return topRender;
    }

    public Application getApplication() {
        Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        return context == null ? null : (Application) context.getApplicationContext();
    }

    public void onDestroy() {
        destroyed = true;
        topRender = null;
    }

    @Override
    public EngineBridge getBridge() {
        return null;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public EngineRouter getEngineRouter() {
        return null;
    }
}
