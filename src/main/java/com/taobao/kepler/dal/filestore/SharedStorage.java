/*
 * Stores app-wide and per-account settings and one-time guide flags in Android SharedPreferences,
 * through pairs of static getters and setters. There are two stores: the named file
 * FILE_APP_SETTING, opened through the application context, and the default preferences returned
 * by getSharedPreferences(). Most FILE_APP_SETTING entries go through accountRelated, which puts
 * the active account's nick in front of the key. Each account therefore keeps its own copy of a
 * flag, and a read depends on which account AccountManager reports as active at the moment of the
 * call. Writes use apply, which returns before the data reaches disk, except the active user id
 * and product line, which use commit; one flag, isOpRefreshNeed, lives only in memory.
 */
package com.taobao.kepler.dal.filestore;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.taobao.kepler.Globals;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.dal.model.Account;

import java.util.Date;

/**
 * Every accessor fetches the Application through Globals.getApplication() on each call and caches
 * no Context or SharedPreferences instance, so that application must be available whenever any of
 * these methods runs.
 */
public class SharedStorage {
    //files
    public static final String FILE_APP_STATUS = "app_status";
    /**
     * Holds the push settings and most guide flags; readers open it with MODE_MULTI_PROCESS and
     * writers with MODE_PRIVATE, but both reach the same file because they use this same name.
     */
    public static final String FILE_APP_SETTING = "app_setting";
    /**
     * Read and written in the default preferences through getString and putStringCommit, with no
     * account prefix.
     */
    public static final String KEY_ACTIVE_USER_ID = "app_active_user_id";
    /**
     * Kept in the same store and in the same unprefixed form as the active user id; an unset value
     * reads back as the empty string.
     */
    public static final String KEY_ACTIVE_PRODUCT_LINE = "app_active_product_line";
    public static final String KEY_IS_LOCUS_PASS = "is_locus_pass";
    /**
     * Most of the private keys below are stored in FILE_APP_SETTING under the account prefix. The
     * exceptions are the learn red-dot keys, which sit unprefixed in the default preferences, and
     * the launcher icon and user-protocol keys, which sit in FILE_APP_SETTING without a prefix.
     */
    private static final String KEY_PARTNER_CHOOSE_SKIP = "key_partner_choose_skip";
    private static final String KEY_NOTIFICATION_CHECK_PULL_TIME = "key_notification_check_pull_time";
    private static final String KEY_NOTIFICATION_CHECK_PUSH_TIME = "key_notification_check_push_time";
    private static final String KEY_NEW_CAMPAIGN_GUIDE = "key_new_campaign_guide";
    private static final String KEY_NEW_ADGROUP_GUIDE = "key_new_adgroup_guide";
    private static final String KEY_EDITOR_ADG_GUIDE = "home_editor_adg_guide";
    private static final String KEY_LEARN_SHOW_RED_DOT = "learn_show_red_dot";
    private static final String KEY_LEARN_CONCERN_RED_DOT = "learn_concern_red_dot";
    private static final String KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED = "key_switch_product_guide_displayed";
    private static final String KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED_ZZ = "key_switch_product_guide_displayed_zz";
    private static final String KEY_LEARN_MAIN_PAGE_GUIDE = "learn_main_page_guide";
    private static final String KEY_ADDED_LAUNCHER_ZZ_ICON = "key_added_launcher_zz_icon";
    private static final String KEY_MGR_ADG_MENU = "mgr_adg_menu";
    private static final String KEY_MINE_INVVITE_GUIDE = "mine_invite_guide";
    private static final String KEY_MGR_CAMP_GUIDE = "mgr_camp_guide";
    private static final String KEY_NEW_USERPROTOCAL_GUIDE = "key_new_userprotocal_guide";
    private static final String KEY_GUIDE_MINE_FIN_FEED = "key_guide_mine_fin_feed";
    private static final String KEY_HOME_GUIDE = "home_guide";
    private static final String KEY_HOME_GUIDE_ZZ = "home_guide_zz";
    private static final String KEY_MGR_GUIDE_ZZ = "key_mgr_guide_zz";
    private static final String KEY_CREATIVE_DELETE_GUIDE_ZZ = "key_creative_delete_guide_zz";
    private static final String KEY_PROTOCOL_GUIDE = "protocol_guide";
    private static final String KEY_PROTOCOL_SIGN_TOKEN = "protocol_sign_token";
    private static final String KEY_FLOAT_WINDOW_ENABLE = "key_float_window_enable";
    private static final String KEY_FLOAT_WINDOW_SETTING_HINT = "key_float_window_setting_hint";
    private static final String KEY_OPEN_SYSTEM_FLOAT_WINDOW_SETTING_HINT = "key_open_system_float_window_setting_hint";
    // keys in FILE_APP_SETTING
    public static final String KEY_CAMPAIGN_TAB_GUIDE = "campaign_tab_guide";
    public static final String KEY_PLAn_FAV_WORD_GUIDE = "play_fav_word_guide";
    public static final String KEY_PLAN_FAV_GUIDE = "play_fav_guide";
    /**
     * Used without the account prefix by isNightPush and setNightPush. The campaign, favourite,
     * push sound, vibrate and update-time keys in this block instead go through accountRelated.
     */
    public static final String KEY_IS_NIGHT_PUSH = "is_night_push";
    public static final String KEY_LOCUS_IS_OPEN = "locus_is_open";
    public static final String KEY_IS_PUSH_SOUND = "is_push_sound";
    public static final String KEY_IS_PUSH_VIBRATE = "is_push_vibrate";
    /**
     * getUpdateVersionTime returns -1 when the active account has nothing stored, so a stored 0
     * stays distinct from the unset case.
     */
    public static final String KEY_UPDATE_VERSION_TIME = "update_version_time";

