package com.taobao.taopai.stage;

import extension.Extension;

/**
 * Stage added to a renderer or compositor as an extension. The host calls these hooks on its render
 * thread, in the order the stages were added; each does nothing unless a stage overrides it.
 */
public abstract class BaseStage implements Extension {

    public void onInitialize() {
    }

    public void onDeviceAcquired() {
    }

    public void onPrepareFrame() {
    }

    public void onLayoutPrepare() {
    }

    public void onLayoutComplete() {
    }

    public void onFrameRendered() {
    }

    public void onEngineReleased() {
    }

    public void onDispose() {
    }

    public void release() {
    }
}
