// Stand-in for the Weex engine's page instance (com.taobao.weex.WXSDKInstance): an id and the context it runs in;
// no JS engine renders anything.
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.NestedContainer;

import java.util.Map;

import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Context context;
    private final String instanceId;

    public WXSDKInstance(Context context) {
        this.context = context;
        this.instanceId = String.valueOf(NEXT_ID.getAndIncrement());
        WXSDKManager.getInstance().register(this);
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    /** Called when a nested container (an embed) creates its own instance, before that one renders. */
    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }

    /** No JS engine runs here, so the page at url is not rendered. */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
    }

    /** No JS engine runs here, so no page script hears the event. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }
}
