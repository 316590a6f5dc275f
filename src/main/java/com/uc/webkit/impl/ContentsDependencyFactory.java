package com.uc.webkit.impl;

import org.chromium.android_webview.AwContents;

/**
 * The helpers of the first contents a WebViewChromium makes.
 */
final class ContentsDependencyFactory implements AwContents.DependencyFactory {
    private final WebViewChromium chromium;

    ContentsDependencyFactory(WebViewChromium chromium) {
        this.chromium = chromium;
    }
}
