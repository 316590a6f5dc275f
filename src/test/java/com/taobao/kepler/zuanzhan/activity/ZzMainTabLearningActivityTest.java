/*
 * Opens the learning tab screen without a server or sign-in and checks that its tab bar shows the
 * three display-ads tabs. Clicking the second tab must start the manage screen with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.ui.view.tabbar.TabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** kzz-25: the learning tab screen shows the display-ads tab bar, and a tab there opens its screen on top of the stack. */
@RunWith(RobolectricTestRunner.class)
public class ZzMainTabLearningActivityTest {

    @Test
    public void tabBarOpensTheManageTab() {
        ZzMainTabLearningActivity learning = Robolectric.buildActivity(ZzMainTabLearningActivity.class).setup().get();
        assertTrue(LocalMtop.shownTexts(learning).toString(), LocalMtop.shownTexts(learning).containsAll(java.util.Arrays.asList("首页", "管理", "我的")));

        android.view.ViewGroup row = learning.mTabbar.findViewById(com.taobao.kepler.R.id.tabbar_content);
        // Tabs are direct children of tabbar_content in display order, so index 1 is the manage
        // tab, as the label check confirms.
        TabView manage = (TabView) row.getChildAt(1);
        assertEquals("管理", manage.tv.getText().toString());
        manage.performClick();
        Intent next = shadowOf(learning).getNextStartedActivity();
        assertEquals(ZzMainTabMgrActivity.class.getName(), next.getComponent().getClassName());
        // Masking the flags tests only the clear-top bit, so other flags set on the intent do not
        // affect the assertion.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
