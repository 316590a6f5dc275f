package com.taobao.kepler2.common.util;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageNavigatorTest {

    /** openPage tells native, mini-app and H5 links of the app's own scheme apart by host and path. */
    @Test
    public void appSchemeLinksAreClassifiedByPath() {
        assertTrue(PageNavigator.isNativeUri("/native/report"));
        assertTrue(PageNavigator.isNativeUri("appscheme://m.app.example/native?url=home"));
        assertFalse(PageNavigator.isNativeUri("appscheme://m.app.example/web?url=x"));
        assertFalse(PageNavigator.isNativeUri("https://m.app.example/native"));
        assertFalse(PageNavigator.isNativeUri(""));

        assertTrue(PageNavigator.isH5Uri(Uri.parse("appscheme://m.app.example/web?url=https%3A%2F%2Fa.example")));
        assertFalse(PageNavigator.isH5Uri(Uri.parse("appscheme://other.example/web")));
        assertTrue(PageNavigator.isMiniAppUri(Uri.parse("APPSCHEME://M.APP.EXAMPLE/miniapp?url=x")));
        assertFalse(PageNavigator.isMiniAppUri(Uri.parse("appscheme://m.app.example/native")));
    }

    /** An empty url only resets the cached page; the cache is what restorePreviousPage replays. */
    @Test
    public void emptyUrlClearsCachedPage() {
        PageNavigator.setUrlMsgIdData("/native/report", "t", "m1");
        PageNavigator.canChooseFile(false);
        PageNavigator.openPage("");
        assertTrue(PageNavigator.cachedUrl.isEmpty());
        assertTrue(PageNavigator.cachedMsgId.isEmpty());
        assertTrue(PageNavigator.canOpenFile);
    }

    /** A native home link goes to the tab shell with the tab's path and the link's other parameters. */
    @Test
    public void nativeHomeLinkOpensHomeActivityOnItsTab() {
        Application app = RuntimeEnvironment.getApplication();
        PageNavigator.openPage("appscheme://m.app.example/native?url=home&from=push");

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.taobao.kepler2.ui.main.HomeActivity", next.getComponent().getClassName());
        assertEquals("/native/home", next.getStringExtra("fragmentSubPath"));
        assertEquals("push", next.getStringExtra("from"));
    }

    /** k-push-1: a push's app link to the recharge command opens the recharge screen. */
    @Test
    public void pushChargeLinkOpensTheRechargeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PageNavigator.openPageAndRead("alimama://account?command=charge", "m2");
        assertEquals("com.taobao.kepler.ui.activity.ChargeActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** An H5 link's encoded target keeps all of its own query parameters. */
    @Test
    public void anH5LinksTargetKeepsItsParameters() {
        Application app = RuntimeEnvironment.getApplication();
        String target = "https://a.example/p?x=1&y=2";
        PageNavigator.openPage("appscheme://m.app.example/web?url=" + Uri.encode(target));
        assertEquals(target, shadowOf(app).getNextStartedActivity().getStringExtra("page_url"));
    }
}
