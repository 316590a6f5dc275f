// Stand-in for the app-update SDK's settings file (com.taobao.update.datasource.local.UpdatePreferences).
package com.taobao.update.datasource.local;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdatePreferences {
    private static UpdatePreferences instance;
    private final SharedPreferences sp;

    private UpdatePreferences(Context context) {
        sp = context.getSharedPreferences("update_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized UpdatePreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UpdatePreferences(context);
        }
        return instance;
    }

    public String getSP(String key) {
        return sp.getString(key, null);
    }

    public void putSP(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
