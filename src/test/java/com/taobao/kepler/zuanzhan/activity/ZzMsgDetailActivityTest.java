/*
 * Checks the message detail screen: with no message id in its intent it shows only a tip whose
 * button finishes it, its font panel starts with the second size marked, and with an id it asks a
 * local JDK HttpServer for that message and loads the reply into a web view as page data. The web
 * view is reached only by searching the container's view tree.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/** The message detail asks the server for the message it is given and shows it as a page; without an id it offers only a way back. */
@RunWith(RobolectricTestRunner.class)
public class ZzMsgDetailActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    /**
     * Depth-first search returning the first WebView at or under view, or null when there is none;
     * the wait below keeps calling it until the screen has added one.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void withoutAnIdOnlyTheTipShowsAndItsButtonCloses() {
        // Built without extras, so there is no message id.
        ZzMsgDetailActivity activity = Robolectric.buildActivity(ZzMsgDetailActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tipContainer).getVisibility());
        activity.findViewById(R.id.tip_action).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The font panel marks the size in use, the second, from the start. */
    @Test
    public void theFontPanelMarksTheSizeInUse() {
        ZzMsgDetailActivity activity = Robolectric.buildActivity(ZzMsgDetailActivity.class).setup().get();
        // The second size's label carries the F_C colour right after setup, before any size is
        // chosen.
        assertEquals(activity.getResources().getColor(R.color.F_C),
                ((android.widget.TextView) activity.findViewById(R.id.tv_font_size_2)).getCurrentTextColor());
    }

    @Test
    public void loadsTheMessageAndShowsItAsAPage() throws Exception {
        final List<String> seen = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records each request's path with its decoded query, so the assertions can read which
            // service was asked and with which id.
            seen.add(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            // Every path gets the same detail reply; its content holds an HTML entity between two
            // words.
            byte[] bytes = "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"title\":\"Budget used up\",\"createTime\":\"2026-03-04\",\"content\":\"Campaign&nbsp;paused\"}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzMsgDetailActivity.class);
        intent.putExtra(ZzMsgDetailActivity.MSG_TYPE, 2L);
        intent.putExtra(ZzMsgDetailActivity.MSG_ID, 42L);
        ZzMsgDetailActivity activity = Robolectric.buildActivity(ZzMsgDetailActivity.class, intent).setup().get();
        FrameLayout container = activity.findViewById(R.id.msg_detail_wv_container);
        // Waits until the web view exists and has received page data through loadDataWithBaseURL,
        // which its shadow records.
        waitUntil(() -> findWebView(container) != null && shadowOf(findWebView(container)).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(findWebView(container)).getLastLoadDataWithBaseURL();
        assertNotNull(loaded);
        assertTrue(seen.get(0), seen.get(0).startsWith("/mtop.kepler.ZZMessageService.getMessageDetail/"));
        assertTrue(seen.get(0), seen.get(0).contains("42"));
        // The title must be in the page, and the entity must be gone from the content, leaving the
        // two words joined.
        assertTrue(loaded.data, loaded.data.contains("Budget used up") && loaded.data.contains("Campaignpaused"));
        // With a message loaded, the tip is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.tipContainer).getVisibility());
    }
}
