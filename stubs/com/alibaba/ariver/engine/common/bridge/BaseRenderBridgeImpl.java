// Stand-in for the mini-app engine's base render bridge (com.alibaba.ariver.engine.common.bridge.BaseRenderBridgeImpl):
// bound to a node; subclasses deliver each render call.
package com.alibaba.ariver.engine.common.bridge;

import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.api.node.Node;

public abstract class BaseRenderBridgeImpl implements com.alibaba.ariver.engine.api.bridge.RenderBridge {
    private final Node node;

    public BaseRenderBridgeImpl(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    public abstract void executeSendToRender(RenderCallContext renderCallContext, SendToRenderCallback callback);
}
