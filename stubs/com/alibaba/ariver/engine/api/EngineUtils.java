// Stand-in for the mini-app engine's helpers (com.alibaba.ariver.engine.api.EngineUtils): the engine is not
// shipped, so no worker runs and events meant for a page's renderer go to the log.
package com.alibaba.ariver.engine.api;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class EngineUtils {
    public static Worker getWorker(RVEngine engine) {
        return null;
    }

    /** What the container adds to the web view's user agent. */
    public static String getUserAgentSuffix() {
        return "MiniApp";
    }

    /** The id of the worker serving this render's page (no worker runs: none). */
    public static String getWorkerId(Render render) {
        return null;
    }

    /** Pushes an event to a page's worker; with no worker running it goes to the log. */
    public static void sendPushWorkMessage(Render render, Worker worker, String event, JSONObject params,
                                           com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback callback) {
        RVLogger.d("EngineUtils", "sendPushWorkMessage " + event);
    }

    public static void sendToRender(Render render, Worker worker, String event, JSONObject params, Object callback) {
        RVLogger.d("EngineUtils", "sendToRender " + event + " " + params);
    }
}
