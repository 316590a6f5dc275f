/*
 * Offers the core a lazily made single instance whose four lookups each ask the platform
 * MimeTypeMap singleton, fetched on every call, so answers match what the platform reports.
 */
package com.uc.sdk_glue.webkit;

import android.webkit.MimeTypeMap;

import com.uc.webview.internal.interfaces.IMimeTypeMap;

/**
 * The core's mime type table: the platform's MimeTypeMap.
 */
public final class MimeTypeMapImpl implements IMimeTypeMap {
    private static MimeTypeMapImpl instance;

    private MimeTypeMapImpl() {
    }

    /**
     * Synchronized so concurrent first calls cannot both see null and make two instances.
     */
    public static synchronized MimeTypeMapImpl getInstance() {
        if (instance == null) {
            instance = new MimeTypeMapImpl();
        }
        return instance;
    }

    public boolean hasMimeType(String mimeType) {
        return MimeTypeMap.getSingleton().hasMimeType(mimeType);
    }

    /**
     * Returns null when the platform knows no mime type for the extension, so callers must handle
     * null.
     */
    public String getMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public boolean hasExtension(String extension) {
        return MimeTypeMap.getSingleton().hasExtension(extension);
    }

    public String getExtensionFromMimeType(String mimeType) {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }
}
