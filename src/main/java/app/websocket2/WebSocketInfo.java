/*
 * Holds one socket URL, set once at construction and read back.
 */
package app.websocket2;

public class WebSocketInfo {
  public final String url;

  public WebSocketInfo(String url) {
    this.url = url;
  }

  public String getWebSocketUrl() {
    return url;
  }
}
