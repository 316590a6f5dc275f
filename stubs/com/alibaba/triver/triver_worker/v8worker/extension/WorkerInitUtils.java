// Stand-in for the mini-app engine's worker-init notice (com.alibaba.triver.triver_worker.v8worker.extension.WorkerInitUtils):
// no worker-init listeners are shipped, so the notice goes to the log.
package com.alibaba.triver.triver_worker.v8worker.extension;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.triver_worker.v8worker.jsi.JsiWorker;

public class WorkerInitUtils {
    public static void notifyWorkerInitedBeforeAppStart(JsiWorker worker) {
        RVLogger.d("WorkerInitUtils", "worker inited before app start: " + worker.getSessionId());
    }
}
