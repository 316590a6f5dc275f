package com.uc.sdk_glue.webkit;

import com.uc.aosp.android.webkit.x_2;
import com.uc.webkit.impl.MessagePortImpl;
import com.uc.webview.export.WebMessage;

/**
 * Hands an embedder's WebMessage to the core: its text, and its ports as the core ports behind them.
 */
public final class WebMessageAdapter extends x_2 {
    private final WebMessage message;

    public WebMessageAdapter(WebMessage message) {
        this.message = message;
    }

    @Override
    public String a() {
        return this.message.getData();
    }

    @Override
    public MessagePortImpl[] b() {
        return WebMessagePortAdapter.toImplPorts(this.message.getPorts());
    }
}
