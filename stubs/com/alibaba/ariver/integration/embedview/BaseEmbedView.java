// Stand-in for the mini-app container's base of embedded native views (com.alibaba.ariver.integration.embedview.BaseEmbedView):
// created with its ids, asked for its view at a size, then handed render params and messages. The lifecycle
// callbacks do nothing unless a view overrides them. attach() is where the container hands the view its page;
// sendEvent pushes "nbcomponent.<type>.<event>" to the page's worker (none runs here).
package com.alibaba.ariver.integration.embedview;

import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public abstract class BaseEmbedView implements IEmbedView {

    protected App mOuterApp;
    protected Page mOuterPage;
    private String mViewId;

    /** The container hands the view the page it sits on and its element id. */
    public void attach(Page page, String viewId) {
        mOuterPage = page;
        mOuterApp = page == null ? null : page.getApp();
        mViewId = viewId;
    }

    public Page getOuterPage() {
        return mOuterPage;
    }

    public String getViewId() {
        return mViewId;
    }

    public String getType() {
        return null;
    }

    public android.graphics.Bitmap getSnapshot() {
        return null;
    }

    public void onAttachedToWebView() {
    }

    public void onDetachedToWebView() {
    }

    public void onEmbedViewVisibilityChanged(int visibility) {
    }

    public void onParamChanged(String[] keys, String[] values) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void sendEvent(String event, JSONObject data, final IEmbedCallback callback) {
        if (mOuterPage == null || mOuterPage.getRender() == null) {
            return;
        }
        JSONObject message = new JSONObject();
        if (data != null) {
            data.put("element", getViewId());
            message.put("data", data);
        }
        Render render = mOuterPage.getRender();
        Worker worker = render.getEngine() == null || render.getEngine().getEngineRouter() == null ? null
                : render.getEngine().getEngineRouter().getWorkerById(EngineUtils.getWorkerId(render));
        if (worker == null) {
            return;
        }
        EngineUtils.sendPushWorkMessage(render, worker, "nbcomponent." + getType() + "." + event, message,
                new SendToWorkerCallback() {
                    @Override
                    public void onCallBack(JSONObject result) {
                        if (callback != null) {
                            callback.onResponse(result);
                        }
                    }
                });
    }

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
