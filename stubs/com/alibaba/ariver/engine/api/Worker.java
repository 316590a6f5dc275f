// Stand-in for the mini-app engine's script worker (com.alibaba.ariver.engine.api.Worker); the engine is not shipped.
package com.alibaba.ariver.engine.api;

public interface Worker {
    /** The handler the worker's script thread reads its messages from (none: no worker runs here). */
    default android.os.Handler getWorkerHandler() {
        return null;
    }

    /** Ends the worker's script context. */
    default void destroy() {
    }
}
