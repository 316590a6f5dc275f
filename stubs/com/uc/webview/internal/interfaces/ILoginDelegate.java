// Stand-in for the web SDK's core-side http auth login delegate contract (com.uc.webview.internal.interfaces.ILoginDelegate).
package com.uc.webview.internal.interfaces;

public interface ILoginDelegate {
}
