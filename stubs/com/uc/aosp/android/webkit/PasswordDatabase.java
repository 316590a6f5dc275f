// Stand-in for the web core's saved-password store (com.uc.aosp.android.webkit.PasswordDatabase): no
// engine form filling runs here, so nothing is saved and the list given back is empty.
package com.uc.aosp.android.webkit;

import android.content.Context;
import android.webkit.ValueCallback;

import java.util.ArrayList;

public final class PasswordDatabase {
    private static PasswordDatabase instance;
    private final ArrayList<String[]> entries = new ArrayList<>();

    private PasswordDatabase() {
    }

    public static synchronized PasswordDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new PasswordDatabase();
        }
        return instance;
    }

    public synchronized void getAllUsernamePassword(ValueCallback callback) {
        callback.onReceiveValue(new ArrayList<>(entries));
    }
}
