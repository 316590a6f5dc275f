// Stand-in for the UC web core's view extension API (com.uc.webview.export.extension.UCExtension).
package com.uc.webview.export.extension;

public class UCExtension {
    /** Gives the script to inject into a page. */
    public interface InjectJSProvider {
    }
}
