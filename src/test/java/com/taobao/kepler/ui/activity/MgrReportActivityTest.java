package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-18: the report screen for a campaign asks the server for that campaign's hourly report, and for an ad group's when one is given. */
@RunWith(RobolectricTestRunner.class)
public class MgrReportActivityTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8") + " " + exchange.getRequestURI().getQuery());
            String data = "{}";
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    private static void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private void open(Intent launched) throws Exception {
        Robolectric.buildActivity(MgrReportActivity.class, launched).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksForTheReportOfTheGivenLevel() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get(); // the caller: the campaign, ad-group or keyword screen
        MgrReportActivity.launchActivity(app, 9);
        open(shadowOf(app).getNextStartedActivity());
        waitUntil(() -> requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.MCampaignReportService.findCampaignRptHourlyDataOfTodayYesterdayBatch/")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.MCampaignReportService.findCampaignRptHourlyDataOfTodayYesterdayBatch/") && r.contains("9")));

        MgrReportActivity.launchActivity(app, 9, 12);
        open(shadowOf(app).getNextStartedActivity());
        waitUntil(() -> requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.MAdgroupReportService.findAdgroupRptHourlyDataOfTodayYesterdayBatch/")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.MAdgroupReportService.findAdgroupRptHourlyDataOfTodayYesterdayBatch/") && r.contains("12")));
    }
}
