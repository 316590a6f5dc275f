package com.uc.sdk_glue.webkit;

import android.webkit.WebView;

/**
 * Hands the core's visual-state answer on to the embedder's callback.
 */
public final class VisualStateCallbackAdapter extends WebView.VisualStateCallback {
    private final WebView.VisualStateCallback callback;

    public VisualStateCallbackAdapter(WebView.VisualStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(long requestId) {
        this.callback.onComplete(requestId);
    }
}
