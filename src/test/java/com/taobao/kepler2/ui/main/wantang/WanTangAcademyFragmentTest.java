/*
 * Tests WanTangAcademyFragment. The test registers WantangMVPlugin and attaches the fragment, then
 * checks that the web view loaded the URL from AppConstants.getWangTangURL. It then calls the
 * plugin's setTitle through the web view's bridge and reads the toolbar title. The main looper is
 * idled after attaching and after the bridge call, because both results arrive through posted
 * work.
 */
package com.taobao.kepler2.ui.main.wantang;

import android.os.Looper;
import android.taobao.windvane.webview.WVWebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.util.AppConstants;
import com.taobao.kepler2.jsbridge.wantang.WantangMVPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-5: the academy tab loads the portal in its web view, and the page's setTitle call sets the toolbar title. */
@RunWith(RobolectricTestRunner.class)
public class WanTangAcademyFragmentTest {

    @Test
    public void loadsPortalAndPageSetsTitle() {
        // The plugin is registered before the web view exists, so the bridge call below can name
        // it.
        WantangMVPlugin.register();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WanTangAcademyFragment fragment = new WanTangAcademyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The web view belongs to the fragment's inner webViewFragment and is cast to WVWebView to
        // reach its bridge.
        WVWebView webView = (WVWebView) fragment.webViewFragment.getWebView();
        assertEquals(AppConstants.getWangTangURL(), shadowOf(webView).getLastLoadedUrl());

        // Arguments are the plugin name, the method, the JSON parameters and a callback id of 1.
        webView.getBridgeInterface().call("WantangMVPlugin", "setTitle", "{\"title\":\"我的学习\"}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的学习", ((TextView) fragment.requireView().findViewById(R.id.toolbar_title)).getText().toString());
    }
}
