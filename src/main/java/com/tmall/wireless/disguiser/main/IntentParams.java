package com.tmall.wireless.disguiser.main;

import android.content.Intent;
import android.net.Uri;

/** Reads a parameter the mock tool was opened with: from the link's query, else from the extras. */
public class IntentParams {
    public static String getQueryParameter(Intent intent, String key, String defaultValue) {
        Uri data = intent.getData();
        String value = data != null && data.isHierarchical() ? data.getQueryParameter(key) : null;
        if (value == null) {
            value = intent.getStringExtra(key);
        }
        return value == null ? defaultValue : value;
    }
}
