// Stand-in for the web SDK's core-side web view contract (com.uc.webview.internal.interfaces.IWebView).
package com.uc.webview.internal.interfaces;

public interface IWebView {
}
