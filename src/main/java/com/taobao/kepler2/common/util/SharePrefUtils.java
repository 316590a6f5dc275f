/*
 * Keeps small values in the private "mama_data_v2" preferences file: a set of report publish
 * codes, a set of app version strings, a balance card close flag and a tips digest string. Every
 * method fetches the SharedPreferences again. Writes use apply, which updates memory at once and
 * saves to disk in the background. Set updates copy the stored set before adding, because a set
 * returned by getStringSet must not be modified. The close flag is also cached in a static field.
 */
package com.taobao.kepler2.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArraySet;

import com.taobao.kepler.Globals;

import java.util.HashSet;
import java.util.Set;

/**
 * 短期轻量型本地数据统一缓存工具类
 */
public class SharePrefUtils {

    public static final String MAMA_DATA_V2 = "mama_data_v2";
    public static final String APP_UPDATE_RECORDS = "app_update_records";
    public static final String REPORT_HOME_PUBLISH = "report_home_publish";
    /**
     * Null until the first read or write; after that, getBalanceTipsCloseStatus never reads the
     * file again.
     */
    public static volatile Boolean balanceCardClickClose;
    public static final String BALANCE_CARD_CLICK_CLOSE = "balance_card_click_close";
    public static final String KEY_HOME_TIPS_MD5 = "key_home_tips_md5";

    public static boolean isShowHomeReportPublish(String id) {
        SharedPreferences share = Globals.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        Set<String> strSet = share.getStringSet(REPORT_HOME_PUBLISH, null);
        // A missing key counts as not contained, so the result is false.
        return strSet != null && strSet.contains(id);
    }


    public static void putHomeReportPublishTipCode(String code) {
        SharedPreferences share = Globals.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        // The empty default makes the first code start a new set. Adding a code that is already
        // present keeps a single entry.
        Set<String> strSet = share.getStringSet(REPORT_HOME_PUBLISH, new HashSet<>());
        Set<String> saveSet = new HashSet<>(strSet);
        saveSet.add(code);

        SharedPreferences.Editor editor = share.edit();
        editor.putStringSet(REPORT_HOME_PUBLISH, saveSet);
        editor.apply();
    }

    public static boolean containsOrangeAppVersion(String version) {
        SharedPreferences share = Globals.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        Set<String> strSet = share.getStringSet(APP_UPDATE_RECORDS, null);
        return strSet != null && strSet.contains(version);
    }

    public static void updateOrangeAppVersion(String version) {
        SharedPreferences share = Globals.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        Set<String> strSet = share.getStringSet(APP_UPDATE_RECORDS, null);
        // A new set is created when no records exist yet, otherwise the stored set is copied since it
        // must not be modified; adding a version twice keeps one entry.
        if (strSet == null) {
            strSet = new ArraySet<>();
        } else {
            strSet = new HashSet<>(strSet);
        }
        strSet.add(version);

        SharedPreferences.Editor editor = share.edit();
        editor.putStringSet(APP_UPDATE_RECORDS, strSet);
        editor.apply();
    }

    public static void updateBalanceTipsCloseStatus(boolean isClose) {
        // The cache is set before the write, so readers see the new value at once, even before
        // apply reaches disk.
        balanceCardClickClose = isClose;
        SharedPreferences share = Globals.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(BALANCE_CARD_CLICK_CLOSE, isClose);
        editor.apply();
    }

    public static boolean getBalanceTipsCloseStatus() {
        if (balanceCardClickClose != null) {
            return balanceCardClickClose;
        }
        SharedPreferences share = Globals.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        // Defaults to false, not closed, when nothing has been stored.
        boolean balanceTipsCloseStatus = share.getBoolean(BALANCE_CARD_CLICK_CLOSE, false);
        balanceCardClickClose = balanceTipsCloseStatus;
        return balanceCardClickClose;
    }

    public static String getHomeTipsMd5() {
        SharedPreferences share = Globals.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        return share.getString(KEY_HOME_TIPS_MD5, "");
    }

    public static void refreshHomeTipsMd5(String tipsMd5) {
        SharedPreferences share = Globals.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_HOME_TIPS_MD5, tipsMd5);
        editor.apply();
    }

}
