// Stand-in for the mini-app container's render base (com.alibaba.triver.kernel.ABSTriverRender, also reached
// under its obfuscated name b): a render of one page for an engine in an activity. The engine's page loading is not present: load, scroll and results do nothing.
package com.alibaba.triver.kernel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.kernel.api.node.DataNode;

public abstract class ABSTriverRender implements Render {
    private final RVEngine engine;
    protected Activity mActivity;
    private final DataNode node;
    private final CreateParams createParams;

    public ABSTriverRender(RVEngine engine, Activity activity, DataNode node, CreateParams createParams) {
        this.engine = engine;
        this.mActivity = activity;
        this.node = node;
        this.createParams = createParams;
    }

    public abstract void init();

    public abstract RenderBridge getRenderBridge();

    public void load(LoadParams loadParams) {
    }

    protected void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setScrollChangedCallback(ScrollChangedCallback callback) {
    }

    public int getScrollY() {
        return 0;
    }

    public int getPageId() {
        return 0;
    }

    /** The page this render shows, when its node is a page. */
    public Page a() {
        return node instanceof Page ? (Page) node : null;
    }

    /** The app of the page this render shows; null when it shows no page or the page has no app. */
    private App pageApp() {
        Page page = a();
        return page == null ? null : page.getApp();
    }

    /** The start params the render was created with, else those of the page's app. */
    public Bundle getStartParams() {
        if (createParams != null && createParams.startParams != null) {
            return createParams.startParams;
        }
        App app = pageApp();
        return app == null ? null : app.getStartParams();
    }

    @Override
    public String getAppId() {
        App app = pageApp();
        return app == null ? null : app.getAppId();
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public DataNode getPage() {
        return node;
    }

    @Override
    public RVEngine getEngine() {
        return engine;
    }
}
