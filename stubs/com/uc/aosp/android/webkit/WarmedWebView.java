// Stand-in for the web core's pre-created web view (com.uc.aosp.android.webkit.WarmedWebView): a platform
// WebView made ahead of use, released with release().
package com.uc.aosp.android.webkit;

import android.content.Context;
import android.webkit.WebView;

public class WarmedWebView extends WebView {
    public WarmedWebView(Context context, int flags) {
        super(context);
    }

    public void release() {
        destroy();
    }
}
