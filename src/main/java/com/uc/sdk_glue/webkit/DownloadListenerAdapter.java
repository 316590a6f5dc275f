/*
 * Bridges the platform DownloadListener interface the core calls to the SDK's exported
 * DownloadListener, passing each of the five arguments through unchanged.
 */
package com.uc.sdk_glue.webkit;

import com.uc.webview.export.DownloadListener;

/**
 * Hands a download the core starts on to the embedder's listener.
 */
public final class DownloadListenerAdapter implements android.webkit.DownloadListener {
    private final DownloadListener listener;

    public DownloadListenerAdapter(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // A null listener is allowed: the download notice is then dropped silently rather than
        // throwing.
        if (this.listener != null) {
            this.listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }
}
