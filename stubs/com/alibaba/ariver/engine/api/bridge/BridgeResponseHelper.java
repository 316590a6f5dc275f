// Stand-in for the mini-app engine's bridge response helper (com.alibaba.ariver.engine.api.bridge):
// hands a native call's result to the page's callback that made the call.
package com.alibaba.ariver.engine.api.bridge;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

public class BridgeResponseHelper {
    private final BridgeCallback callback;

    public BridgeResponseHelper(BridgeCallback callback) {
        this.callback = callback;
    }

    public void sendBridgeResult(JSONObject result) {
        callback.sendJSONResponse(result);
    }
}
