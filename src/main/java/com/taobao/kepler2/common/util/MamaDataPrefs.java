/*
 * Keeps home-screen state in the private "mama_data_v2" preferences: a stored tips MD5, a set of
 * handled update IDs, a set of report IDs already shown, and the balance card's closed flag. The
 * two sets follow one pattern. Lookups read the set and test membership, treating a missing set as
 * empty, while writers copy the stored set, add the ID and store the copy. The closed flag is also
 * cached in a static field, so only the first read goes to storage.
 */
package com.taobao.kepler2.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArraySet;

import java.util.HashSet;
import java.util.Set;

import appinfo.AppConfig;

public class MamaDataPrefs {
    public static final String MAMA_DATA_V2 = "mama_data_v2";

    //余额卡片点击关闭
    public static final String BALANCE_CARD_CLICK_CLOSE = "balance_card_click_close";

    //余额卡片点击关闭
    public static volatile Boolean balanceCardClickClose;

    //记录已处理的app更新版本
    public static final String APP_UPDATE_RECORDS = "app_update_records";

    //记录主页tips md5值
    public static final String KEY_HOME_TIPS_MD5 = "key_home_tips_md5";

    //哪些上报的数据已经在本地显示过了
    public static final String REPORT_HOME_PUBLISH = "report_home_publish";

    //记录主页tips md5值
    public static String getHomeTipsMd5() {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext()
                .getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        // An empty string is returned until an MD5 has been stored.
        return sp.getString(KEY_HOME_TIPS_MD5, "");
    }

    //记录主页tips md5值
    public static void refreshHomeTipsMd5(String md5) {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext()
                .getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_HOME_TIPS_MD5, md5);
        editor.apply();
    }


    public static boolean containsOrangeAppVersion(String id) {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext()
                .getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        Set<String> orangeAppIds = sp.getStringSet(APP_UPDATE_RECORDS, null);
        // A missing set means no ID has been recorded, so this stays false until
        // updateOrangeAppVersion has stored the ID.
        return orangeAppIds != null && orangeAppIds.contains(id);
    }

    public static void updateOrangeAppVersion(String id) {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext()
                .getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        Set<String> orangeAppIds = sp.getStringSet(APP_UPDATE_RECORDS, null);
        if (orangeAppIds == null) {
            orangeAppIds = new ArraySet<>();
        } else {
            // the set returned by SharedPreferences must not be modified in place
            orangeAppIds = new HashSet<>(orangeAppIds);
        }
        // Adding an ID that is already present leaves the set unchanged, though it is still
        // written back.
        orangeAppIds.add(id);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(APP_UPDATE_RECORDS, orangeAppIds);
        editor.apply();
    }

    //余额卡片点击关闭
    public static boolean getBalanceTipsCloseStatus() {
        // Once loaded or updated, the cached value is returned without touching preferences, so
        // later changes made to the file by other means are not seen.
        if (balanceCardClickClose != null) {
            return balanceCardClickClose;
        }
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext()
                .getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        balanceCardClickClose = sp.getBoolean(BALANCE_CARD_CLICK_CLOSE, false);
        return balanceCardClickClose;
    }

    //余额卡片点击关闭
    public static void updateBalanceTipsCloseStatus(boolean isClose) {
        // Setting the cache before writing keeps getBalanceTipsCloseStatus consistent with the
        // latest call even before apply() finishes.
        balanceCardClickClose = isClose;
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext()
                .getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(BALANCE_CARD_CLICK_CLOSE, isClose);
        editor.apply();
    }

    //上报的数据是否已经在本地显示过
    public static boolean isShowHomeReportPublish(String reportId) {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext()
                .getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        Set<String> reportIds = sp.getStringSet(REPORT_HOME_PUBLISH, null);
        return reportIds != null && reportIds.contains(reportId);
    }

    public static void putHomeReportPublishTipCode(String reportId) {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext()
                .getSharedPreferences(MAMA_DATA_V2, Context.MODE_PRIVATE);
        // The empty default is copied like a stored set, so the first call stores a set holding
        // only reportId.
        Set<String> sets = sp.getStringSet(REPORT_HOME_PUBLISH, new HashSet<String>());
        Set<String> reportIdsSet = new HashSet<>(sets);
        reportIdsSet.add(reportId);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(REPORT_HOME_PUBLISH, reportIdsSet);
        editor.apply();
    }
}
