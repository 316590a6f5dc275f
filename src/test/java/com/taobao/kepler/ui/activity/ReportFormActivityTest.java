package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** kua-26: the history launcher opens the report form on its report tab; the realtime one on the realtime tab. */
@RunWith(RobolectricTestRunner.class)
public class ReportFormActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    private static ReportFormActivity open(boolean history) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        if (history) ReportFormActivity.launchActivityHistory(from); else ReportFormActivity.launchActivityRealtime(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ReportFormActivity.class, started).setup().get();
    }

    @Test
    public void eachLauncherOpensItsTab() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            ReportFormActivity history = open(true);
            assertEquals(1, ((ViewPager) history.findViewById(R.id.report_viewpager)).getCurrentItem());
            assertTrue(LocalMtop.shownTexts(history).toString(), LocalMtop.shownTexts(history).containsAll(java.util.Arrays.asList("实时数据", "报表数据")));
            assertEquals(0, ((ViewPager) open(false).findViewById(R.id.report_viewpager)).getCurrentItem());
        }
    }
}
