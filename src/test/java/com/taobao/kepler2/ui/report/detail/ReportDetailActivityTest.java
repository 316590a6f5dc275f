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
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
    }

    private ReportDetailActivity activity;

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
        assertEquals(2, history.getAdapter().getCount());
        assertEquals(1, history.getCurrentItem());
        assertEquals(0, open("realtime").getCurrentItem());
    }

    /** k2ui-9: the realtime tab shows its chart and, below it, the metric rows its answers hold. */
    @Test
    public void realtimeTabShowsMetricValues() throws Exception {
        String target = "{\"value\":\"cost\",\"isSelect\":1}";
        try (com.taobao.kepler.host.LocalMtop mtop = new com.taobao.kepler.host.LocalMtop((path, data) -> com.taobao.kepler.host.LocalMtop.ok(
                data.contains("getAppCustomTargetSetting") ? "{\"productList\":[],\"realtimeDataSettingList\":[{\"productCode\":\"p\",\"targetList\":[" + target + "]}]}"
                : data.contains("getAppCustomRptData") ? "{\"p\":[{\"target\":\"cost\",\"value\":\"1234.50\"}]}" : "{}"))) {
            open("realtime");
            com.taobao.kepler.host.LocalMtop.waitUntil(() -> com.taobao.kepler.host.LocalMtop.shownTexts(activity).contains("1234.50"));
            assertTrue(com.taobao.kepler.host.LocalMtop.onScreen(activity, "1234.50"));
        }
    }

    /** k2ui-10: the history tab shows its product tabs, the chart of the first product's target and the metric rows its answers hold. */
    @Test
    public void historyTabShowsProductsChartAndMetricValues() throws Exception {
        String targets = "[{\"value\":\"cost\",\"isSelect\":1,\"formatter\":\"#,##0.00\"},{\"value\":\"click\",\"isSelect\":1,\"formatter\":\"#,###\"}]";
        String products = "{\"productList\":[],\"historyFilterList\":[],\"historyDataSettingList\":["
                + "{\"productCode\":\"p1\",\"productName\":\"搜索推广\",\"targetList\":" + targets + "},"
                + "{\"productCode\":\"p2\",\"productName\":\"展示推广\",\"targetList\":" + targets + "}]}";
        String rpt = "{\"p1\":[{\"target\":\"cost\",\"desc\":\"花费\",\"value\":\"1234.50\"},{\"target\":\"click\",\"desc\":\"点击量\",\"value\":\"432\"}],"
                + "\"p2\":[{\"target\":\"cost\",\"desc\":\"花费\",\"value\":\"88.00\"}]}";
        String chart = "{\"p1\":{\"base\":{\"xaxis\":[\"12-11\",\"12-12\",\"12-13\"],\"yaxis\":{\"cost\":[100.5,200,150]}}}}";
        try (com.taobao.kepler.host.LocalMtop mtop = new com.taobao.kepler.host.LocalMtop((path, data) -> com.taobao.kepler.host.LocalMtop.ok(
                data.contains("getAppCustomTargetSetting") ? products : data.contains("getAppCustomRptChartData") ? chart
                : data.contains("getAppCustomRptData") ? rpt : "{}"))) {
            open("history");
            com.taobao.kepler.host.LocalMtop.waitUntil(() -> com.taobao.kepler.host.LocalMtop.shownTexts(activity).contains("1234.50"));
            for (String text : new String[]{"历史数据", "展示推广", "花费", "1234.50", "432"}) {
                assertTrue(text, com.taobao.kepler.host.LocalMtop.onScreen(activity, text));
            }
            ReportOfflineFragment offline = (ReportOfflineFragment) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ReportOfflineFragment).findFirst().get();
            ReportOfflineChildFragment first = (ReportOfflineChildFragment) offline.getChildFragmentManager().getFragments().get(0);
            assertEquals("p1", first.product.productCode);
            com.taobao.kepler.host.LocalMtop.waitUntil(() -> !first.chartView.chartFragment.isEmpty()); // the chart's answer comes on its own
            assertTrue(!first.chartView.chartFragment.isEmpty());
        }
    }

    /** k2ui-9, k2ui-10: when the product list fails, the realtime and history tabs each show the retry page. */
    @Test
    public void failedProductListShowsRetryInBothTabs() throws Exception {
        serveFailure();
        open("realtime");
        Fragment real = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment offline = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(real instanceof ReportRealFragment);
        assertTrue(offline instanceof ReportOfflineFragment);
        View realEmpty = real.requireView().findViewById(R.id.view_empty);
        com.taobao.kepler.host.LocalMtop.waitUntil(() -> realEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, realEmpty.getVisibility());
        assertEquals(View.VISIBLE, offline.requireView().findViewById(R.id.view_empty).getVisibility());
    }
}
