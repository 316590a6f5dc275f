package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-18: the report screen for a campaign asks the server for that campaign's hourly report, and for an ad group's when one is given. */
@RunWith(RobolectricTestRunner.class)
public class MgrReportActivityTest {
    /**
     * Local API server for the test; it records request paths in requests. It is created before
     * each test and closed after.
     */
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        // One answer function serves every path. Only the hourly report call gets chart data;
        // every other call gets an empty object, so side requests the screen makes still succeed.
        mtop = new LocalMtop(path -> {
            // The cost series pairs two hourly points for today with two for yesterday, so the
            // chart has values on both lines.
            String data = path.contains("HourlyDataOfTodayYesterdayBatch") // a KPI chart with its marker per field
                    ? "{\"cost\":{\"field\":\"cost\",\"fieldName\":\"花费\",\"sumValue\":\"3\",\"todayDataOfHorizontal\":[\"0\",\"1\"],\"todayDataOfVertical\":[1.0,2.0],\"yesterdayDataOfVertical\":[2.0,1.0]}}"
                    : "{}";
            // ok wraps the data in a successful response envelope.
            return LocalMtop.ok(data);
        });
    }

    @After
    public void tearDown() throws Exception {
        // Closing the server and then signing out keeps one test's server and account from leaking
        // into the next.
        mtop.close();
        TestAccounts.signOut();
    }

    /**
     * Walks the view tree depth first and appends the text of each TextView that is shown. It
     * returns the same list it was given, so calls can be chained.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * setup drives the activity through create, start and resume. Idling the main looper then runs
     * whatever the screen posted, such as its first request.
     */
    private void open(Intent launched) throws Exception {
        // The intent is passed in so the extras set by launchActivity reach the screen under test.
        Robolectric.buildActivity(MgrReportActivity.class, launched).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksForTheReportOfTheGivenLevel() throws Exception {
        // A plain host activity; its shadow captures the intent that launchActivity starts.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get(); // the caller: the campaign, ad-group or keyword screen
        // With only a campaign id (9), the campaign-level report is expected.
        MgrReportActivity.launchActivity(app, 9);
        // getNextStartedActivity takes the captured intent off the queue, so each launch is read
        // exactly once.
        open(shadowOf(app).getNextStartedActivity());
        // Requests arrive asynchronously, so the test waits for the path before asserting on its
        // contents.
        waitUntil(() -> mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.MCampaignReportService.findCampaignRptHourlyDataOfTodayYesterdayBatch/")));
        // The failure message lists every request made, which helps when the path matches but the
        // id does not.
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.MCampaignReportService.findCampaignRptHourlyDataOfTodayYesterdayBatch/") && r.contains("9")));

        // Adding an ad-group id (12) switches the screen to the ad-group report service.
        MgrReportActivity.launchActivity(app, 9, 12);
        open(shadowOf(app).getNextStartedActivity());
        waitUntil(() -> mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.MAdgroupReportService.findAdgroupRptHourlyDataOfTodayYesterdayBatch/")));
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.MAdgroupReportService.findAdgroupRptHourlyDataOfTodayYesterdayBatch/") && r.contains("12")));
    }
}
