// Stand-in for the web SDK's core-side mime type table contract (com.uc.webview.internal.interfaces.IMimeTypeMap).
package com.uc.webview.internal.interfaces;

public interface IMimeTypeMap {
}
