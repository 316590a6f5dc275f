/*
 * Looks up the app key from StaticDataStore for a numeric environment, and falls back to a fixed
 * string for that environment when the store returns null or an empty value.
 */
package com.taobao.kepler.utils;

import android.text.TextUtils;
import android.util.Log;

import appinfo.AppConfig;

import com.taobao.kepler2.common.util.EnvConfig;
import com.taobao.securityjni.StaticDataStore;
import com.taobao.securityjni.tools.DataContext;

public class AppKeyUtils {
    public static final String TAG = "a0";

    public static String getAppKey(int envType) {
        DataContext context = new DataContext(envType, null);
        StaticDataStore dataStore = new StaticDataStore(AppConfig.getApplication());
        String appKey = dataStore.getAppKey(context);
        if (TextUtils.isEmpty(appKey)){
            Log.e(TAG, "first time can't get appkey from blackbox."+envType);
            appKey = envType == 1?"YOUR_APP_KEY_1":"YOUR_APP_KEY_0";
        }
        return appKey;
    }

    public static String getAppKey() {
        // Environment index 2 maps to envType 1, and every other index maps to envType 0.
        return getAppKey(EnvConfig.getCurrentEnvIndex() == 2? 1: 0);
    }
}
