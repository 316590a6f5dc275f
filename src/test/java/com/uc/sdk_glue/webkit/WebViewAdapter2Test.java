package com.uc.sdk_glue.webkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A core web view: a URL with no known scheme loads as http, one with a known scheme as given; a
 * view shown in a window is reported, with its URL, as the visible one.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewAdapter2Test {
    @Test
    public void loadsPreparedUrlAndReportsVisibleView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewAdapter2 adapter = new WebViewAdapter2(activity, null, null);
        adapter.loadUrl("m.example.com/a");
        assertEquals("http://m.example.com/a", adapter.getUrl());
        adapter.loadUrl("about:blank");
        assertEquals("about:blank", adapter.getUrl());

        activity.setContentView(adapter.getView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(adapter.getImpl().hashCode(), org.chromium.base.e0_2.a());
        adapter.destroy();
    }
}