    /**
     * These week-report and landscape keys are stored unprefixed in the default preferences, so
     * one value serves every account on the device.
     */
    private static final String KEY_LANDSCAPE_COMPARE_EXPLAIN_DISPLAYED = "key_landscape_compare_explain_displayed";
    private static final String KEY_WEEK_REPORT_COMPARE_TIPS = "key_week_report_compare_tips";
    private static final String KEY_WEEK_REPORT_WEEKLY_TYPE = "key_week_report_page_weekly_type";

    /**
     * The report tips version, the login flag and the next week-report time are likewise
     * device-wide entries in the default preferences.
     */
    private static final String KEY_REPORT_TIPS_VERSION = "key_report_tips_version";
    private static final String KEY_EVER_LOGIN_SUCC = "key_ever_login_succ";
    private static final String KEY_NEXT_WEEK_REPORT_SHOW_TIME = "key_next_week_report_show_time";
    private final static String LAST_BUBBLE_DISPLAY_DATE = "last_bubble_display_date";
    /**
     * Unlike its neighbours, this key is stored in FILE_APP_SETTING under the account prefix.
     */
    private static final String KEY_LATEST_ACTIVITY_GUIDE_DATE = "key_latest_activity_guide_date";

    /**
     * Public pvk_ keys for the default preferences; no typed accessor in this class covers them,
     * and callers can reach them through the key-based getString, putString and putStringCommit.
     */
    public static final String PREF_VALUE_KEY_MAIN_ACCOUNT_USER_ID = "pvk_main_account_user_id";
    public static final String PREF_VALUE_KEY_SHOW_LAUNCH_GUIDE_VERSION = "pvk_show_launch_guide_version";
    public static final String PREF_VALUE_KEY_UPDATE_ALERT_DATE = "pvk_update_alert_date";
    public static final String PREF_VALUE_KEY_IS_CURRENT_ACCOUNT_QUALIFY = "pvk_is_current_account_qualify";
    public static final String PREF_VALUE_KEY_UPDATE_READY_VERSION_DESC = "pvk_update_ready_version_desc";
    public static final String PREF_VALUE_KEY_UPDATE_READY_VERSION = "pvk_update_ready_version";
    /**
     * Holds the wall-clock milliseconds written by setKeepAliveTimestamp; reads return 0 before
     * the first write.
     */
    public static final String PREF_KEEP_ALIVE_TIMESTAMP = "pvk_keep_alive_t";


    /**
     * Held only in memory and never persisted, so it is true again whenever the class loads in a
     * new process, whatever the last diableOpRefresh call did.
     */
    private static boolean isOpRefreshNeed = true;

    public static boolean isOpRefreshNeed() {
        return isOpRefreshNeed;
    }

    /**
     * Turns the flag off until enableOpRefresh runs or the process restarts; every caller sees the
     * same static value.
     */
    public static void diableOpRefresh() {
        isOpRefreshNeed = false;
    }

