// Stand-in for the mini-app renderer's web view (com.alibaba.triver.triver_render.render.WMLTRWebView): the
// platform WebView, which is its own core view.
package com.alibaba.triver.triver_render.render;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class WMLTRWebView extends WebView {
    public WMLTRWebView(Context context) {
        super(context);
    }

    public View getCoreView() {
        return this;
    }
}
