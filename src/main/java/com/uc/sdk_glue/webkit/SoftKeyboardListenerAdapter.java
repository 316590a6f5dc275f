package com.uc.sdk_glue.webkit;

import com.uc.webview.export.extension.ISoftKeyboardListener;
import com.uc.webview.export.extension.OnSoftKeyboardListener;

/**
 * Lets an exported OnSoftKeyboardListener stand where the dispatcher takes an ISoftKeyboardListener.
 */
final class SoftKeyboardListenerAdapter implements ISoftKeyboardListener {
    final OnSoftKeyboardListener listener;

    public SoftKeyboardListenerAdapter(OnSoftKeyboardListener listener) {
        this.listener = listener;
    }
}
