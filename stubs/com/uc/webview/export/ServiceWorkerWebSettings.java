// Stand-in for the UC web core's exported service-worker settings (com.uc.webview.export.ServiceWorkerWebSettings);
// no caller reads a setting.
package com.uc.webview.export;

public abstract class ServiceWorkerWebSettings {
}
