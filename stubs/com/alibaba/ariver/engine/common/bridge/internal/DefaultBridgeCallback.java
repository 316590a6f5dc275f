// Stand-in for the mini-app engine's bridge callback (com.alibaba.ariver.engine.common.bridge.internal.DefaultBridgeCallback):
// hands answers to the call's response helper.
package com.alibaba.ariver.engine.common.bridge.internal;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

/**
 * In this stub the keep argument is ignored and is passed to the response helper nowhere, whereas
 * the container uses keep to hold a JS callback open for later results.
 */
public class DefaultBridgeCallback implements BridgeCallback {
    private final BridgeResponseHelper helper;
    private final boolean keep;

    public DefaultBridgeCallback(BridgeResponseHelper helper, boolean keep) {
        this.helper = helper;
        this.keep = keep;
    }

    @Override
    public void sendJSONResponse(JSONObject jsonObject) {
        helper.sendBridgeResult(jsonObject);
    }

    @Override
    public void sendJSONResponse(JSONObject jsonObject, boolean keep) {
        helper.sendBridgeResult(jsonObject);
    }

    @Override
    public void sendBridgeResponse(BridgeResponse bridgeResponse) {
        helper.sendBridgeResult(bridgeResponse.get());
    }
}
