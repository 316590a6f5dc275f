/*
 * Creates a socket session for a URL through the shared SocketSessionManager instance.
 */
package app.websocket2;

import app.socket.SocketSession;
import app.socket.SocketSessionManager;

public class WebSocketSessionFactory {
  public static SocketSession createWebSocketSession(String url) {
    return SocketSessionManager.getInstance().createSocketSession(url);
  }
}
