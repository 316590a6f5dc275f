/*
 * Checks the two-step delete on the creative detail screen, using a local HTTP server that records
 * every request and answers each with an empty success payload. A CreativeDTO is passed as JSON
 * with its class name, and the delete button is pressed twice: the first dialog is dismissed with
 * its no button, the second confirmed with yes. Idling the main looper between clicks lets each
 * dialog show and each click handler run before the next lookup.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.zuanzhan.network.model.CreativeDTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Deleting a creative asks first: cancel keeps it, confirm sends the delete and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ZzCreativeDetailActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    /**
     * Returns the first logged request whose text contains the API name, or null when none does.
     */
    private static String find(List<String> seen, String api) {
        for (String s : seen) if (s.contains(api)) return s;
        return null;
    }

    @Test
    public void cancelKeepsTheCreativeAndConfirmDeletesIt() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Logs the path plus the URL-decoded query so the assertions can search readable JSON.
            seen.add(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            // One body serves every path: empty result and fieldList arrays, which are enough for
            // the screen to load without data.
            byte[] bytes = "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[],\"fieldList\":[]}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        CreativeDTO creative = new CreativeDTO();
        creative.campaignId = 5L;
        creative.adgroupId = 9L;
        creative.creativeId = 33L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzCreativeDetailActivity.class);
        // The screen reads its DTO from the JSON0 and CLASS0 extras, with the class name telling
        // it which type to parse into.
        intent.putExtra("JSON0", JSON.toJSONString(creative));
        intent.putExtra("CLASS0", CreativeDTO.class.getName());
        ZzCreativeDetailActivity activity = Robolectric.buildActivity(ZzCreativeDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.creative_del_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Because the looper was idled, the dialog opened by this press is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_yes_no_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No deleteCreative request and an unfinished activity together show that cancel had no
        // side effect.
        assertNull(find(seen, "deleteCreative"));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.creative_del_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_no_yes).performClick();
        // Finishing marks the delete call as returned, so the request log is read only after it.
        waitUntil(activity::isFinishing);
        String request = find(seen, "deleteCreative");
        // The needle is creativeId\":33 with a backslash before the quote. The creative's JSON is
        // therefore expected to sit escaped, as a string, inside the decoded query, carrying id 33
        // from the DTO.
        assertTrue(seen.toString(), request != null && request.contains("creativeId\\\":33"));
        assertTrue(activity.isFinishing());
    }
}
