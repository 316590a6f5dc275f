// Stand-in for the app-update SDK's context holder (com.taobao.update.datasource.UpdateContext).
package com.taobao.update.datasource;

import android.content.Context;

public class UpdateContext {
    public static Context sContext;
}
