package app.socket;

/**
 * Makes the socket sessions; one shared instance.
 */
public class SocketSessionManager {
    private static final SocketSessionManager INSTANCE = new SocketSessionManager();

    public static SocketSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new session for the given owner (an app id or url); its connections are kept by session id.
     */
    public SocketSession createSocketSession(String owner) {
        return new SocketSession(owner);
    }
}
