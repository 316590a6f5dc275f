/*
 * Checks that a TinyApp mega-ability call, run through the engine's invoker proxy, reaches the
 * mini-app's bridges and answers through a response helper. The call helper builds dynamic-proxy
 * fakes for Render, Page and App, and chains them so the bridge can walk from the render to the
 * app. It puts them in a NativeCallContext and runs that context through the invoker chain. The
 * fields are shared with those fakes: pushed records page pushes, startParams receives what the
 * bridge stores, and answers collects every response. JUnit makes a fresh instance for each test,
 * so each test starts with empty lists and an empty bundle.
 */
package com.alibaba.triver.pha_engine.megabridge.ability;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import bridge.MegaBridgeInvoker;

import com.alibaba.ariver.engine.common.extension.proxy.InvokerProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.pha_engine.megabridge.megainvoker.TinyNativeContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** trv-9: a mega-ability call of the TinyApp module, run through MegaInvokerImpl's invoker chain, reaches the mini-app's bridges. */
@RunWith(RobolectricTestRunner.class)
public class TinyAppAbilityImplTest {
    /**
     * The fake App's getStartParams returns this bundle, so anything the bridge puts there, such
     * as pushWindowParam, can be read back in the assertions.
     */
    private final Bundle startParams = new Bundle();
    /**
     * Holds the first argument of each pushPage call on the fake App, in call order.
     */
    private final List<String> pushed = new ArrayList<>();
    private final List<JSONObject> answers = new ArrayList<>();

    /**
     * Builds a JDK dynamic proxy that implements only type and sends every call to handler. A
     * handler returning null for a method with a primitive return type would throw
     * NullPointerException, so these fakes are only safe for the object-returning methods the
     * bridge reaches here.
     */
    private static <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /**
     * Runs the call with the permission check off.
     */
    private void call(String api, JSONObject params) throws Throwable {
        call(api, params, false);
    }

    private void call(String api, JSONObject params, boolean needPermissionCheck) throws Throwable {
        // The fake App answers getStartParams with the shared bundle and records pushPage urls;
        // every other method returns null.
        final App app = fake(App.class, (proxy, method, args) -> {
            if (method.getName().equals("getStartParams")) return startParams;
            if (method.getName().equals("pushPage")) pushed.add((String) args[0]);
            return null;
        });
        // The Render gives back the Page and the Page gives back the App, which is the only path
        // from the call context to the app.
        final Page page = fake(Page.class, (proxy, method, args) -> method.getName().equals("getApp") ? app : null);
        Render render = fake(Render.class, (proxy, method, args) -> method.getName().equals("getPage") ? page : null);
        NativeCallContext context = new NativeCallContext.Builder<>().name(api).params(params).render(render).build();
        // All three callback forms append to answers, so a test sees one entry per response
        // whichever form the bridge uses.
        BridgeResponseHelper helper = new BridgeResponseHelper(new BridgeCallback() {
            @Override
            public void sendJSONResponse(JSONObject response) {
                answers.add(response);
            }

            @Override
            public void sendJSONResponse(JSONObject response, boolean keep) {
                answers.add(response);
            }

            @Override
            public void sendBridgeResponse(BridgeResponse response) {
                answers.add(response.get());
            }
        });
        // The engine's invoker point runs a tiny-app mega-ability call through MegaInvokerImpl.
        InvokerProxy invokerProxy = RVProxy.get(InvokerProxy.class);
        // Wraps the plain call context with the name "megaAbility" and the module "TinyApp", so
        // the chain handles it as a mega-ability call.
        TinyNativeContext tinyContext = new TinyNativeContext(context, "megaAbility", "TinyApp");
        // The helper is where responses go and needPermissionCheck is passed through. The
        // assertions right after call depend on the responses and pushes having arrived by the
        // time doInvoker returns.
        invokerProxy.doInvoker(tinyContext, invokerProxy.createExtensionInvoker(tinyContext, helper, needPermissionCheck, null, null, null));
    }

    @Test
    public void pushWindowOpensTypedPageWithItsParam() throws Throwable {
        JSONObject params = new JSONObject();
        params.put("url", "page.html");
        params.put("type", "pha");
        JSONObject param = new JSONObject();
        param.put("from", "home");
        params.put("param", param);

        call("pushWindow", params);

        // The pushed url is the given url with the type added as a query: "page.html" plus
        // "?garbero_mix_page_engine_type=" plus "pha".
        assertEquals("[page.html?garbero_mix_page_engine_type=pha]", pushed.toString());
        // The nested param object is stored in the start params under pushWindowParam, with its
        // "from" entry kept.
        assertEquals("home", ((JSONObject) startParams.getSerializable("pushWindowParam")).getString("from"));
        // Exactly one answer, so a successful pushWindow responds once.
        assertEquals(1, answers.size());
    }

    @Test
    public void unknownApiAnswersMegaError404() throws Throwable {
        call("noSuchApi", new JSONObject());
        // Only checks that the JSON text of the error object under KEY_MEGA_ERROR contains "404",
        // not its exact shape.
        assertTrue(answers.get(0).getJSONObject(MegaBridgeInvoker.KEY_MEGA_ERROR).toJSONString().contains("404"));
    }

    @Test
    public void permissionCheckedCallWithoutNodeIsRefused() throws Throwable {
        JSONObject params = new JSONObject();
        params.put("url", "page.html");
        // The same pushWindow call with the permission check on; the fake Page supplies nothing
        // but its App.
        call("pushWindow", params, true);
        assertTrue(pushed.isEmpty());
        // The call is refused before any page is pushed, and the answer carries error code 4.
        assertEquals(4, answers.get(0).getIntValue("error"));
    }
}
