/*
 * Wraps LocalBroadcastManager for in-app report refresh signals. It defines four action strings, a
 * shared filter that matches all of them, and helpers to send an action and to register or
 * unregister receivers. A receiver registered with the default filter hears every refresh action
 * and must read the intent's action to tell them apart.
 */
package com.taobao.kepler2.ui.report.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 职责：报表刷新帮助类
 */
public class ReportDataRefreshHelper {

    /**
     * Action strings only; the sent intents carry no extras.
     */
    public static final String RERESH_USER_FILED_DATA = "com.taobao.kepler.report.refresh.detail";
    public static final String RERESH_OFFLINE_RPT_DATA = "com.taobao.kepler.report.refresh.offline.rptdata";
    public static final String RERESH_USER_HOME_DATA = "com.taobao.kepler.report.refresh.home";
    public static final String REFRESH_USER_PULLDOWN = "com.taobao.kepler.report.refresh.pulldown";
    private static final String TAG = "ReportDataRefreshHelper";
    private static IntentFilter mFilters;

    static {
        // The shared filter is built once when the class loads; any throwable is logged and
        // swallowed so class loading does not fail.
        try {
            mFilters = new IntentFilter();
            mFilters.addAction(RERESH_USER_FILED_DATA);
            mFilters.addAction(RERESH_OFFLINE_RPT_DATA);
            mFilters.addAction(RERESH_USER_HOME_DATA);
            mFilters.addAction(REFRESH_USER_PULLDOWN);

            // 设置优先级
            mFilters.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        } catch (Throwable ignore) {
            Log.e(TAG, "add AliuserAction error", ignore);
        }
    }

    public static boolean sendRefreshBroadcast(Context context, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // LocalBroadcastManager returns true only if at least one registered receiver matched the
        // action.
        boolean isSuccess = LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return isSuccess;
    }

    /**
     * Registers for all four actions through the shared filter.
     */
    public static void registerReportReceiver(Context context, BroadcastReceiver receiver) {
        registerReportReceiver(context, receiver, mFilters);
    }

    public static void registerReportReceiver(Context context, BroadcastReceiver receiver, IntentFilter iFilter) {
        // A null receiver or context is ignored silently.
        if (receiver == null || context == null) {
            return;
        }

        try {
            // Uses the application context, reaching the same LocalBroadcastManager instance that
            // sendRefreshBroadcast uses.
            LocalBroadcastManager.getInstance(context.getApplicationContext())
                    .registerReceiver(receiver, iFilter);
        } catch (Throwable ignore) {
            Log.w(TAG, "registerReportReceiver failed", ignore);
            ignore.printStackTrace();
        }
    }

    /**
     * Pass the same receiver instance used at registration; this removes it from every filter it
     * was registered with.
     */
    public static void unRegisterReportReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver == null || context == null) {
            return;
        }

        try {
            LocalBroadcastManager.getInstance(context.getApplicationContext())
                    .unregisterReceiver(receiver);
        } catch (Throwable ignore) {
            Log.w(TAG, "unRegisterReportReceiver failed", ignore);
            ignore.printStackTrace();
        }
    }
}
