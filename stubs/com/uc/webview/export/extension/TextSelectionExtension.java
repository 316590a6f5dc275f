// Stand-in for the UC web core's text-selection API (com.uc.webview.export.extension.TextSelectionExtension).
package com.uc.webview.export.extension;

public interface TextSelectionExtension {
    /** Hears the page's text selection. */
    class TextSelectionClient {
    }
}
