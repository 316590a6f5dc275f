// Stand-in for the widget (Weex 2) engine's instance (com.taobao.android.weex_framework.MUSDKInstance).
// The engine is not in this build: an instance only carries the context it was made with.
package com.taobao.android.weex_framework;

import android.content.Context;

public class MUSDKInstance implements MUSInstance {
    private final Context context;
    private final com.taobao.android.weex_framework.performance.WeexInstanceApm apm = new com.taobao.android.weex_framework.performance.WeexInstanceApm();

    public MUSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** No JS engine runs here to take the event: it is logged for the node it was fired on. */
    public void fireEventOnNode(int nodeId, String eventName, Object params, boolean sync) {
        android.util.Log.d("MUSDKInstance", "event " + eventName + " on node " + nodeId + ": " + params);
    }

    public com.taobao.android.weex_framework.performance.WeexInstanceApm getWeexInstanceApm() {
        return apm;
    }

    /** The component that draws the instance: none, no engine renders here. */
    public com.taobao.android.weex_framework.ui.IRenderComponent getRenderComponent() {
        return null;
    }
}
