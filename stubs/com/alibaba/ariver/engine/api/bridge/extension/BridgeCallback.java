// Stand-in for the mini-app container's bridge callback (com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback).
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

public interface BridgeCallback {
    void sendJSONResponse(JSONObject jsonObject);

    void sendJSONResponse(JSONObject jsonObject, boolean keep);

    void sendBridgeResponse(BridgeResponse bridgeResponse);
}
