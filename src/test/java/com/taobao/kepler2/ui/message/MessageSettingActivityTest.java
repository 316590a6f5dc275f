/*
 * Drives the do-not-disturb settings screen against a local HTTP server on a free port. The server
 * records each request's path, body and query, and it gives every request the same successful
 * answer: status on, from 22:00 to 07:30. A system property points the activity's network calls at
 * that server. The single test counts the recorded requests to tell each step apart, reading entry
 * 1 as the submit that follows the load, then entry 2 for the picked start time and entry 3 for
 * the switch turned off.
 */
package com.taobao.kepler2.ui.message;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-12: the do-not-disturb page shows the server's setting, sends it back when the switch turns on, picks times and hides them when off. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {
    private HttpServer server;
    /**
     * A copy-on-write list, because the server's handler thread appends entries while the test
     * thread polls the size and reads them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        // Server is still null if the test failed before creating it; stop(0) closes it without
        // waiting for open exchanges, and the property and sign-out are reset so later tests start
        // clean.
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void serverSettingTurnsSwitchOnAndIsSubmitted() throws Exception {
        TestAccounts.signInStored();
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The whole body is read before answering, and it is kept so the submits' JSON can be
            // searched.
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // Each entry is "path body query", so the assertions can find the API name and the
            // data wherever the request carries them.
            requests.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8") + " " + exchange.getRequestURI().getQuery());
            // Submits get this same answer too, so every call reads back as a success.
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"notReceivingStatus\":\"1\","
                    + "\"notReceivingStartTime\":\"22:00\",\"notReceivingEndTime\":\"07:30\"}}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());

        MessageSettingActivity activity = Robolectric.setupActivity(MessageSettingActivity.class);
        // Two requests: the load, then the submit sent once the switch turns on from the server's
        // status "1".
        waitUntil(() -> requests.size() >= 2);

        assertEquals("22:00", ((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("07:30", ((TextView) activity.findViewById(R.id.tv_end_time)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_time_setting).getVisibility());
        String submit = requests.get(1);
        assertTrue(submit, submit.contains("submitAppMsgBoxSetting"));
        // The data travels as a JSON string inside the body, so its quotes arrive escaped; this
        // matches the literal text notReceivingStatus\":\"1.
        assertTrue(submit, submit.contains("notReceivingStatus\\\":\\\"1"));
        assertTrue(submit, submit.contains("22:00"));

        // The start row opens the time picker sheet; a picked hour shows and is submitted.
        activity.findViewById(R.id.rl_start_time).performClick();
        // Runs the pending main-thread work so the sheet exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) sheet.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("确定", ((TextView) sheet.findViewById(R.id.tv_ensure)).getText().toString());
        ((WheelView) sheet.findViewById(R.id.hour)).setCurrentItem(23);
        sheet.findViewById(R.id.tv_ensure).performClick();
        waitUntil(() -> requests.size() >= 3);
        assertFalse(sheet.isShowing());
        assertEquals("23:00", ((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString());
        assertTrue(requests.get(2), requests.get(2).contains("23:00"));

        // Turning the switch off hides the time rows and submits the off state.
        activity.findViewById(R.id.sw).performClick();
        waitUntil(() -> requests.size() >= 4);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_time_setting).getVisibility());
        assertTrue(requests.get(3), requests.get(3).contains("notReceivingStatus\\\":\\\"0"));
    }
}
