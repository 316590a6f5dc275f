/*
 * Registers PhaBridgePlugin as Garbero and sends the same getSystemInfo call from two web views.
 * One web view's context is a plain Activity; the other sits inside a PageActivity whose App has
 * an active page and an engine. All collaborators are dynamic proxies built by fake, and Answers
 * turns the plugin's success and error callbacks into strings on a queue the test waits on.
 */
package app.pha.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.webview.IWVWebView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.EngineRouter;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.EngineBridge;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.TriverActivity;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "Garbero" page plugin: a call from a PHA page reaches the engine's native bridge and its answer goes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhaBridgePluginTest {

    /** A mini-app page activity with an app attached, as the engine would run it. */
    public static class PageActivity extends TriverActivity {
        /**
         * Static so the test can choose the App before Robolectric builds the activity; the test
         * sets it back to null at its end.
         */
        static App app;

        @Override
        public App getApp() {
            return app;
        }
    }

    static class Answers extends WVCallBackContext {
        /**
         * A blocking queue lets the test wait, bounded by poll, for an answer that may come from
         * another thread.
         */
        final BlockingQueue<String> answers = new LinkedBlockingQueue<>();

        Answers(IWVWebView webView) {
            super(webView, "token-1", "Garbero", "call");
        }

        @Override
        public void success(String json) { answers.add("ok " + json); }

        @Override
        public void error(String json) { answers.add("fail " + json); }
    }

    @SuppressWarnings("unchecked")
    static <T> T fake(Class<T> type, Map<String, Object> answers) {
        // One handler serves every method. sendToNative answers at once through its callback, and
        // other names look up the map. A missing answer for a boolean method becomes false,
        // because the proxy cannot unbox null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("sendToNative")) {
                NativeCallContext call = (NativeCallContext) args[0];
                JSONObject result = new JSONObject();
                result.put("api", call.getName());
                result.put("echo", call.getParams().getString("q"));
                ((SendToNativeCallback) args[1]).onCallback(result, false);
                return null;
            }
            Object answer = answers.get(method.getName());
            return answer == null && method.getReturnType() == boolean.class ? Boolean.FALSE : answer;
        });
    }

    /**
     * The web view answers only getContext, which tells the plugin which activity the call comes
     * from.
     */
    static IWVWebView webViewIn(Context context) {
        return fake(IWVWebView.class, Map.of("getContext", context));
    }

    @Test
    public void pageCallReachesTheNativeBridgeAndOtherContextsAreRefused() throws Exception {
        WVPluginManager.registerPlugin("Garbero", PhaBridgePlugin.class);
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        Answers refused = new Answers(webViewIn(plain));
        // execute returns true even for a refused call; the refusal arrives as an error answer.
        assertTrue(WVPluginManager.createPlugin("Garbero").execute("getSystemInfo", "{}", refused));
        String answer = refused.answers.poll(10, TimeUnit.SECONDS);
        assertTrue(answer, answer.startsWith("fail ") && answer.contains("UNSUPPORT_ENVIRONMENT"));

        // sendToNative is handled inside fake itself, so the empty EngineBridge fake still answers
        // with the echo.
        RVEngine engine = fake(RVEngine.class, Map.of("getEngineRouter", fake(EngineRouter.class, Map.of()),
                "getBridge", fake(EngineBridge.class, Map.of())));
        Page page = fake(Page.class, Map.of());
        PageActivity.app = fake(App.class, Map.of("getActivePage", page, "getEngineProxy", engine));
        Activity pageActivity = Robolectric.buildActivity(PageActivity.class).setup().get();
        Answers answered = new Answers(webViewIn(pageActivity));
        assertTrue(WVPluginManager.createPlugin("Garbero").execute("getSystemInfo", "{\"q\":\"hi\"}", answered));
        answer = answered.answers.poll(10, TimeUnit.SECONDS);
        assertTrue(answer, answer.startsWith("ok "));
        // Drops the three-character "ok " prefix before parsing the JSON passed to success.
        org.json.JSONObject json = new org.json.JSONObject(answer.substring(3));
        assertEquals("HY_SUCCESS", json.getString("ret"));
        assertEquals("getSystemInfo", json.getString("api"));
        assertEquals("hi", json.getString("echo"));
        PageActivity.app = null;
    }
}
