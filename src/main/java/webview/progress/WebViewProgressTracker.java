/*
 * Supplies ProgressTracker with WebView readings: the first read after the page URL changes
 * returns 0, and later reads return WebView.getProgress().
 */
package webview.progress;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

public class WebViewProgressTracker extends ProgressTracker {
    public static final WebViewProgressTracker INSTANCE = new WebViewProgressTracker();
    public String lastUrl;

    @Override
    public boolean isWebView(View webView) {
        return (webView instanceof WebView);
    }

    @Override
    public int getProgress(View webView) {
        WebView realWebView = (WebView) webView;
        String url = realWebView.getUrl();
        // Restarting at 0 on a new URL keeps the previous page's 100 from being reported.
        if (!TextUtils.equals(lastUrl, url)) {
            lastUrl = url;
            return 0;
        }

        int percent = realWebView.getProgress();
        return percent;
    }
}
