/*
 * Maps each session id to one WebSocket client. startSocketConnect builds a client that forwards
 * its events to the caller's SocketCallback, stores it and connects. The send, isOpen and close
 * methods look the client up by that same id.
 */
package app.socket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebSocket connections of one owner, each under the session id its caller gives.
 */
public class SocketSession {
    /** Code passed to onSocketError when the connection fails or can't be made. */
    public static final int ERROR_CONNECT = -1;

    private final String owner;
    /**
     * Concurrent because socket threads remove entries in onClose while callers add, look up and
     * remove on their own threads.
     */
    private final Map<String, WebSocketClient> clients = new ConcurrentHashMap<>();

    public SocketSession(String owner) {
        this.owner = owner;
    }

    /**
     * Opens a connection to url with the extra headers (may be null); events go to callback from the
     * socket's own thread. A connection already open under the session id is closed first.
     */
    public void startSocketConnect(String url, final String sessionId, Map<String, String> headers, final SocketCallback callback) {
        // Closing any earlier client first keeps one client per id: calling twice with "s1" closes
        // the first socket before the second is stored.
        closeSocketConnect(sessionId);
        final WebSocketClient client;
        try {
            client = new WebSocketClient(URI.create(url), new Draft_6455(), headers, 0) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    callback.onSocketOpen();
                }

                @Override
                public void onMessage(String message) {
                    callback.onSocketMessage(message);
                }

                @Override
                public void onMessage(ByteBuffer bytes) {
                    // Copies only the bytes between the buffer's position and limit into a fresh
                    // array the callback can keep.
                    byte[] data = new byte[bytes.remaining()];
                    bytes.get(data);
                    callback.onSocketMessage(data);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // The two-argument remove drops the entry only if it still maps to this
                    // client, so a late close of a replaced client can't evict the newer one
                    // stored under the same id.
                    clients.remove(sessionId, this);
                    callback.onSocketClose();
                }

                @Override
                public void onError(Exception ex) {
                    callback.onSocketError(ERROR_CONNECT, String.valueOf(ex.getMessage()));
                }
            };
        } catch (RuntimeException e) {
            // Building the client can throw, for example when URI.create rejects a malformed url;
            // nothing is then stored or connected.
            callback.onSocketError(ERROR_CONNECT, String.valueOf(e.getMessage()));
            return;
        }
        // Stored before connect so close or isOpen calls made during the handshake find this
        // client.
        clients.put(sessionId, client);
        client.connect();
    }

    public void closeSocketConnect(String sessionId) {
        WebSocketClient client = clients.remove(sessionId);
        if (client != null) {
            client.close();
        }
    }

    public void sendMessage(String sessionId, String message) {
        WebSocketClient client = clients.get(sessionId);
        if (client != null) {
            client.send(message);
        }
    }

    public void sendMessage(String sessionId, byte[] bytes) {
        WebSocketClient client = clients.get(sessionId);
        if (client != null) {
            client.send(bytes);
        }
    }

    public boolean isOpen(String sessionId) {
        WebSocketClient client = clients.get(sessionId);
        return client != null && client.isOpen();
    }
}
