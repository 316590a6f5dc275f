package com.uc.webkit.impl;

import com.uc.aosp.android.webkit.k0_2;

import org.chromium.android_webview.AwContents;

/**
 * Hands the contents' visual-state answer on to the view's callback.
 */
final class VisualStateCallbackAdapter implements AwContents.VisualStateCallback {
    private final k0_2 callback;

    VisualStateCallbackAdapter(k0_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(long requestId) {
        this.callback.a(requestId);
    }
}
