/*
 * Checks the two finance screens, account records and red-packet earnings, against one local JDK
 * HttpServer that answers both record services with the same two records and other paths with
 * empty data. Each screen is built in turn and must list both records from its first request.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;


import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The display-ads finance screens list the records the server gives: account records and red-packet earnings. */
@RunWith(RobolectricTestRunner.class)
public class ZzProfitActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void financeAndRedPacketRecordsOfTheFirstPageAreListed() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each entry is the path followed by the decoded query, so the request's paging
            // parameter can be checked.
            seen.add(path + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            String body = path.contains("findFinanceRecodes") || path.contains("findLuckMoneyRecodes")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[{\"exchangeType\":\"charge\",\"accountPrice\":\"100.00\",\"balance\":\"300.00\"},"
                    + "{\"exchangeType\":\"spend\",\"accountPrice\":\"-20.00\",\"balance\":\"280.00\"}]}}"
                    : "{\"ret\":[\"SUCCESS::ok\"],\"data\":{}}";
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        ZzProfitActivity activity = Robolectric.buildActivity(ZzProfitActivity.class).setup().get();
        // The finance screen fills from the first reply; two records mean the whole reply was
        // listed.
        waitUntil(() -> activity.mData.size() == 2);

        String request = null;
        // Keeps the last finance request seen; it must carry a pageNo parameter.
        for (String s : seen) if (s.contains("findFinanceRecodes")) request = s;
        assertTrue(seen.toString(), request != null && request.contains("pageNo"));
        assertEquals(2, activity.mData.size());
        // The second record keeps its balance, 280.00, so the reply's order is kept.
        assertEquals("280.00", activity.mData.get(1).balance);

        // Built against the same server, so its request is recorded in seen next to the finance
        // one.
        ZzLuckyProfitActivity lucky = Robolectric.buildActivity(ZzLuckyProfitActivity.class).setup().get();
        waitUntil(() -> lucky.mData.size() == 2);
        assertTrue(seen.toString(), seen.stream().anyMatch(x -> x.contains("findLuckMoneyRecodes")));
        assertEquals("charge", lucky.mData.get(0).exchangeType);
    }
}
