// Stand-in for the web core's new-window transport (com.uc.aosp.android.webkit.l0_2): carries the core
// view the embedder chose for a window the page opens (a() sets it, b() reads it).
package com.uc.aosp.android.webkit;

public class l0_2 {
    private m0_2 webView;

    public synchronized void a(m0_2 view) {
        webView = view;
    }

    public synchronized m0_2 b() {
        return webView;
    }
}
