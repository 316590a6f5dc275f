/*
 * Tests the RxRequest, MessageRxRequests and Version16Req facades by pointing kepler.mtop.base at
 * a loopback HttpServer. That server answers every path with one fixed JSON body and records the
 * last request's path and decoded query in seen. Each test signs in, serves an answer, and
 * subscribes through await, which blocks until a value or an error is recorded. The test then
 * checks the parsed fields, the error message and the parameters that were sent. tearDown stops
 * the server and clears the property.
 */
package com.taobao.kepler.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.network.response.Findpagedmessagelistbytypev3ResponseData;
import com.taobao.kepler.network.response.GetCampaignByIdResponseData;
import com.taobao.kepler.network.response.GetweeklyreportResponseData;
import com.taobao.kepler.rx.rxreq.MessageRxRequests;
import com.taobao.kepler.rx.rxreq.Version16Req;

import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.observers.TestSubscriber;

/** The screens' request facades send their call to the local server and hand back the parsed answer or the error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestFacadeTest {

    private HttpServer server;
    /**
     * Written on the server's thread and read on the test thread; it holds only the most recent
     * request.
     */
    private final AtomicReference<String> seen = new AtomicReference<>();

    /** Requests of the app's own API are sent only for a signed-in account. */
    @Before
    public void signIn() {
        TestAccounts.signInStored();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
    }

    /**
     * Replaces the server field and the property; a running server must be stopped before a second
     * call, or its reference is lost.
     */
    private void serve(final String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // A request with no query is recorded with an empty string after the space instead of
            // being decoded.
            seen.set(exchange.getRequestURI().getPath() + " " + (query == null ? "" : URLDecoder.decode(query, "UTF-8")));
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Returns on the first value or error; it does not wait for completion.
     */
    private static <T> TestSubscriber<T> await(Observable<T> observable) throws Exception {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        waitUntil(() -> !subscriber.getOnNextEvents().isEmpty() || !subscriber.getOnErrorEvents().isEmpty());
        return subscriber;
    }

    @Test
    public void campaignByIdRoundTrip() throws Exception {
        serve("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"campaignId\":42,\"campaignName\":\"spring\"}}");

        // The facade takes the id as a long.
        TestSubscriber<GetCampaignByIdResponseData> subscriber = await(RxRequest.GetCampaignByIdRequest(42L));

        subscriber.assertNoErrors();
        assertEquals("spring", subscriber.getOnNextEvents().get(0).campaignName);
        // campaignId maps to a Long field, hence the boxed expected value.
        assertEquals(Long.valueOf(42L), subscriber.getOnNextEvents().get(0).campaignId);
        subscriber.assertCompleted();
        assertTrue(seen.get(), seen.get().startsWith("/mtop.kepler.CampaignService.getCampaignById/1.0/ "));
        // The id passed as 42L is sent as the JSON string "42".
        assertTrue(seen.get(), seen.get().contains("\"campaignId\":\"42\""));
    }

    @Test
    public void businessErrorReachesOnErrorWithItsMessage() throws Exception {
        // The ret entry has the form CODE::message; the subscriber's error carries the text after
        // the separator, here "no such campaign".
        serve("{\"ret\":[\"FAIL_BIZ_NO_CAMPAIGN::no such campaign\"],\"data\":{}}");

        TestSubscriber<GetCampaignByIdResponseData> subscriber = await(RxRequest.GetCampaignByIdRequest(7L));

        assertEquals(0, subscriber.getOnNextEvents().size());
        assertEquals("no such campaign", subscriber.getOnErrorEvents().get(0).getMessage());
    }

    @Test
    public void messageListSendsTypeAndPage() throws Exception {
        serve("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[{\"title\":\"a\"},{\"title\":\"b\"}]}}");

        TestSubscriber<Findpagedmessagelistbytypev3ResponseData> subscriber =
                await(MessageRxRequests.Findpagedmessagelistbytypev3Request(3, 2));

        subscriber.assertNoErrors();
        assertEquals(2, subscriber.getOnNextEvents().get(0).result.size());
        // One JSON array of two items yields a result list of size 2.
        assertTrue(seen.get(), seen.get().contains("\"msgType\":\"3\"") && seen.get().contains("\"pageNo\":\"2\""));
    }

    /** The weekly report answer carries the request it answers; with onError false a failure only ends the stream. */
    @Test
    public void weeklyReportKeepsItsRequestAndSwallowsFailuresWhenAsked() throws Exception {
        serve("{\"ret\":[\"SUCCESS::ok\"],\"data\":{}}");
        // With onError true and comparedWeekType 2, the answer's request field holds the request
        // that was sent, so getComparedWeekType returns 2.
        TestSubscriber<GetweeklyreportResponseData> ok = await(Version16Req.GetweeklyreportRequest(true, 2, "2026-12-07", "2026-12-13"));
        ok.assertNoErrors();
        assertEquals(2L, ok.getOnNextEvents().get(0).request.getComparedWeekType());
        ok.assertCompleted();
        // Stopped here because the next serve call overwrites the field.
        server.stop(0);

        serve("{\"ret\":[\"FAIL_BIZ::busy\"],\"data\":{}}");
        TestSubscriber<GetweeklyreportResponseData> quiet = new TestSubscriber<>();
        // With onError false, a failing answer only completes the stream, so await's
        // value-or-error condition would never hold; the test waits on completion instead.
        Version16Req.GetweeklyreportRequest(false, 2, null, null).subscribe(quiet);
        waitUntil(() -> quiet.getCompletions() > 0);
        quiet.assertNoErrors();
        quiet.assertNoValues();
        quiet.assertCompleted();
        // The same failing answer with onError true delivers the message "busy" to onError.
        assertEquals("busy", await(Version16Req.GetweeklyreportRequest(true, 2, null, null)).getOnErrorEvents().get(0).getMessage());
    }
}
