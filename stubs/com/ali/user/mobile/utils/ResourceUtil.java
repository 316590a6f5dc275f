// Stand-in for the sign-in SDK's resource lookup (com.ali.user.mobile.utils.ResourceUtil): ids by name in the app's package.
package com.ali.user.mobile.utils;

import android.content.Context;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

public class ResourceUtil {
    public static int getViewId(String name) {
        Context context = DataProviderFactory.getApplicationContext();
        return context == null ? 0 : context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
