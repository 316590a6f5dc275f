package com.uc.sdk_glue.webkit;

import com.uc.webview.internal.interfaces.IImageInfoListener;

/**
 * Carries the embedder's image-info listener to the core.
 */
final class ImageInfoListenerAdapter {
    final IImageInfoListener listener;

    public ImageInfoListenerAdapter(IImageInfoListener listener) {
        this.listener = listener;
    }
}
