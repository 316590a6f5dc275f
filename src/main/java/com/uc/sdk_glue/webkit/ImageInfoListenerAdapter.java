package com.uc.sdk_glue.webkit;

import com.uc.webview.internal.interfaces.IImageInfoListener;

/**
 * Hands the images the core reports on to the embedder's listener.
 */
final class ImageInfoListenerAdapter {
    private final IImageInfoListener listener;

    public ImageInfoListenerAdapter(IImageInfoListener listener) {
        this.listener = listener;
    }

    public final void onImageInfo(String url, int width, int height) {
        this.listener.onImageInfo(url, width, height);
    }
}
