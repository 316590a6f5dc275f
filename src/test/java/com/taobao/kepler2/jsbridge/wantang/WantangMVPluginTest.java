/*
 * Registers the plugin and a main-looper Handler that records every message the plugin posts. Each
 * test calls the plugin through a web view's bridge interface and reads the last JavaScript the
 * view evaluated as the page's answer. A title arrives as UPDATE_TITLE with the title in obj, and
 * addEvent as ADD_EVENT with the raw JSON. Blank titles and unknown actions post nothing but still
 * succeed, malformed JSON fails, and an unregistered plugin name fails with HY_NO_HANDLER. The
 * handler is removed after each test.
 */
package com.taobao.kepler2.jsbridge.wantang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.taobao.windvane.webview.WVWebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A page's window.WindVane.call("WantangMVPlugin", ...) reaches the plugin and its answer reaches the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WantangMVPluginTest {
    private final List<Message> received = new ArrayList<>();
    private WVWebView webView;

    @Before
    public void setUp() {
        WantangMVPlugin.register();
        WantangMVPlugin.registerHandler(new Handler(Looper.getMainLooper(), msg -> {
            // Message.obtain(msg) keeps a copy because the looper recycles the original after
            // handling it, which would clear arg1 and obj before the asserts.
            received.add(Message.obtain(msg));
            return true;
        }));
        webView = new WVWebView(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        WantangMVPlugin.removeHandler();
    }

    /**
     * Calls the plugin by name and idles the main looper so both the posted message and the page
     * callback run. It returns the last evaluated script, which is the page-side success or
     * failure call carrying the token.
     */
    private String call(String method, String params, String token) {
        webView.getBridgeInterface().call("WantangMVPlugin", method, params, token);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void setTitlePostsTitleAndAnswersSuccessToPage() {
        String js = call("setTitle", "{\"title\":\"Academy\"}", "7");
        assertEquals(1, received.size());
        assertEquals(WantangMVPlugin.UPDATE_TITLE, received.get(0).arg1);
        assertEquals("Academy", received.get(0).obj);
        // The token 7 comes back as the first argument of onSuccess, so the page can match the
        // answer to its call.
        assertTrue(js, js.contains("WindVane.onSuccess(\"7\"") && js.contains("HY_SUCCESS"));
    }

    @Test
    public void blankTitleAndUnknownActionPostNothingButStillSucceed() {
        assertTrue(call("setTitle", "{\"title\":\"\"}", "8").contains("onSuccess(\"8\""));
        // An action the plugin does not know still answers success, not failure.
        assertTrue(call("nope", "{}", "9").contains("onSuccess(\"9\""));
        assertTrue(received.isEmpty());
    }

    @Test
    public void malformedParamsAnswerFailure() {
        // Unparseable params make the plugin answer onFailure and post nothing.
        String js = call("setTitle", "{not json", "10");
        assertTrue(js, js.contains("WindVane.onFailure(\"10\""));
        assertTrue(received.isEmpty());
    }

    @Test
    public void addEventPassesRawJsonOn() {
        call("addEvent", "{\"eventName\":\"back\"}", "11");
        assertEquals(WantangMVPlugin.ADD_EVENT, received.get(0).arg1);
        // obj is the params string unchanged, not a parsed object.
        assertEquals("{\"eventName\":\"back\"}", received.get(0).obj);
    }

    @Test
    public void unregisteredPluginAnswersFailure() {
        // Calls the bridge directly, since call() always uses this plugin's name.
        webView.getBridgeInterface().call("NoSuchPlugin", "x", "{}", "12");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onFailure(\"12\"") && js.contains("HY_NO_HANDLER"));
    }
}
