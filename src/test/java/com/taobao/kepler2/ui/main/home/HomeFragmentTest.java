package com.taobao.kepler2.ui.main.home;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.EmptyView;

import org.junit.After;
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
import static org.robolectric.Shadows.shadowOf;

/** k2ui-3: a guest's home asks for the guest page and shows the retry page when the server fails. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
    }

    @Test
    public void guestHomeShowsRetryPageOnServerFailure() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] answer = "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"FAIL_BIZ_DOWN::down\"],\"data\":{}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewGroup modules = fragment.requireView().findViewById(R.id.ll_scroller_container);
        for (int i = 0; i < 1500 && !(modules.getChildCount() == 1 && modules.getChildAt(0) instanceof EmptyView); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, modules.getChildCount());
        assertTrue(modules.getChildAt(0) instanceof EmptyView);
        assertEquals(3, ((EmptyView) modules.getChildAt(0)).getMode());
        assertTrue(requests.toString(), requests.get(0).contains("OpenIndexService.getHomeModule"));
    }
}
