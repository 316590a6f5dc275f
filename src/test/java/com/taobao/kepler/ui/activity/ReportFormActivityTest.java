package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.annotation.Config;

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

    /** kua-26 / kua-24: the realtime form shows the totals under a chart that has room; rotate opens the landscape chart with the values and the compared day. */
    @Test
    @Config(qualifiers = "land") // the rotated chart is declared landscape
    public void theFormShowsItsTotalsAndRotateOpensTheLandscapeChart() throws Exception {
        TestAccounts.signInStored();
        String fields = "{\"fieldList\":[{\"key\":\"cost\",\"name\":\"花费\",\"value\":\"1234.5\"},{\"key\":\"click\",\"name\":\"点击量\",\"value\":\"4321\"}]}";
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.toLowerCase().contains("total") ? fields
                : "{\"todayDataOfVertical\":[1,2],\"yesterdayDataOfVertical\":[2,3]}"))) {
            ReportFormActivity form = open(false);
            // each tab (realtime, history) has its own call: wait for the shown tab's chart, not the first 4321
            LocalMtop.waitUntil(() -> LocalMtop.onScreen(form, "4321") && form.findViewById(R.id.report_chart_container).getHeight() > 0);
            assertTrue(LocalMtop.shownTexts(form).toString(), LocalMtop.onScreen(form, "4321"));
            assertTrue(form.findViewById(R.id.report_chart_container).getHeight() > 0);

            form.findViewById(R.id.report_form_rotate).performClick();
            Intent rotated = shadowOf(form).getNextStartedActivity();
            assertEquals(KpiChartLandscapeActivity.class.getName(), rotated.getComponent().getClassName());
            KpiChartLandscapeActivity chart = Robolectric.buildActivity(KpiChartLandscapeActivity.class, rotated).setup().get();
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(chart).contains("4321"));
            assertTrue(LocalMtop.shownTexts(chart).toString(), LocalMtop.onScreen(chart, "4321") && LocalMtop.shownTexts(chart).contains("昨日"));
        }
    }

    /** The new-feature tip's link (alimama://learning, an app link) opens the academy tab screen and the tip goes. */
    @Test
    public void theTipsLinkOpensTheAcademy() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            ReportFormActivity form = open(false);
            // the tip shows its link and close icon and stays below the chart
            android.widget.TextView link = form.findViewById(R.id.report_tips_goto);
            android.widget.ImageView close = form.findViewById(R.id.report_tips_close);
            android.view.View chart = form.findViewById(R.id.report_chart_container);
            LocalMtop.waitUntil(() -> chart.getHeight() > 0);
            int[] tipAt = new int[2], chartAt = new int[2];
            ((android.view.View) link.getParent()).getLocationOnScreen(tipAt);
            chart.getLocationOnScreen(chartAt);
            assertTrue(link.length() > 0 && link.getWidth() > 0 && close.getDrawable() != null && close.getWidth() > 0);
            assertTrue(chartAt[1] + chart.getHeight() <= tipAt[1]);
            link.performClick();
            assertEquals(MainTabLearningActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
            assertNull(form.findViewById(R.id.report_tips_goto));
        }
    }

    @Test
    public void eachLauncherOpensItsTab() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            ReportFormActivity history = open(true);
            assertEquals(1, ((ViewPager) history.findViewById(R.id.report_viewpager)).getCurrentItem());
            // the back control is a button, not an invisible strip across the page
            android.view.View back = history.findViewById(R.id.report_back);
            LocalMtop.waitUntil(() -> back.getWidth() > 0);
            assertTrue(back.getWidth() < history.getWindow().getDecorView().getWidth() / 2 && back.getBackground() != null);
            assertTrue(LocalMtop.shownTexts(history).toString(), LocalMtop.shownTexts(history).containsAll(java.util.Arrays.asList("实时数据", "报表数据")));
            assertEquals(0, ((ViewPager) open(false).findViewById(R.id.report_viewpager)).getCurrentItem());
        }
    }
}
