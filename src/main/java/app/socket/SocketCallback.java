package app.socket;

/**
 * Events of one socket connection of a SocketSession.
 */
public interface SocketCallback {
    void onSocketOpen();

    void onSocketMessage(String msg);

    void onSocketMessage(byte[] bytes);

    void onSocketClose();

    void onSocketError(int code, String msg);
}
