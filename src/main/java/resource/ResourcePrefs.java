/*
 * Static helpers over one private SharedPreferences file taken from the application held by
 * ApplicationHolder. Getters return the given default when a key is absent. Each put or remove
 * opens its own editor and calls apply. apply updates the in-memory values at once and writes to
 * disk in the background, without reporting success.
 */
package resource;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.kepler.utils.ApplicationHolder;

/**
 * SharedPreferences Tools
 */
public class ResourcePrefs {

    /**
     * The class-level lock only guards this lookup; the reads and writes done through the returned
     * object are not covered by it.
     */
    public synchronized static SharedPreferences getPreferences(){
        return ApplicationHolder.getApplication().getSharedPreferences("weex_resource_manager", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    /**
     * The primitive result is boxed into a Long.
     */
    public static Long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * Callers batching several changes through this editor must call apply or commit themselves,
     * or nothing is saved.
     */
    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    /**
     * Every put is applied separately, so writing two keys takes two apply calls and is not atomic
     * as a pair.
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * After removal, reads of this key return whatever default the caller passes.
     */
    public static void removeKey(String key) {
        SharedPreferences.Editor editor = getEditor();
        editor.remove(key);
        editor.apply();
    }
}
