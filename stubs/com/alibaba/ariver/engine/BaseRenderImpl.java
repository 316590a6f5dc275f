// Stand-in for the mini-app engine's render base (com.alibaba.ariver.engine.BaseRenderImpl): a render of one page
// for an engine in an activity, with its id from the engine's shared render id counter and the page's pause/error-view hooks.
package com.alibaba.ariver.engine;

import android.app.Activity;
import android.view.View;

import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.triver.kernel.ABSTriverRender;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseRenderImpl extends ABSTriverRender {
    public static final AtomicInteger sRenderIdCounter = new AtomicInteger(0);

    private final String mRenderId;

    public BaseRenderImpl(RVEngine engine, Activity activity, DataNode node, CreateParams createParams) {
        super(engine, activity, node, createParams);
        mRenderId = String.valueOf(sRenderIdCounter.incrementAndGet());
    }

    public String getRenderId() {
        return mRenderId;
    }

    public void onPause() {
    }

    public void showErrorView(View errorView) {
    }
}
