// Stand-in for the UC web core's cookie manager contract (com.uc.webview.internal.interfaces.ICookieManager):
// what the SDK side asks of the core's cookie store.
package com.uc.webview.internal.interfaces;

import android.webkit.ValueCallback;

import com.uc.webview.export.WebView;

public interface ICookieManager {
    void setCookie(String url, String value);

    String getCookie(String url);

    boolean hasCookies();

    void removeAllCookies(ValueCallback callback);

    void flush();

    boolean acceptCookie();

    void setAcceptCookie(boolean accept);

    void setAcceptFileSchemeCookiesImpl(boolean accept);

    boolean allowFileSchemeCookiesImpl();

    void removeSessionCookies(ValueCallback callback);

    void setAcceptThirdPartyCookies(WebView web, boolean accept);

    boolean acceptThirdPartyCookies(WebView web);

    void getCookie(String url, ValueCallback callback);

    void setCookie(String url, String value, ValueCallback callback);

    void removeCookiesForDomains(String[] domains, ValueCallback callback);

    void getCookiesCount(ValueCallback callback);
}
