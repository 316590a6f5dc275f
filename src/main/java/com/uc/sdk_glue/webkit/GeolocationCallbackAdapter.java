package com.uc.sdk_glue.webkit;

import com.uc.aosp.android.webkit.e_2;
import com.uc.webview.export.GeolocationPermissions;

/**
 * The embedder's answer to a page's location request, handed on to the core's callback.
 */
final class GeolocationCallbackAdapter implements GeolocationPermissions.Callback {
    private final e_2 callback;

    GeolocationCallbackAdapter(e_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void invoke(String origin, boolean allow, boolean retain) {
        this.callback.invoke(origin, allow, retain);
    }
}
