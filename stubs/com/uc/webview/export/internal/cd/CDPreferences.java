// Stand-in for the UC web core's cloud-config cache (com.uc.webview.export.internal.cd.CDPreferences):
// values kept in the application's "uc_cd" preferences.
package com.uc.webview.export.internal.cd;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.chromium.base.ContextProvider;

import java.util.ArrayList;

public class CDPreferences {
    private static SharedPreferences prefs() {
        return ContextProvider.getApplicationContext().getSharedPreferences("uc_cd", Context.MODE_PRIVATE);
    }

    public static void putPreference(String key, Boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putValues(String key, ArrayList<String> values) {
        prefs().edit().putString(key, values == null ? null : TextUtils.join(",", values)).apply();
    }

    public static boolean hasPreference(String key) {
        return prefs().contains(key);
    }

    public static Boolean getBooleanPreference(String key) {
        return prefs().getBoolean(key, false);
    }

    public static String getStringPreference(String key) {
        return prefs().getString(key, null);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }
}
