// Stand-in for the mini-app container's default render bridge (com.alibaba.triver.kernel, obfuscated c):
// sends native events to the page of its node; b() is the send. The engine's page renderer is not
// present, so the base delivers nothing and reports the event unhandled.
package com.alibaba.triver.kernel;

import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.api.node.Node;

public class c_2 implements com.alibaba.ariver.engine.api.bridge.RenderBridge {
    private final Node node;

    public c_2(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    /** Sends the event to the page; true when it was handled. */
    public boolean b(RenderCallContext callContext, SendToRenderCallback renderCallback) {
        return false;
    }
}
