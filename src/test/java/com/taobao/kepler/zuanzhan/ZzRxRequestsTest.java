/*
 * Checks the display-ads request layer end to end against a local HTTP server. The test starts the
 * server, points the app at it through the kepler.mtop.base property, and drives ZzRxRequests
 * observables through run, which subscribes a TestSubscriber and waits for a terminal event. The
 * handler records each request's path and decoded query in seen, so assertions can check both that
 * a request went out and which fields it carried. tearDown stops the server, clears the property
 * and signs out, so none of this setup reaches later tests.
 */
package com.taobao.kepler.zuanzhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

/** The display-ads requests go out through the network stand-in and their answers reach the subscriber. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZzRxRequestsTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        // Stopping with a zero delay frees the port at once.
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    private static <T> TestSubscriber<T> run(Observable<T> observable) throws Exception {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // An Rx stream ends with either a completion or an error, so both are checked and the
        // failing cases below also end the wait.
        waitUntil(() -> !subscriber.getOnCompletedEvents().isEmpty() || !subscriber.getOnErrorEvents().isEmpty());
        return subscriber;
    }

    @Test
    public void requestsCarryTheirFieldsAndAnswersReachTheSubscriber() throws Exception {
        final List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Path plus decoded query, so JSON parameters appear as plain text such as
            // "campaignId":"5".
            seen.add(path + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            // Only the rename API gets a FAIL_BIZ code; every other path succeeds with a campaign
            // payload.
            String body = path.contains("updateAdgroupName")
                    ? "{\"ret\":[\"FAIL_BIZ::name taken\"],\"data\":{}}"
                    : "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"campaignId\":5,\"campaignName\":\"spring\"}}";
            byte[] bytes = body.getBytes("UTF-8");
            // The declared length matches the bytes written, and closing the stream in
            // try-with-resources finishes the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());

        // Without a signed-in account the app blocks every request before it is sent.
        TestSubscriber<ZzGetCampaignByIdResponseData> blocked = run(ZzRxRequests.ZzGetCampaignByIdRequest(5L));
        // One error and no recorded request: the sign-in check fails the stream before any HTTP
        // call is made.
        assertEquals(1, blocked.getOnErrorEvents().size());
        assertTrue(seen.isEmpty());

        TestAccounts.signInRestored();

        TestSubscriber<ZzGetCampaignByIdResponseData> campaign = run(ZzRxRequests.ZzGetCampaignByIdRequest(5L));
        campaign.assertNoErrors();
        campaign.assertCompleted();
        assertEquals("spring", campaign.getOnNextEvents().get(0).campaignName);
        assertTrue(seen.get(0), seen.get(0).startsWith("/mtop.kepler.MZZCampaignService.getCampaignById/1.0/ "));
        // Numeric ids arrive as JSON strings, so 5L is matched as "5".
        assertTrue(seen.get(0), seen.get(0).contains("\"campaignId\":\"5\""));

        TestSubscriber<?> rename = run(ZzRxRequests.ZzUpdateAdgroupNameRequest(5L, 9L, "summer"));
        // A FAIL_BIZ answer on HTTP 200 still surfaces as an error with no onNext value, even
        // though the request went out with its fields.
        assertEquals(1, rename.getOnErrorEvents().size());
        assertTrue(rename.getOnNextEvents().isEmpty());
        assertTrue(seen.get(1), seen.get(1).contains("\"adgroupId\":\"9\"") && seen.get(1).contains("\"name\":\"summer\""));
    }
}
