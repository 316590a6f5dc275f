/*
 * Resolves the app key for an environment index by asking the security store first and falling
 * back to a key built into the class when the store returns nothing.
 */
package com.taobao.kepler.utils;

import android.text.TextUtils;
import android.util.Log;

import com.taobao.kepler.Globals;
import com.taobao.kepler2.common.util.EnvironmentSwitcherV2;
import com.taobao.securityjni.StaticDataStore;
import com.taobao.securityjni.tools.DataContext;

public class GetAppKeyFromSecurity {

    private static final String TAG = GetAppKeyFromSecurity.class.getSimpleName();
    private static final String APPKEY_DALIY = "<DAILY_APP_KEY>";
    private static final String APPKEY_ONLINE = "<ONLINE_APP_KEY>";

    public static String getAppKey(int env) {
        DataContext dataContext = new DataContext(env, null);
        StaticDataStore dataStore = new StaticDataStore(Globals.getApplication());
        String appKey = dataStore.getAppKey(dataContext);

        // Only a null or empty result triggers the fallback: env 1 takes the daily key and any
        // other value takes the online key.
        if(TextUtils.isEmpty(appKey)){
            Log.e(TAG,"first time can't get appkey from blackbox." + env);
            if(env==1){
                appKey = APPKEY_DALIY;
            }else {
                appKey = APPKEY_ONLINE;
            }
        }
        return appKey;
    }

    public static String getAppKey() {
        // Switcher index 2 maps to env 1, and every other index maps to 0, so index 1 yields the
        // online key.
        return getAppKey(EnvironmentSwitcherV2.getCurrentEnvIndex() == 2 ? 1 : 0);
    }
}
