/*
 * Robolectric tests for the pilot widget's task fetch against a loopback HTTP server. Each test
 * sets the server's status and body before a fetch, and the handler records the Authorization
 * header it receives. The dashboard address is stored in the widget's shared preferences so the
 * provider reaches this server; sign-in goes through the session manager and the static Login
 * session. The tests step through the fetch results: signed out, signed in without a token, a good
 * reply, a failing code, a server error that keeps the cache, and an auth failure that signs out.
 */
package com.taobao.kepler2.kpchat.capability.pilot.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;
import com.taobao.login4android.Login;
import com.taobao.login4android.session.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** k2chat-5: the pilot widget reads the dashboard with the widget token and falls back as its code says. */
@RunWith(RobolectricTestRunner.class)
public class KPPilotWidgetProviderTest {

    private HttpServer server;
    /**
     * Status and body the handler sends for the next request; auth holds the header the last
     * request carried.
     */
    private int status;
    private String body;
    private String auth;
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port on the loopback address; the chosen port is read
        // back when the URL is stored.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            auth = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        prefs = context.getSharedPreferences("kp_pilot_widget", Context.MODE_PRIVATE);
        prefs.edit().putString("pilot_widget_dashboard_url",
                "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/dashboard").commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clears the session and the static Login reference so a signed-in state does not carry
        // into the next test.
        SessionManager.getInstance(context).clearSessionInfo();
        Login.session = null;
    }

    private void signIn() {
        SessionManager session = SessionManager.getInstance(context);
        session.createSession("shop", "1001", "sid-1", null);
        Login.session = session;
    }

    @Test
    public void dashboardTaskIsReadWithTheToken() {
        KPPilotWidgetProvider provider = new KPPilotWidgetProvider();
        // Before sign-in the provider returns the shared not-logged-in task instance; after
        // sign-in, with no token stored, it returns the shared empty task.
        assertSame(PilotTask.Companion.getNOT_LOGGED_IN_TASK(), provider.fetchTask(context));
        signIn();
        assertSame(PilotTask.Companion.getEMPTY_TASK(), provider.fetchTask(context));

        prefs.edit().putString("pilot_widget_token", "tok").commit();
        status = 200;
        // A paused task is expected to map to WARNING, with the item name taken from data and the
        // pilot id taken from the first info entry.
        body = "{\"code\":0,\"data\":{\"itemName\":\"连衣裙\",\"info\":[{\"pilotId\":\"p1\",\"taskName\":\"稳定成交\",\"status\":\"paused\"}]}}";
        PilotTask task = provider.fetchTask(context);
        assertEquals("Bearer tok", auth);
        assertEquals("p1", task.getPilotId());
        assertEquals("连衣裙", task.getItemName());
        assertEquals(PilotTaskStatus.WARNING, task.getStatus());
        // The repository resolves the same task afterwards, so a good reply is stored.
        assertEquals(task, PilotTaskRepository.INSTANCE.resolveTask(context));

        body = "{\"code\":\"FAIL\",\"msg\":\"x\"}";
        // A code of FAIL yields the empty task even with HTTP status 200.
        assertSame(PilotTask.Companion.getEMPTY_TASK(), provider.fetchTask(context));
    }

    @Test
    public void serverErrorKeepsCacheAndAuthFailureSignsOut() {
        signIn();
        // The cached reply uses a string code and a single info object rather than an array, and
        // still resolves to a COMPLETED task.
        prefs.edit().putString("pilot_widget_token", "tok")
                .putString("pilot_widget_task_json", "{\"code\":\"200\",\"data\":{\"info\":{\"pilotId\":\"p2\",\"status\":\"COMPLETED\"}}}").commit();
        KPPilotWidgetProvider provider = new KPPilotWidgetProvider();
        status = 500;
        body = "";
        // On a 500 the fetch returns null, and the cached task stays readable.
        assertNull(provider.fetchTask(context));
        assertEquals(PilotTaskStatus.COMPLETED, PilotTaskRepository.INSTANCE.resolveTask(context).getStatus());

        status = 401;
        // A 401 returns the not-logged-in task and clears the stored widget token.
        assertSame(PilotTask.Companion.getNOT_LOGGED_IN_TASK(), provider.fetchTask(context));
        assertEquals("", PilotTaskRepository.INSTANCE.getPilotWidgetToken(context));
    }
}
