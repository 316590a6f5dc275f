package com.taobao.kepler.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** kuf-1: the old home tab loads the shop's real-time totals from the server and shows its name and balance. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private HttpServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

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

    /**
     * Moves the clock one frame and runs what is due. The pull-to-refresh header animates through a
     * scroller that re-posts itself until the clock reaches its end, so idle() (which runs tasks
     * without moving the clock) would never return while it runs.
     */
    static void frame() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int k = 0; k < 500 && !main.isIdle(); k++) main.runOneTask();
    }

    @Test
    public void showsShopNameAndBalanceFromTheServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] answer = ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"shopName\":\"Shop A\",\"blanceFormat\":\"12.50\","
                    + "\"fieldList\":[],\"result\":0}}").getBytes("UTF-8");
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
        View root = fragment.getView();
        TextView title = root.findViewById(R.id.toolbar_title);
        for (int i = 0; i < 1500 && !"Shop A".contentEquals(title.getText()); i++) {
            Thread.sleep(20);
            frame();
        }

        assertEquals("Shop A", title.getText().toString());
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.contains("getAccountAndDynamicRealTimeTotal")));
        TextView charge = root.findViewById(R.id.cell_home_item_charge_content);
        assertTrue(charge.getText().toString(), charge.getText().toString().contains("12.50"));
    }
}
