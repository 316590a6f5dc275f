/*
 * Provides one lazily made instance whose two methods forward to the platform WebStorage
 * singleton, so the data deleted is the platform's and this class holds nothing.
 */
package com.uc.sdk_glue.webkit;

import android.webkit.WebStorage;

import com.uc.webview.internal.interfaces.IWebStorage;

/**
 * The core's web storage, kept by the platform's WebStorage.
 */
public final class WebStorageImpl implements IWebStorage {
    private static WebStorageImpl instance;

    private WebStorageImpl() {
    }

    /**
     * The class lock makes the first-call check and creation atomic, so only one instance is ever
     * made.
     */
    public static synchronized WebStorageImpl getInstance() {
        if (instance == null) {
            instance = new WebStorageImpl();
        }
        return instance;
    }

    public void deleteOrigin(String origin) {
        WebStorage.getInstance().deleteOrigin(origin);
    }

    public void deleteAllData() {
        WebStorage.getInstance().deleteAllData();
    }
}
