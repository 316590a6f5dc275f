// Stand-in for the Weex engine's JS bridge (com.taobao.weex.bridge.WXBridgeManager): no JS engine, so a
// callback to a page is only logged.
package com.taobao.weex.bridge;

import android.util.Log;

public class WXBridgeManager {
    private static final WXBridgeManager INSTANCE = new WXBridgeManager();

    public static WXBridgeManager getInstance() {
        return INSTANCE;
    }

    /** The environment the JS engine was started with; no JS engine is started here, so none. */
    public WXParams getInitParams() {
        return null;
    }

    public void callback(String instanceId, String callbackId, Object data, boolean keepAlive) {
        Log.d("WXBridgeManager", "callback " + callbackId + " of instance " + instanceId + ": " + data);
    }

    /** No JS engine runs here to take the event: it is logged for the node it was fired on. */
    public void fireEventOnNode(String instanceId, String ref, String type, java.util.Map<String, Object> data,
                                java.util.Map<String, Object> domChanges) {
        Log.d("WXBridgeManager", "event " + type + " on " + ref + " of instance " + instanceId + ": " + data);
    }
}
