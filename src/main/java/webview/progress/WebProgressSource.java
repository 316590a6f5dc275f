/*
 * Reports whether a view is a web view and how far it has loaded.
 */
package webview.progress;

import android.view.View;

public interface WebProgressSource {
    boolean isWebView(View webView);

    int webViewProgress(View webView);
}
