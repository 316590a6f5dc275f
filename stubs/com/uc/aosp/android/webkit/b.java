// Stand-in for the web core's cookie manager (com.uc.aosp.android.webkit.b): c() is the manager; it keeps
// cookies in the platform CookieManager and third-party acceptance per core view.
package com.uc.aosp.android.webkit;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class b {
    private static b instance;
    private final Map<m0_2, Boolean> thirdParty = new WeakHashMap<>();
    private final Set<String> urls = new LinkedHashSet<>();

    public static synchronized b c() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    private static CookieManager platform() {
        return CookieManager.getInstance();
    }

    public void a(String url, String value) {
        synchronized (urls) {
            urls.add(url);
        }
        platform().setCookie(url, value);
    }

    public String a(String url) {
        return platform().getCookie(url);
    }

    public boolean f() {
        return platform().hasCookies();
    }

    public void b(ValueCallback callback) {
        platform().removeAllCookies(callback);
    }

    public void e() {
        platform().flush();
    }

    public boolean d() {
        return platform().acceptCookie();
    }

    public void c(boolean accept) {
        platform().setAcceptCookie(accept);
    }

    public void a(boolean accept) {
        CookieManager.setAcceptFileSchemeCookies(accept);
    }

    public boolean a() {
        return CookieManager.allowFileSchemeCookies();
    }

    public void c(ValueCallback callback) {
        platform().removeSessionCookies(callback);
    }

    /**
     * The choice is only kept in this weak map and read back by a(m0_2); it is never passed to the
     * platform CookieManager, so its own third-party setting is unchanged.
     */
    public synchronized void a(m0_2 view, boolean accept) {
        thirdParty.put(view, accept);
    }

    public synchronized boolean a(m0_2 view) {
        Boolean accept = thirdParty.get(view);
        return accept != null && accept;
    }

    public void a(String url, ValueCallback callback) {
        callback.onReceiveValue(platform().getCookie(url));
    }

    public void a(String url, String value, ValueCallback callback) {
        synchronized (urls) {
            urls.add(url);
        }
        platform().setCookie(url, value, callback);
    }

    /**
     * Each named cookie is expired by setting it again with an empty value and Max-Age=0, and the
     * callback always gets TRUE.
     */
    public void a(String[] domains, ValueCallback callback) {
        for (String domain : domains) {
            String cookies = platform().getCookie(domain);
            if (cookies == null) {
                continue;
            }
            for (String pair : cookies.split(";")) {
                int eq = pair.indexOf('=');
                String name = (eq < 0 ? pair : pair.substring(0, eq)).trim();
                platform().setCookie(domain, name + "=; Max-Age=0");
            }
        }
        callback.onReceiveValue(Boolean.TRUE);
    }

    public void a(ValueCallback callback) {
        // The platform manager lists no cookies, so the count covers the addresses set through here.
        Set<String> names = new HashSet<>();
        synchronized (urls) {
            for (String url : urls) {
                String cookies = platform().getCookie(url);
                if (cookies == null) {
                    continue;
                }
                String host = android.net.Uri.parse(url).getHost();
                for (String pair : cookies.split(";")) {
                    int eq = pair.indexOf('=');
                    names.add(host + "|" + (eq < 0 ? pair : pair.substring(0, eq)).trim());
                }
            }
        }
        callback.onReceiveValue(names.size());
    }
}
