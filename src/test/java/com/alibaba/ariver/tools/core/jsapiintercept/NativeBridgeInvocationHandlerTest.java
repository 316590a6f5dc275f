/*
 * Checks NativeBridgeInvocationHandler, which wraps a real EngineBridge behind a dynamic proxy.
 * RVToolsManager is swapped in RVProxy for a proxy that answers with fixed page, app and
 * start-mode values and records each dispatched operation message. A worker's httpRequest sent
 * through the wrapped bridge must reach the caller unchanged, Set-Cookie included. The one
 * reported message carries the API name, the page URL and the result, with Set-Cookie removed and
 * other headers kept.
 */
package com.alibaba.ariver.tools.core.jsapiintercept;

import static org.junit.Assert.assertEquals;

import com.alibaba.ariver.engine.api.bridge.EngineBridge;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.core.RVToolsContext;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import message.PooledMessage;

@RunWith(RobolectricTestRunner.class)
public class NativeBridgeInvocationHandlerTest {

    @After
    public void tearDown() {
        // RVProxy holds the manager globally, so it is cleared after each test.
        RVProxy.set(RVToolsManager.class, null);
    }

    @Test
    public void workerCallIsForwardedAndReportedWithoutPrivateHeaders() {
        final List<PooledMessage> sent = new ArrayList<>();
        // Methods are matched by name; any other method returns null.
        RVProxy.set(RVToolsManager.class, (RVToolsManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{RVToolsManager.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getStartMode": return RVToolsStartMode.NETWORK;
                        case "getCurrentPageUrl": return "pages/index";
                        case "getCurrentAppId": return "2021";
                        case "getContext": return new RVToolsContext();
                        // Records the message the handler reports; the assertions read it from
                        // this list.
                        case "dispatchOperationMessage": sent.add((PooledMessage) a[0]); return null;
                        default: return null;
                    }
                }));
        // The real bridge answers at once with a result carrying a cookie header.
        EngineBridge realBridge = new EngineBridge() {
            @Override
            public void sendToNative(NativeCallContext context, SendToNativeCallback callback) {
                JSONObject headers = new JSONObject();
                headers.put("Set-Cookie", "sid=1");
                headers.put("Content-Type", "text/plain");
                JSONObject result = new JSONObject();
                result.put("headers", headers);
                // Answers synchronously, so received[0] is set before sendToNative returns.
                callback.onCallback(result, true);
            }

            @Override
            public void sendToNative(NativeCallContext context, SendToNativeCallback callback, boolean needPermission) {
                // The three-argument overload delegates here, so either path gives the same
                // result.
                sendToNative(context, callback);
            }
        };
        EngineBridge bridge = (EngineBridge) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{EngineBridge.class}, new NativeBridgeInvocationHandler<>(realBridge));
        JSONObject params = new JSONObject();
        params.put("url", "https://example.test/a");
        NativeCallContext context = new NativeCallContext.Builder().name("httpRequest").params(params)
                .source("fromWorker").callMode("async").build();
        final JSONObject[] received = new JSONObject[1];

        bridge.sendToNative(context, (result, success) -> received[0] = result);

        assertEquals("sid=1", received[0].getJSONObject("headers").getString("Set-Cookie"));
        assertEquals(1, sent.size());
        JSONObject info = sent.get(0).data;
        assertEquals("httpRequest", info.getString("jsApiName"));
        assertEquals("pages/index", info.getString("pageUrl"));
        JSONObject reportedHeaders = info.getJSONObject("callResult").getJSONObject("headers");
        // get returns null for a missing key: the cookie header is gone only from the report,
        // since the caller's copy still has it.
        assertEquals(null, reportedHeaders.get("Set-Cookie"));
        assertEquals("text/plain", reportedHeaders.getString("Content-Type"));
    }
}
