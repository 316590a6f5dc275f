/*
 * Calls WebViewClientAdapter.onRenderProcessGone with a default WebViewClient, a fresh CoreWebView
 * and an anonymous crash detail, then idles the main looper and checks both the return value and
 * the view's reload count.
 */
package com.uc.sdk_glue.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.uc.aosp.android.webkit.CoreRenderProcessGoneDetail;
import com.uc.aosp.android.webkit.CoreWebView;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A gone render process that the client does not handle gets the view reloaded. */
@RunWith(RobolectricTestRunner.class)
public class WebViewClientAdapterTest {
    @Test
    public void unhandledRenderProcessGoneReloadsView() {
        WebViewClientAdapter adapter = new WebViewClientAdapter(new WebView(RuntimeEnvironment.getApplication()), new WebViewClient());
        CoreWebView view = new CoreWebView(RuntimeEnvironment.getApplication(), null, null);

        // The detail reports a crash at renderer priority 0, and the plain WebViewClient does not
        // override the callback.
        boolean handled = adapter.onRenderProcessGone(view, new CoreRenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return true;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        });
        // The reload is expected only after the main looper is idled, so that a posted reload task
        // can run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handled);
        assertEquals(1, view.getReloadCount());
    }
}
