/*
 * Callbacks for web socket events: open, text and binary messages, failure with a type and reason,
 * close with a code and reason, and errors.
 */
package net.elvilio;

import java.nio.ByteBuffer;

public interface WebSocketListener {
    void onOpen();
    void onMessage(String msg);
    void onMessage(ByteBuffer bb);
    void onFail(int type, String reason);
    void onClose(int code, String reason);
    void onError(Exception ex);
}
