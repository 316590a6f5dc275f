/*
 * Robolectric tests that navigate to the /common/aliweex route through RouterWrapper with a
 * page_title and an encoded weexUrl, take the intent the router started, and build AliWeexActivity
 * from it. One test finds the WeexPageFragment by its class-name tag and checks its url, the title
 * text and the visible toolbar. The other adds hideNavigation=true to the page url and expects the
 * toolbar to be gone.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.RouterWrapper;

/** kua-64: the /common/aliweex route opens the page under its title; a page url asking to hide the navigation hides the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class AliWeexActivityTest {

    private static AliWeexActivity open(String weexUrl) {
        Application app = RuntimeEnvironment.getApplication();
        // Uri.encode escapes the page url's own ? = & characters, so in the second test
        // hideNavigation stays inside weexUrl and does not become a parameter of the route.
        RouterWrapper.getInstance().build(Uri.parse("/common/aliweex?page_title=Promo&weexUrl=" + Uri.encode(weexUrl))).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AliWeexActivity.class, started).setup().get();
    }

    @Test
    public void opensThePageUnderItsTitle() {
        AliWeexActivity page = open("https://weex.example/promo.js");
        // The fragment is looked up by the tag equal to its class name.
        WeexPageFragment fragment = (WeexPageFragment) page.getSupportFragmentManager().findFragmentByTag(WeexPageFragment.class.getName());
        assertEquals("https://weex.example/promo.js", fragment.getUrl());
        assertTrue(LocalMtop.shownTexts(page).toString(), LocalMtop.shownTexts(page).contains("Promo"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void hideNavigationInTheUrlHidesTheToolbar() {
        AliWeexActivity page = open("https://weex.example/promo.js?hideNavigation=true");
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());
    }
}
