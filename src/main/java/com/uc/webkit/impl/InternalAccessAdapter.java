package com.uc.webkit.impl;

import org.chromium.android_webview.AwContents;

/**
 * What the contents may reach of the WebViewChromium it belongs to.
 */
final class InternalAccessAdapter implements AwContents.InternalAccess {
    private final WebViewChromium chromium;
    private final int kind;

    InternalAccessAdapter(WebViewChromium chromium, int kind) {
        this.chromium = chromium;
        this.kind = kind;
    }
}
