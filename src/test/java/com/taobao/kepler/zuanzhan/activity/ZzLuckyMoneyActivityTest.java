/*
 * Checks the red-packet screen against a local server that returns two packets from
 * findLuckyMoneyList and a redPacket total from every other path. One packet has begin and end
 * times and one has none. This covers both the formatted validity line and its absence, plus the
 * balance header.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The red-packet screen lists the packets the server returns, each with its validity, under the account's balance. */
@RunWith(RobolectricTestRunner.class)
public class ZzLuckyMoneyActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void listsThePacketsWithTheirValidityAndTheBalance() throws Exception {
        // The dates are parsed in the JVM's default time zone into epoch milliseconds, which go
        // into the reply as raw JSON numbers.
        long begin = new SimpleDateFormat("yyyy-MM-dd").parse("2026-01-02").getTime();
        long end = new SimpleDateFormat("yyyy-MM-dd").parse("2026-02-03").getTime();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The second packet omits beginTime and endTime, so its validity text is expected to
            // be empty.
            String body = path.contains("findLuckyMoneyList")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[{\"name\":\"new shop\",\"balance\":\"50.00\",\"beginTime\":" + begin
                      + ",\"endTime\":" + end + "},{\"name\":\"festival\",\"balance\":\"20.00\"}]}}"
                    : "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"redPacket\":\"70.00\"}}";
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        ZzLuckyMoneyActivity activity = Robolectric.buildActivity(ZzLuckyMoneyActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.dlinearList);
        // Waiting for both the rows and a non-empty balance covers the two replies, whichever
        // order they land in.
        waitUntil(() -> list.getChildCount() >= 2
                && ((TextView) activity.findViewById(R.id.lucky_money_balance)).getText().length() > 0);
        // Exactly two rows are expected, one per packet, with no other children in this container.
        assertEquals(2, list.getChildCount());
        assertEquals("new shop", ((TextView) list.getChildAt(0).findViewById(R.id.lucky_money_name)).getText().toString());
        // The millis sent are shown as dates again, after the validity label and joined by a
        // spaced dash.
        assertEquals("有效期 2026-01-02 - 2026-02-03",
                ((TextView) list.getChildAt(0).findViewById(R.id.lucky_money_time)).getText().toString());
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.lucky_money_time)).getText().toString());
        assertEquals("70.00", ((TextView) activity.findViewById(R.id.lucky_money_balance)).getText().toString());
    }
}
