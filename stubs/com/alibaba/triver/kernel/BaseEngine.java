// Stand-in for the mini-app container's engine base (com.alibaba.triver.kernel.BaseEngine, which TriverEngine
// extends): subclasses build
// workers and renders; the base knows the application, whether it was destroyed, and objects kept by type for its renders.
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

public abstract class BaseEngine implements RVEngine, a_2 {
    public interface InitCallback {
        void success();

        void fail(String code, String msg);
    }

    private boolean destroyed;
    private final java.util.Map<Class<?>, Object> data = new java.util.HashMap<>();

    @Override
    public <T> T getData(Class<T> clazz) {
        return clazz.cast(data.get(clazz));
    }

    @Override
    public <T> void setData(Class<T> clazz, T value) {
        data.put(clazz, value);
    }

    private final Node node;

    public BaseEngine(String engineVersion, Node node) {
        this.node = node;
    }

    /** The id of the app the engine runs, when its node is the app. */
    public String getAppId() {
        return node instanceof com.alibaba.ariver.app.api.App ? ((com.alibaba.ariver.app.api.App) node).getAppId() : null;
    }

    public abstract void initEngine(InitParams params, InitCallback callback);

    public abstract void setup(Bundle startParams, Bundle data, EngineSetupCallback callback);

    public abstract Render renderCreate(Activity activity, Node node, CreateParams params);

    public Worker workerCreate(Context context, Node node, String workerId, String ua) {
        return null;
    }

    public abstract boolean needWorker();

    public abstract boolean isReady();

    public String getInstanceId() {
        return null;
    }

    public String getEngineType() {
        return EngineType.MINIAPP.name();
    }

    /** The render on top; the stand-in container keeps no render stack. */
    public Render getTopRender() {
        return null;
    }

    public Application getApplication() {
        Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        return context == null ? null : (Application) context.getApplicationContext();
    }

    public void onDestroy() {
        destroyed = true;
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
