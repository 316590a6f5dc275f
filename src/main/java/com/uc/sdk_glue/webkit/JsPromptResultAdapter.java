package com.uc.sdk_glue.webkit;

import com.uc.aosp.android.webkit.k_2;
import com.uc.webview.export.JsPromptResult;

/**
 * The embedder's answer to a JS prompt, with the text typed, handed on to the core's result.
 */
final class JsPromptResultAdapter extends JsPromptResult {
    private final k_2 result;

    JsPromptResultAdapter(k_2 result) {
        this.result = result;
    }

    @Override
    public final void confirm() {
        this.result.confirm();
    }

    @Override
    public final void confirm(String text) {
        this.result.confirm(text);
    }

    @Override
    public final void cancel() {
        this.result.cancel();
    }
}
