package com.uc.sdk_glue.webkit;

import com.uc.aosp.android.webkit.x_2;
import com.uc.webview.export.WebMessage;

/**
 * Hands an embedder's WebMessage to the core: its text, and its ports as the core ports behind them.
 */
public final class WebMessageAdapter extends x_2 {
    public WebMessageAdapter(WebMessage message) {
        super(message.getData(), WebMessagePortAdapter.toImplPorts(message.getPorts()));
    }
}
