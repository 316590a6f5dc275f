/*
 * Opens the report detail page through its static starter and checks its realtime and history
 * tabs. A local HTTP server fails every call, or LocalMtop picks each answer by the API name found
 * in the request data. Answers arrive asynchronously, so the tests wait until a text is on screen
 * or layout frames have run. Before the same picker cell is clicked again, a test resets its click
 * listener's lastClickTime so the click is not taken as a double tap. open() keeps the built
 * activity in a field, and the tests reach its fragments through that field.
 */
package com.taobao.kepler2.ui.report.detail;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler2.ui.report.detail.offline.ReportOfflineChildFragment;
import com.taobao.kepler2.ui.report.detail.offline.ReportOfflineFragment;
import com.taobao.kepler2.ui.report.detail.real.ReportRealFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-8: the report page has a realtime and a history tab; "type=history" opens the history tab. */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailActivityTest {
    /**
     * Set only by serveFailure; the tests that use LocalMtop leave it null.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Stops the server and clears the property only when serveFailure ran.
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
    }

    private ReportDetailActivity activity;

    /**
     * Takes the Intent the starter queued and builds the page from it. When called twice, the
     * field points to the second page, and the two other arguments are left empty.
     */
    private ViewPager open(String type) {
        Application app = RuntimeEnvironment.getApplication();
        ReportDetailActivity.startThis(app, type, "", "");
        Intent started = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(ReportDetailActivity.class, started).setup().get();
        return activity.findViewById(R.id.vp);
    }

    private void serveFailure() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // HTTP status stays 200, and the failure is carried only by the FAIL_SYS code in the
            // ret array.
            byte[] answer = "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"FAIL_SYS::down\"],\"data\":{}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void historyTypeOpensHistoryTab() throws Exception {
        serveFailure();
        ViewPager history = open("history");
        // Two pages, with history at index 1.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals(1, history.getCurrentItem());
        // A second, fresh page opened as realtime starts on page 0.
        assertEquals(0, open("realtime").getCurrentItem());
    }

    /** k2ui-9: the realtime tab shows its chart and, below it, the metric rows its answers hold. */
    @Test
    public void realtimeTabShowsMetricValues() throws Exception {
        // One selected target, cost, whose value is the one the realtime rows must show.
        String target = "{\"value\":\"cost\",\"isSelect\":1}";
        // Answers by API name in the request data: the target setting, the report data, or "{}"
        // for any other call.
        try (com.taobao.kepler.host.LocalMtop mtop = new com.taobao.kepler.host.LocalMtop((path, data) -> com.taobao.kepler.host.LocalMtop.ok(
                data.contains("getAppCustomTargetSetting") ? "{\"productList\":[],\"realtimeDataSettingList\":[{\"productCode\":\"p\",\"targetList\":[" + target + "]}]}"
                : data.contains("getAppCustomRptData") ? "{\"p\":[{\"target\":\"cost\",\"value\":\"1234.50\"}]}" : "{}"))) {
            open("realtime");
            com.taobao.kepler.host.LocalMtop.waitUntil(() -> com.taobao.kepler.host.LocalMtop.shownTexts(activity).contains("1234.50"));
            assertTrue(com.taobao.kepler.host.LocalMtop.onScreen(activity, "1234.50"));
        }
    }

    /** k2ui-10: the history tab shows its product tabs, the chart of the first product's target, the metric rows its answers hold, its filter bar with period and custom range pickers. */
    @Test
    public void historyTabShowsProductsChartAndMetricValues() throws Exception {
        // Two selected targets, each with a number format.
        String targets = "[{\"value\":\"cost\",\"isSelect\":1,\"formatter\":\"#,##0.00\"},{\"value\":\"click\",\"isSelect\":1,\"formatter\":\"#,###\"}]";
        // One filter with two periods: index 0 is 昨天 and index 1 is 过去7天. Only p1 has an
        // attributeText, and the bar shows it as the fixed label.
        String products = "{\"productList\":[],\"historyFilterList\":[{\"filterCode\":\"compareDateRange\",\"filterName\":\"数据周期\","
                + "\"filterList\":[{\"name\":\"昨天\",\"value\":\"1\"},{\"name\":\"过去7天\",\"value\":\"7\"}]}],\"historyDataSettingList\":["
                + "{\"productCode\":\"p1\",\"productName\":\"搜索推广\",\"attributeText\":\"点击口径\",\"targetList\":" + targets + "},"
                + "{\"productCode\":\"p2\",\"productName\":\"展示推广\",\"targetList\":" + targets + "}]}";
        // p1 gets two metric rows and p2 gets one.
        String rpt = "{\"p1\":[{\"target\":\"cost\",\"desc\":\"花费\",\"value\":\"1234.50\"},{\"target\":\"click\",\"desc\":\"点击量\",\"value\":\"432\"}],"
                + "\"p2\":[{\"target\":\"cost\",\"desc\":\"花费\",\"value\":\"88.00\"}]}";
        // Chart data only for p1: three x-axis dates, and three cost points.
        String chart = "{\"p1\":{\"base\":{\"xaxis\":[\"12-11\",\"12-12\",\"12-13\"],\"yaxis\":{\"cost\":[100.5,200,150]}}}}";
        try (com.taobao.kepler.host.LocalMtop mtop = new com.taobao.kepler.host.LocalMtop((path, data) -> com.taobao.kepler.host.LocalMtop.ok(
                data.contains("getAppCustomTargetSetting") ? products : data.contains("getAppCustomRptChartData") ? chart
                : data.contains("getAppCustomRptData") ? rpt : "{}"))) {
            open("history");
            com.taobao.kepler.host.LocalMtop.waitUntil(() -> com.taobao.kepler.host.LocalMtop.shownTexts(activity).contains("1234.50"));
            // 展示推广 is p2's name, so the second product's tab shows as well as the first product's
            // values.
            for (String text : new String[]{"历史数据", "展示推广", "花费", "1234.50", "432"}) {
                assertTrue(text, com.taobao.kepler.host.LocalMtop.onScreen(activity, text));
            }
            // Finds the history fragment by its type among the activity's fragments.
            ReportOfflineFragment offline = (ReportOfflineFragment) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ReportOfflineFragment).findFirst().get();
            // The first child fragment must belong to the first product in the setting list, p1.
            ReportOfflineChildFragment first = (ReportOfflineChildFragment) offline.getChildFragmentManager().getFragments().get(0);
            assertEquals("p1", first.product.productCode);
            // The chart has its own request, so its data can land after the rows.
            com.taobao.kepler.host.LocalMtop.waitUntil(() -> !first.chartView.chartFragment.isEmpty()); // the chart's answer comes on its own
            assertTrue(!first.chartView.chartFragment.isEmpty());

            // The period cell opens the picker sheet: cancel keeps the period, ensure takes the picked one.
            View cell = ((android.view.ViewGroup) offline.requireView().findViewById(R.id.ll_container)).getChildAt(0);
            android.widget.TextView period = cell.findViewById(R.id.tv_picker_title);
            assertEquals("昨天", period.getText().toString());
            // Cancel runs first, then ensure. Each time the wheel is moved to index 1 (过去7天), so
            // cancel keeps 昨天 and ensure takes 过去7天.
            for (String button : new String[]{"取消", "确定"}) {
                ((app.listener.ViewClickListener) shadowOf(cell).getOnClickListener()).lastClickTime = 0; // past the double-tap guard
                cell.performClick();
                android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                assertTrue(sheet.isShowing());
                ((com.bigkoo.pickerview.lib.WheelView) sheet.findViewById(R.id.wheel_view)).setCurrentItem(1);
                android.widget.TextView tv = sheet.findViewById(button.equals("取消") ? R.id.tv_cancel : R.id.tv_ensure);
                assertEquals(button, tv.getText().toString());
                tv.performClick();
                assertTrue(!sheet.isShowing());
                assertEquals(button.equals("取消") ? "昨天" : "过去7天", period.getText().toString());
            }

            // The bar is one row: the product's fixed label, then the period cell, both its full height.
            assertTrue(com.taobao.kepler.host.LocalMtop.onScreen(activity, "点击口径"));
            View fixed = offline.requireView().findViewById(R.id.view_fixed_cell);
            // Window coordinates of each view, as x then y.
            int[] at = new int[2], cellAt = new int[2];
            fixed.getLocationInWindow(at);
            cell.getLocationInWindow(cellAt);
            // The fixed label ends at or before the cell's left edge, and both share the same top:
            // one row.
            assertTrue(at[0] + fixed.getWidth() <= cellAt[0] && at[1] == cellAt[1]);
            // The cell fills the height of its grandparent.
            assertEquals(((View) cell.getParent().getParent()).getHeight(), cell.getHeight());

            // 自定义时间 opens the range sheet with no refusal hint up; cleared, it shows its labels,
            // and with both dates picked again ensure takes the range.
            ((app.listener.ViewClickListener) shadowOf(cell).getOnClickListener()).lastClickTime = 0;
            cell.performClick();
            android.app.Dialog options = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((com.bigkoo.pickerview.lib.WheelView) options.findViewById(R.id.wheel_view)).setCurrentItem(2);
            options.findViewById(R.id.tv_ensure).performClick();
            android.app.Dialog range = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // A new dialog, not the options sheet, with its hint not visible.
            assertTrue(range != options && range.findViewById(R.id.tv_hint).getVisibility() != View.VISIBLE);
            // The range content spans the sheet, its year/month/day wheels share the width.
            com.taobao.kepler.host.LocalMtop.waitUntilFrames(() -> range.findViewById(R.id.rl_container).getWidth() > 0);
            int sheetWidth = range.findViewById(R.id.rl_container).getWidth();
            assertEquals(sheetWidth, range.findViewById(R.id.date_picker).getWidth());
            // Integer division, with 1 px of slack for rounding: a 720 px sheet needs a day wheel
            // of at least 239 px.
            assertTrue(range.findViewById(R.id.day).getWidth() >= sheetWidth / 3 - 1);
            android.widget.TextView start = range.findViewById(R.id.tv_start), end = range.findViewById(R.id.tv_end);
            range.findViewById(R.id.iv_date_clean).performClick();
            assertEquals("开始时间", start.getText().toString());
            assertEquals("结束时间", end.getText().toString());
            start.performClick();
            end.performClick();
            // Counts the report-data requests each time it is called, so it sees requests sent
            // after it was made.
            java.util.function.Supplier<Long> rptCalls = () -> mtop.requests.stream().filter(r -> r.contains("getAppCustomRptData")).count();
            // Baseline taken before ensure, so the wait below passes only on a new request.
            long rptBefore = rptCalls.get();
            range.findViewById(R.id.tv_ensure).performClick();
            assertTrue(!range.isShowing());
            assertEquals("自定义时间", period.getText().toString());
            com.taobao.kepler.host.LocalMtop.waitUntil(() -> rptCalls.get() > rptBefore); // the picked range is asked for
            // reduce keeps the last report-data request, and it must contain the start date shown
            // on the sheet.
            assertTrue(mtop.requests.stream().filter(r -> r.contains("getAppCustomRptData")).reduce((a, b) -> b).get().contains(start.getText().toString()));
        }
    }

    /** k2ui-9, k2ui-10: when the product list fails, the realtime and history tabs each show the retry page. */
    @Test
    public void failedProductListShowsRetryInBothTabs() throws Exception {
        serveFailure();
        open("realtime");
        // Index 0 is the realtime fragment and index 1 the history fragment, as the type checks
        // below confirm.
        Fragment real = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment offline = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(real instanceof ReportRealFragment);
        assertTrue(offline instanceof ReportOfflineFragment);
        View realEmpty = real.requireView().findViewById(R.id.view_empty);
        // Only the realtime empty view is waited for; the history one is checked right after.
        com.taobao.kepler.host.LocalMtop.waitUntil(() -> realEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, realEmpty.getVisibility());
        assertEquals(View.VISIBLE, offline.requireView().findViewById(R.id.view_empty).getVisibility());
    }
}
