package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-24: the landscape KPI chart asks for realtime totals when opened on realtime data and for the offline report totals otherwise. */
@RunWith(RobolectricTestRunner.class)
public class KpiChartLandscapeActivityTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(path -> {
            String data = "{}";
            return LocalMtop.ok(data);
        });
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private void open(Activity caller, boolean realTime, String left, String right) throws Exception {
        KpiChartLandscapeActivity.launchActivity(caller, realTime, left, right, "cost");
        Robolectric.buildActivity(KpiChartLandscapeActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "land")
    public void asksForTheDataOfTheChosenTab() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get(); // the KPI screen that opens it
        open(caller, true, caller.getString(R.string.today_versus_yesterday), caller.getString(R.string.platform_total));
        waitUntil(() -> mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.AccountService.getAccountAndDynamicRealTimeTotal/")));
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.AccountService.getAccountAndDynamicRealTimeTotal/")));

        open(caller, false, caller.getString(R.string.day_1_convert), caller.getString(R.string.last_7_days));
        waitUntil(() -> mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.accountservice.getaccountofflinetotal/")));
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.accountservice.getaccountofflinetotal/")));
    }
}
