// Stand-in for the mini-app IDE panel's socket events (SocketListener of the mini-app debug kit).
package socket;

import java.nio.ByteBuffer;

public interface SocketListener {
    void onSocketOpen();

    void onSocketMessage(String message);

    void onSocketMessage(ByteBuffer message);

    void onSocketError(String error);

    void onSocketClose();
}
