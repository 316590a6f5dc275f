/*
 * Robolectric tests of ApplyProgressActivity. Each test signs in a stored account and runs a
 * LocalMtop stub inside try-with-resources, so the stub closes when the test ends, and @After
 * signs out. The activity is started through ApplyProgressActivity.launchActivity from a throwaway
 * host Activity, and the intent recorded on that host is used to build it, as open does. The tests
 * check that the request carries applyId 77 and the step texts appear, that the calendar button
 * starts an insert with the camp title, that the pay countdown sits in its row, and that the step
 * row lies above the pay module.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Date;

/** kua-56: an existing paid signup loads its application and shows the four steps of the paid flow. */
@RunWith(RobolectricTestRunner.class)
public class ApplyProgressActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void loadsTheApplicationAndShowsThePaidSteps() throws Exception {
        TestAccounts.signInStored();
        // applyStatus 1 with payEndTime 3,600,000 ms (one hour) after currentTime gives the paid
        // flow an open pay window.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"applyStatus\":1,\"currentTime\":1700000000000,\"payEndTime\":1700003600000}"))) {
            Activity club = Robolectric.buildActivity(Activity.class).setup().get();
            // The 77 passed here is the id the request below must carry as applyId.
            ApplyProgressActivity.launchActivity(club, 5L, 77L, "applied", 1, null);
            Intent started = shadowOf(club).getNextStartedActivity();
            ApplyProgressActivity progress = Robolectric.buildActivity(ApplyProgressActivity.class, started).setup().get();

            // await returns the request sent for that api. Decoding turns its url-encoded form
            // back into JSON text that can be searched.
            String request = URLDecoder.decode(mtop.await("mtop.kepler.msubwaycampapplyinfoservice.getapplyinfobyid"), "UTF-8");
            // The id goes out as the string "77" although it was passed as a long.
            assertTrue(request, request.contains("\"applyId\":\"77\""));
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(progress).contains("支付"));
            assertTrue(LocalMtop.shownTexts(progress).toString(),
                    LocalMtop.shownTexts(progress).containsAll(Arrays.asList("报名进度", "提交报名", "支付", "报名成功", "签到")));
        }
    }

    /**
     * Shared launch path for the later tests. The extra intent may be null, as in the countdown
     * tests.
     */
    private static ApplyProgressActivity open(Intent extra) {
        Activity club = Robolectric.buildActivity(Activity.class).setup().get();
        ApplyProgressActivity.launchActivity(club, 5L, 77L, "applied", 1, extra);
        return Robolectric.buildActivity(ApplyProgressActivity.class, shadowOf(club).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aFingerAddsThePaidCampToTheCalendar() throws Exception {
        TestAccounts.signInStored();
        // Status 2 comes with no times, and the camp details come only from the extra built below.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"applyStatus\":2}"))) {
            // Start and end are one hour apart, and "Camp" is the title the calendar intent must
            // carry.
            ApplyProgressActivity progress = open(ApplyProgressActivity.buildExtraIntent("P", "C", "A", "Road 1",
                    new Date(1700000000000L), new Date(1700003600000L), "Camp"));
            // The button exists only once the stub's reply is applied, so the test waits for it
            // before tapping.
            LocalMtop.waitUntil(() -> progress.findViewById(com.taobao.kepler.R.id.calendar_add_event) != null);
            Finger.tap(progress.findViewById(com.taobao.kepler.R.id.calendar_add_event));
            Intent insert = shadowOf(progress).getNextStartedActivity();
            // The null check turns a missing intent into a failed equality instead of a
            // NullPointerException.
            assertEquals("Camp", insert == null ? null : insert.getStringExtra(android.provider.CalendarContract.Events.TITLE));
        }
    }

    @Test
    public void thePayCountdownShowsInItsRow() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"applyStatus\":1,\"currentTime\":1700000000000,\"payEndTime\":1700003600000}"))) {
            ApplyProgressActivity progress = open(null);
            // payModule stays null until the reply arrives, so the null check must come before
            // reading its root.
            LocalMtop.waitUntil(() -> progress.payModule != null && progress.payModule.root.getVisibility() == android.view.View.VISIBLE);
            // the module shows and hides the row (root) that holds the mm:ss countdown
            android.widget.TextView time = progress.payModule.getView().findViewById(com.taobao.kepler.R.id.time);
            assertSame(progress.payModule.root, time.getParent());
            // The countdown must read as two digits, a colon and two digits.
            assertTrue(time.getText().toString(), time.getText().toString().matches("\\d\\d:\\d\\d"));
        }
    }

    @Test
    public void theStepRowStandsAboveItsModule() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"applyStatus\":1,\"currentTime\":1700000000000,\"payEndTime\":1700003600000}"))) {
            ApplyProgressActivity progress = open(null);
            LocalMtop.waitUntil(() -> progress.payModule != null && progress.payModule.getView().getHeight() > 0);
            // getLocationOnScreen fills x into index 0 and y into index 1, and only the y values
            // are compared.
            int[] steps = new int[2], module = new int[2];
            progress.stateModuleContainer.getLocationOnScreen(steps);
            progress.payModule.getView().getLocationOnScreen(module);
            // The step container's top plus its height, which is its bottom, must not pass the
            // module's top.
            assertTrue(steps[1] + " " + module[1], steps[1] + progress.stateModuleContainer.getHeight() <= module[1]);
        }
    }
}
