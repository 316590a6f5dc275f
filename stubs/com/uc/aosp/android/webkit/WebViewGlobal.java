// Stand-in for the web core's global provider slot (com.uc.aosp.android.webkit.WebViewGlobal): the engine
// factory provider, made on first request.
package com.uc.aosp.android.webkit;

import com.uc.webkit.impl.WebViewChromiumFactoryProvider;

public final class WebViewGlobal {
    private static volatile Object factoryProvider;

    private WebViewGlobal() {
    }

    public static synchronized Object getFactoryProvider() {
        if (factoryProvider == null) {
            factoryProvider = new WebViewChromiumFactoryProvider();
        }
        return factoryProvider;
    }
}
