// Stand-in for the web core's factory accessor (com.uc.aosp.android.webkit.CoreWebViewFactory): the same
// provider slot that WebViewGlobal keeps.
package com.uc.aosp.android.webkit;

public final class CoreWebViewFactory {
    private CoreWebViewFactory() {
    }

    public static Object getProvider() {
        return WebViewGlobal.getFactoryProvider();
    }
}
