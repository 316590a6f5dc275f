/*
 * Forwards both queries to whichever source setReal last installed and answers false and 0 while
 * none is set. INSTANCE is a shared entry point, and setReal returns it for chaining.
 */
package webview.progress;

import android.view.View;

public class WebProgressDispatcher implements WebProgressSource {
    public static final WebProgressDispatcher INSTANCE = new WebProgressDispatcher();

    public WebProgressSource delegate;

    @Override
    public boolean isWebView(View webView) {
        if (delegate != null) {
            return delegate.isWebView(webView);
        }
        return false;
    }
    
    @Override
    public int webViewProgress(View webView) {
        if (delegate != null) {
            return delegate.webViewProgress(webView);
        }
        return 0;
    }

    public WebProgressDispatcher setReal(WebProgressSource realSource) {
        this.delegate = realSource;
        return this;
    }
}
