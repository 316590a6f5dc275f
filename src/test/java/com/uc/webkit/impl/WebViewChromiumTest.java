/*
 * Builds a WebViewChromium inside an m0_2 container, calls a with an empty map and runs the main
 * looper. It then loads a URL and inspects the android.webkit.WebView found as the container's
 * first child.
 */
package com.uc.webkit.impl;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.uc.aosp.android.webkit.m0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The provider makes its contents on the UI thread, and a url load reaches the page with its timing header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewChromiumTest {
    @Test
    public void initThenLoadUrlReachesPage() {
        m0_2 container = new m0_2(RuntimeEnvironment.getApplication());
        WebViewChromium chromium = new WebViewChromium(new WebViewChromiumFactoryProvider(), container, null);
        chromium.a(new HashMap());
        // Runs everything queued on the main looper so far, before loadUrl is called.
        shadowOf(Looper.getMainLooper()).idle();

        chromium.loadUrl("https://example.com/page");

        assertEquals("https://example.com/page", chromium.getUrl());
        WebView page = (WebView) container.getChildAt(0);
        // The load must carry the named header among its additional headers; only its presence is
        // checked, not its value.
        assertNotNull(shadowOf(page).getLastAdditionalHttpHeaders().get("uc-timing-27440108"));
    }
}
