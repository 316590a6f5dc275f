// Stand-in for the web core's prerender URL policy (com.uc.aosp.android.webkit.PrerenderPolicy): only
// http(s) pages may be prerendered.
package com.uc.aosp.android.webkit;

public final class PrerenderPolicy {
    private PrerenderPolicy() {
    }

    public static boolean accepts(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
