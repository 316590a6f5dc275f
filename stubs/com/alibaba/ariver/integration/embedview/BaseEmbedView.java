// Stand-in for the mini-app container's base of embedded native views (com.alibaba.ariver.integration.embedview.BaseEmbedView):
// created with its ids, asked for its view at a size, then handed render params and messages. The lifecycle
// callbacks do nothing unless a view overrides them.
package com.alibaba.ariver.integration.embedview;

import android.view.View;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public abstract class BaseEmbedView implements IEmbedView {

    public void onCreate(Map<String, String> params) {
    }

    public abstract View getView(int width, int height, String viewId, String type, Map<String, String> params);

    public void onEmbedViewSizeChanged(int width, int height) {
    }

    @Override
    public void onWebViewResume() {
    }

    @Override
    public void onWebViewPause() {
    }

    public void onDestroy() {
    }

    public void onReceivedRender(JSONObject params, BridgeCallback callback) {
    }

    public void onReceivedMessage(String action, JSONObject params, BridgeCallback callback) {
    }
}
