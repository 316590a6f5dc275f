// Stand-in for the Weex engine's page instance (com.taobao.weex.WXSDKInstance): an id and the context it runs in;
// no JS engine renders anything.
package com.taobao.weex;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Context context;
    private final String instanceId;

    public WXSDKInstance(Context context) {
        this.context = context;
        this.instanceId = String.valueOf(NEXT_ID.getAndIncrement());
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }
}
