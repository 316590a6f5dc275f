// Stand-in for the mini-app IDE panel's socket (IdeSocketClient of the mini-app debug kit): a WebSocket client
// (org.java_websocket) that hands its events to a SocketListener; wss urls go over TLS.
package socket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class IdeSocketClient extends WebSocketClient {
    private final SocketListener listener;

    public IdeSocketClient(URI uri, Map<String, String> headers, SocketListener listener) {
        super(uri, new Draft_6455(), headers, 0);
        this.listener = listener;
    }

    public void connectWithSSL() throws Exception {
        if ("wss".equalsIgnoreCase(uri.getScheme())) {
            setSocket(SSLSocketFactory.getDefault().createSocket());
        }
        connect();
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        listener.onSocketOpen();
    }

    @Override
    public void onMessage(String message) {
        listener.onSocketMessage(message);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        listener.onSocketMessage(bytes);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        listener.onSocketClose();
    }

    @Override
    public void onError(Exception ex) {
        listener.onSocketError(String.valueOf(ex.getMessage()));
    }
}
