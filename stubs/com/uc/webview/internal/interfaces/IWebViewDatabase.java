// Stand-in for the web SDK's core-side web view database contract (com.uc.webview.internal.interfaces.IWebViewDatabase).
package com.uc.webview.internal.interfaces;

public interface IWebViewDatabase {
}
