/*
 * Opens the ad-group effect report while LocalMtop answers every path with an empty SUCCESS
 * object. It then posts a date-range CalendarEvent on the RxEventBus, addressed to this screen by
 * its hashCode. The test checks that the loading dialog is already showing after the post and that
 * it closes once the OfflineTotal request has been answered.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;

/** The ad-group effect report's offline page closes its loading view once the totals answer comes. */
@RunWith(RobolectricTestRunner.class)
public class ZzAdgroupEffectActivityTest {

    @After
    public void tearDown() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void anOfflineAnswerWithoutFiltersClosesTheLoadingView() throws Exception {
        // With an empty data object, the answers carry no filters or figures.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            TestAccounts.signInRestored();

            ZzGetAdgroupByIdResponseData adgroup = new ZzGetAdgroupByIdResponseData();
            adgroup.campaignId = 5L;
            adgroup.adgroupId = 9L;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzAdgroupEffectActivity.class);
            intent.putExtra("JSON0", JSON.toJSONString(adgroup));
            intent.putExtra("CLASS0", ZzGetAdgroupByIdResponseData.class.getName());
            ZzAdgroupEffectActivity activity = Robolectric.buildActivity(ZzAdgroupEffectActivity.class, intent).setup().get();
            waitUntil(() -> mtop.asked("OfflineTotal"));

            // a date range picked for the offline page reloads its totals with the loading view
            mtop.requests.clear();
            AppEvents.CalendarEvent range = new AppEvents.CalendarEvent();
            // mHashCode is set to this activity's hashCode, matching the event to this screen.
            range.mHashCode = activity.hashCode();
            range.type = 2;
            // Calendar month arguments are zero-based.
            range.mStartDate = new GregorianCalendar(2026, 10, 1).getTime();
            range.mEndDate = new GregorianCalendar(2026, 10, 7).getTime();
            RxEventBus.getDefault().post(range);
            // Read right after posting, so the dialog must already be showing without any waiting.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading != null && loading.isShowing());
            // The wait needs both the new totals request and the dialog closed.
            waitUntil(() -> mtop.asked("OfflineTotal") && !loading.isShowing());
            assertFalse(loading.isShowing());
        }
    }
}
