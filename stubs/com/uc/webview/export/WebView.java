// Stand-in for the UC web core's com.uc.webview.export.WebView: the platform android.webkit.WebView.
package com.uc.webview.export;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Carries the web view an embedder chose for a window the page opens. */
    public class WebViewTransport {
        private WebView webView;

        public synchronized void setWebView(WebView view) {
            webView = view;
        }

        public synchronized WebView getWebView() {
            return webView;
        }
    }

    /** The core view is this view itself. */
    public android.view.View getCoreView() {
        return this;
    }
}
