/*
 * Checks the account cancellation screen in two outcomes. The first test stands up its own
 * recording HTTP server that answers logoutSuc true and points the app at it through
 * kepler.mtop.base. The second uses LocalMtop, closed by try-with-resources, to answer logoutSuc
 * false. Both start from a stored sign-in, an initialised login SDK and a session for user "1",
 * and tearDown clears server, property, account and session because they are static. The cancel
 * click only opens a confirm dialog; the request is sent once that dialog's dialog_yes_no_no
 * button is clicked.
 */
package com.taobao.kepler2.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.login4android.Login;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.session.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import account.AccountManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** k2ui-18: a confirmed cancellation sends the logout request, drops the account and sends the user home. */
@RunWith(RobolectricTestRunner.class)
public class AccountCancellationActivityTest {
    private HttpServer server;
    /**
     * Appended from the server thread and read from the test thread, hence a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).clearSessionInfo();
        Login.session = null;
    }

    @Test
    public void confirmedCancellationLogsOutAndGoesHome() throws Exception {
        TestAccounts.signInStored();
        // The login SDK is initialised before the session is created and assigned to
        // Login.session.
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", LoginEnvType.ONLINE, null);
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.createSession("tester", "1", "sid-1", null);
        Login.session = session;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            requests.add(exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] answer = "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"logoutSuc\":true,\"logoutMsg\":\"ok\"}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        Application app = RuntimeEnvironment.getApplication();
        AccountCancellationActivity activity = Robolectric.setupActivity(AccountCancellationActivity.class);
        // Runs the queued main-thread work so the terms container is laid out with a height.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the terms page has room", activity.findViewById(R.id.h5_wv_container).getHeight() > 0);

        activity.findViewById(R.id.tv_cancellation).performClick();
        // The first click only raises the confirmation, so the server has not been reached yet.
        assertTrue(requests.isEmpty());
        // Clicking dialog_yes_no_no on the latest dialog is what confirms; the request and then
        // the home intent follow it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_no_no).performClick();
        // The answer arrives on a background thread and the home activity starts only after it, so
        // the test polls for the queued intent.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.taobao.kepler2.ui.main.HomeActivity", next.getComponent().getClassName());
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).contains("submitAccountStatusChange"));
        // Each recorded entry joins URI and body, so the API name and the logout action may appear
        // in either part.
        assertTrue(requests.get(0), requests.get(0).contains("logout"));
    }

    /** A cancellation that the server answers as not done (logoutSuc false) keeps the user signed in on this page. */
    @Test
    public void refusedCancellationKeepsTheAccount() throws Exception {
        TestAccounts.signInStored();
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", LoginEnvType.ONLINE, null);
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.createSession("tester", "1", "sid-1", null);
        Login.session = session;
        // LocalMtop is given an answer whose data says the logout was not done and carries a
        // message; leaving the block closes it.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"logoutSuc\":false,\"logoutMsg\":\"账户有未结清款项\"}"))) {
            AccountCancellationActivity activity = Robolectric.setupActivity(AccountCancellationActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
            Finger.tap(activity.findViewById(R.id.tv_cancellation));
            Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_no_no));
            // The toast is the signal that the refusal was handled, so the wait ends on it rather
            // than on a started activity.
            waitUntil(() -> ShadowToast.shownToastCount() > 0);
            assertTrue(mtop.asked("submitAccountStatusChange"));
            // The account and its user id "1" survive and no activity is queued, showing that the
            // refused path neither signs out nor navigates.
            assertTrue(AccountManager.isLogin());
            assertEquals("1", AccountManager.getLoginUserId());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
