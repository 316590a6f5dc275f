// Stand-in for the UC web core's exported resource error (com.uc.webview.export.WebResourceError):
// the error code and description a page load failed with.
package com.uc.webview.export;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
