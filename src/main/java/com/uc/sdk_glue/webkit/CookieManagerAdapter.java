/*
 * Singleton ICookieManager that keeps no cookie state of its own. Every method fetches the core
 * cookie manager through b.c() on each call and delegates to it. The app-facing names and argument
 * order are mapped onto the core's overloads. Callback variants hand the ValueCallback straight
 * through, so results arrive however the core delivers them. The third-party cookie methods act
 * only when the WebView's core view is an m0_2.
 */
package com.uc.sdk_glue.webkit;

import android.webkit.ValueCallback;

import com.uc.webview.export.WebView;
import com.uc.webview.internal.interfaces.ICookieManager;

/** Singleton ICookieManager implementation backed by the core cookie manager. */
public final class CookieManagerAdapter
        implements ICookieManager {

    /**
     * Created lazily in the synchronized getInstance; the private constructor prevents other
     * instances.
     */
    private static CookieManagerAdapter instance;

    @Override
    public void setCookie(String url, String value) {
        com.uc.aosp.android.webkit.b.c().a(url, value);
    }

    @Override
    public String getCookie(String url) {
        return com.uc.aosp.android.webkit.b.c().a(url);
    }

    @Override
    public boolean hasCookies() {
        // Delegates to the same core call that CookieInitTask makes during startup.
        return com.uc.aosp.android.webkit.b.c().f();
    }

    @Override
    public void removeAllCookies(ValueCallback callback) {
        // The ValueCallback is passed through unchanged; removal results come back through it.
        com.uc.aosp.android.webkit.b.c().b(callback);
    }

    @Override
    public void flush() {
        com.uc.aosp.android.webkit.b.c().e();
    }

    @Override
    public boolean acceptCookie() {
        return com.uc.aosp.android.webkit.b.c().d();
    }

    @Override
    public void setAcceptCookie(boolean accept) {
        com.uc.aosp.android.webkit.b.c().c(accept);
    }

    @Override
    public void setAcceptFileSchemeCookiesImpl(boolean accept) {
        // The "Impl" pair maps onto the core's boolean overload of a() for file-scheme cookies.
        com.uc.aosp.android.webkit.b.c().a(accept);
    }

    @Override
    public boolean allowFileSchemeCookiesImpl() {
        return com.uc.aosp.android.webkit.b.c().a();
    }

    @Override
    public void removeSessionCookies(ValueCallback callback) {
        com.uc.aosp.android.webkit.b.c().c(callback);
    }

    @Override
    public void setAcceptThirdPartyCookies(WebView web, boolean accept) {
        // For any other core view type, the request is ignored without error.
        if (web.getCoreView() instanceof com.uc.aosp.android.webkit.m0_2) {
            com.uc.aosp.android.webkit.b.c().a(
                    (com.uc.aosp.android.webkit.m0_2) web.getCoreView(), accept);
        }
    }

    @Override
    public boolean acceptThirdPartyCookies(WebView web) {
        if (web.getCoreView() instanceof com.uc.aosp.android.webkit.m0_2) {
            return com.uc.aosp.android.webkit.b.c().a(
                    (com.uc.aosp.android.webkit.m0_2) web.getCoreView());
        }
        // A WebView whose core view is not an m0_2 always reports false.
        return false;
    }

    @Override
    public void getCookie(String url, ValueCallback callback) {
        // Async variant of getCookie; the value arrives through the callback, not a return value.
        com.uc.aosp.android.webkit.b.c().a(url, callback);
    }

    @Override
    public void setCookie(String url, String value, ValueCallback callback) {
        com.uc.aosp.android.webkit.b.c().a(url, value, callback);
    }

    @Override
    public void removeCookiesForDomains(String[] domains, ValueCallback callback) {
        // The whole domain array and callback are forwarded as given; nothing is checked here for
        // null or empty input.
        com.uc.aosp.android.webkit.b.c().a(domains, callback);
    }

    @Override
    public void getCookiesCount(ValueCallback callback) {
        // The count is delivered through the callback.
        com.uc.aosp.android.webkit.b.c().a(callback);
    }

    private CookieManagerAdapter() {}

    public static synchronized CookieManagerAdapter getInstance() {
        if (instance == null) {
            instance = new CookieManagerAdapter();
        }
        return instance;
    }
}
