/*
 * Wraps a core MessagePortImpl as an exported WebMessagePort, forwarding close, posting and
 * callback registration to it. Static helpers convert port arrays in both directions.
 */
package com.uc.sdk_glue.webkit;

import android.os.Handler;

import com.uc.webkit.impl.MessagePortImpl;
import com.uc.webview.export.WebMessage;
import com.uc.webview.export.WebMessagePort;

public final class WebMessagePortAdapter extends WebMessagePort {

    private MessagePortImpl port;

    public WebMessagePortAdapter(MessagePortImpl port) {
        this.port = port;
    }

    @Override
    public void close() {
        this.port.close();
    }

    @Override
    public void setWebMessageCallback(WebMessageCallback callback) {
        // Delegates with a null handler.
        this.setWebMessageCallback(callback, null);
    }

    @Override
    public void setWebMessageCallback(final WebMessageCallback callback, Handler handler) {
        // Each call installs a new wrapper around the given callback.
        this.port.setMessageCallback(new WebMessageCallbackAdapter(callback), handler);
    }

    @Override
    public void postMessage(WebMessage message) {
        this.port.postMessage(new WebMessageAdapter(message));
    }

    /**
     * Null in gives null out. A slot whose port is not a WebMessagePortAdapter, including null,
     * stays null: [adapterA, otherPort] becomes [implA, null].
     */
    public static MessagePortImpl[] toImplPorts(WebMessagePort[] ports) {
        if (ports == null) {
            return null;
        }
        MessagePortImpl[] implPorts = new MessagePortImpl[ports.length];
        for (int i = 0; i < ports.length; i++) {
            WebMessagePort port = ports[i];
            if (port instanceof WebMessagePortAdapter) {
                implPorts[i] = ((WebMessagePortAdapter) port).port;
            }
        }
        return implPorts;
    }

    /**
     * Makes one new adapter per element, so a null element becomes an adapter wrapping null.
     */
    public static WebMessagePort[] fromImplPorts(MessagePortImpl[] implPorts) {
        if (implPorts == null) {
            return null;
        }
        WebMessagePortAdapter[] adapters = new WebMessagePortAdapter[implPorts.length];
        for (int i = 0; i < implPorts.length; i++) {
            adapters[i] = new WebMessagePortAdapter(implPorts[i]);
        }
        return adapters;
    }
}
