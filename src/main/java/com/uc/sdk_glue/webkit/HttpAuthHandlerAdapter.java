/*
 * Extends the platform HttpAuthHandler so the embedder's client can answer a core challenge; each
 * of the three methods forwards to the wrapped CoreHttpAuthHandler with no checks or state.
 */
package com.uc.sdk_glue.webkit;

import android.webkit.HttpAuthHandler;

import com.uc.aosp.android.webkit.CoreHttpAuthHandler;

/**
 * The embedder's answer to an HTTP auth challenge, handed on to the core's handler.
 */
final class HttpAuthHandlerAdapter extends HttpAuthHandler {
    private final CoreHttpAuthHandler handler;

    HttpAuthHandlerAdapter(CoreHttpAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean useHttpAuthUsernamePassword() {
        return this.handler.useHttpAuthUsernamePassword();
    }

    @Override
    public final void proceed(String username, String password) {
        // Credentials reach the core handler unchanged; what a repeated proceed or cancel does is
        // decided there.
        this.handler.proceed(username, password);
    }

    @Override
    public final void cancel() {
        this.handler.cancel();
    }
}
