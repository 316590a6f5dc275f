/*
 * Asks ConnectHelper for the socket server URL and wraps it, unchanged, in a WebSocketInfo on the
 * calling thread.
 */
package app.websocket2;

import com.alibaba.ariver.tools.connect.ConnectHelper;

public class ConnectHelperInfoFetcher implements WebSocketInfoFetcher{

  @Override
  public WebSocketInfo fetchWebSocketInfo() {
    String webSocketUrl = ConnectHelper.requestWebSocketServerUrlSync();
    WebSocketInfo webSocketInfo = new WebSocketInfo(webSocketUrl);
    return webSocketInfo;
  }
}
