package com.uc.webkit.impl;

import android.os.Handler;

import com.uc.aosp.android.webkit.x_2;
import com.uc.aosp.android.webkit.y_2;

import org.chromium.content_public.browser.MessagePort;

/**
 * The core's view of an engine MessagePort: messages go out as text plus the engine ports behind
 * the transferred core ports, and come in as a core message whose ports are wrapped again.
 */
public final class MessagePortImpl {
    private final MessagePort port;

    public MessagePortImpl(MessagePort port) {
        this.port = port;
    }

    public static MessagePort[] toMessagePorts(MessagePortImpl[] ports) {
        if (ports == null) {
            return null;
        }
        MessagePort[] messagePorts = new MessagePort[ports.length];
        for (int i = 0; i < ports.length; i++) {
            messagePorts[i] = ports[i] == null ? null : ports[i].port;
        }
        return messagePorts;
    }

    public static MessagePortImpl[] fromMessagePorts(MessagePort[] ports) {
        if (ports == null) {
            return null;
        }
        MessagePortImpl[] implPorts = new MessagePortImpl[ports.length];
        for (int i = 0; i < ports.length; i++) {
            implPorts[i] = new MessagePortImpl(ports[i]);
        }
        return implPorts;
    }

    public void close() {
        this.port.close();
    }

    public void postMessage(x_2 message) {
        this.port.postMessage(message.a(), toMessagePorts(message.b()));
    }

    public void setMessageCallback(final y_2 callback, Handler handler) {
        this.port.setMessageCallback((message, sentPorts) ->
                callback.a(MessagePortImpl.this, new x_2(message, fromMessagePorts(sentPorts))), handler);
    }
}
