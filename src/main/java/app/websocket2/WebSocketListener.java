/*
 * Callbacks for socket text responses, for whether to keep the connection, and for close.
 */
package app.websocket2;

import com.alibaba.ariver.tools.connect.WebSocketWrapper;

public interface WebSocketListener {
  void onWebSocketResponse(WebSocketWrapper wrapper, String text);
  boolean needKeep();
  void onWebSocketClose();
}
