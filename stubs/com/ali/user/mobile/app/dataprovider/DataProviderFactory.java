// Stand-in for the sign-in SDK's data registry (com.ali.user.mobile.app.dataprovider.DataProviderFactory).
package com.ali.user.mobile.app.dataprovider;

import android.content.Context;

import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

public class DataProviderFactory {
    private static DataProvider dataProvider;
    private static Context context;

    public static void setDataProvider(DefaultTaobaoAppProvider provider, Context ctx, String ttid, LoginEnvType envType) {
        context = ctx;
        dataProvider = new DataProvider(provider, ttid, envType);
    }

    public static DataProvider getDataProvider() {
        return dataProvider;
    }

    public static Context getApplicationContext() {
        return context;
    }
}
