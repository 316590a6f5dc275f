// Stand-in for the mini-app container's render base under its obfuscated name (com.alibaba.triver.kernel.b):
// ABSTriverRender, with its destroy open to the render's callers.
package com.alibaba.triver.kernel;

import android.app.Activity;

import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.kernel.api.node.DataNode;

public abstract class b extends ABSTriverRender {
    public b(RVEngine engine, Activity activity, DataNode node, CreateParams createParams) {
        super(engine, activity, node, createParams);
    }

    @Override
    public void onDestroy() {
    }
}
