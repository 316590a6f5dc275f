// Stand-in for the mini-app engine's base page renderer (com.alibaba.ariver.engine.BaseRenderImpl): the engine,
// activity and page node a render serves, with a render id from a process-wide counter.
package com.alibaba.ariver.engine;

import android.app.Activity;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.kernel.api.node.DataNode;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseRenderImpl implements Render {
    public static final AtomicInteger sRenderIdCounter = new AtomicInteger(0);

    protected RVEngine mEngine;
    protected Activity mActivity;
    protected DataNode mNode;
    protected CreateParams mCreateParams;
    private final String mRenderId;

    public BaseRenderImpl(RVEngine engine, Activity activity, DataNode node, CreateParams createParams) {
        this.mEngine = engine;
        this.mActivity = activity;
        this.mNode = node;
        this.mCreateParams = createParams;
        this.mRenderId = String.valueOf(sRenderIdCounter.incrementAndGet());
    }

    public String getRenderId() {
        return mRenderId;
    }

    @Override
    public String getAppId() {
        return mNode instanceof Page && ((Page) mNode).getApp() != null ? ((Page) mNode).getApp().getAppId() : null;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public DataNode getPage() {
        return mNode;
    }

    @Override
    public RVEngine getEngine() {
        return mEngine;
    }

    public abstract void init();

    public abstract int getPageId();

    public abstract RenderBridge getRenderBridge();

    public abstract int getScrollY();

    public abstract void showErrorView(View errorView);

    public abstract void setScrollChangedCallback(ScrollChangedCallback callback);

    public void onDestroy() {
    }
}
