package com.taobao.kepler.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import appinfo.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** kua-67 (TestWebview, /test/webview) and the BaseActivity rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestWebviewTest {

    private ActivityController<TestWebview> start(String url) {
        AppConfig.sharedApplication = (Application) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestWebview.class).putExtra("url", url);
        return Robolectric.buildActivity(TestWebview.class, intent).setup();
    }

    @Test
    public void loadsTheGivenUrlWithoutFileAccess() {
        TestWebview activity = start("https://example.invalid/page").get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://example.invalid/page", shadowOf(webView).getLastLoadedUrl());
        assertFalse(webView.getSettings().getAllowFileAccess());
    }

    @Test
    public void resumedScreenBecomesTheCurrentActivityAndHasItsDialogHelper() {
        TestWebview activity = start("about:blank").get();
        assertSame(activity, CurrentActivityHolder.getInstance().getCurrentActivity());
        assertNotNull(activity.mDialogHepler);
        assertSame(activity.getDialog(), activity.mDialogHepler);
    }
}
