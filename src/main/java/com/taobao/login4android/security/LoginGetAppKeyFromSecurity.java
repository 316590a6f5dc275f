/*
 * Fetches the login app key for an environment from the security library's static data store,
 * retrying once when the first lookup is null and the environment is 2; a still-null key is
 * returned to the caller.
 */
package com.taobao.login4android.security;

import android.content.ContextWrapper;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.log.AliUserLog;
import com.taobao.securityjni.StaticDataStore;
import com.taobao.securityjni.tools.DataContext;

public final class LoginGetAppKeyFromSecurity {
    private static final String tag = "login.GetAppKeyFromSecurity";

    public static final String APPKEY_ONLINE = "12278902";
    public static final String APPKEY_DALIY = "4272";

    public static String getAppKey(int environment) {
        DataContext dataContext = new DataContext(environment, null);
        // Casting the application context to ContextWrapper throws if it is another type.
        StaticDataStore dataStore = new StaticDataStore(
                (ContextWrapper) DataProviderFactory.getApplicationContext());
        String sKey = dataStore.getAppKey(dataContext);

        if (sKey != null) {
            return sKey;
        }

        AliUserLog.i(tag, "first time can't get appkey from blackbox." + environment);

        // sKey是null时，再重试一次，
        if (environment == 2) {
                        // The retry repeats the same lookup with new objects; other environments
                        // return null straight away.
                        DataContext dataContextAutoDaily = new DataContext(environment, null);
                        StaticDataStore dataStoreAutoDaily = new StaticDataStore((ContextWrapper) DataProviderFactory.getApplicationContext());
            sKey = dataStoreAutoDaily.getAppKey(dataContextAutoDaily);
        }
        if (sKey == null){
            // Only debug runs log the second failure.
            if (Debuggable.isDebug()){
                AliUserLog.e(tag,"second time can't get appkey from blackbox." + environment);
            }
        }
        return sKey;
    }
}
