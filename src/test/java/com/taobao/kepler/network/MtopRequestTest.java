/*
 * Drives GetaccounttotalRequest through RemoteBusiness to a JDK HttpServer on a loopback port
 * picked by the system, and publishes that server's address through the kepler.mtop.base system
 * property. The tests check that the rx listener's subscriber receives either the parsed data or a
 * system error. The last test sends nothing and only parses a fixed body. The shared send helper
 * subscribes a TestSubscriber and blocks until a value or an error arrives. tearDown stops the
 * server and clears the property so that a later test cannot reach a stale address.
 */
package com.taobao.kepler.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.network.request.GetaccounttotalRequest;
import com.taobao.kepler.network.response.GetaccounttotalResponse;
import com.taobao.kepler.rx.RxRemoteListener;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicReference;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;
import rx.observers.TestSubscriber;

/** A request through the mtop stand-in reaches the app's rx listener: answer from a local server, or a network error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MtopRequestTest {

    /**
     * Only answerReachesOnSuccess assigns this; in the other tests it stays null, which is why
     * tearDown checks it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // stop(0) closes the server at once, with no grace period for open exchanges.
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
    }

    /**
     * Starts the request with an RxRemoteListener whose onSuccess is replaced to emit the
     * converted data object; the error callbacks keep the inherited behaviour. The helper returns
     * as soon as one value or one error is recorded and does not wait for completion.
     */
    private static TestSubscriber<Object> send(GetaccounttotalRequest request) throws Exception {
        final TestSubscriber<Object> subscriber = new TestSubscriber<>();
        RemoteBusiness.build(request).registeListener(new RxRemoteListener(subscriber) {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // Converts the raw response bytes into GetaccounttotalResponse, so the JSON data
                // fields must match that type; here the only field is notice.
                subscriber.onNext(MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetaccounttotalResponse.class).getData());
            }
        }).startRequest();
        waitUntil(() -> !subscriber.getOnNextEvents().isEmpty() || !subscriber.getOnErrorEvents().isEmpty());
        return subscriber;
    }

    @Test
    public void answerReachesOnSuccess() throws Exception {
        final AtomicReference<String> seen = new AtomicReference<>();
        // Port 0 lets the system choose a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Stores the path and the decoded query joined by a space, so the assertions can match
            // the API name, the version and the JSON parameters with literal quotes.
            seen.set(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            byte[] body = "{\"api\":\"mtop.kepler.accountservice.getaccounttotal\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"notice\":\"hello\"}}".getBytes("UTF-8");
            // The content length is the exact byte count, because the whole body is known before
            // sending.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The request is aimed at this server only because this property is set before send is
        // called.
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());

        GetaccounttotalRequest request = new GetaccounttotalRequest();
        request.setPlatform("pc");
        TestSubscriber<Object> subscriber = send(request);

        subscriber.assertNoErrors();
        assertEquals(1, subscriber.getOnNextEvents().size());
        assertEquals("hello", ((com.taobao.kepler.network.response.GetaccounttotalResponseData) subscriber.getOnNextEvents().get(0)).notice);
        // The path has the form /api/version/, and the space added in the handler ends it, so this
        // checks both the API name and the version.
        assertTrue(seen.get(), seen.get().startsWith("/mtop.kepler.accountservice.getaccounttotal/1.0/ "));
        // The platform set on the request travels as a JSON field inside the query.
        assertTrue(seen.get(), seen.get().contains("\"platform\":\"pc\""));
    }

    @Test
    public void noServerReachesSystemError() throws Exception {
        int port;
        // Binds a free loopback port and closes it again, so the request is sent to a port with no
        // listener and the connection fails.
        try (ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + port);

        TestSubscriber<Object> subscriber = send(new GetaccounttotalRequest());

        assertEquals(1, subscriber.getOnErrorEvents().size());
        // isSysErr marks a transport failure, as opposed to a business error reported in ret.
        assertTrue(((RxThrowable) subscriber.getOnErrorEvents().get(0)).isSysErr);
    }

    @Test
    public void trainingDaysParseIntoTheirModel() throws Exception {
        // The nested JSON holds result, a list of days, and each day holds trainingDTOList, so the
        // assertions check two levels of list mapping.
        byte[] body = ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[{\"date\":\"06-01\",\"dayOfWeekly\":\"Mon\","
                + "\"trainingDTOList\":[{\"trainingName\":\"course\"}]}]}}").getBytes("UTF-8");

        com.taobao.kepler.network.model.TrainingDay day = MtopConvert.jsonToOutputDO(body,
                com.taobao.kepler.network.response.FindtraininglistoffurturdaysResponse.class).getData().result.get(0);

        assertEquals("Mon", day.dayOfWeekly);
        assertEquals("course", day.trainingDTOList.get(0).trainingName);
    }
}
