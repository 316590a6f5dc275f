/*
 * Drives the recharge screen against a local HTTP server that records each request's path and
 * decoded query. The kepler.mtop.base property points the app's requests at this server. The test
 * waits for the balance from the non-charge reply, clicks confirm, then checks the recorded
 * chargeMoney query and the failure toast.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The recharge screen shows the balance, orders the amount it is given, and reports the payment as failed (the cashier answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class ZzChargeAcitivtyTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        // Stopping with delay 0 frees the port at once. Clearing the property and signing out keep
        // the next test from reaching a dead server or starting signed in.
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void ordersTheAmountAndReportsTheUnpaidPayment() throws Exception {
        // The handler runs on the server's dispatcher thread, not the test thread, so the log is a
        // copy-on-write list the test can read while requests still arrive.
        final List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 asks the OS for a free port, which is read back below; backlog 0 takes the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            seen.add(path + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            // Only a path containing chargeMoney gets the order result. Every other call,
            // including the balance query, gets the banlance payload of 321.00.
            String body = path.contains("chargeMoney")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":\"order-1\"}}"
                    : "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"banlance\":\"321.00\"}}";
            byte[] bytes = body.getBytes("UTF-8");
            // A positive length sends a fixed Content-Length, and closing the body stream in the
            // try block ends the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzChargeAcitivty.class);
        // The amount travels as a string extra, and the test later expects the same "500" string
        // in the chargeNum field of the order request.
        intent.putExtra("value", "500");
        ZzChargeAcitivty activity = Robolectric.buildActivity(ZzChargeAcitivty.class, intent).setup().get();
        TextView remain = activity.findViewById(R.id.recharge_remain);
        waitUntil(() -> "321.00".equals(String.valueOf(remain.getText())));
        assertEquals("321.00", String.valueOf(remain.getText()));

        activity.findViewById(R.id.recharge_confirm).performClick();
        waitUntil(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        String charge = null;
        // Keeps the last chargeMoney entry, so a repeated order would be the one checked.
        for (String s : seen) if (s.contains("chargeMoney")) charge = s;
        // The message is the whole request log, so a failure shows what was actually sent.
        assertTrue(seen.toString(), charge != null && charge.contains("\"chargeNum\":\"500\""));
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
    }
}
