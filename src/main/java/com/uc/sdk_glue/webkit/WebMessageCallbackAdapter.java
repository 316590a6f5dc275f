/*
 * Adapts the app's WebMessageCallback to the core message callback. Each message wraps the
 * receiving port and any transferred ports in new WebMessagePortAdapter objects. The app therefore
 * gets new wrapper objects on every delivery.
 */
package com.uc.sdk_glue.webkit;

import com.uc.webkit.impl.MessagePortImpl;
import com.uc.webview.export.WebMessage;
import com.uc.webview.export.WebMessagePort;

final class WebMessageCallbackAdapter extends com.uc.aosp.android.webkit.y_2 {
    final WebMessagePort.WebMessageCallback callback;
    public WebMessageCallbackAdapter(WebMessagePort.WebMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(MessagePortImpl port, com.uc.aosp.android.webkit.x_2 message) {
        WebMessagePortAdapter messagePortAdapter = new WebMessagePortAdapter(port);
        WebMessage webMessage = new WebMessage(message.a(),
                WebMessagePortAdapter.fromImplPorts(message.b()));
        this.callback.onMessage(messagePortAdapter, webMessage);
    }
}
