/*
 * Opens the display-ads home tab while a LocalMtop server answers getAccountOfflineTotal with
 * history figures and condition options. Every other API gets the balance, budget, spend and
 * realtime figures. The test checks that the totals call was made, that the cost module shows the
 * three amounts, and that the KPI pager shows both realtime and history values.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** kzz-1: the display-ads home tab pulls the account totals on open and shows balance, budget and spend, and its KPI pager the realtime and history values. */
@RunWith(RobolectricTestRunner.class)
public class ZzMainTabHomeActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void showsTheAccountTotalsFromTheServer() throws Exception {
        TestAccounts.signInRestored();
        // One shared KPI list serves both replies. Replacing 321.00 with 2,100.00 in the history
        // copy lets the test tell the two sources apart, while 1,234 appears in both.
        String kpis = "[{\"key\":\"charge\",\"name\":\"消耗\",\"value\":\"321.00\"},{\"key\":\"click\",\"name\":\"点击\",\"value\":\"1,234\"}]";
        // try-with-resources closes the server when the block ends, including when an assertion
        // fails.
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("getAccountOfflineTotal")
                ? "{\"fieldList\":" + kpis.replace("321.00", "2,100.00") + ",\"conditionMap\":{\"effect\":[{\"name\":\"15天\",\"isSelected\":1}],\"timeType\":[{\"name\":\"过去7天\",\"isSelected\":1}]}}"
                : "{\"banlance\":\"88.00\",\"dayBudget\":\"300\",\"charge\":\"12.5\",\"realtimeFieldList\":" + kpis + "}"))) {
            ZzMainTabHomeActivity home = Robolectric.buildActivity(ZzMainTabHomeActivity.class).setup().get();
            LocalMtop.waitUntilFrames(() -> "88.00".contentEquals(home.homeCostModule.balance.getText()));
            assertTrue(mtop.requests.toString(), mtop.asked("mtop.kepler.MZZAccountService.getAccountTotal"));
            assertEquals("88.00", home.homeCostModule.balance.getText().toString());
            assertEquals("300", home.homeCostModule.budget.getText().toString());
            assertEquals("12.5", home.homeCostModule.charge.getText().toString());
            // the KPI pager shows the realtime and the history values
            LocalMtop.waitUntilFrames(() -> LocalMtop.shownTexts(home).contains("2,100.00"));
            java.util.List<String> shown = LocalMtop.shownTexts(home);
            // The condition names 15天 and 过去7天 come only from the history reply's conditionMap, so
            // they prove that reply was rendered.
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("321.00", "1,234", "2,100.00", "15天", "过去7天")));
        }
    }
}
