package com.taobao.kepler2.ui.report.detail;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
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

    private ViewPager open(String type) {
        Application app = RuntimeEnvironment.getApplication();
        ReportDetailActivity.startThis(app, type, "", "");
        Intent started = shadowOf(app).getNextStartedActivity();
        ReportDetailActivity activity = Robolectric.buildActivity(ReportDetailActivity.class, started).setup().get();
        return activity.findViewById(R.id.vp);
    }

    @Test
    public void historyTypeOpensHistoryTab() throws Exception {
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

        ViewPager history = open("history");
        assertEquals(2, history.getAdapter().getCount());
        assertEquals(1, history.getCurrentItem());
        assertEquals(0, open("realtime").getCurrentItem());
    }
}
