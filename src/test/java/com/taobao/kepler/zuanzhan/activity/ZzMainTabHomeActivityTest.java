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


/** kzz-1: the display-ads home tab pulls the account totals on open and shows balance, budget and spend. */
@RunWith(RobolectricTestRunner.class)
public class ZzMainTabHomeActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void showsTheAccountTotalsFromTheServer() throws Exception {
        TestAccounts.signInRestored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"banlance\":\"88.00\",\"dayBudget\":\"300\",\"charge\":\"12.5\"}"))) {
            ZzMainTabHomeActivity home = Robolectric.buildActivity(ZzMainTabHomeActivity.class).setup().get();
            LocalMtop.waitUntilFrames(() -> "88.00".contentEquals(home.homeCostModule.balance.getText()));
            assertTrue(mtop.requests.toString(), mtop.asked("mtop.kepler.MZZAccountService.getAccountTotal"));
            assertEquals("88.00", home.homeCostModule.balance.getText().toString());
            assertEquals("300", home.homeCostModule.budget.getText().toString());
            assertEquals("12.5", home.homeCostModule.charge.getText().toString());
        }
    }
}
