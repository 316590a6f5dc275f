/*
 * Source of a socket URL; the implementations use a link group or ConnectHelper.
 */
package app.websocket2;

public interface WebSocketInfoFetcher {
  WebSocketInfo fetchWebSocketInfo();
}
