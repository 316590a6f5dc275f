// Stand-in for the mini-app engine's script worker (com.alibaba.ariver.engine.api.Worker); the engine is not shipped.
package com.alibaba.ariver.engine.api;

public interface Worker {
    /** Ends the worker's script context. */
    default void destroy() {
    }
}
