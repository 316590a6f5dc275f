// Stand-in for the mini-app engine's render-call callback (com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback):
// hears the page's reply to an event sent to it.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

public interface SendToRenderCallback {
    void onCallBack(JSONObject result);
}
