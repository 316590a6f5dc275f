package com.uc.sdk_glue.webkit;

import android.webkit.SslErrorHandler;

import com.uc.aosp.android.webkit.CoreSslErrorHandler;

/**
 * The embedder's answer to a certificate error, handed on to the core's handler.
 */
final class SslErrorHandlerAdapter extends SslErrorHandler {
    private final CoreSslErrorHandler handler;

    SslErrorHandlerAdapter(CoreSslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void proceed() {
        this.handler.proceed();
    }

    @Override
    public final void cancel() {
        this.handler.cancel();
    }
}
