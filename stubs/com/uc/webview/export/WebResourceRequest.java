// Stand-in for the UC web core's com.uc.webview.export.WebResourceRequest: the platform request.
package com.uc.webview.export;

public interface WebResourceRequest extends android.webkit.WebResourceRequest {
}
