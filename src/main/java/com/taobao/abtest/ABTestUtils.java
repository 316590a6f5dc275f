package com.taobao.abtest;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.alivfssdk.cache.AVFSCacheManager;

import global.AppGlobals;

/**
 * The A/B-test store's settings (last fetch time) and whether its file cache can be used.
 */
public class ABTestUtils {
    private static SharedPreferences preferences;

    public static synchronized void init() {
        if (preferences == null) {
            preferences = AppGlobals.getApplication().getSharedPreferences("ABTest", Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences getPreferences() {
        init();
        return preferences;
    }

    public static boolean isCacheAvailable() {
        return AVFSCacheManager.getInstance().cacheForModule("ABTest") != null;
    }
}
