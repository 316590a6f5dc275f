// Stand-in for the web SDK's core-side web storage contract (com.uc.webview.internal.interfaces.IWebStorage).
package com.uc.webview.internal.interfaces;

public interface IWebStorage {
}
