/*
 * Tests the car-club campaign signup page and the car-club list against a local HTTP server.
 * serve() installs a handler that records each request and answers with a success envelope around
 * the given data, or with "FAIL_BIZ::refused" when the data is null. It then points
 * "kepler.mtop.base" at the server. One test builds its own server whose handler blocks on a
 * latch, so the page can be destroyed before the answer arrives. tearDown stops any server, clears
 * the property and signs out.
 */
package com.taobao.kepler.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.ui.activity.CarApplyActivity;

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

/**
 * kua-55: the car-club signup page shows the campaign the server sends with the footer of its
 * status, hides the footer when the server fails, and closes without a campaign id; the car-club
 * list shows one cell per campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class CarApplyPageTest {
    /**
     * One day in milliseconds, used to place campaign times relative to now.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private HttpServer server;
    /**
     * Each entry is the path, the query and the body as UTF-8, so tests can look for the API name
     * or the campId in any of them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void signIn() {
        TestAccounts.signInStored();
    }

    @After
    public void tearDown() throws Exception {
        // The no-campaign-id test never starts a server, so it stays null.
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    /** Answers every request with the given data, or with a business failure when data is null. */
    private void serve(String data) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestURI().getQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            // A null data argument selects the business-failure ret code and an empty data object.
            String ret = data == null ? "FAIL_BIZ::refused" : "SUCCESS::ok";
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"" + ret + "\"],\"data\":" + (data == null ? "{}" : data) + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static CarApplyActivity open(long campaignId) {
        // The id travels as a long extra named "campaignId".
        Intent intent = new Intent().putExtra("campaignId", campaignId);
        return Robolectric.buildActivity(CarApplyActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCampaignWithTheApplyFooter() throws Exception {
        long now = System.currentTimeMillis();
        // The application end is 2 days ahead and the camp start 3 days ahead, so signup is still
        // open and the footer can show a countdown.
        serve("{\"id\":7,\"campName\":\"Spring camp\",\"amount\":300,\"displayStatus\":\"apply\",\"applyQuota\":3,\"limitQuota\":50,"
                + "\"campStartTime\":" + (now + 3 * DAY) + ",\"campEndTime\":" + (now + 3 * DAY + 3600000) + ",\"applyEndTime\":" + (now + 2 * DAY)
                + ",\"adsCity\":\"Hangzhou\",\"adsArea\":\"\",\"adsDetail\":\"Road 1\",\"zanCount\":4}");
        CarApplyActivity activity = open(7L);
        TextView title = activity.findViewById(R.id.car_apply_title);
        waitUntil(() -> "Spring camp".contentEquals(title.getText()));

        assertEquals("Spring camp", title.getText().toString());
        assertEquals("300", ((TextView) activity.findViewById(R.id.car_apply_amount)).getText().toString());
        // The first request must name getsubwaycampdetails and carry the id as the JSON string
        // "7".
        assertTrue(requests.get(0), requests.get(0).contains("getsubwaycampdetails") && requests.get(0).contains("\"campId\":\"7\""));
        View footer = activity.findViewById(R.id.apply_footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertTrue(footer.findViewById(R.id.car_apply_btn).isEnabled());
        // With signup open, the footer's second text begins with a remaining-time phrase.
        assertTrue(((TextView) footer.findViewById(R.id.tv2)).getText().toString().startsWith("距报名结束"));
        // zanCount 4 is shown as "赞 4".
        assertEquals("赞 4", ((TextView) activity.findViewById(R.id.learn_detail_like)).getText().toString());
    }

    @Test
    public void aFailedRequestHidesTheFooter() throws Exception {
        serve(null);
        CarApplyActivity activity = open(8L);
        View footer = activity.findViewById(R.id.apply_footer);
        // A failed ret code must leave the footer GONE once the answer is handled.
        waitUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void anAnswerAfterThePageClosedIsNotShown() throws Exception {
        // The latch holds the server's answer until the page has been destroyed, and the flag
        // records when the response has been written.
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            try {
                // Blocks the server thread; restoring the interrupt flag keeps an interrupt
                // visible if stop() cuts the wait short.
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] answer = "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"id\":9,\"campName\":\"Late camp\",\"displayStatus\":\"apply\"}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
            answered.set(true);
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        org.robolectric.android.controller.ActivityController<CarApplyActivity> controller =
                Robolectric.buildActivity(CarApplyActivity.class, new Intent().putExtra("campaignId", 9L)).setup();
        TextView title = controller.get().findViewById(R.id.car_apply_title);
        // Waiting for the request makes sure it is in flight before the page closes.
        waitUntil(() -> !requests.isEmpty());
        // Runs the full teardown lifecycle before the server is released.
        controller.pause().stop().destroy();

        release.countDown();
        int[] rounds = {0};
        // Keeps polling for more than 25 rounds after the answer is written, giving a late
        // callback time to touch the title.
        waitUntil(() -> answered.get() && ++rounds[0] > 25);
        // The title must stay empty because the answer arrived after destroy.
        assertEquals("", title.getText().toString());
    }

    @Test
    public void withoutACampaignIdThePageCloses() {
        // No intent extra is given, so the page must finish itself during setup.
        CarApplyActivity activity = Robolectric.buildActivity(CarApplyActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCarClubListShowsOneCellPerCampaign() throws Exception {
        long now = System.currentTimeMillis();
        // Template whose %d slots take the id and the name suffix; both camps open and end signup
        // one day ahead.
        String camp = "{\"id\":%d,\"campName\":\"C%d\",\"displayStatus\":\"apply\",\"organizerCity\":\"Hangzhou\",\"amount\":10,"
                + "\"campStartTime\":" + (now + DAY) + ",\"applyEndTime\":" + (now + DAY) + "}";
        serve("{\"result\":[" + String.format(camp, 1, 1) + "," + String.format(camp, 2, 2) + "]}");
        // A plain activity hosts the page view so it gets a context and a window.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CarClubPage page = new CarClubPage(host);
        host.setContentView(page);
        RecyclerView list = page.recyclerView;
        // Waits for the adapter to hold both campaigns from the "result" array.
        waitUntil(() -> page.mAdapter.getList() != null && page.mAdapter.getList().size() == 2);

        assertEquals(2, page.mAdapter.getList().size());
        assertTrue(requests.get(0), requests.get(0).contains("querylistpage"));
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its child cells so
        // the first title can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.item_title);
        // The cell title prefixes the campaign name with "课程：".
        assertEquals("课程：C1", firstTitle.getText().toString());
    }
}
