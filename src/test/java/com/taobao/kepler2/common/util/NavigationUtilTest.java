package com.taobao.kepler2.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.taobao.kepler2.windvane.H5BaseContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The common navigation: a plain web page opens in the base web container with its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationUtilTest {

    @Test
    public void baseWebViewOpensContainerWithUrlAndTitle() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.openBaseWebView(from, "https://example.invalid/terms", "Terms");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(H5BaseContainer.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.invalid/terms", started.getDataString());
        assertEquals("Terms", started.getStringExtra("title"));
    }
}
