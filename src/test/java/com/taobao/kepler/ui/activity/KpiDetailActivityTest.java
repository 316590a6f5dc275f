/*
 * Opens the KPI detail screen with activeIndex 1 against a fake server whose single canned reply
 * carries a shop name and two fields, cost then click. The screen must ask for the hourly
 * today-versus-yesterday chart of the field at that index, which is click. It must also show the
 * shop name and both field names. try-with-resources closes the fake, and @After signs out.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

/** kua-23: the KPI page loads the shop's fields, shows them in its cells and asks for the hourly chart of the chosen field. */
@RunWith(RobolectricTestRunner.class)
public class KpiDetailActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void showsTheFieldsAndRequestsTheChosenFieldsChart() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"shopName\":\"Shop K\",\"fieldList\":["
                + "{\"key\":\"cost\",\"name\":\"花费\",\"value\":\"12\"},{\"key\":\"click\",\"name\":\"点击\",\"value\":\"40\"}]}"))) {
            // activeIndex counts from zero, so 1 selects the second entry in fieldList, click.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KpiDetailActivity.class).putExtra("activeIndex", 1);
            KpiDetailActivity kpi = Robolectric.buildActivity(KpiDetailActivity.class, intent).setup().get();

            // The request is URL-decoded so the JSON field and its value can be matched as plain
            // text.
            String chart = URLDecoder.decode(mtop.await("findAccountRptHourlyDataOfTodayYesterday"), "UTF-8");
            assertTrue(chart, chart.contains("\"field\":\"click\""));
            // The cells fill only after the reply is handled, so the shop name is polled for
            // before everything is asserted at once.
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(kpi).contains("Shop K"));
            assertTrue(LocalMtop.shownTexts(kpi).toString(), LocalMtop.shownTexts(kpi).containsAll(java.util.Arrays.asList("Shop K", "花费", "点击")));
        }
    }
}
