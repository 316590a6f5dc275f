package com.uc.webkit.impl;

import org.chromium.android_webview.AwContents;

/**
 * The helpers of contents a WebViewChromium makes to replace its current ones.
 */
final class NewContentsDependencyFactory implements AwContents.DependencyFactory {
    private final WebViewChromium chromium;

    NewContentsDependencyFactory(WebViewChromium chromium) {
        this.chromium = chromium;
    }
}
