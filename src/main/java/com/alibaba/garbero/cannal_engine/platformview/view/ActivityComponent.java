package com.alibaba.garbero.cannal_engine.platformview.view;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

/** Bridge callback for render params handed to an embedded view: the widget page waits for no answer. */
public class ActivityComponent implements BridgeCallback {

    @Override
    public void sendJSONResponse(JSONObject jsonObject) {
    }

    @Override
    public void sendJSONResponse(JSONObject jsonObject, boolean keep) {
    }

    @Override
    public void sendBridgeResponse(BridgeResponse bridgeResponse) {
    }
}
