/*
 * Shared helpers for the update flow: a dotted version parser and comparator, the builder for the
 * remote update request, the rule deciding whether a remote check is due, and registration of
 * local broadcast receivers. CheckUpdateBusiness uses the request builder, the due-check rule and
 * compareVersion. Receivers registered with the default filter get both the update-available and
 * the APK-ready broadcasts.
 */
package com.taobao.kepler.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.prefs.AppPreferences;

import com.taobao.kepler.network.request.MtopClientMudpUpdateRequest;
import com.taobao.kepler.utils.AppProcessUtils;

import java.io.File;

import appinfo.AppConfig;

public class UpdateActionHelper {
    /**
     * Matches both update actions; it is built once in the static block and used by the
     * two-argument registerReceiver.
     */
    public static IntentFilter UpdateFilter;

    static {
        try {
            UpdateFilter = new IntentFilter();
            UpdateFilter.addAction(CheckUpdateBusiness.HAS_UPDATE_STRING);
            UpdateFilter.addAction(DownloadService.NEW_APK_READY_STRING);
            UpdateFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        } catch (Throwable e) {
            Log.e("UpdateActionHelper", "add action error", e);
        }
    }

    public static long parseVersion(String version) {
        if (version==null || version.length()==0) {
            return 0;
        }

        // The limit of 4 keeps extra dots in the last part, e.g. "1.2.3.4.5" yields "4.5", which
        // fails to parse and counts as 0.
        String[] versionParts = version.split("\\.", 4);
        long code = 0;
        for (int i=0; i<versionParts.length; i++) {
            long part = 0;
            try {
                part = Long.parseLong(versionParts[i]);
            } catch (Exception e) {
            }
            code += part<<((3-i)*10);
        }
        return code;
    }

    /**
     * Returns -1, 0 or 1 by packed value, so "1.10" is newer than "1.9" although it sorts lower as
     * text.
     */
    public static int compareVersion(String a, String b) {
        long verA = parseVersion(a);
        long verB = parseVersion(b);
        if (verA < verB) {
            return -1;
        } else if (verA > verB) {
            return 1;
        } else {
            return 0;
        }
    }

    public static MtopClientMudpUpdateRequest getMudpUpdateReq() {
        MtopClientMudpUpdateRequest request = new MtopClientMudpUpdateRequest();
        request.setIdentifier("kepler4android");
        // Sends the trimmed installed version, the same value onSuccess compares the answer
        // against.
        request.setAppVersion(AppProcessUtils.trimAppVersion());
        request.setApiLevel(14L);
        request.setJoinBeta(true);
        return request;
    }

    /**
     * True when more than 86400 seconds have passed since the time stored with the last cached
     * four-part response, or when the cached response file is missing.
     */
    public static boolean isMtopUpdateReq() {
        String fileName = UpdateCacheUtils.getMtopCacheDir(AppConfig.getApplication()) + File.separator + "mtop_update";
        File file = new File(fileName);
        //距上次检查超过一天，或缓存的更新信息不存在时，需要重新请求新版本信息
        return (System.currentTimeMillis() / 1000 - AppPreferences.getUpdateVersionTime()) > 86400L || !file.exists();
    }

    /**
     * Registers for both update actions through UpdateFilter.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        registerReceiver(context, receiver, UpdateFilter);
    }

    /**
     * Null arguments are ignored and errors are only printed; the application context matches the
     * one used at registration.
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver != null && context != null) {
            try {
                LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null context or receiver is ignored and errors are only printed; the application context
     * is used so register and unregister reach the same LocalBroadcastManager instance.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null && context != null) {
            try {
                LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
