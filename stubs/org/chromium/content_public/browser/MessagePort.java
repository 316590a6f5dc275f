// Stand-in for the web engine's message port (org.chromium.content_public.browser.MessagePort): one
// end of an in-process channel. A message posted on one end reaches the other end's callback on
// that callback's handler (the main looper when none is given); messages that arrive before a
// callback is set wait for it. A closed end neither sends nor receives.
package org.chromium.content_public.browser;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class MessagePort {
    public interface MessageCallback {
        void onMessage(String message, MessagePort[] sentPorts);
    }

    private MessagePort peer;
    private MessageCallback callback;
    private Handler handler;
    private boolean closed;
    private final List<Object[]> pending = new ArrayList<>();

    private MessagePort() {
    }

    public static MessagePort[] createPair() {
        MessagePort first = new MessagePort();
        MessagePort second = new MessagePort();
        first.peer = second;
        second.peer = first;
        return new MessagePort[] {first, second};
    }

    public synchronized void close() {
        closed = true;
        callback = null;
        pending.clear();
    }

    public void setMessageCallback(MessageCallback messageCallback, Handler callbackHandler) {
        List<Object[]> waiting;
        synchronized (this) {
            if (closed) {
                return;
            }
            callback = messageCallback;
            handler = callbackHandler != null ? callbackHandler : new Handler(Looper.getMainLooper());
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] message : waiting) {
            deliver((String) message[0], (MessagePort[]) message[1]);
        }
    }

    public void postMessage(String message, MessagePort[] sentPorts) {
        if (!closed && peer != null) {
            peer.deliver(message, sentPorts);
        }
    }

    private void deliver(final String message, final MessagePort[] sentPorts) {
        final MessageCallback target;
        final Handler targetHandler;
        synchronized (this) {
            if (closed) {
                return;
            }
            if (callback == null) {
                pending.add(new Object[] {message, sentPorts});
                return;
            }
            target = callback;
            targetHandler = handler;
        }
        targetHandler.post(() -> target.onMessage(message, sentPorts));
    }
}
