package com.uc.webkit.impl;

import android.webkit.ValueCallback;

import org.chromium.base.Callback;

/**
 * Turns a view's ValueCallback into the engine's Callback; a null callback stays null.
 */
final class ValueCallbackConverter {
    private ValueCallbackConverter() {
    }

    static <T> Callback<T> fromValueCallback(ValueCallback<T> valueCallback) {
        if (valueCallback == null) {
            return null;
        }
        return valueCallback::onReceiveValue;
    }
}
