/*
 * Drives the landscape KPI chart screen against a local fake server that records each request path
 * in mtop.requests. Every test signs in first, runs with the land qualifier, and closes the fake
 * afterwards. The screen is opened through its static launcher with a realtime flag, two filter
 * labels from string resources and the cost field, then built from the intent recorded on a bare
 * caller activity. The tests check which totals endpoint each mode asks for. They also check that
 * tapping the other half of the capsule switch loads and shows the other mode's data, and that the
 * marker hides its second value in single-line mode.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.host.LocalMtop;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.marker.AdvanceKpiMarker;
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
    /**
     * One test replaces this in its middle, so tearDown closes whichever instance is current.
     */
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        // The default fake answers every path with an empty data object, which is enough for the
        // screen to send its requests.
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

    /**
     * Launches from the caller, builds and sets up the recorded intent, then drains the main
     * looper so work queued during setup runs. The built activity is not kept, because only its
     * requests are checked.
     */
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
        // The realtime path is matched in mixed case and the offline one in lower case, as each
        // appears in the recorded path.
        waitUntil(() -> mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.AccountService.getAccountAndDynamicRealTimeTotal/")));
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.AccountService.getAccountAndDynamicRealTimeTotal/")));

        // The same caller is reused, so the next started intent is this second launch.
        open(caller, false, caller.getString(R.string.day_1_convert), caller.getString(R.string.last_7_days));
        waitUntil(() -> mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.accountservice.getaccountofflinetotal/")));
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.accountservice.getaccountofflinetotal/")));
    }

    /** Each mode reads its own two filter labels: switching tabs from either launch mode loads and shows the other mode's data. */
    @Test
    @Config(qualifiers = "land")
    public void switchesBetweenRealtimeAndReportData() throws Exception {
        mtop.close();
        // Answers by path. Realtime totals give cost 356.20 and offline totals give 2356.20. The
        // todayotherday path gets an hourly two-series chart, and every other path gets a daily
        // series.
        mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("RealTimeTotal")
                ? "{\"fieldList\":[{\"key\":\"cost\",\"name\":\"花费\",\"value\":\"356.20\"}]}"
                : path.contains("getaccountofflinetotal")
                ? "{\"startDateStr\":\"2026-12-10\",\"endDateStr\":\"2026-12-16\",\"fieldList\":[{\"key\":\"cost\",\"name\":\"花费\",\"value\":\"2356.20\"}]}"
                : path.contains("todayotherday")
                ? "{\"todayDataOfHorizontal\":[\"0\",\"1\"],\"todayDataOfVertical\":[1.5,2.5],\"yesterdayDataOfVertical\":[1.0,2.0]}"
                : "{\"dataOfHorizontal\":[\"12-15\",\"12-16\"],\"dataOfVertical\":[300.1,320.5]}"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Each row holds the realtime flag, the two labels, the total expected after switching and
        // the request the switch must send. A realtime launch ends on report data: 2356.20 and the
        // daily request. A report launch ends on realtime data: 356.20 and the hourly request.
        String[][] launches = {
                {"true", caller.getString(R.string.today_versus_yesterday), caller.getString(R.string.platform_total), "2356.20", "findaccountofflinedailydataoflastdays"},
                {"false", caller.getString(R.string.day_1_convert), caller.getString(R.string.last_7_days), "356.20", "findaccountrpthourdataoftodayotherday"}};
        for (String[] launch : launches) {
            boolean realTime = Boolean.parseBoolean(launch[0]);
            KpiChartLandscapeActivity.launchActivity(caller, realTime, launch[1], launch[2], "cost");
            KpiChartLandscapeActivity page = Robolectric.buildActivity(KpiChartLandscapeActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
            // Before any switch, the page must show its own mode's total.
            String shown = realTime ? "356.20" : "2356.20";
            waitUntil(() -> LocalMtop.shownTexts(page).contains(shown));
            // Cleared so the asked check below sees only requests caused by the tap.
            mtop.requests.clear();

            // the user taps the other half of the capsule switch
            View capsule = page.findViewById(R.id.header_tf);
            // The capsule is drawn once onto a bitmap of its own size before it is touched, as a
            // real frame would draw it.
            capsule.draw(new Canvas(Bitmap.createBitmap(capsule.getWidth(), capsule.getHeight(), Bitmap.Config.ARGB_8888)));
            // Realtime launches tap three quarters across and report launches one quarter across;
            // for a width of 400 that gives x 300 or 100.
            float x = capsule.getWidth() * (realTime ? 0.75f : 0.25f);
            long now = SystemClock.uptimeMillis();
            // A DOWN and an UP at the same point 50 ms apart make a single tap.
            capsule.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
            capsule.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
            // Waits for both the request and the shown total, because the reply is handled after
            // the request is recorded.
            waitUntil(() -> mtop.asked(launch[4]) && LocalMtop.shownTexts(page).contains(launch[3]));
            assertTrue(mtop.requests.toString(), mtop.asked(launch[4]));
            assertTrue(LocalMtop.shownTexts(page).toString(), LocalMtop.shownTexts(page).contains(launch[3]));
        }
    }

    /** With one line shown, the marker's second item goes and takes its value with it. */
    @Test
    @Config(qualifiers = "land")
    public void singleLineMarkerHidesTheSecondValue() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        KpiChartLandscapeActivity.launchActivity(caller, true, caller.getString(R.string.today_versus_yesterday), caller.getString(R.string.platform_total), "cost");
        KpiChartLandscapeActivity chart = Robolectric.buildActivity(KpiChartLandscapeActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The marker is taken from the chart, so it is the instance the screen set up.
        AdvanceKpiMarker marker = (AdvanceKpiMarker) ((LineChart) chart.findViewById(R.id.content_kpi_lineChart)).getAdvanceMarkerView();
        // singleMode(true) comes before refreshContent, so the refresh lays out for one line.
        marker.singleMode(true);
        // An entry at x 5, y 0, with no highlight.
        marker.refreshContent(new Entry(5f, 0), null);
        boolean hidden = false;
        // Walks up from the second text to the marker; any ancestor that is not VISIBLE counts as
        // hiding it.
        for (View v = marker.tvSecond; v != marker; v = (View) v.getParent()) hidden |= v.getVisibility() != View.VISIBLE;
        assertTrue(hidden);
    }
}
