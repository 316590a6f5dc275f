// Stand-in for the UC web core's exported JS dialog result (com.uc.webview.export.JsResult): the
// embedder confirms or cancels the page's dialog.
package com.uc.webview.export;

public abstract class JsResult {
    public abstract void confirm();

    public abstract void cancel();
}
