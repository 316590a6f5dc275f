package com.taobao.taopai.stage;

import extension.Extension;

/**
 * Stage added to a renderer or compositor as an extension. The host calls these hooks on its render
 * thread, in the order the stages were added. The hooks of either host forward to onCreate,
 * onUpdate and onDestroy (see below); each hook does nothing unless a stage overrides it.
 */
public abstract class BaseStage implements Extension {

    public void onInitialize() {
        onCreate();
    }

    public void onDeviceAcquired() {
        onCreate();
    }

    public void onPrepareFrame() {
    }

    public void onLayoutPrepare() {
    }

    public void onLayoutComplete() {
        onUpdate();
    }

    public void onFrameRendered() {
        onUpdate();
    }

    public void onEngineReleased() {
        onDestroy();
    }

    public void onDispose() {
        onDestroy();
    }

    public void release() {
    }

    /**
     * The hooks the stage inputs override: onCreate when the host's render device is there (the
     * legacy compositor's onInitialize, the race renderer's onDeviceAcquired), onUpdate after each
     * frame (onLayoutComplete, onFrameRendered), onDestroy when the engine goes (onDispose,
     * onEngineReleased); by default they run start, clear and stop.
     */
    public void onCreate() {
        start();
    }

    public void onUpdate() {
        clear();
    }

    public void onDestroy() {
        stop();
    }

    public void start() {
    }

    public void clear() {
    }

    public void stop() {
    }
}
