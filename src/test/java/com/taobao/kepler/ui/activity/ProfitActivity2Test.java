/*
 * Checks that the finance records screen acts only on calendar events tagged with its own hash
 * code. An event with any other hash leaves the date area untouched. A matching one rewrites the
 * date text and sends a fresh records request for the picked range. A JDK HttpServer on a free
 * loopback port answers every call with an empty success result and records each call, and the
 * kepler.mtop.base system property points the app at it.
 */
package com.taobao.kepler.ui.activity;

import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-31 (ProfitActivity2): the finance records reload page 1 for the range the calendar picks for this screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfitActivity2Test {
    private HttpServer server;
    /**
     * The server's handler thread appends while the test thread streams over the list, so a
     * copy-on-write list keeps those reads from failing mid-iteration.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        // Port 0 lets the system pick a free port, and a backlog of 0 asks HttpServer for its
        // default queue length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Path, body and query are joined with spaces so one contains check finds an api name
            // or a date wherever the client put it.
            requests.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8")
                    + " " + exchange.getRequestURI().getQuery());
            byte[] answer = "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[]}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Read after start so getAddress reports the port actually bound rather than 0.
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() throws Exception {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    /**
     * GregorianCalendar months count from zero, so month 10 is the eleventh month, which is why
     * the expected texts below show 11 for both ends of the one-week range.
     */
    private static AppEvents.CalendarEvent range(int hash) {
        AppEvents.CalendarEvent event = new AppEvents.CalendarEvent();
        event.mHashCode = hash;
        event.mStartDate = new GregorianCalendar(2026, 10, 1).getTime();
        event.mEndDate = new GregorianCalendar(2026, 10, 7).getTime();
        return event;
    }

    @Test
    public void aRangePickedForThisScreenReloadsItsRecords() throws Exception {
        ProfitActivity2 activity = Robolectric.setupActivity(ProfitActivity2.class);
        // Waiting for the startup load first means the later clear removes it, so only a reload
        // caused by the event can satisfy the final wait.
        waitUntil(() -> requests.stream().anyMatch(r -> r.contains("findPagedCustFinexItems")));
        TextView area = activity.findViewById(R.id.profit_date_area);

        // Adding 1 gives a hash that cannot equal the activity's own, even when it wraps on
        // overflow, so this event must be ignored.
        RxEventBus.getDefault().post(range(activity.hashCode() + 1));
        // Draining the main looper runs any handling of the event before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(area.getText().toString().contains("2026年11月01日"));

        // From here on, any findPagedCustFinexItems entry can only come from the matching event.
        requests.clear();
        RxEventBus.getDefault().post(range(activity.hashCode()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026年11月01日-2026年11月07日", area.getText().toString());
        waitUntil(() -> requests.stream().anyMatch(r -> r.contains("findPagedCustFinexItems")));
        String sent = requests.stream().filter(r -> r.contains("findPagedCustFinexItems")).findFirst().get();
        // The recorded request is the failure message, and both range ends must appear in
        // dash-separated form.
        assertTrue(sent, sent.contains("2026-11-01") && sent.contains("2026-11-07"));
    }
}
