/*
 * Runs the weekly report activity against a local HTTP server that answers every request with a
 * fixed envelope. Only paths containing "getweeklyreport" but not "explain" get report data; the
 * rest get an empty data object. The test waits until the report block gets a child, then checks
 * the request path, the shown week range, the field value "345", the pinned header title and the
 * value's horizontal position. setUp signs in and points the "kepler.mtop.base" property at the
 * server, and tearDown undoes both.
 */
package com.taobao.kepler.ui.activity;

import android.view.ViewGroup;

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

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-27: the weekly report asks for the report of the week and shows its range and field values in the report block. */
@RunWith(RobolectricTestRunner.class)
public class WeekReportActivityTest {
    private HttpServer server;
    /**
     * Filled on the server's handler thread and read on the test thread, so it is a copy-on-write
     * list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        // Port 0 lets the OS choose a free port, and the real port is read back when the base
        // property is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            // Lower-casing makes the match case-insensitive, and the "explain" exclusion keeps any
            // explanation call on the same name from getting the report body.
            String data = path.toLowerCase().contains("getweeklyreport") && !path.toLowerCase().contains("explain")
                    ? "{\"startTimeStr\":\"2026-12-07\",\"endTimeStr\":\"2026-12-13\",\"startTimeStrShort\":\"12-07\",\"endTimeStrShort\":\"12-13\",\"minSelectField\":1,"
                    + "\"fieldList\":[{\"name\":\"cost\",\"value\":\"12.5\"},{\"name\":\"click\",\"value\":\"345\"}],"
                    + "\"selectableComparedTimeStrList\":[{\"weeklyReportVersion\":\"v1\",\"startTimeStr\":\"2026-11-30\",\"endTimeStr\":\"2026-12-06\",\"comparedWeeklyType\":1}]}"
                    : "{}";
            // Every answer uses the same success envelope, with ret "SUCCESS::ok" and the chosen
            // data spliced in as raw JSON.
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Set only after start(), so the port is final by the time the activity sends its first
        // request.
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void theWeeksReportFillsTheReportBlock() throws Exception {
        WeekReportActivity activity = Robolectric.setupActivity(WeekReportActivity.class);
        ViewGroup block = activity.findViewById(R.id.week_report_block);
        // Polls until the block is filled, because the answer arrives asynchronously from the
        // server thread.
        waitUntil(() -> block.getChildCount() > 0);
        assertTrue(requests.toString(), requests.stream().anyMatch(p -> p.toLowerCase().contains("getweeklyreport")));
        // Exactly one child, so the report is rendered once even though the block is filled
        // asynchronously.
        assertEquals(1, block.getChildCount());
        // the week's range and each field's value have room on screen
        assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("12-07 至 12-13") && LocalMtop.onScreen(activity, "345"));
        // Checked on the first layout, with no scroll performed.
        assertTrue("pinned header titled before any scroll", LocalMtop.shownTexts(activity).contains("周数据一览"));
        int[] at = new int[2];
        find(activity.getWindow().getDecorView(), "345").getLocationInWindow(at);
        // The value must start left of x = 1080 in window coordinates, or it would sit past that
        // edge.
        assertTrue("second field's value at x " + at[0], at[0] < 1080);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when none matches.
     */
    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.view.View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
