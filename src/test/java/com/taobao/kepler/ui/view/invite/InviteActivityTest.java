/*
 * Runs InviteActivity against a local HttpServer that answers every path with a success envelope
 * around given data, and points the app at it through the kepler.mtop.base system property. serve
 * records the request path so a test can check which endpoint was called. tearDown stops the
 * server, clears the property and signs out, so a later test inherits none of them. The tests
 * cover a filled page whose confirm button waits for input, a page whose code is already saved,
 * and a port with nothing listening.
 */
package com.taobao.kepler.ui.view.invite;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kuv-1: the invite page asks the backend for the invite info and shows count, code and rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteActivityTest {
    /**
     * Set by serve; the test without a server leaves it null, which tearDown allows for.
     */
    private HttpServer server;

    /** The app's own API is called only for a signed-in account. */
    @Before
    public void signIn() {
        TestAccounts.signInStored();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    private void serve(String data, AtomicReference<String> seen) throws Exception {
        // Port 0 lets the system choose a free port, read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path is kept, without the query, so the assertion does not depend on
            // request parameters; a later request overwrites an earlier one.
            seen.set(exchange.getRequestURI().getPath());
            // The envelope marks the call successful through ret; data is inserted as raw text, so
            // it must already be valid JSON.
            byte[] body = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}").getBytes("UTF-8");
            // The length is the byte count of the UTF-8 body, which differs from the string length
            // once non-ASCII text is sent.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set after start, since the port is only known once the server is bound.
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void waitFor(TextView view, String text) throws Exception {
        // Polls until the view shows exactly the expected text, because the response arrives
        // asynchronously.
        waitUntil(() -> text.equals(view.getText().toString()));
    }

    @Test
    public void showsTheInviteInfoTheServerSends() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        // inviteCount 3 fills the count line; canSaveInviteCode is "1" here and "0" in the next
        // test, where the input block is hidden.
        serve("{\"inviteTotalCount\":10,\"inviteCount\":3,\"inviteCode\":123456,\"inviteRule\":\"Invite three friends\",\"canSaveInviteCode\":\"1\"}", seen);

        InviteActivity activity = Robolectric.setupActivity(InviteActivity.class);
        TextView count = activity.findViewById(R.id.invite_count);
        waitFor(count, "您已成功邀请3位好友");

        // The path names the invite-info API and version 1.0 the page requested.
        assertEquals("/mtop.kepler.inviteservice.getinviteinfo/1.0/", seen.get());
        assertEquals("您已成功邀请3位好友", count.getText().toString());
        // The numeric inviteCode in the JSON appears as the text 123456.
        assertEquals("123456", ((TextView) activity.findViewById(R.id.invite_code_value)).getText().toString());
        assertEquals("Invite three friends", ((TextView) activity.findViewById(R.id.invite_rule)).getText().toString());
        // the confirm button waits for a code to be typed
        TextView confirm = activity.findViewById(R.id.invite_code_confirm);
        assertFalse(confirm.isEnabled());
        ((EditText) activity.findViewById(R.id.invite_code_input)).setText("654321");
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void aSubmittedCodeHidesTheInput() throws Exception {
        serve("{\"inviteTotalCount\":10,\"inviteCount\":10,\"inviteCode\":123456,\"inviteRule\":\"r\",\"canSaveInviteCode\":\"0\"}", new AtomicReference<>());

        InviteActivity activity = Robolectric.setupActivity(InviteActivity.class);
        TextView count = activity.findViewById(R.id.invite_count);
        waitFor(count, "您已成功邀请10位好友");
        assertEquals("您已成功邀请10位好友", count.getText().toString());
        // With canSaveInviteCode "0" and all ten invites used, the input block is not shown.
        assertFalse(activity.findViewById(R.id.invite_input_block).isShown());
    }

    @Test
    public void noServerLeavesTheContentHidden() throws Exception {
        int port;
        // Binding to port 0 and closing the socket at once yields a local port with nothing
        // listening, so the page's request is refused.
        try (ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + port);

        InviteActivity activity = Robolectric.setupActivity(InviteActivity.class);
        TextView count = activity.findViewById(R.id.invite_count);
        // The error text is searched for among all shown texts, since it is not in a known view.
        waitUntil(() -> com.taobao.kepler.host.LocalMtop.shownTexts(activity).contains("遇到了错误，请稍后重试"));
        // The count view stays hidden when the request fails.
        assertFalse(count.isShown());
    }
}
