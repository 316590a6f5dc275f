/*
 * Builds the weex manage tab and checks four things: its visible title, the local file URL it
 * loaded, the URL of its page fragment, and that an API plugin manager was registered for its weex
 * instance id. The fragment is looked up using its class name as the tag.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.kap.bridge.weex.WeexApiDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** kua-8: the weex manage tab shows its campaign-list title and loads the manage page of the current package. */
@RunWith(RobolectricTestRunner.class)
public class MainTabMgrWeexActivityTest {

    @Test
    public void loadsTheManagePageUnderItsTitle() {
        MainTabMgrWeexActivity mgr = Robolectric.buildActivity(MainTabMgrWeexActivity.class).setup().get();
        assertTrue(LocalMtop.shownTexts(mgr).toString(), LocalMtop.shownTexts(mgr).contains("推广计划列表"));
        assertTrue(mgr.getOriginalUrl(), mgr.getOriginalUrl().startsWith("file://") && mgr.getOriginalUrl().endsWith("qap_package/qap/manage/index.js"));
        KWeexPageFragment page = (KWeexPageFragment) mgr.getSupportFragmentManager().findFragmentByTag(KWeexPageFragment.class.getName());
        assertEquals("qap:///manage/index.js", page.getUrl());
        // The dispatcher's pool is keyed by instance id, so a non-null entry means this instance
        // registered its plugins.
        assertNotNull(WeexApiDispatcher.getApiPluginMangerPool().get(mgr.mWXsdkInstance.getInstanceId()));
    }
}
