/*
 * Starts a local HttpServer that answers every path with a fixed event-stream body and status. It
 * points the gateway at that server through the kepler.mtop.base system property, then sets up the
 * console activity, which sends its request without any click. Each test waits for the finish or
 * error line in tv_response, then checks the printed frames, the recorded request and the button
 * states. tearDown stops the server and clears the property so no later test reaches a dead port.
 */
package com.taobao.kepler2.debug;

import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;

import org.junit.After;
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
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** k2dbg-2: the streaming gateway console sends its request and prints each frame, then the end or the error. */
@RunWith(RobolectricTestRunner.class)
public class AdgGatewayStreamTestActivityTest {
    private HttpServer server;
    /**
     * Copy-on-write because the server's handler thread adds to it while the test thread reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
    }

    private void serve(int status, String body) throws Exception {
        // Port 0 asks the system for any free port; the real port is read back when the base URL
        // is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request is recorded as path, x-biz-type header and raw query, separated by
            // spaces; the send checks match against this string.
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("x-biz-type")
                    + " " + exchange.getRequestURI().getQuery());
            byte[] answer = body.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "text/event-stream");
            // The body length is sent with the headers and the stream is closed after writing,
            // which ends the exchange.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void printsEachFrameThenTheEnd() throws Exception {
        // Two frames, each an id line and a data line ended by a blank line; the console must
        // number them chunk 1 and chunk 2.
        serve(200, "id:1\ndata:{\"text\":\"hello\"}\n\nid:2\ndata:{\"text\":\"world\"}\n\n");
        AdgGatewayStreamTestActivity activity = Robolectric.setupActivity(AdgGatewayStreamTestActivity.class);
        TextView out = activity.findViewById(R.id.tv_response);
        // The request completes while the test runs, so the view is polled until the finish line
        // appears rather than read at once.
        waitUntil(() -> out.getText().toString().contains("stream finish"));

        String text = out.getText().toString();
        assertTrue(text, text.contains("chunk 1\ncurrentId: 1\nretCode: SUCCESS"));
        assertTrue(text, text.contains("{\"text\":\"hello\"}"));
        assertTrue(text, text.contains("chunk 2\ncurrentId: 2"));
        assertTrue(text, text.contains("receivedDataCounts: 2"));
        // The last frame's data is printed before the finish line.
        assertTrue(text, text.indexOf("{\"text\":\"world\"}") < text.indexOf("stream finish"));
        String sent = requests.get(0);
        // The path carries the stream API name and version, then a space and the biz-type header
        // value; the query follows after the next space.
        assertTrue(sent, sent.startsWith("/mtop3.alimama.ad.gateway.stream/1.0/ alimama-wireless "));
        assertTrue(sent, sent.contains("\"spiDataId\":\"/advertisersAI/prod/ai/chat/talk.json\""));
        assertTrue(((Button) activity.findViewById(R.id.btn_call_stream)).isEnabled());
        // Once the stream has ended, call is enabled again and cancel is disabled.
        assertFalse(((Button) activity.findViewById(R.id.btn_cancel_stream)).isEnabled());
    }

    @Test
    public void aServerFailureEndsWithTheError() throws Exception {
        // A 502 with a plain body must end in the error line and print no frame.
        serve(502, "bad gateway");
        AdgGatewayStreamTestActivity activity = Robolectric.setupActivity(AdgGatewayStreamTestActivity.class);
        TextView out = activity.findViewById(R.id.tv_response);
        waitUntil(() -> out.getText().toString().contains("stream error"));

        String text = out.getText().toString();
        // The HTTP status becomes part of the retCode, as FAIL_SYS_HTTP_RESPONSE_ followed by 502.
        assertTrue(text, text.contains("retCode: FAIL_SYS_HTTP_RESPONSE_502"));
        assertFalse(text, text.contains("chunk 1"));
        assertTrue(((Button) activity.findViewById(R.id.btn_call_stream)).isEnabled());
    }
}
