/*
 * Minimal handle to one web socket connection: an id, sending text or bytes, and closing.
 */
package net.elvilio;

public interface WebSocketConnection {
    String getId();
    void sendText(String msg);
    void sendBinary(byte[] data);
    void close();
}
