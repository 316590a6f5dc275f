/*
 * Reads and writes integer settings in one private SharedPreferences file, with a pair of helpers
 * that fix the key for the camera2 enable flag.
 */
package app.camera;

import android.content.Context;
import android.content.SharedPreferences;

public class CameraPrefs {
    public static final String NAME = "DrabelorSdk";
    public static final String KEY_CAMERA2_ENABLE = "is_camera2_enable";

    public static int getFromSp(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(CameraPrefs.NAME, Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    public static void saveToSp(Context context, String key, int value) {
        // Writes go through the application context; apply() updates the in-memory value at once
        // and saves to disk in the background, so a read right after sees the new value.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.apply();
    }


    public static int getCamera2Enable(Context context, int defaultValue) {
        return CameraPrefs.getFromSp(context, KEY_CAMERA2_ENABLE, defaultValue);
    }

    public static void setCamera2Enable(Context context, int enable) {
        CameraPrefs.saveToSp(context, KEY_CAMERA2_ENABLE, enable);
    }

}
