/*
 * Supplies the login library with this app's context, app key, TTID and debug flag, reading them
 * from Globals, a security helper and a string resource. It also reports that the app is not the
 * Taobao app.
 */
package com.taobao.kepler2.ui.login;

import android.content.Context;
import android.util.Log;

import com.taobao.kepler.Globals;
import com.taobao.kepler.R;
import com.taobao.kepler.utils.GetAppKeyFromSecurity;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

public class AppProvider extends DefaultTaobaoAppProvider {
    private static final String TAG = "kplogin.AppProvider";
    @Override
    public Context getContext() {
        return Globals.getApplication();
    }

    @Override
    public String getAppkey() {
        String appkey = GetAppKeyFromSecurity.getAppKey();
        Log.d(TAG, "current appkey=" + appkey);
        return appkey;
    }

    @Override
    public String getTTID() {
        return Globals.getTTID();
    }

    @Override
    public boolean isAppDebug() {
        // Debug is on only when the env_switch resource equals "1", ignoring case; any other text
        // yields false.
        return Globals.getApplication().getString(R.string.env_switch).equalsIgnoreCase("1");
    }

    @Override
    public boolean isTaobaoApp() {
        return false;
    }
}
