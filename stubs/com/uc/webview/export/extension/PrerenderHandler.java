// Stand-in for the UC web core's prerender API (com.uc.webview.export.extension.PrerenderHandler).
package com.uc.webview.export.extension;

public interface PrerenderHandler {
    /** Hears the prerender of a page. */
    class PrerenderClient {
    }
}
