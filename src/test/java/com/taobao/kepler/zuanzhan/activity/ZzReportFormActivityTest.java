/*
 * Runs the report form under Robolectric against local HTTP replies and checks what it shows and
 * which requests it makes. The first test starts its own loopback HttpServer, records every
 * request path with its decoded query, and points the app at that server through the
 * kepler.mtop.base system property. The other two tests use LocalMtop, which answers by path. Each
 * test signs in a restored account before it builds the activity. tearDown stops the server,
 * clears the property and signs out, so none of that state reaches later tests.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The account report form, opened as the home pager opens it, shows the account's real-time totals and then asks for the hourly chart of the first figure. */
@RunWith(RobolectricTestRunner.class)
public class ZzReportFormActivityTest {

    /**
     * Kept in a field so tearDown can stop the server even when an assertion fails; it stays null
     * in tests that use LocalMtop.
     */
    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        // The null check covers tests that never created a server; stop(0) does not wait for
        // exchanges still in flight.
        if (server != null) server.stop(0);
        // Cleared so later tests in the same JVM do not send requests to this server's port after
        // it has stopped.
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void showsAccountTotalsAndAsksForTheHourlyChart() throws Exception {
        // The handler adds entries on server threads while the test thread reads the list inside
        // waitUntil, so a copy-on-write list is used.
        final List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each entry is the path, a space, then the decoded query, so assertions can match
            // plain words such as the field key charge.
            seen.add(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            // Only a path containing RealTimeTotal gets a field list; its one field, charge with
            // value 12.5, is what the screen must show. Every other path gets an empty data
            // object.
            String body = exchange.getRequestURI().getPath().contains("RealTimeTotal")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"fieldList\":[{\"key\":\"charge\",\"name\":\"cost\",\"value\":\"12.5\"}]}}"
                    : "{\"ret\":[\"SUCCESS::ok\"],\"data\":{}}";
            byte[] bytes = body.getBytes("UTF-8");
            // The content length is the number of UTF-8 bytes, not the number of characters in the
            // string.
            exchange.sendResponseHeaders(200, bytes.length);
            // Closing the response stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set only after start, because only then is the port the system chose known.
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzReportFormActivity.class);
        // These extras match how the home pager opens the form; select_key charge matches the
        // field key served above and must later appear in the hourly request.
        intent.putExtra("select_key", "charge");
        intent.putExtra("report_type", 1);
        intent.putExtra("from", 1);
        // setup() takes the activity through create, start, resume and visible, which starts its
        // requests.
        ZzReportFormActivity activity = Robolectric.buildActivity(ZzReportFormActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The replies arrive asynchronously, so the test waits until the figure is on screen and
        // an Hourly request has been recorded.
        waitUntil(() -> ZzCrowdHmEffectActivityTest.shows(root, "12.5") && ZzCrowdHmEffectActivityTest.find(seen, "Hourly") != null);
        assertTrue(ZzCrowdHmEffectActivityTest.shows(root, "12.5"));
        String total = ZzCrowdHmEffectActivityTest.find(seen, "RealTimeTotal");
        // The whole request list is the failure message, so a failed check shows every call that
        // was made.
        assertTrue(seen.toString(), total != null && total.contains("getAccountRealTimeTotal"));
        String hourly = ZzCrowdHmEffectActivityTest.find(seen, "Hourly");
        // The hourly chart request must name the selected figure's key, charge.
        assertTrue(seen.toString(), hourly != null && hourly.contains("charge"));
    }

    @Test
    public void theTimeFilterListsItsChoicesOneUnderAnother() throws Exception {
        // Only getAccountOfflineTotal gets data: a condition map with one time choice marked
        // selected, one effect choice, and the charge field.
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("getAccountOfflineTotal")
                ? "{\"conditionMap\":{\"timeType\":[{\"name\":\"过去7天\",\"value\":\"7\",\"isSelected\":1}],\"effect\":[{\"name\":\"3天转化\",\"value\":\"3\"}]},"
                + "\"fieldList\":[{\"key\":\"charge\",\"name\":\"cost\",\"value\":\"12.5\"}]}"
                : "{}"))) {
            TestAccounts.signInRestored();
            // With report_type 2 the form reads getAccountOfflineTotal, the only path answered
            // with data here.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzReportFormActivity.class).putExtra("report_type", 2);
            ZzReportFormActivity activity = Robolectric.buildActivity(ZzReportFormActivity.class, intent).setup().get();
            TextView time = activity.findViewById(R.id.tab_filter_right_tv);
            // The right-hand filter label takes the name of the selected server choice once the
            // reply has been bound.
            waitUntil(() -> "过去7天".contentEquals(time.getText()));
            activity.findViewById(R.id.tab_filter_right).performClick();
            // The click opens a popup, and the latest popup on the application's shadow is that
            // one.
            ViewGroup rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_list);
            // The test waits for layout so the child tops are real positions; before layout every
            // child would report a top of 0.
            waitUntil(() -> rows.getHeight() > 0);
            // the server's choice and the custom range stand one under another
            assertTrue(rows.getChildAt(1).getTop() > rows.getChildAt(0).getTop());
        }
    }

    /** A history reply that brings no time choices still shows the form's figures. */
    @Test
    public void aHistoryReplyWithoutTimeChoicesStillShowsTheFigures() throws Exception {
        // Same reply as in the previous test without timeType, so the condition map has no time
        // choices.
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("getAccountOfflineTotal")
                ? "{\"conditionMap\":{\"effect\":[{\"name\":\"3天转化\",\"value\":\"3\"}]},"
                + "\"fieldList\":[{\"key\":\"charge\",\"name\":\"cost\",\"value\":\"12.5\"}]}"
                : "{}"))) {
            TestAccounts.signInRestored();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzReportFormActivity.class).putExtra("report_type", 2);
            ZzReportFormActivity activity = Robolectric.buildActivity(ZzReportFormActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            // 12.5 can only come from the getAccountOfflineTotal reply, so seeing it shows the
            // form bound that reply even without time choices.
            waitUntil(() -> ZzCrowdHmEffectActivityTest.shows(root, "12.5"));
            assertTrue(ZzCrowdHmEffectActivityTest.shows(root, "12.5"));
        }
    }
}
