/*
 * Points the mtop base url at an in-process HttpServer through the kepler.mtop.base system
 * property. The server is bound to a free loopback port, records every request as path, body and
 * query, and wraps path-specific data in a success envelope. The first test opens the keyword
 * screen for ids 1, 2, 3 and checks its texts and row layout. It then creates an ad-group screen
 * and expects the keyword screen to finish. The second test uses a LocalMtop stub instead and
 * checks that a keyword without pcScore and mobileScore still renders.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-14 (and the three-level chain of kua-12/13): the keyword screen shows the server's keyword; opening a shallower level closes the deeper one. */
@RunWith(RobolectricTestRunner.class)
public class MgrKwActivityTest {
    private HttpServer server;
    /**
     * A copy-on-write list because the server's handler thread appends while the test thread reads
     * and streams it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        // Port 0 lets the system pick a free port, which is read back below for the base-url
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each entry is path, body decoded as UTF-8, and query, joined by spaces; an absent
            // query prints as "null".
            requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8") + " " + exchange.getRequestURI().getQuery());
            String data = path.contains("getKeywordByIdV2")
                    ? "{\"keywordId\":3,\"keyword\":\"连衣裙\",\"bidPrice\":\"1.20\",\"mobilePrice\":\"0.80\",\"status\":0,\"statusDescr\":\"推广中\","
                    + "\"campaignName\":\"计划A\",\"adgroupName\":\"单元B\",\"matchScope\":1,\"isConcern\":0,\"pcScore\":\"8\",\"mobileScore\":\"9\"}"
                    : "{}";
            // The response length given to sendResponseHeaders is the exact byte count written, so
            // the client reads one complete body.
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Set after start so the chosen port is known; tearDown clears it again.
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() throws Exception {
        // stop(0) shuts the server down without waiting for exchanges still in progress.
        server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void showsTheKeywordAndClosesWhenAShallowerLevelOpens() throws Exception {
        Intent intent = MgrKwActivity.makeInvokeIntent(RuntimeEnvironment.getApplication(), 1, 2, 3);
        Activity kw = Robolectric.buildActivity(MgrKwActivity.class, intent).setup().get();
        View root = kw.getWindow().getDecorView();
        waitUntil(() -> texts(root, new ArrayList<>()).contains("计划A"));
        List<String> shown = texts(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("连衣裙"));
        // The bid price is shown with a space and "元" after it, so bidPrice 1.20 reads "1.20 元".
        assertTrue(shown.toString(), shown.contains("1.20 元"));
        assertTrue(shown.toString(), shown.contains("单元B"));
        // the detail rows stand one under another
        LocalMtop.shownTexts(kw);
        ViewGroup details = kw.findViewById(R.id.list);
        // Child 1 starting lower than child 0 shows the detail rows are stacked, not drawn over
        // each other.
        assertTrue(details.getChildAt(1).getTop() > details.getChildAt(0).getTop());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.KeywordService.getKeywordByIdV2/")));

        assertFalse(kw.isFinishing());
        // Only create() is run for the ad-group screen, with kw as its context, and that alone
        // must leave the keyword screen finishing.
        Robolectric.buildActivity(MgrAdgActivity.class, MgrAdgActivity.makeInvokeIntent(kw, 1, 2)).create();
        assertTrue(kw.isFinishing());
    }

    /** A keyword that has no quality scores yet still shows its page. */
    @Test
    public void aKeywordWithoutScoresStillShows() throws Exception {
        // The stub's answer leaves out pcScore and mobileScore, the only difference from the
        // server's answer; try-with-resources closes it even when an assertion fails.
        try (LocalMtop noScores = new LocalMtop(path -> LocalMtop.ok(path.contains("getKeywordByIdV2")
                ? "{\"keywordId\":3,\"keyword\":\"连衣裙\",\"bidPrice\":\"1.20\",\"mobilePrice\":\"0.80\",\"status\":0,\"statusDescr\":\"推广中\","
                + "\"campaignName\":\"计划A\",\"adgroupName\":\"单元B\",\"matchScope\":1,\"isConcern\":0}" : "{}"))) {
            Intent intent = MgrKwActivity.makeInvokeIntent(RuntimeEnvironment.getApplication(), 1, 2, 3);
            Activity kw = Robolectric.buildActivity(MgrKwActivity.class, intent).setup().get();
            waitUntil(() -> texts(kw.getWindow().getDecorView(), new ArrayList<>()).contains("计划A"));
            assertTrue(texts(kw.getWindow().getDecorView(), new ArrayList<>()).contains("连衣裙"));
        }
    }
}
