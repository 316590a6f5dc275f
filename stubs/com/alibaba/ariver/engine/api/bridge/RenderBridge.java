// Stand-in for the mini-app engine's render bridge (com.alibaba.ariver.engine.api.bridge.RenderBridge): the
// channel a render takes native events to its page through.
package com.alibaba.ariver.engine.api.bridge;

public interface RenderBridge {
}
