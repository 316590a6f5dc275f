/*
 * Passes each find result the core reports to the embedder's WebView.FindListener with the three
 * values unchanged.
 */
package com.uc.sdk_glue.webkit;

import android.webkit.WebView;

/**
 * Hands the core's find results on to the embedder's listener.
 */
final class FindListenerAdapter implements WebView.FindListener {
    private final WebView.FindListener listener;

    public FindListenerAdapter(WebView.FindListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        // A null listener is allowed, and then results are dropped silently.
        if (this.listener != null) {
            this.listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
        }
    }
}
