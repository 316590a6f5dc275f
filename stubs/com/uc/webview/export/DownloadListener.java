// Stand-in for the UC web core's exported download listener (com.uc.webview.export.DownloadListener).
package com.uc.webview.export;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
