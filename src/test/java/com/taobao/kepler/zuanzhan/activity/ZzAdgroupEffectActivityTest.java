package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The ad-group effect report's offline page closes its loading view once the totals answer comes. */
@RunWith(RobolectricTestRunner.class)
public class ZzAdgroupEffectActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void anOfflineAnswerWithoutFiltersClosesTheLoadingView() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getPath());
            byte[] bytes = "{\"ret\":[\"SUCCESS::ok\"],\"data\":{}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        ZzGetAdgroupByIdResponseData adgroup = new ZzGetAdgroupByIdResponseData();
        adgroup.campaignId = 5L;
        adgroup.adgroupId = 9L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzAdgroupEffectActivity.class);
        intent.putExtra("JSON0", JSON.toJSONString(adgroup));
        intent.putExtra("CLASS0", ZzGetAdgroupByIdResponseData.class.getName());
        ZzAdgroupEffectActivity activity = Robolectric.buildActivity(ZzAdgroupEffectActivity.class, intent).setup().get();
        waitUntil(() -> ZzCrowdHmEffectActivityTest.find(seen, "OfflineTotal") != null);

        // a date range picked for the offline page reloads its totals with the loading view
        seen.clear();
        AppEvents.CalendarEvent range = new AppEvents.CalendarEvent();
        range.mHashCode = activity.hashCode();
        range.type = 2;
        range.mStartDate = new GregorianCalendar(2026, 10, 1).getTime();
        range.mEndDate = new GregorianCalendar(2026, 10, 7).getTime();
        RxEventBus.getDefault().post(range);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != null && loading.isShowing());
        waitUntil(() -> ZzCrowdHmEffectActivityTest.find(seen, "OfflineTotal") != null && !loading.isShowing());
        assertFalse(loading.isShowing());
    }
}
