/*
 * Checks the message list screen against a JDK HttpServer. The server records each request's path,
 * body and query, and it wraps the given data in a successful envelope. Setting a system property
 * points the app's API base at that server. One test lists monitor-type messages and checks the
 * toolbar, the unread dot and the request's type. The other shows that an intent without a type
 * finishes the screen.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.network.model.MessageItem;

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

/** kua-34: the message list of one type asks the server for page 1 and lists what it answers; without a type it closes. */
@RunWith(RobolectricTestRunner.class)
public class MsgListActivityTest {
    /**
     * Created by serve; stays null in tests that never start a server.
     */
    private HttpServer server;
    /**
     * Copy-on-write because the server's handler thread adds entries while the test thread reads
     * them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void signIn() {
        // Signing in before each test makes the app send its API calls.
        TestAccounts.signInStored();
    }

    @After
    public void tearDown() throws Exception {
        // stop(0) shuts the server down without waiting for exchanges in flight.
        if (server != null) server.stop(0);
        // Clearing the base keeps later tests from calling a port that is already closed.
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    private void serve(String data) throws Exception {
        // Port 0 asks the OS for a free port, which is read back when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each record is path, body and query joined by spaces; a missing query is recorded as
            // the text "null".
            requests.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8")
                    + " " + exchange.getRequestURI().getQuery());
            // Every path gets the same data inside a SUCCESS envelope.
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}").getBytes("UTF-8");
            // The response length is given up front, so the body is sent with a fixed length
            // rather than chunked.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The base uses the port actually bound, so the app's calls reach this server.
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void listsTheMessagesOfTheAskedType() throws Exception {
        serve("{\"result\":[{\"messageId\":7,\"title\":\"预算不足\",\"isReaded\":0,\"typeStr\":\"预警\",\"createTime\":\"2026-12-01\"},"
                + "{\"messageId\":8,\"title\":\"余额不足\",\"isReaded\":1,\"typeStr\":\"预警\",\"createTime\":\"2026-12-02\"}]}");
        // The monitor type is expected to go out as msgType 2, as the last assertion checks.
        Intent intent = new Intent().putExtra(MsgListActivity.MSG_TYPE, MsgListActivity.TYPE_MONITOR);
        MsgListActivity activity = Robolectric.buildActivity(MsgListActivity.class, intent).setup().get();
        // The toolbar title and its right-hand action text come from the requested type.
        assertEquals("监控预警", activity.toolbar.mTitle.getText().toString());
        assertEquals("全部已读", activity.toolbar.mConfirmTv.getText().toString());

        ListView list = activity.findViewById(R.id.listview);
        // the list view's adapter wraps the screen's adapter with the load-more footer
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Rows appear only after the server answers on another thread.
        waitUntil(() -> rows.getCount() > 0);
        assertEquals("预算不足", ((MessageItem) rows.getItem(0)).title);
        // the unread row's dot (isReaded 1 here) and the bar's back arrow show an image
        View row = rows.getView(1, null, list);
        // The width is fixed to the list's and the height is left unspecified, so the row reports
        // measured sizes without a layout pass.
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ImageView dot = row.findViewById(R.id.msg_item_status);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // a dot beside the type, not a bar across the row
        assertTrue(dot.getDrawable() != null && dot.getMeasuredWidth() > 0 && dot.getMeasuredWidth() < list.getWidth() / 10);
        assertEquals(View.VISIBLE, activity.toolbar.mBack2.getVisibility());
        assertTrue(activity.toolbar.mBack2.getDrawable() != null && activity.toolbar.mBack2.getDrawable().getIntrinsicWidth() > 0);
        // The first recorded request is the page fetch, since this server starts empty for this
        // test.
        String sent = requests.get(0);
        assertTrue(sent, sent.startsWith("/mtop.kepler.messageservice.findpagedmessagelistbytypev3/1.0/"));
        // Either a numeric or a string msgType is accepted.
        assertTrue(sent, sent.contains("\"msgType\":2") || sent.contains("\"msgType\":\"2\""));
    }

    @Test
    public void withoutATypeTheScreenCloses() {
        // An empty intent carries no MSG_TYPE.
        MsgListActivity activity = Robolectric.buildActivity(MsgListActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }
}
