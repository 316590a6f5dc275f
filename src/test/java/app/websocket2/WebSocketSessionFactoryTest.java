/*
 * Runs a session from WebSocketSessionFactory against a Java-WebSocket server on loopback that
 * answers each text message with echo: plus the message. The test waits for the server's start
 * through a latch, then drives connect, send, receive and close. SocketCallback puts each event
 * into a BlockingQueue, and every step waits up to ten seconds for the next one. The events must
 * come in order: open, echo, close.
 */
package app.websocket2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.socket.SocketCallback;
import app.socket.SocketSession;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A session from the factory connects to a local echo server, sends, receives and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebSocketSessionFactoryTest {

    @Test
    public void sessionConnectsSendsReceivesAndCloses() throws Exception {
        final CountDownLatch started = new CountDownLatch(1);
        // Port 0 lets the system choose a free port.
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onError(WebSocket conn, Exception ex) { }
            // Counting down in onStart tells the test thread the server is listening.
            @Override public void onStart() { started.countDown(); }
            @Override public void onMessage(WebSocket conn, String message) {
                conn.send("echo:" + message);
            }
        };
        server.start();
        // Connecting only after the start means the connection does not race the bind;
        // server.getPort() is read only after this.
        assertTrue(started.await(10, TimeUnit.SECONDS));
        // The callback may be invoked off the test thread, and the queue carries its events
        // across, with poll blocking until one arrives or the timeout ends.
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        SocketCallback callback = new SocketCallback() {
            @Override public void onSocketOpen() { events.add("open"); }
            @Override public void onSocketMessage(String msg) { events.add(msg); }
            // Binary messages, closes and errors are recorded by name, so an unexpected event
            // makes the next string comparison fail.
            @Override public void onSocketMessage(byte[] bytes) { events.add("bytes"); }
            @Override public void onSocketClose() { events.add("close"); }
            @Override public void onSocketError(int code, String msg) { events.add("error"); }
        };
        try {
            SocketSession session = WebSocketSessionFactory.createWebSocketSession("app1");
            String url = "ws://127.0.0.1:" + server.getPort() + "/group/connect";
            // s1 names the session in every later call, and the header map goes with the
            // connection request.
            session.startSocketConnect(url, "s1", Collections.singletonMap("x-app", "app1"), callback);
            assertEquals("open", events.poll(10, TimeUnit.SECONDS));
            assertTrue(session.isOpen("s1"));
            session.sendMessage("s1", "{\"messageType\":\"HEARTBEAT\"}");
            // The echo comes back through onSocketMessage(String), prefixed by the server.
            assertEquals("echo:{\"messageType\":\"HEARTBEAT\"}", events.poll(10, TimeUnit.SECONDS));
            session.closeSocketConnect("s1");
            // isOpen must be false right after closeSocketConnect, before the close event is
            // polled.
            assertFalse(session.isOpen("s1"));
            assertEquals("close", events.poll(10, TimeUnit.SECONDS));
        } finally {
            // stop waits up to 1000 ms and runs even when an assertion fails.
            server.stop(1000);
        }
    }
}
