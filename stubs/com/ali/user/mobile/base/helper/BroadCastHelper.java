// Stand-in for the sign-in SDK's broadcast helper (com.ali.user.mobile.base.helper.BroadCastHelper): sends
// login actions (their names) through LocalBroadcastManager and as app-only broadcasts, extras as strings.
package com.ali.user.mobile.base.helper;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.taobao.login4android.broadcast.LoginAction;

import java.util.Map;

public class BroadCastHelper {
    public static void sendBroadcast(LoginAction action) {
        sendBroadcast(action, false, null, null);
    }

    public static void sendBroadcast(LoginAction action, boolean sticky, Map<String, String> extras, String reason) {
        Context context = DataProviderFactory.getApplicationContext();
        if (context == null || action == null) {
            return;
        }
        Intent intent = new Intent(action.name());
        if (extras != null) {
            for (Map.Entry<String, String> e : extras.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
    }

    public static boolean sendLocalBroadCast(Intent intent) {
        Context context = DataProviderFactory.getApplicationContext();
        return context != null && LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
