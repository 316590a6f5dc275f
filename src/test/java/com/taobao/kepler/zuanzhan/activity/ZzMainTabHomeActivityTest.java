package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** kzz-1: the display-ads home tab pulls the account totals on open and shows balance, budget and spend. */
@RunWith(RobolectricTestRunner.class)
public class ZzMainTabHomeActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    /**
     * Moves the clock one frame and runs what is due: the pull-to-refresh header animates through a
     * scroller that re-posts itself until the clock reaches its end, so idle() would never return.
     */
    private static void frame() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int k = 0; k < 500 && !main.isIdle(); k++) main.runOneTask();
    }

    @Test
    public void showsTheAccountTotalsFromTheServer() throws Exception {
        TestAccounts.signInRestored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"banlance\":\"88.00\",\"dayBudget\":\"300\",\"charge\":\"12.5\"}"))) {
            ZzMainTabHomeActivity home = Robolectric.buildActivity(ZzMainTabHomeActivity.class).setup().get();
            for (int i = 0; i < 1500 && !"88.00".contentEquals(home.homeCostModule.balance.getText()); i++) {
                Thread.sleep(20);
                frame();
            }
            assertTrue(mtop.requests.toString(), mtop.asked("mtop.kepler.MZZAccountService.getAccountTotal"));
            assertEquals("88.00", home.homeCostModule.balance.getText().toString());
            assertEquals("300", home.homeCostModule.budget.getText().toString());
            assertEquals("12.5", home.homeCostModule.charge.getText().toString());
        }
    }
}
