package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import appinfo.ApplicationHolder;

/**
 * Small persistent key-value store of the mini-app container (switch copies, debug settings,
 * granted-auth marks), kept in one preferences file.
 */
public class KeyValueStore {

    private static SharedPreferences prefs() {
        return ApplicationHolder.getApplication().getSharedPreferences("garbero_kv_store", Context.MODE_PRIVATE);
    }

    public static String readString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void writeString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean readBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void writeBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
