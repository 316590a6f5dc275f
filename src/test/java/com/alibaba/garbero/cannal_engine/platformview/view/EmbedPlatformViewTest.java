/*
 * Covers two paths of EmbedPlatformView. In the first, the RVProxy EmbedViewProvider hands out an
 * embed view that logs each message and answers ok; a JS message array is routed to it, and the
 * answer is looked for in the WXBridgeManager log under the call id and the instance id "9". In
 * the second, WeexInstanceRegistry links a weex instance to a render whose page's app holds a
 * MessageRouter. Constructing the view registers its renderDelegate there under id "4", and
 * dispose removes it. The provider is cleared after each test so it does not leak into other
 * tests.
 */
package com.alibaba.garbero.cannal_engine.platformview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.garbero.cannal_engine.platformview.core.MessageRouter;
import com.taobao.weex.WXSDKInstance;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import weexrender.WeexInstanceRegistry;

/** A JS message to an embed platform view reaches the embed view with its params, and the view's answer goes back on the JS call id. */
@RunWith(RobolectricTestRunner.class)
public class EmbedPlatformViewTest {

    @After
    public void clearProvider() {
        // RVProxy is global, so the provider set in a test has to be removed here.
        RVProxy.set(EmbedViewProvider.class, null);
    }

    @Test
    public void messageReachesEmbedViewAndAnswerGoesBackOnItsCall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> messages = new ArrayList<>();
        // The provider ignores its type and page and always returns the same logging view.
        RVProxy.set(EmbedViewProvider.class, (type, onPage) -> new BaseEmbedView() {
            @Override
            public View getView(int width, int height, String viewId, String t, Map<String, String> params) {
                return new View(activity);
            }

            @Override
            public void onReceivedMessage(String action, JSONObject params, BridgeCallback callback) {
                // Logs the action followed by the params as JSON text, which is the form the
                // assertion expects.
                messages.add(action + params.toJSONString());
                JSONObject answer = new JSONObject();
                answer.put("ok", true);
                callback.sendJSONResponse(answer);
            }
        });
        HashMap<String, Object> extra = new HashMap<>();
        // Weex instance id "9"; it shows up in the logged callback line together with the call id.
        extra.put("weex_instance_id", "9");
        // The attach and detach hooks are left empty, so the test does no attach or detach work.
        EmbedPlatformView view = new EmbedPlatformView(activity, 4, "map", new HashMap<>(), extra, new HashSet<>()) {
            @Override
            public void onAttach() {
            }

            @Override
            public void onDetach() {
            }
        };

        // First array entry is the params as JSON text, second is the JS callback id "cb7"; the
        // parsed params reach the embed view as a JSONObject.
        view.onReceivedMessage("moveTo", new JSONArray().put("{\"lat\":1}").put("cb7"), null);

        assertEquals("[moveTo{\"lat\":1}]", messages.toString());
        boolean answered = false;
        // The answer is seen only as a log line, and any matching line among those tagged
        // WXBridgeManager passes.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXBridgeManager")) {
            answered |= item.msg.equals("callback cb7 of instance 9: {\"ok\":true}");
        }
        assertTrue(answered);
    }

    /** Disposing the view takes its sender off the app's router. */
    @Test
    public void disposeUnregistersTheSender() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageRouter router = quietRouter();
        WXSDKInstance instance = new WXSDKInstance(activity);
        // The view reaches the router through the chain instance id, render, page, app, and then
        // getData(MessageRouter.class).
        WeexInstanceRegistry.putRenderToWeexInstance(instance, renderOfAppWith(router));
        HashMap<String, Object> extra = new HashMap<>();
        // The real instance id is used here, so the registry lookup finds the render.
        extra.put("weex_instance_id", instance.getInstanceId());
        EmbedPlatformView view = new EmbedPlatformView(activity, 4, "map", new HashMap<>(), extra, new HashSet<>()) {
            @Override
            public void onAttach() {
            }

            @Override
            public void onDetach() {
            }
        };
        // The view id 4 is registered as the string "4", and the registered sender is the view's
        // renderDelegate.
        assertEquals(router.getDelegate("4"), view.renderDelegate);

        view.dispose();

        // After dispose, the router returns null for "4".
        assertNull(router.getDelegate("4"));
    }

    /** A router that delegates nothing: only its register of senders is used. */
    static MessageRouter quietRouter() {
        // Both routing hooks are stubbed, so any lookup of senders comes from MessageRouter's own
        // code.
        return new MessageRouter() {
            @Override
            public Boolean shouldDelegate(String methodName, JSONObject param) {
                return false;
            }

            @Override
            public void dispatchMessage(String methodName, JSONObject param) {
            }
        };
    }

    /** A render whose page's app keeps the given router, as the container's app does. */
    static Render renderOfAppWith(MessageRouter router) {
        // All three proxies share the test class's loader.
        ClassLoader loader = EmbedPlatformViewTest.class.getClassLoader();
        // getData returns the router only when asked for MessageRouter.class. getNodeId answers 1L
        // here and 2L on the page, because a null for a primitive long would throw.
        App app = (App) Proxy.newProxyInstance(loader, new Class[]{App.class},
                (proxy, method, args) -> "getData".equals(method.getName()) && args[0] == MessageRouter.class ? router
                        : "getNodeId".equals(method.getName()) ? 1L : null);
        Page page = (Page) Proxy.newProxyInstance(loader, new Class[]{Page.class},
                (proxy, method, args) -> "getApp".equals(method.getName()) ? app
                        : "getNodeId".equals(method.getName()) ? 2L : null);
        return (Render) Proxy.newProxyInstance(loader, new Class[]{Render.class},
                (proxy, method, args) -> "getPage".equals(method.getName()) ? page : null);
    }
}
