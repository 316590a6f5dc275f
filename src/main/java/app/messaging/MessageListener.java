/*
 * Callback that a MessageChannel invokes with each message delivered to it.
 */
package app.messaging;

public interface MessageListener {
    void onMessage(Object message);
}
