// Stand-in for the mini-app container's reply callback of an embedded view's message
// (com.alibaba.ariver.engine.api.embedview.IEmbedCallback).
package com.alibaba.ariver.engine.api.embedview;

import com.alibaba.fastjson.JSONObject;

public interface IEmbedCallback {
    void onResponse(JSONObject result);
}