    /**
     * Restores the value the flag has at class load.
     */
    public static void enableOpRefresh() {
        isOpRefreshNeed = true;
    }

    /**
     * Not scoped to an account: night push is one device-wide setting in FILE_APP_SETTING, and it
     * reads false until set.
     */
    public static boolean isNightPush() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sp = context.getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_IS_NIGHT_PUSH, false);
    }

    /**
     * apply makes the new value visible to readers in this process at once, but it may not be on
     * disk yet when the method returns.
     */
    public static void setNightPush(boolean nightPush) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_IS_NIGHT_PUSH, nightPush);
        editor.apply();
    }

    /**
     * Reads the campaign-tab flag for the account active now. With nick "shopA" the key is
     * "shopA_campaign_tab_guide"; with no active account it is the bare "campaign_tab_guide". A
     * missing entry reads as false.
     */
    public static boolean isCampaignTabGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_CAMPAIGN_TAB_GUIDE), false);
    }

    /**
     * accountRelated builds the key at the moment of the call, so this must run while the same
     * account is active as the later read. A write made while logged out goes to the bare key and
     * is not found once an account becomes active.
     */
    public static void setCampaignTabGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_CAMPAIGN_TAB_GUIDE), state);
        editor.apply();
    }

    /**
     * Per-account flag stored under play_fav_guide; false when the active account has never stored
     * it.
     */
    public static boolean isPlanFavGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_PLAN_FAV_GUIDE), false);
    }

    /**
     * Writes under the current account prefix; isPlanFavGuide finds the value only while the same
     * account is active.
     */
    public static void setPlanFavGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_PLAN_FAV_GUIDE), state);
        editor.apply();
    }

    /**
     * Returns -1 rather than 0 when the active account has no stored time; with nick "shopA" the
     * lookup key is "shopA_update_version_time".
     */
    public static long getUpdateVersionTime() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getLong(accountRelated(KEY_UPDATE_VERSION_TIME), -1);
    }

    /**
     * Stores the caller's long as given; this class neither reads it as a timestamp nor checks its
     * range.
     */
    public static void setUpdateVersionTime(long time) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(accountRelated(KEY_UPDATE_VERSION_TIME), time);
        editor.apply();
    }

    /**
     * Reads play_fav_word_guide through KEY_PLAn_FAV_WORD_GUIDE, with the account prefix; false
     * when absent.
     */
    public static boolean isPlanFavWordGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_PLAn_FAV_WORD_GUIDE), false);
    }

    /**
     * Shares its constant and prefix with isPlanFavWordGuide, so a key change must be made for
     * both.
     */
    public static void setPlanFavWordGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_PLAn_FAV_WORD_GUIDE), state);
        editor.apply();
    }

    /**
     * Defaults to true, unlike most flags here, so an account that never changed the setting has
     * sound on.
     */
    public static boolean isPushSound() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_IS_PUSH_SOUND), true);
    }

    /**
     * An absent entry reads as true, so storing false is the only way to turn sound off for the
     * active account.
     */
    public static void setPushSound(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_IS_PUSH_SOUND), state);
        editor.apply();
    }

    /**
     * Like push sound, vibration is on by default when the active account has no entry.
     */
    public static boolean isPushVibrate() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_IS_PUSH_VIBRATE), true);
    }

    /**
     * Each account keeps its own vibration choice; switching accounts changes which stored value
     * isPushVibrate reads.
     */
    public static void setPushVibrate(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_IS_PUSH_VIBRATE), state);
        editor.apply();
    }

    /**
     * Builds the key for per-account entries by putting the active account's nick and an
     * underscore in front; for example nick "shopA" with "home_guide" gives "shopA_home_guide".
     * With no active account the key comes back unchanged, so all logged-out use shares one slot.
     * A null nick gives the prefix "null_" through string concatenation.
     */
    private static String accountRelated(String key) {
        Account activeAccount = AccountManager.getInstance().getActiveAccount();
        return activeAccount != null ? activeAccount.getNick() + "_" + key : key;
    }

    /**
     * Writes any string into the default preferences with apply; the disk write happens in the
     * background and its outcome is not reported.
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Synchronous form: commit returns true once the value is written to disk and false if the
     * write fails, and the caller waits for it.
     */
    public static boolean putStringCommit(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Returns defValue when the key is absent; under the SharedPreferences contract, reading a key
     * stored with another type throws ClassCastException.
     */
    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    /**
     * Every device-wide entry goes through the application's default preferences, a store separate
     * from the FILE_APP_SETTING file.
     */
    private static SharedPreferences getSharedPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
        return sp;
    }

    /**
     * An empty string, not null, means no user id has been stored.
     */
    public static String getActiveUserId() {
        return getString(KEY_ACTIVE_USER_ID, "");
    }

    /**
     * Uses commit so the id is on disk before the method returns; the boolean result of
     * putStringCommit is not passed on to the caller.
     */
    public static void setActiveUserId(String userId) {
        putStringCommit(KEY_ACTIVE_USER_ID, userId);
    }

    /**
     * Returns the empty string when no product line has been stored.
     */
    public static String getActiveProductLine() {
        return getString(KEY_ACTIVE_PRODUCT_LINE, "");
    }

    /**
     * A synchronous write like setActiveUserId; the commit result is dropped.
     */
    public static void setActiveProductLine(String prodLine) {
        putStringCommit(KEY_ACTIVE_PRODUCT_LINE, prodLine);
    }

    /**
     * The default of 0 marks the never-set case; when nothing is stored, now minus this value
     * equals the whole current epoch time.
     */
    public static long getKeepAliveTimestamp() {
        return getSharedPreferences().getLong(PREF_KEEP_ALIVE_TIMESTAMP, 0L);
    }

    /**
     * Takes no argument and records System.currentTimeMillis(), so the stored value follows the
     * device clock and can move backwards if that clock is set back.
     */
    public static void setKeepAliveTimestamp() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(PREF_KEEP_ALIVE_TIMESTAMP, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Returns the stored H5 test address, or the built-in default string when none is set; the key
     * is written here as a literal, not as a constant.
     */
    public static String getH5TestIpAddr() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString("h5_test_ip_addr", "http://203.0.113.6:8080/build/index.js");
    }

    /**
     * Stores any string without checks; under Android's editor rules a null value removes the key,
     * so the next read returns the built-in default.
     */
    public static void setH5TestIpAddr(String ip) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("h5_test_ip_addr", ip);
        editor.apply();
    }

    /**
     * Per-account home guide flag; false until setHomeGuide(true) runs while the same account is
     * active.
     */
    public static boolean isHomeGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_HOME_GUIDE), false);
    }

    /**
     * Any state can be stored, including false, which reads the same as an absent entry.
     */
    public static void setHomeGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_HOME_GUIDE), state);
        editor.apply();
    }

    /**
     * Separate from isHomeGuide: it uses key home_guide_zz under the same account prefix, so the
     * two guides are tracked independently.
     */
    public static boolean isHomeGuideZz() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_HOME_GUIDE_ZZ), false);
    }

    /**
     * Writes home_guide_zz for the account active at the time of the call.
     */
    public static void setHomeGuideZz(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_HOME_GUIDE_ZZ), state);
        editor.apply();
    }

    /**
     * Per-account protocol guide flag; false when absent.
     */
    public static boolean isProtocolGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_PROTOCOL_GUIDE), false);
    }

    /**
     * Writes the flag that isProtocolGuide reads, under the current account prefix.
     */
    public static void setProtocolGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_PROTOCOL_GUIDE), state);
        editor.apply();
    }

    /**
     * Returns null, not an empty string, when the active account has no stored token.
     * setProtocolSignToken never stores an empty value, so a non-null result here is non-empty.
     */
    public static String getProtocolNeedSignToken() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString(accountRelated(KEY_PROTOCOL_SIGN_TOKEN),null);
    }

    /**
     * Null or empty input removes the account's entry instead of storing it; for example
     * setProtocolSignToken("") followed by getProtocolNeedSignToken() gives null.
     */
    public static void setProtocolSignToken(String signToken) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // TextUtils.isEmpty is true for both null and "", so both take the removal branch.
        if(!TextUtils.isEmpty(signToken)) {
            editor.putString(accountRelated(KEY_PROTOCOL_SIGN_TOKEN), signToken);
        }
        else{
            editor.remove(accountRelated(KEY_PROTOCOL_SIGN_TOKEN));
        }
        editor.apply();
    }

    /**
     * Reads mgr_camp_guide under the account prefix; false when absent.
     */
    public static boolean isMgrCampHeaderGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_MGR_CAMP_GUIDE), false);
    }

    /**
     * Writes mgr_camp_guide for the account active now.
     */
    public static void setMgrCampHeaderGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_MGR_CAMP_GUIDE), state);
        editor.apply();
    }

    /**
     * KEY_MINE_INVVITE_GUIDE holds mine_invite_guide; this method and its setter use the same
     * constant with the account prefix, and absence reads as false.
     */
    public static boolean isMineInviteGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_MINE_INVVITE_GUIDE), false);
    }

    /**
     * Writes the invite guide flag under the current account prefix.
     */
    public static void setMineInviteGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_MINE_INVVITE_GUIDE), state);
        editor.apply();
    }

    /**
     * Reads mgr_adg_menu for the active account; false when absent.
     */
    public static boolean isMgrAdgMenuGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_MGR_ADG_MENU), false);
    }

    /**
     * Writes mgr_adg_menu under the current account prefix.
     */
    public static void setMgrAdgMenuGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_MGR_ADG_MENU), state);
        editor.apply();
    }

    /**
     * Reads learn_main_page_guide with the account prefix; false by default.
     */
    public static boolean isLearnMainPageGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_LEARN_MAIN_PAGE_GUIDE), false);
    }

    /**
     * Writes learn_main_page_guide for the account active now.
     */
    public static void setLearnMainPageGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_LEARN_MAIN_PAGE_GUIDE), state);
        editor.apply();
    }

    /**
     * Reads home_editor_adg_guide under the account prefix; false by default.
     */
    public static boolean isEditorAdgGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_EDITOR_ADG_GUIDE), false);
    }

    /**
     * Writes home_editor_adg_guide for the account active now.
     */
    public static void setEditorAdgGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_EDITOR_ADG_GUIDE), state);
        editor.apply();
    }

    /**
     * When nothing is stored the long defaults to 0, so the Date returned is the epoch; a
     * comparison with today sees it as long past, never as today.
     */
    public static Date getLastBubbleDisplayDate() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        long longDate = sharedPreferences.getLong(LAST_BUBBLE_DISPLAY_DATE, 0);
        return new Date(longDate);
    }

    /**
     * Records the current time; building a Date and calling getTime() gives the same millisecond
     * value as System.currentTimeMillis().
     */
    public static void setLastBubbleDisplayDate() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        long time = new Date(System.currentTimeMillis()).getTime();
        editor.putLong(LAST_BUBBLE_DISPLAY_DATE, time).apply();
        editor.apply();
    }

    /**
     * Returns the stored string as it is, or "" when absent; this class does not parse it as a
     * time.
     */
    public static String getLearnRedDotTime() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(KEY_LEARN_CONCERN_RED_DOT, "");
    }

    /**
     * Null is turned into "" before the write, so the key is stored rather than removed, and
     * getLearnRedDotTime gets "" back.
     */
    public static void setLearnRedDotTime(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            timeStr = "";
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_LEARN_CONCERN_RED_DOT, timeStr);
        editor.apply();
    }

    /**
     * Device-wide in the default preferences, not per account; false when unset.
     */
    public static boolean getLearnShowRedDot() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(KEY_LEARN_SHOW_RED_DOT, false);
    }

    /**
     * Overwrites the single device-wide red-dot flag.
     */
    public static void setLearnShowRedDot(boolean isShow) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_LEARN_SHOW_RED_DOT, isShow);
        editor.apply();
    }

    /**
     * Returns the empty string when no version has been stored.
     */
    public static String getReportTipsVersion() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(KEY_REPORT_TIPS_VERSION, "");
    }

    /**
     * Stores the version string as given; under Android's editor rules a null value removes the
     * entry, and the getter then returns "".
     */
    public static void setReportTipsVersion(String version) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_REPORT_TIPS_VERSION, version);
        editor.apply();
    }

    /**
     * One-way flag: in this class only setLoginSucc writes it, and it always writes true, so no
     * method here turns it back to false.
     */
    public static boolean hasEverLoginSucc() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(KEY_EVER_LOGIN_SUCC, false);
    }

    /**
     * Always stores true; it takes no parameter.
     */
    public static void setLoginSucc() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_EVER_LOGIN_SUCC, true);
        editor.apply();
    }

    /**
     * Returns zero when unset; otherwise it returns the long that setNextWeekReportNewShowTime
     * last stored.
     */
    public static long getNextWeekReportNewShowTime() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getLong(KEY_NEXT_WEEK_REPORT_SHOW_TIME, 0);
    }

    public static void setNextWeekReportNewShowTime(long time) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(KEY_NEXT_WEEK_REPORT_SHOW_TIME, time);
        editor.apply();
    }

    /**
     * Like the login flag, this class only ever sets it to true.
     */
    public static boolean hasWeekReportTips() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(KEY_WEEK_REPORT_COMPARE_TIPS, false);
    }

    public static void setWeekReportTips() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_WEEK_REPORT_COMPARE_TIPS, true);
        editor.apply();
    }

    /**
     * Defaults to 1, not 0, when no type has been stored.
     */
    public static long getWeekReportWeeklyType() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getLong(KEY_WEEK_REPORT_WEEKLY_TYPE, 1);
    }

    /**
     * Stores any long; the type values are not checked here.
     */
    public static void setWeekReportWeeklyType(long type) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(KEY_WEEK_REPORT_WEEKLY_TYPE, type);
        editor.apply();
    }

    /**
     * One-way flag stored device-wide; setLandscapeCompareExplainDisplayed can only set it to
     * true.
     */
    public static boolean getLandscapeCompareExplainDisplayed() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(KEY_LANDSCAPE_COMPARE_EXPLAIN_DISPLAYED, false);
    }

    public static void setLandscapeCompareExplainDisplayed() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_LANDSCAPE_COMPARE_EXPLAIN_DISPLAYED, true);
        editor.apply();
    }

    /**
     * Per-account switch-product guide flag in FILE_APP_SETTING; false when absent.
     */
    public static boolean isSwitchProductGuide() {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED), false);
    }

    /**
     * Writes the switch-product guide flag under the current account prefix.
     */
    public static void setSwitchProductGuide(boolean state) {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED), state);
        editor.apply();
    }

    /**
     * Uses its own _zz key, so this guide is tracked independently of isSwitchProductGuide for the
     * same account.
     */
    public static boolean isSwitchProductGuideZz() {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED_ZZ), false);
    }

    /**
     * Writes the _zz switch-product key for the account active now.
     */
    public static void setSwitchProductGuideZz(boolean state) {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED_ZZ), state);
        editor.apply();
    }

    /**
     * Per account: skipping the partner choice under one nick does not carry over to another.
     */
    public static boolean isPartnerChooseSkip() {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_PARTNER_CHOOSE_SKIP), false);
    }

    /**
     * Stores the skip choice under the current account prefix.
     */
    public static void setPartnerChooseSkip(boolean isSkip) {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_PARTNER_CHOOSE_SKIP), isSkip);
        editor.apply();

    }

    /**
     * Returns null when the active account has no stored date; the string is returned without
     * parsing.
     */
    public static String getLatestActivityGuideDate() {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString(accountRelated(KEY_LATEST_ACTIVITY_GUIDE_DATE), null);
    }

    /**
     * Stores the string under the current account prefix; under Android's editor rules a null
     * argument removes the entry.
     */
    public static void setLatestActivityGuideDate(String latestActivityGuideDate) {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(accountRelated(KEY_LATEST_ACTIVITY_GUIDE_DATE), latestActivityGuideDate);
        editor.apply();
    }

    /**
     * Per-account flag under key_guide_mine_fin_feed; false when absent.
     */
    public static boolean getGuideFinFeed() {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_GUIDE_MINE_FIN_FEED), false);
    }

    /**
     * Writes key_guide_mine_fin_feed for the account active now.
     */
    public static void setGuideFinFeed(boolean isLearned) {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_GUIDE_MINE_FIN_FEED), isLearned);
        editor.apply();
    }

    /**
     * Per-account flag under key_mgr_guide_zz; false when absent.
     */
    public static boolean isMgrGuideZz(){
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_MGR_GUIDE_ZZ), false);
    }

    /**
     * Writes key_mgr_guide_zz under the current account prefix.
     */
    public static void setMgrGuideZz(boolean isLearned){
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_MGR_GUIDE_ZZ), isLearned);
        editor.apply();
    }

    /**
     * Per-account flag under key_creative_delete_guide_zz; false when absent.
     */
    public static boolean isCreativeDeleteGuideZz(){
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_CREATIVE_DELETE_GUIDE_ZZ), false);
    }

    /**
     * Writes the creative delete guide flag for the account active now.
     */
    public static void setCreativeDeleteGuideZz(boolean isLearned){
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_CREATIVE_DELETE_GUIDE_ZZ), isLearned);
        editor.apply();
    }
    
    /**
     * Returns zero when the active account has no stored time; the push and pull check times are
     * kept under separate keys.
     */
    public static long getNotificationCheckPushTime() {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getLong(accountRelated(KEY_NOTIFICATION_CHECK_PUSH_TIME), 0);
    }
    
    /**
     * Stores the given long for the active account with no conversion or range check.
     */
    public static void setNotificationCheckPushTime(long time) {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(accountRelated(KEY_NOTIFICATION_CHECK_PUSH_TIME), time);
        editor.apply();
    }

    /**
     * The pull counterpart of getNotificationCheckPushTime; also zero when unset for the active
     * account.
     */
    public static long getNotificationCheckPullTime() {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getLong(accountRelated(KEY_NOTIFICATION_CHECK_PULL_TIME), 0);
    }

    /**
     * Writes the pull check time under the current account prefix.
     */
    public static void setNotificationCheckPullTime(long time) {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(accountRelated(KEY_NOTIFICATION_CHECK_PULL_TIME), time);
        editor.apply();
    }

    /**
     * Not account-prefixed: one value in FILE_APP_SETTING for every account on the device.
     */
    public static boolean isAddedDesktopZzIcon(){
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(KEY_ADDED_LAUNCHER_ZZ_ICON, false);
    }

    /**
     * Overwrites the single device-wide launcher icon flag.
     */
    public static void setAddedDesktopZzIcon(boolean isAdded){
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_ADDED_LAUNCHER_ZZ_ICON, isAdded);
        editor.apply();
    }

    /**
     * Per-account and off by default.
     */
    public static boolean isFloatWindowEnable() {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_FLOAT_WINDOW_ENABLE), false);
    }

    /**
     * Writes the enable flag for the account active now.
     */
    public static void setFloatWindowEnable(boolean showed) {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_FLOAT_WINDOW_ENABLE), showed);
        editor.apply();
    }

    /**
     * Defaults to true, so the hint is on for an account until false is stored.
     */
    public static boolean isFloatWindowSettingHintEnable() {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_FLOAT_WINDOW_SETTING_HINT), true);
    }

    /**
     * Storing false for the active account makes isFloatWindowSettingHintEnable return false from
     * then on.
     */
    public static void setFloatWindowSettingHintEnable(boolean showed) {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_FLOAT_WINDOW_SETTING_HINT), showed);
        editor.apply();
    }

    /**
     * Also defaults to true per account, and is independent of the hint flag above.
     */
    public static boolean isOpenSystemFloatWindowSettingHintEnable() {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_OPEN_SYSTEM_FLOAT_WINDOW_SETTING_HINT), true);
    }

    /**
     * Writes the system-setting hint flag under the current account prefix.
     */
    public static void setOpenSystemFloatWindowSettingHintEnable(boolean showed) {
        SharedPreferences sharedPreferences = Globals.getApplication().getApplicationContext().
                getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_OPEN_SYSTEM_FLOAT_WINDOW_SETTING_HINT), showed);
        editor.apply();
    }

    /**
     * Reads key_new_adgroup_guide under the account prefix; false when absent.
     */
    public static boolean isNewAdgroupGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_NEW_ADGROUP_GUIDE), false);
    }

    /**
     * Writes key_new_adgroup_guide for the account active now.
     */
    public static void setNewAdgroupGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_NEW_ADGROUP_GUIDE), state);
        editor.apply();
    }
    
    /**
     * Reads key_new_campaign_guide under the account prefix; false when absent.
     */
    public static boolean isNewCampaignGuide() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(accountRelated(KEY_NEW_CAMPAIGN_GUIDE), false);
    }

    /**
     * Writes key_new_campaign_guide for the account active now.
     */
    public static void setNewCampaignGuide(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(accountRelated(KEY_NEW_CAMPAIGN_GUIDE), state);
        editor.apply();
    }

    /**
     * Device-wide, not per account: it is read by its bare key, so agreement recorded once covers
     * every account on the device; false when absent.
     */
    public static boolean isAgreedUserProtocal() {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(KEY_NEW_USERPROTOCAL_GUIDE, false);
    }

    /**
     * Writes the unprefixed key that isAgreedUserProtocal reads, so a change of active account
     * leaves it as it is.
     */
    public static void setAgreedUserProtocal(boolean state) {
        Context context = Globals.getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_APP_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_NEW_USERPROTOCAL_GUIDE, state);
        editor.apply();
    }
}
