// Stand-in for the Weex engine's page instance (com.taobao.weex.WXSDKInstance): an id and the context it runs in;
// no JS engine renders anything.
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.performance.WXInstanceApm;
import com.taobao.weex.ui.component.NestedContainer;

import java.util.List;
import java.util.Map;

import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Context context;
    private final String instanceId;
    private final WXInstanceApm apm = new WXInstanceApm();
    private UnicornJSInvoker unicornJSInvoker;
    private boolean isWidget;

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

    /** Nothing renders here, so no listener is kept to be told. */
    public void registerRenderListener(IWXRenderListener listener) {
    }

    /** No JS engine runs here, so the page at url is not rendered. */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
    }

    /** No JS engine runs here, so no page script hears the event. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    /** How a module call or callback of this instance reaches the script context that renders it. */
    public interface UnicornJSInvoker {
        void invokeMethod(String namespace, String methodName, List<Object> params, Object... callback);

        void invokeCallback(String callbackId, Object... args);
    }

    public void setUnicornJSInvoker(UnicornJSInvoker invoker) {
        this.unicornJSInvoker = invoker;
    }

    public UnicornJSInvoker getUnicornJSInvoker() {
        return unicornJSInvoker;
    }

    public WXInstanceApm getApmForInstance() {
        return apm;
    }

    /** The hosting screen's lifecycle steps: no page script runs to be told of them. */
    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void setIsWidget(boolean isWidget) {
        this.isWidget = isWidget;
    }

    public boolean isWidget() {
        return isWidget;
    }

    /** Nothing here runs in a sandbox or tracks components, so these settings are not kept. */
    public void setUseSandBox(boolean useSandBox) {
    }

    public void setTrackComponent(boolean trackComponent) {
    }

    /** The instance is done: the manager no longer lists it and its JS invoker is dropped. */
    public void destroy() {
        WXSDKManager.getInstance().unregister(this);
        unicornJSInvoker = null;
    }
}
