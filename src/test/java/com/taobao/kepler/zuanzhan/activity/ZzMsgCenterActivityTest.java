/*
 * Checks the message centre against a local JDK HttpServer whose summary reply gives one category
 * unread messages, so that category's red mark appears; clicking its latest-unread row must hide
 * the mark and open the detail for that message. tearDown stops the server, clears the base-URL
 * property and signs out.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.view.View;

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

/** The message centre marks a category with unread messages, and its latest-unread row opens that message and clears the mark. */
@RunWith(RobolectricTestRunner.class)
public class ZzMsgCenterActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void latestUnreadRowOpensTheMessageAndClearsTheMark() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The summary gives type 2 three unread messages and a latest-unread message with id
            // 77; every other path succeeds with empty data.
            String body = exchange.getRequestURI().getPath().contains("findMessageSummary")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[{\"msgType\":2,\"unReadCount\":3,"
                    + "\"latestUnread\":{\"title\":\"Budget used up\",\"isReaded\":1,\"messageId\":77,\"messageType\":2}}]}}"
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

        ZzMsgCenterActivity activity = Robolectric.buildActivity(ZzMsgCenterActivity.class).setup().get();
        View red = activity.findViewById(R.id.msg_monitor_red);
        // The mark turns visible only once the summary reply has been applied.
        waitUntil(() -> red.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, red.getVisibility());

        activity.findViewById(R.id.msg_monitor_detail).performClick();
        // Checked straight after the click, so the mark is hidden by the click itself; it becomes
        // INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, red.getVisibility());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZzMsgDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail is started with the latest-unread message's id, 77, under MSG_ID.
        assertEquals(77L, started.getLongExtra(ZzMsgDetailActivity.MSG_ID, 0));
    }
}
