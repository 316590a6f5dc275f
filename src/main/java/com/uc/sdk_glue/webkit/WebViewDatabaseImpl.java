/*
 * Gives the core one lazily made instance bound to a context; each call fetches the platform
 * WebViewDatabase for that context and forwards to it, so the four methods only query or clear the
 * platform's stored auth and form data.
 */
package com.uc.sdk_glue.webkit;

import android.content.Context;
import android.webkit.WebViewDatabase;

import com.uc.webview.internal.interfaces.IWebViewDatabase;

/**
 * The core's web view database, kept by the platform's WebViewDatabase of the given context.
 */
public final class WebViewDatabaseImpl implements IWebViewDatabase {
    private static WebViewDatabaseImpl instance;
    /**
     * Fixed by the first getInstance call; contexts passed in later calls are ignored.
     */
    private final Context context;

    private WebViewDatabaseImpl(Context context) {
        this.context = context;
    }

    public static synchronized WebViewDatabaseImpl getInstance(Context context) {
        if (instance == null) {
            // The application context is preferred so a short-lived Activity is not held for the
            // life of the singleton; the passed context is kept only when it has no application
            // context.
            instance = new WebViewDatabaseImpl(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public boolean hasHttpAuthUsernamePassword() {
        return WebViewDatabase.getInstance(context).hasHttpAuthUsernamePassword();
    }

    public void clearHttpAuthUsernamePassword() {
        WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
    }

    public boolean hasFormData() {
        return WebViewDatabase.getInstance(context).hasFormData();
    }

    public void clearFormData() {
        WebViewDatabase.getInstance(context).clearFormData();
    }
}
