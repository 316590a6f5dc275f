/*
 * Carries report refresh signals inside the app over LocalBroadcastManager. A static IntentFilter
 * listing the four refresh actions is built once, at class load. Receivers register against it, or
 * against a custom filter, through the application context; sendRefreshBroadcast fires one action
 * at them, and unRegisterReportReceiver removes a receiver from the same manager.
 */
package com.taobao.kepler2.ui.report.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 刷新数据广播
 */
public class ReportRefreshHelper {
    public final static String REFRESH_USER_PULLDOWN = "com.taobao.kepler.report.refresh.pulldown";
    public final static String RERESH_USER_HOME_DATA = "com.taobao.kepler.report.refresh.home";
    public final static String RERESH_USER_FILED_DATA = "com.taobao.kepler.report.refresh.detail";
    public final static String RERESH_OFFLINE_RPT_DATA = "com.taobao.kepler.report.refresh.offline.rptdata";//离线

    public static IntentFilter refreshFilter;

    static {
        // If building the filter throws, the error is only logged, and refreshFilter may be null
        // or partly filled; registerReportReceiver then passes it on as it is.
        try {
            refreshFilter = new IntentFilter();
            refreshFilter.addAction(RERESH_USER_FILED_DATA);
            refreshFilter.addAction(RERESH_OFFLINE_RPT_DATA);
            refreshFilter.addAction(RERESH_USER_HOME_DATA);
            refreshFilter.addAction(REFRESH_USER_PULLDOWN);
            refreshFilter.setPriority(1000);
        } catch (Throwable e) {
            Log.e("ReportDataRefreshHelper", "add AliuserAction error", e);
        }
    }

    public static void registerReportReceiver(Context context, BroadcastReceiver receiver) {
        registerReportReceiver(context, receiver, refreshFilter);
    }

    public static void unRegisterReportReceiver(Context context, BroadcastReceiver receiver) {
        if (null == receiver || null == context) {
            return;
        }
        try {
            // Uses the application context so that it reaches the same manager instance that
            // registration used, whatever context each side passes in.
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void registerReportReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (null == receiver || null == context) {
            return;
        }

        try {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when at least one registered receiver matched the action. Unlike registration,
     * this method uses the given context directly.
     */
    public static boolean sendRefreshBroadcast(Context context, String action) {
        Intent i = new Intent();
        i.setAction(action);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }
}
