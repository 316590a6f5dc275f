/*
 * Checks two inherited defaults of WebSocketAdapter: the answer to a ping and the flash policy.
 * Adapter leaves every abstract callback empty, and socket gives a WebSocket that reports a chosen
 * local address and collects sent frames. A ping must produce exactly one pong carrying the same
 * payload buffer. The policy must name the local port, and a missing local address must throw
 * InvalidHandshakeException.
 */
package app.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alipay.android.phone.mobilesdk.socketcraft.WebSocket;
import com.alipay.android.phone.mobilesdk.socketcraft.exceptions.InvalidHandshakeException;
import com.alipay.android.phone.mobilesdk.socketcraft.framing.Framedata;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import handshake.HandshakeData;

import org.junit.Test;

/** A ping is answered with a pong carrying the ping's payload; the flash policy names the local port and needs a bound socket. */
public class WebSocketAdapterTest {

    /**
     * Every body is empty, so only the adapter's own default methods act.
     */
    static class Adapter extends WebSocketAdapter {
        public InetSocketAddress getLocalSocketAddress(WebSocket s) { return null; }
        public InetSocketAddress getRemoteSocketAddress(WebSocket s) { return null; }
        public void onWebsocketClose(WebSocket s, int c, String r, boolean remote) {}
        public void onWebsocketCloseInitiated(WebSocket s, int c, String r) {}
        public void onWebsocketClosing(WebSocket s, int c, String r, boolean remote) {}
        public void onWebsocketError(WebSocket s, Exception e) {}
        public void onWebsocketMessage(WebSocket s, String m) {}
        public void onWebsocketMessage(WebSocket s, ByteBuffer m) {}
        public void onWebsocketOpen(WebSocket s, HandshakeData h) {}
        public void onWriteDemand(WebSocket s) {}
    }

    /**
     * A null local address models a socket that is not bound.
     */
    static WebSocket socket(InetSocketAddress local, List<Framedata> sent) {
        return new WebSocket() {
            public InetSocketAddress getLocalSocketAddress() { return local; }
            public void sendFrame(Framedata f) { sent.add(f); }
        };
    }

    @Test
    public void pingGetsPongWithSamePayload() {
        List<Framedata> sent = new ArrayList<>();
        ByteBuffer payload = ByteBuffer.wrap(new byte[]{1, 2});
        // A single complete ping frame whose payload is the two-byte buffer above.
        Framedata ping = new Framedata() {
            public boolean isFin() { return true; }
            public Opcode getOpcode() { return Opcode.PING; }
            public ByteBuffer getPayloadData() { return payload; }
        };
        new Adapter().onWebsocketPing(socket(null, sent), ping);
        // Exactly one frame is sent for one ping.
        assertEquals(1, sent.size());
        assertEquals(Framedata.Opcode.PONG, sent.get(0).getOpcode());
        // assertSame requires the very buffer, not a copy of its bytes.
        assertSame(payload, sent.get(0).getPayloadData());
    }

    @Test
    public void flashPolicyNeedsBoundSocket() throws Exception {
        List<Framedata> sent = new ArrayList<>();
        // The address has the wildcard host and port 8080, and only the port is expected in the
        // policy.
        String policy = new Adapter().getFlashPolicy(socket(new InetSocketAddress(8080), sent));
        assertEquals(true, policy.contains("to-ports=\"8080\""));
        try {
            new Adapter().getFlashPolicy(socket(null, sent));
            // Reached only if no exception was thrown; any other exception type is not caught and
            // fails the test as well.
            throw new AssertionError("unbound socket gave a policy");
        } catch (InvalidHandshakeException expected) {
        }
    }
}
