/*
 * Keeps small home-screen flags in the "mama_data_v2" preferences file: a tips MD5 string, a
 * balance-card close flag, a set of tip codes and a set of recorded app versions. Every setter
 * writes with apply(). The close flag is also mirrored in the static balanceCardClickClose field,
 * which getBalanceTipsCloseStatus fills from the file on first read. Both string sets are
 * read-modify-write: the stored set is copied, one entry is added, and the copy is written back.
 */
package com.taobao.kepler2.common.util;

import android.content.SharedPreferences;
import android.util.ArraySet;

import java.util.HashSet;
import java.util.Set;

import appinfo.AppConfig;

public class MamaDataCache {
    /**
     * Boxed so that null can mean "not loaded yet"; volatile so a value written on one thread is
     * visible to readers on other threads.
     */
    public static volatile Boolean balanceCardClickClose = null;

    public static final String MAMA_DATA_V2 = "mama_data_v2";
    public static final String APP_UPDATE_RECORDS = "app_update_records";
    public static final String BALANCE_CARD_CLICK_CLOSE = "balance_card_click_close";
    public static final String KEY_HOME_TIPS_MD5 = "key_home_tips_md5";
    public static final String REPORT_HOME_PUBLISH = "report_home_publish";

    public static void refreshHomeTipsMd5(String md5) {
        SharedPreferences.Editor commentsSp = AppConfig.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, 0).edit();
        commentsSp.putString(KEY_HOME_TIPS_MD5, md5);
        commentsSp.apply();
    }

    public static String getHomeTipsMd5() {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, 0);
        return sp.getString(KEY_HOME_TIPS_MD5, "");
    }

    public static void updateBalanceTipsCloseStatus(boolean open) {
        // The memory copy is set before the file write, so later reads return the new value
        // without touching the file.
        balanceCardClickClose = open;
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, 0);
        SharedPreferences.Editor commentsSp = sp.edit();
        commentsSp.putBoolean(BALANCE_CARD_CLICK_CLOSE, open);
        commentsSp.apply();
    }

    public static boolean getBalanceTipsCloseStatus() {
        // Once the field is filled, the file is never read again; only
        // updateBalanceTipsCloseStatus changes the value after that.
        if (balanceCardClickClose != null) return balanceCardClickClose;
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, 0);
        // Defaults to false when the key has never been written.
        balanceCardClickClose = sp.getBoolean(BALANCE_CARD_CLICK_CLOSE, false);
        return balanceCardClickClose;
    }

    public static boolean isShowHomeReportPublish(String tipsCode) {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, 0);
        // A missing key yields null here, and the method then answers false.
        Set<String> tipsCodes = sp.getStringSet(REPORT_HOME_PUBLISH, null);
        return tipsCodes != null && tipsCodes.contains(tipsCode);
    }

    public static void putHomeReportPublishTipCode(String code) {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, 0);
        Set<String> tipsCodes = sp.getStringSet(REPORT_HOME_PUBLISH, new HashSet<>());

        // The returned set is copied before adding because SharedPreferences forbids changing it.
        // Adding a code that is already present leaves the stored set unchanged.
        HashSet<String> challengeNodes = new HashSet<>(tipsCodes);
        challengeNodes.add(code);
        SharedPreferences.Editor commentsSp = sp.edit();
        commentsSp.putStringSet(REPORT_HOME_PUBLISH, challengeNodes);
        commentsSp.apply();

    }

    /**
     * 更新橙pp更新的版本号
     */
    public static void updateOrangeAppVersion(String version) {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, 0);
        Set<String> appVersionRecords = sp.getStringSet(APP_UPDATE_RECORDS, null);
        if (appVersionRecords == null) {
            appVersionRecords = new ArraySet<>();
        } else {
            // the set returned by SharedPreferences must not be modified; work on a copy
            appVersionRecords = new HashSet<>(appVersionRecords);
        }
        // Because this is a set, recording the same version twice stores it only once.
        appVersionRecords.add(version);
        SharedPreferences.Editor commentsSp = sp.edit();
        commentsSp.putStringSet(APP_UPDATE_RECORDS, appVersionRecords);
        commentsSp.apply();
    }

    /**
     * 是否更新过
     */
    public static boolean containsOrangeAppVersion(String version) {
        SharedPreferences sp = AppConfig.getApplication().getApplicationContext().getSharedPreferences(MAMA_DATA_V2, 0);
        Set<String> appVersionRecords = sp.getStringSet(APP_UPDATE_RECORDS, null);
        return appVersionRecords != null && appVersionRecords.contains(version);
    }

}
