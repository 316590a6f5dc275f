// Stand-in for the mini-app engine's router between its workers and renders
// (com.alibaba.ariver.engine.api.EngineRouter); the engine is not shipped.
package com.alibaba.ariver.engine.api;

public interface EngineRouter {
    /** The worker registered under this id (the engine runs none). */
    default Worker getWorkerById(String workerId) {
        return null;
    }
}
