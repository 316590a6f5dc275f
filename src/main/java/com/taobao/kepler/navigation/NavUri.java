package com.taobao.kepler.navigation;

import android.net.Uri;

/**
 * A URL seen as a main part and an optional hash-bang page ("http://host/index.html#!/page?x=1"):
 * the main getters read the part before '#', getHashUrl the page after "#!" (or after '#').
 */
public class NavUri {
    private final String url;
    private final Uri main;
    private final String hashUrl;

    private NavUri(String url) {
        this.url = url;
        int hash = url.indexOf('#');
        this.main = Uri.parse(hash < 0 ? url : url.substring(0, hash));
        String fragment = hash < 0 ? null : url.substring(hash + 1);
        this.hashUrl = fragment != null && fragment.startsWith("!") ? fragment.substring(1) : fragment;
    }

    public static NavUri parse(String url) {
        return new NavUri(url);
    }

    public static NavUri parse(Uri uri) {
        return new NavUri(uri.toString());
    }

    public String getScheme() {
        return main.getScheme();
    }

    public String getHost() {
        return main.getHost();
    }

    public String getMainUrl() {
        return main.toString();
    }

    public String getMainPath() {
        return main.getPath();
    }

    public String getMainQueryParameter(String key) {
        return main.isOpaque() ? null : main.getQueryParameter(key);
    }

    /** The page after the hash, e.g. "/charge?value=500" of "...#!/charge?value=500"; null without a hash. */
    public String getHashUrl() {
        return hashUrl;
    }

    @Override
    public String toString() {
        return url;
    }
}
