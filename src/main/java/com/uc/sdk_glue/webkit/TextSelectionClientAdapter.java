package com.uc.sdk_glue.webkit;

import com.uc.webview.export.extension.TextSelectionExtension;

/**
 * Carries the embedder's text-selection client to the core.
 */
final class TextSelectionClientAdapter {
    final TextSelectionExtension.TextSelectionClient client;

    public TextSelectionClientAdapter(TextSelectionExtension.TextSelectionClient client) {
        this.client = client;
    }
}
