/*
 * Tests MessageActivity against message data from two kinds of server. The first test runs a local
 * HttpServer, points the system property kepler.mtop.base at it, and records each request's URI
 * and body. It answers every request with the same two messages, then checks the rows, the unread
 * tab, the settings menu and the all-read flow by counting and reading the recorded requests. The
 * other tests use openWith, which serves one message through a LocalMtop. tearDown stops whichever
 * was used, clears the property and resets all login state.
 */
package com.taobao.kepler2.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.login4android.Login;
import com.taobao.login4android.session.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-11: the message box lists the server's messages; the unread tab asks for unread ones only; all read marks them all. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /**
     * Created only by the first test; tearDown checks for null because the other tests never start
     * it.
     */
    private HttpServer server;
    /**
     * Written from the server's handler thread and read from the test thread, hence a
     * copy-on-write list; entries are in arrival order, so index 0 is the first load.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Set by openWith so that tearDown can close it.
     */
    private com.taobao.kepler.host.LocalMtop mtop;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        if (mtop != null) mtop.close();
        // Cleared so that later tests do not send requests to the stopped server.
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).clearSessionInfo();
        Login.session = null;
    }

    @Test
    public void listsMessagesAndUnreadTabFilters() throws Exception {
        TestAccounts.signInStored();
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.createSession("tester", "1", "sid-1", null);
        Login.session = session;
        // Port 0 takes a free port, read back below through getAddress; a backlog of 0 uses the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler serves every path: it reads the whole request body, records it with the URI,
        // and writes the fixed reply.
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            requests.add(exchange.getRequestURI() + " " + body.toString("UTF-8"));
            // Message m1 has readStatus 1 and m2 has readStatus 2; the checks below find a dot on
            // row 0 and none on row 1, so 1 marks a message as unread here.
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"requestTime\":5,\"msgDetailList\":["
                    + "{\"msgId\":\"m1\",\"msgType\":\"1\",\"msgTitle\":\"预算提醒\",\"readStatus\":\"1\"},"
                    + "{\"msgId\":\"m2\",\"msgType\":\"1\",\"msgTitle\":\"余额提醒\",\"readStatus\":\"2\"}]}}").getBytes("UTF-8");
            // The exact length is sent in advance, so the body must be written in full before the
            // stream closes.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());

        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The list fills from a reply that arrives later, so the test polls until both rows are
        // bound before inspecting them.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The list takes the room below the tabs, so its rows are laid out and shown.
        assertTrue(com.taobao.kepler.host.LocalMtop.shownTexts(activity).contains("预算提醒"));
        // The first load is the all tab, so its request carries no readStatus filter; the request
        // text serves as the failure message.
        assertTrue(requests.get(0), !requests.get(0).contains("readStatus"));
        // The unread row shows its dot (a small coloured mark), the read row none; the title stands above the date.
        View unread = rv.getLayoutManager().findViewByPosition(0), dot = unread.findViewById(R.id.view_oval_prompt);
        // The dot must be shown, have a background, have non-zero size and be narrower than a
        // tenth of its row, for example under 108 pixels in a 1080-pixel row.
        assertTrue(dot.isShown() && dot.getBackground() != null && dot.getHeight() > 0 && dot.getWidth() > 0 && dot.getWidth() < unread.getWidth() / 10);
        assertEquals(View.GONE, rv.getLayoutManager().findViewByPosition(1).findViewById(R.id.view_oval_prompt).getVisibility());
        // The title's bottom at or above the date's top means the title stands above the date.
        assertTrue(unread.findViewById(R.id.tv_title).getBottom() <= unread.findViewById(R.id.tv_time).getTop());

        activity.findViewById(R.id.unread_msg_btn).performClick();
        // Exactly one more request is expected: the unread tab's load.
        waitUntil(() -> requests.size() == 2);
        assertTrue(requests.get(1), requests.get(1).contains("readStatus"));

        // The toolbar names the page and its menu opens the settings; the labelled all-read
        // button asks first, then marks every message read and reloads.
        assertTrue(com.taobao.kepler.host.LocalMtop.onScreen(activity, "消息"));
        assertTrue(com.taobao.kepler.host.LocalMtop.onScreen(activity, "设置"));
        activity.findViewById(R.id.tv_menu).performClick();
        assertEquals(MessageSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The list must hold both rows again before the all-read step starts.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(com.taobao.kepler.host.LocalMtop.onScreen(activity, "全标已读"));
        activity.findViewById(R.id.all_read_btn).performClick();
        // The all-read button first opens a yes/no dialog, and the yes button is clicked to
        // confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_no_yes).performClick();
        // Two more requests follow, the all-read call and the reload after it, at indexes 2 and 3.
        waitUntil(() -> requests.size() == 4);
        // The first of the two, at index 2, must name allRead.
        assertTrue(requests.get(2), requests.get(2).contains("allRead"));
    }

    /**
     * Signs in as the first test does, serves the given message JSON through a LocalMtop kept in
     * the field for tearDown, then creates and starts the activity.
     */
    private MessageActivity openWith(String message) throws Exception {
        TestAccounts.signInStored();
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.createSession("tester", "1", "sid-1", null);
        Login.session = session;
        // Wraps the single message in the msgDetailList of the reply, with requestTime 5 as in the
        // server's reply.
        mtop = new com.taobao.kepler.host.LocalMtop(com.taobao.kepler.host.LocalMtop.ok("{\"requestTime\":5,\"msgDetailList\":[" + message + "]}"));
        return Robolectric.setupActivity(MessageActivity.class);
    }

    /** A message of a type the list does not know is shown as a plain message, with its own title. */
    @Test
    public void aMessageOfAnUnknownTypeShowsItsTitle() throws Exception {
        // A message with msgType 9 and readStatus 2, whose own title must appear in the list.
        MessageActivity activity = openWith("{\"msgId\":\"m1\",\"msgType\":\"9\",\"msgTitle\":\"新品通知\",\"readStatus\":\"2\"}");
        waitUntil(() -> com.taobao.kepler.host.LocalMtop.shownTexts(activity).contains("新品通知"));
        assertTrue(com.taobao.kepler.host.LocalMtop.onScreen(activity, "新品通知"));
    }

    /** A table message whose row list holds an empty entry lists its rows up to it. */
    @Test
    public void aTableMessageWithAnEmptyRowIsListed() throws Exception {
        // The null second entry of msgMapList must not stop the message from being listed; the
        // wait looks for the first row's name.
        MessageActivity activity = openWith("{\"msgId\":\"m1\",\"msgType\":\"2\",\"msgTitle\":\"账户报表\",\"readStatus\":\"2\","
                + "\"msgMapList\":[{\"name\":\"花费\",\"desc\":\"12元\"},null]}");
        waitUntil(() -> com.taobao.kepler.host.LocalMtop.shownTexts(activity).contains("花费"));
        assertTrue(com.taobao.kepler.host.LocalMtop.onScreen(activity, "账户报表"));
    }
}
