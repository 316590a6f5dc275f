package com.uc.sdk_glue.webkit;

import com.uc.aosp.android.webkit.k_2;
import com.uc.webview.export.JsResult;

/**
 * The embedder's answer to a JS dialog, handed on to the core's result.
 */
final class JsResultAdapter extends JsResult {
    private final k_2 result;

    JsResultAdapter(k_2 result) {
        this.result = result;
    }

    @Override
    public final void confirm() {
        this.result.confirm();
    }

    @Override
    public final void cancel() {
        this.result.cancel();
    }
}
