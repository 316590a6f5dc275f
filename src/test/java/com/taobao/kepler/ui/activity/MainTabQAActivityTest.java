/*
 * Drives the /kepler/qa route end to end under Robolectric. The router starts an activity, and the
 * test builds the Q&A activity from that same started intent. It then checks that the hosted page
 * fragment holds the decoded url. It also checks that the page instance's api-plugin manager sits
 * in the dispatcher's shared pool until destroy removes it.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.taobao.kepler.kap.bridge.weex.WeexApiDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import router.RouterWrapper;

/** kua-9: the /kepler/qa route opens the Q&A tab on the page url it carries; the page gets its api plugins until the tab closes. */
@RunWith(RobolectricTestRunner.class)
public class MainTabQAActivityTest {

    @Test
    public void routeOpensThePageWithItsPlugins() {
        Application app = RuntimeEnvironment.getApplication();
        // The page url goes through Uri.encode so its colon and slashes travel as one query value;
        // the fragment must hand back the raw, decoded string.
        RouterWrapper.getInstance().build(Uri.parse("/kepler/qa?weexUrl=" + Uri.encode("file:///qap/qa/index.js"))).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabQAActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<MainTabQAActivity> controller = Robolectric.buildActivity(MainTabQAActivity.class, started).setup();
        MainTabQAActivity qa = controller.get();
        WeexPageFragment page = (WeexPageFragment) qa.getSupportFragmentManager().findFragmentByTag(WeexPageFragment.class.getName());
        assertEquals("file:///qap/qa/index.js", page.getUrl());
        // The instance id is read while the activity is alive so the same key can be looked up in
        // the pool after destroy.
        String instance = qa.mWXsdkInstance.getInstanceId();
        assertNotNull(WeexApiDispatcher.getApiPluginMangerPool().get(instance));

        // Pause, stop and destroy walk the whole teardown path; the next assertion requires the
        // pool entry to be gone by its end.
        controller.pause().stop().destroy();
        assertFalse(WeexApiDispatcher.getApiPluginMangerPool().containsKey(instance));
    }
}
