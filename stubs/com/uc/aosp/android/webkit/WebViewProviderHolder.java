// Stand-in for the web core's provider accessor (com.uc.aosp.android.webkit.WebViewProviderHolder): the factory
// provider kept by WebViewGlobal.
package com.uc.aosp.android.webkit;

public final class WebViewProviderHolder {
    private WebViewProviderHolder() {
    }

    public static Object getProvider() {
        return WebViewGlobal.getFactoryProvider();
    }
}
