/*
 * Maps WindVane JS bridge plugin names to plugin classes: only "TaoPaiWVPlugin" resolves, to
 * TaoPaiWVPlugin, while empty, null or other names give null.
 */
package com.taobao.drabelor.windvane;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.taobao.windvane.jsbridge.IJsBridgeService;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.text.TextUtils;

import plugin.TaoPaiWVPlugin;

public class TPJsBridgeService extends Service implements IJsBridgeService {

    @Override
    public Class<? extends WVApiPlugin> getBridgeClass(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (name.equals("TaoPaiWVPlugin")) {
            return TaoPaiWVPlugin.class;
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding to this service yields no binder.
        return null;
    }
}
