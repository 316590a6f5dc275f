package com.uc.webkit.impl;

import org.chromium.android_webview.AwContents;

/**
 * Makes the draw functors the contents draws the WebViewChromium's view with.
 */
final class NativeDrawFunctorFactory implements AwContents.NativeDrawFunctorFactory {
    private final WebViewChromium chromium;
    private final int kind;

    NativeDrawFunctorFactory(WebViewChromium chromium, int kind) {
        this.chromium = chromium;
        this.kind = kind;
    }
}
