package com.uc.sdk_glue.webkit;

import com.uc.webview.export.extension.ISoftKeyboardListener;
import com.uc.webview.export.extension.OnSoftKeyboardListener;

/**
 * Lets an exported OnSoftKeyboardListener stand where the dispatcher takes an ISoftKeyboardListener.
 */
final class SoftKeyboardListenerAdapter implements ISoftKeyboardListener {
    private final OnSoftKeyboardListener listener;

    public SoftKeyboardListenerAdapter(OnSoftKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSoftKeyboardShown(boolean shown) {
        if (this.listener != null) {
            this.listener.onSoftKeyboardShown(shown);
        }
    }
}
