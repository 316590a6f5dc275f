// Stand-in for the mini-app engine's native-call callback (com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback).
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

public interface SendToNativeCallback {
    void onCallback(JSONObject result, boolean keepCallback);
}
