// Stand-in for the UC web core's exported JS prompt result (com.uc.webview.export.JsPromptResult): a
// JsResult that can confirm with the text typed.
package com.uc.webview.export;

public abstract class JsPromptResult extends JsResult {
    public abstract void confirm(String result);
}
