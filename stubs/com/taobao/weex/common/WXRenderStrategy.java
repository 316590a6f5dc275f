// Stands in for the Weex engine's com.taobao.weex.common.WXRenderStrategy: how an instance renders
// its page; the stand-in engine renders nothing, so the value is only handed along.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC
}
