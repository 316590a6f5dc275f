// Stand-in for the mini-app engine (com.alibaba.ariver.engine.api.RVEngine); the engine is not shipped.
package com.alibaba.ariver.engine.api;

import com.alibaba.ariver.engine.api.bridge.EngineBridge;

public interface RVEngine {
    EngineBridge getBridge();

    boolean isDestroyed();

    EngineRouter getEngineRouter();
}
