/*
 * A call JSON holds handlerName, callbackId and data. TRWidgetJSAPIHandlerV3 finds the Render
 * registered for its MUSDKInstance, builds a NativeCallContext from the call and sends it through
 * the bridge of that render's engine. The bridge result comes back as responseData, with the
 * callbackId as responseId. The sync call returns that JSON. The async call hands it to a callback
 * after the async handler's looper runs, or at once when no bridge is asked.
 */
package com.alibaba.triver.cannal_engine.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.EngineBridge;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex_framework.MUSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.util.android.ThreadUtils;
import weexrender.WeexInstanceRegistry;

/** The widget module "canal": JS API calls go to the widget page's engine bridge and the answer goes back to JS. */
@RunWith(RobolectricTestRunner.class)
public class TRWidgetJSAPIHandlerV3Test {
    /**
     * Each bridge call is recorded as "name params source". Tests can then count calls and see
     * that the source is "fromWorker".
     */
    private final List<String> asked = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (p, method, args) -> answer.apply(method.getName(), args));
    }

    /**
     * The render leads to a page, whose app has start params with sessionId "s1", and to an
     * engine, whose bridge is faked. The bridge answers synchronously: "failApi" gives
     * {"error":11}, and any other call echoes the itemId from its params.
     */
    private TRWidgetJSAPIHandlerV3 handlerOnWidgetPage() {
        Bundle startParams = new Bundle();
        startParams.putString("sessionId", "s1");
        App app = proxy(App.class, (name, args) -> "getStartParams".equals(name) ? startParams : null);
        Page page = proxy(Page.class, (name, args) -> "getApp".equals(name) ? app : null);
        // Every bridge method reaching this proxy is assumed to take a NativeCallContext first and
        // a SendToNativeCallback second.
        EngineBridge bridge = proxy(EngineBridge.class, (name, args) -> {
            NativeCallContext context = (NativeCallContext) args[0];
            asked.add(context.getName() + " " + context.getParams() + " " + context.getSource());
            JSONObject result = new JSONObject();
            if ("failApi".equals(context.getName())) {
                result.put("error", 11);
            } else {
                result.put("itemId", context.getParams().getString("itemId"));
            }
            ((SendToNativeCallback) args[1]).onCallback(result, false);
            return null;
        });
        RVEngine engine = proxy(RVEngine.class, (name, args) -> "getBridge".equals(name) ? bridge : null);
        Render render = proxy(Render.class, (name, args) -> "getPage".equals(name) ? page
                : "getEngine".equals(name) ? engine : null);
        MUSDKInstance instance = new MUSDKInstance(RuntimeEnvironment.getApplication());
        // Registering the instance with the render is how the handler later finds the render for
        // this instance.
        WeexInstanceRegistry.putRenderToMuiseInstance(instance, render);
        return new TRWidgetJSAPIHandlerV3("canal", instance);
    }

    /**
     * The data is always {"itemId":"42"}. A null callbackId is stored as given, which lets a test
     * check a call without one.
     */
    private static JSONObject call(String api, String callbackId) {
        JSONObject data = new JSONObject();
        data.put("itemId", "42");
        JSONObject call = new JSONObject();
        call.put("handlerName", api);
        call.put("callbackId", callbackId);
        call.put("data", data);
        return call;
    }

    @Test
    public void syncAndAsyncCallsAnswerWithTheBridgeResult() {
        TRWidgetJSAPIHandlerV3 handler = handlerOnWidgetPage();

        // Tracing getItem with callback id "7": the bridge echoes itemId "42", so
        // responseData.itemId is "42" and responseId is "7".
        JSONObject sync = handler.callTalrenorAPISync(call("getItem", "7"));
        assertEquals("7", sync.getString("responseId"));
        assertEquals("42", sync.getJSONObject("responseData").getString("itemId"));
        assertEquals("getItem {\"itemId\":\"42\"} fromWorker", asked.get(0));

        List<Object[]> replies = new ArrayList<>();
        // The async reply is only delivered once the async handler's looper is idled.
        handler.callTalrenorAPI(call("failApi", "8"), args -> replies.add(args));
        shadowOf(ThreadUtils.getAsyncHandler().getLooper()).idle();
        JSONObject reply = (JSONObject) replies.get(0)[0];
        assertEquals("8", reply.getString("responseId"));
        assertEquals(11, reply.getJSONObject("responseData").getIntValue("error"));

        // Without a callbackId the bridge is not asked; the async call is answered as invalid.
        handler.callTalrenorAPI(call("getItem", null), args -> replies.add(args));
        shadowOf(ThreadUtils.getAsyncHandler().getLooper()).idle();
        assertEquals(2, replies.size());
        assertEquals(2, ((JSONObject) replies.get(1)[0]).getJSONObject("responseData").getIntValue("error"));
        // Only the sync getItem and failApi reached the bridge; the call without a callbackId did
        // not.
        assertEquals(2, asked.size());
    }

    @Test
    public void instanceWithoutRenderOrContextGetsNoResult() {
        // No render is registered for this instance, so the sync answer keeps the responseId but
        // has no responseData.
        TRWidgetJSAPIHandlerV3 noRender = new TRWidgetJSAPIHandlerV3("canal", new MUSDKInstance(RuntimeEnvironment.getApplication()));
        JSONObject sync = noRender.callTalrenorAPISync(call("getItem", "9"));
        assertEquals("9", sync.getString("responseId"));
        assertNull(sync.get("responseData"));

        List<Object[]> replies = new ArrayList<>();
        // An instance with a null context gets its reply before callTalrenorAPI returns, without
        // any looper idle, and the reply reports success false.
        new TRWidgetJSAPIHandlerV3("canal", new MUSDKInstance(null)).callTalrenorAPI(call("getItem", "10"), args -> replies.add(args));
        JSONObject reply = (JSONObject) replies.get(0)[0];
        assertFalse(reply.getJSONObject("responseData").getBooleanValue("success"));
    }
}
