// Stand-in for the web SDK's core-side service worker controller contract (com.uc.webview.internal.interfaces.IServiceWorkerController).
package com.uc.webview.internal.interfaces;

public interface IServiceWorkerController {
}
