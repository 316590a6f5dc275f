// Stand-in for the web SDK's network event listener (com.uc.webview.export.extension.INetworkDelegate): what the
// app is told about a web view's requests.
package com.uc.webview.export.extension;

import com.uc.webview.export.WebView;

import java.util.HashMap;

public interface INetworkDelegate {
    void onBeforeSendRequest(WebView webView, IRequestData request);

    void onResponseReceived(WebView webView, IResponseData response);

    void onCompleted(WebView webView, String url, HashMap extras);

    void onError(WebView webView, String url, int errorCode, HashMap extras);

    interface IRequestData {
    }

    interface IResponseData {
    }
}
