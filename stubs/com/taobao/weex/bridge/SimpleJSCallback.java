// Stand-in for the Weex engine's callback bound to one JS call of an instance: the answer goes back through
// the bridge on that call id.
package com.taobao.weex.bridge;

public class SimpleJSCallback implements JSCallback {
    private final String instanceId;
    private final String callbackId;

    public SimpleJSCallback(String instanceId, String callbackId) {
        this.instanceId = instanceId;
        this.callbackId = callbackId;
    }

    @Override
    public void invoke(Object data) {
        WXBridgeManager.getInstance().callback(instanceId, callbackId, data, false);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        WXBridgeManager.getInstance().callback(instanceId, callbackId, data, true);
    }
}
