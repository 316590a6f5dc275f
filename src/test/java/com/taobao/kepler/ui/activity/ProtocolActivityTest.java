package com.taobao.kepler.ui.activity;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;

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

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-32: confirm stays off until the page loads, then submits the agreement and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] answer = "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void confirmSubmitsTheAgreementAndCloses() throws Exception {
        ProtocolActivity activity = Robolectric.setupActivity(ProtocolActivity.class);
        WebView page = activity.findViewById(R.id.wv_protocal);
        assertFalse(activity.findViewById(R.id.btn_protocol_confirm).isEnabled());

        shadowOf(page).getWebViewClient().onPageFinished(page, ProtocolActivity.PROTOCOL_URL);
        activity.findViewById(R.id.btn_protocol_confirm).performClick();

        for (int i = 0; i < 1500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("submitprotocal")));
        assertTrue(activity.isFinishing());
    }
}
