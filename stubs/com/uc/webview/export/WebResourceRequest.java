// Stand-in for the UC web core's com.uc.webview.export.WebResourceRequest: a platform request made from
// its method, headers, address and flags.
package com.uc.webview.export;

import android.net.Uri;

import java.util.Map;

public class WebResourceRequest implements android.webkit.WebResourceRequest {
    private final String method;
    private final Map<String, String> headers;
    private final Uri url;
    private final boolean gesture;
    private final boolean mainFrame;
    private final boolean redirect;

    public WebResourceRequest(String method, Map<String, String> headers, String url, boolean gesture,
                              boolean mainFrame, boolean redirect) {
        this.method = method;
        this.headers = headers;
        this.url = Uri.parse(url);
        this.gesture = gesture;
        this.mainFrame = mainFrame;
        this.redirect = redirect;
    }

    public WebResourceRequest(String method, Map<String, String> headers, String url, boolean gesture,
                              boolean mainFrame) {
        this(method, headers, url, gesture, mainFrame, false);
    }

    @Override public Uri getUrl() { return url; }
    @Override public boolean isForMainFrame() { return mainFrame; }
    @Override public boolean isRedirect() { return redirect; }
    @Override public boolean hasGesture() { return gesture; }
    @Override public String getMethod() { return method; }
    @Override public Map<String, String> getRequestHeaders() { return headers; }
}
