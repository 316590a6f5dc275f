// Stand-in for the mini-app engine's reply callback toward the page's worker
// (com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback).
package com.alibaba.ariver.engine.api.bridge;

import com.alibaba.fastjson.JSONObject;

public interface SendToWorkerCallback {
    void onCallBack(JSONObject result);
}
