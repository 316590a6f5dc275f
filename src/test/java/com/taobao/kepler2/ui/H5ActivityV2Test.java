/*
 * Checks the H5 container activity in two ways. The title and URL extras must reach the toolbar
 * and the web view, and a NOTIFY_LOGOUT broadcast must make the page reload. Destroying the
 * activity must leave no LoginBroadcastReceiverV2 registered. The web view is found by walking the
 * decor view tree rather than by id.
 */
package com.taobao.kepler2.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-21: the H5 container shows the given title and page, and reloads the page on logout. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityV2Test {

    /**
     * A depth-first search that returns the first WebView met in child order, or null when the
     * tree has none, which the test then asserts against.
     */
    private static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void showsPageAndReloadsOnLogout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5ActivityV2.class)
                .putExtra("page_url", "https://page.example/a").putExtra("page_title", "帮助");
        H5ActivityV2 activity = Robolectric.buildActivity(H5ActivityV2.class, intent).setup().get();
        assertEquals("帮助", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        WebView webView = find(activity.getWindow().getDecorView());
        assertNotNull(webView);
        // Robolectric does not render pages; the shadow only records the last URL handed to
        // loadUrl, which is what this compares.
        assertEquals("https://page.example/a", shadowOf(webView).getLastLoadedUrl());
        assertTrue("the page takes the room below the toolbar", activity.findViewById(R.id.h5_wv_container).getHeight() > 0);

        // setPackage makes the broadcast explicit to this app; idling the main looper then
        // delivers it to the receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("NOTIFY_LOGOUT").setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow counts reload() calls, so any positive count shows the receiver reacted.
        assertTrue(shadowOf(webView).getReloadInvocations() > 0);
    }

    @Test
    public void closingThePageUnregistersItsLoginReceiver() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5ActivityV2.class).putExtra("page_url", "https://page.example/a");
        // Walking through pause, stop and destroy gives the activity each callback in which it
        // could unregister.
        Robolectric.buildActivity(H5ActivityV2.class, intent).setup().pause().stop().destroy();
        // Every receiver still registered is checked, so one left behind by this activity fails
        // the test whatever other receivers remain.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(w.broadcastReceiver instanceof H5ActivityV2.LoginBroadcastReceiverV2);
        }
    }
}
