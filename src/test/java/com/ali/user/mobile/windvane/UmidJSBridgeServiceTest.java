/*
 * Exercises UmidJSBridgeService as a WindVane plugin, created by name after Login.init and bound
 * to a host activity. getUmid answers success with an aluUmid key, and an unknown action returns
 * false. Opening and closing a web page act only when the host is the SDK's WebViewActivity.
 * Parameters that are not JSON answer with a parameter error.
 */
package com.ali.user.mobile.windvane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.ali.user.mobile.webview.WebViewActivity;
import com.taobao.login4android.Login;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login SDK's WindVane plugin, as Login.init registers it: umid, opening and closing its web pages. */
@RunWith(RobolectricTestRunner.class)
public class UmidJSBridgeServiceTest {

    /**
     * Keeps each answer parsed; JSON that does not parse fails the test at once through
     * AssertionError.
     */
    static class Page extends WVCallBackContext {
        JSONObject success, error;
        Page() {
            // No web view is given; answers arrive only through the overridden callbacks.
            super(null);
        }
        @Override
        public void success(String json) {
            try { success = new JSONObject(json); } catch (Exception e) { throw new AssertionError(e); }
        }
        @Override
        public void error(String json) {
            try { error = new JSONObject(json); } catch (Exception e) { throw new AssertionError(e); }
        }
    }

    private static UmidJSBridgeService plugin(Activity host) {
        // Login.init runs for every plugin made, before the plugin name is looked up on the next
        // line.
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1", LoginEnvType.ONLINE, new DefaultTaobaoAppProvider());
        UmidJSBridgeService plugin = (UmidJSBridgeService) WVPluginManager.createPlugin("UmidJSBridgeService");
        // The plugin is bound to the given host with no web view; the host's type decides what
        // open and close do.
        plugin.initialize(host, null);
        return plugin;
    }

    private static WebViewActivity webPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("UrlKey", "https://example.com/help");
        // setup() brings the WebViewActivity up with a help URL so it can act as the SDK's own
        // page.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void getUmidAnswersWithTheUmidKey() throws Exception {
        Page page = new Page();
        assertTrue(plugin(webPage()).execute("getUmid", "{}", page));
        assertEquals("HY_SUCCESS", page.success.getString("ret"));
        assertTrue(page.success.has("aluUmid"));
        // Unknown actions return false, unlike the handled ones above.
        assertFalse(plugin(webPage()).execute("unknownAction", "{}", new Page()));
    }

    @Test
    public void openWebViewStartsTheSdkPageOnlyFromItsOwnPage() {
        WebViewActivity host = webPage();
        Page page = new Page();
        plugin(host).execute("aluOpenWebViewByUrl", "{\"url\":\"https://example.com/next\"}", page);
        // The new page is another WebViewActivity carrying the requested URL in UrlKey.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/next", next.getStringExtra("UrlKey"));
        assertEquals("success !!!", page.success.optString("ret"));

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        plugin(other).execute("aluOpenWebViewByUrl", "{\"url\":\"https://example.com/next\"}", new Page());
        // A plain Activity host starts nothing.
        assertNull(shadowOf(other).getNextStartedActivity());

        page = new Page();
        plugin(host).execute("aluOpenWebViewByUrl", "not json", page);
        // Parameters that are not JSON answer through error with HY_PARAM_ERR.
        assertEquals("HY_PARAM_ERR", page.error.optString("ret"));
    }

    @Test
    public void closeWebViewFinishesOnlyTheSdkPage() {
        WebViewActivity host = webPage();
        plugin(host).execute("aluCloseWebView", "{}", new Page());
        assertTrue(host.isFinishing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        Page page = new Page();
        plugin(other).execute("aluCloseWebView", "{}", page);
        // Closing from a page that is not a WebViewActivity answers HY_PARAM_ERR and leaves that
        // page open.
        assertEquals("HY_PARAM_ERR", page.error.optString("ret"));
        assertFalse(other.isFinishing());
    }
}
