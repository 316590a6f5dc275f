// Stand-in for the UC web core's com.uc.webview.export.WebViewClient: a platform WebViewClient whose
// callbacks are handed on to the UC-typed methods when the view is a com.uc.webview.export.WebView.
package com.uc.webview.export;

import android.graphics.Bitmap;

public class WebViewClient extends android.webkit.WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public boolean onRenderProcessGone(WebView view, com.uc.webview.export.extension.RenderProcessGoneDetail detail) {
        return false;
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        if (view instanceof WebView) onPageStarted((WebView) view, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        if (view instanceof WebView) onPageFinished((WebView) view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return view instanceof WebView && shouldOverrideUrlLoading((WebView) view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        return view instanceof WebView && shouldOverrideUrlLoading((WebView) view, wrap(request));
    }

    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        return view instanceof WebView ? shouldInterceptRequest((WebView) view, url) : null;
    }

    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                     android.webkit.WebResourceRequest request) {
        return view instanceof WebView ? shouldInterceptRequest((WebView) view, wrap(request)) : null;
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        if (view instanceof WebView) onReceivedError((WebView) view, errorCode, description, failingUrl);
    }

    static WebResourceRequest wrap(final android.webkit.WebResourceRequest r) {
        if (r instanceof WebResourceRequest) return (WebResourceRequest) r;
        return new WebResourceRequest(r.getMethod(), r.getRequestHeaders(), r.getUrl().toString(),
                r.hasGesture(), r.isForMainFrame(), r.isRedirect());
    }
}
