package com.alibaba.garbero.cannal_engine.platformview.view;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.WXBridgeManager;

/**
 * Bridge callback for what is handed to an embedded view. For render params the widget page waits for no
 * answer; a message sent from JS with a call id gets the view's answer back on that call in its instance.
 */
public class ActivityComponent implements BridgeCallback {
    private final String instanceId;
    private final String jsCallId;

    public ActivityComponent() {
        this(null, null);
    }

    public ActivityComponent(String instanceId, String jsCallId) {
        this.instanceId = instanceId;
        this.jsCallId = jsCallId;
    }

    @Override
    public void sendJSONResponse(JSONObject jsonObject) {
        sendJSONResponse(jsonObject, false);
    }

    @Override
    public void sendJSONResponse(JSONObject jsonObject, boolean keep) {
        if (instanceId != null && jsCallId != null && !jsCallId.isEmpty()) {
            WXBridgeManager.getInstance().callback(instanceId, jsCallId, jsonObject, keep);
        }
    }

    @Override
    public void sendBridgeResponse(BridgeResponse bridgeResponse) {
    }
}
