/*
 * Checks the message list against a local JDK HttpServer. The first test opens the notice type,
 * expects its first page to be asked for with msgType "2" and listed, then taps the right nav
 * button and expects every listed message marked read once the server replies true. The second
 * holds replies back with two latches so that a notice page 2 asked for before a switch to the
 * system type answers after the switch, and expects the list to show only the system page.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/** The message list loads the first page of the type it is opened with, and "mark read" marks every listed message read once the server agrees. */
@RunWith(RobolectricTestRunner.class)
public class ZzMsgListActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void loadsTheTypeItIsOpenedWithAndMarksAllRead() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            seen.add(path + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            // The paged reply lists two messages, both with isReaded 1; every other path, the
            // mark-read call included, answers a true result.
            String body = path.contains("findPagedMessageListByType")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[{\"messageId\":1,\"title\":\"a\",\"isReaded\":1},"
                    + "{\"messageId\":2,\"title\":\"b\",\"isReaded\":1}]}}"
                    : "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":true}}";
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzMsgListActivity.class);
        intent.putExtra("TYPE", ZzMsgListActivity.MsgNotice);
        ZzMsgListActivity activity = Robolectric.buildActivity(ZzMsgListActivity.class, intent).setup().get();
        waitUntil(() -> activity.mAdapter.getItemCount() >= 2);
        assertEquals(2, activity.mData.size());
        // The query carries its parameters as JSON with string values, so the notice type shows as
        // "msgType":"2".
        assertTrue(seen.toString(), seen.get(0).contains("findPagedMessageListByType") && seen.get(0).contains("\"msgType\":\"2\""));

        // The right nav button marks all read; after the true reply each message should go from 1
        // to 2.
        activity.mBinding.knavBar.getRightBtn().performClick();
        waitUntil(() -> activity.mData.get(1).isReaded == 2);
        assertEquals(2, (int) activity.mData.get(0).isReaded);
        assertEquals(2, (int) activity.mData.get(1).isReaded);
    }

    @Test
    public void aPageOfTheFormerTypeAnsweringAfterASwitchIsNotShown() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        final CountDownLatch stalePage = new CountDownLatch(1);
        final CountDownLatch staleSent = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The default executor handles exchanges one at a time, so a handler blocked on a latch
        // would hold back every later request; a pool lets the system request arrive while page 2
        // waits, and daemon threads keep a handler still blocked at the end from keeping the JVM
        // alive.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", exchange -> {
            String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
            seen.add(query);
            // notice page 1 is message 1, notice page 2 message 3, system page 1 message 7
            long id = query.contains("\"msgType\":\"3\"") ? 7 : query.contains("\"pageNo\":\"2\"") ? 3 : 1;
            try {
                // notice page 2 answers only once the list has switched type, system page 1 after it
                if (id == 3) stalePage.await();
                if (id == 7) staleSent.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            byte[] bytes = ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[{\"messageId\":" + id + ",\"title\":\"m" + id + "\"}]}}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            // Counted down only after the body is written and closed, so the stale page is fully
            // answered before the system page's reply is released.
            if (id == 3) staleSent.countDown();
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzMsgListActivity.class);
        intent.putExtra("TYPE", ZzMsgListActivity.MsgNotice);
        ZzMsgListActivity activity = Robolectric.buildActivity(ZzMsgListActivity.class, intent).setup().get();
        waitUntil(() -> activity.mData.size() == 1);
        activity.onLoadMore(null);
        // Two requests seen means page 2 has been sent and is waiting on stalePage.
        waitUntil(() -> seen.size() == 2);
        activity.onSysTypeSelected(null);
        // The third request is system page 1, waiting on staleSent.
        waitUntil(() -> seen.size() == 3);
        // Releases page 2, whose reply thus lands after the switch; its sending then releases the
        // system page.
        stalePage.countDown();

        // Once message 7 is last, the list must hold it alone and mPageNo must be 2.
        waitUntil(() -> !activity.mData.isEmpty() && activity.mData.get(activity.mData.size() - 1).messageId == 7);
        assertEquals(1, activity.mData.size());
        assertEquals(2, activity.mPageNo);
    }
}
