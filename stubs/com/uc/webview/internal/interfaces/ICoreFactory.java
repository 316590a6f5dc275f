// Stand-in for the web SDK's core factory contract (com.uc.webview.internal.interfaces.ICoreFactory): what the
// SDK asks the core for.
package com.uc.webview.internal.interfaces;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public interface ICoreFactory {
    IWebView createWebView(Context context);

    IWebView createWebView(Context context, AttributeSet attrs, Map map);

    ICookieManager getCookieManager();

    int getCoreType();

    IGeolocationPermissions getGeolocationPermissions();

    IMimeTypeMap getMimeTypeMap();

    ISdk2Core getSdk2CoreHost();

    IServiceWorkerController getServiceWorkerController();

    IWebStorage getWebStorage();

    IWebViewDatabase getWebViewDatabase(Context context);

    Object invoke(int id, Object[] params);
}
