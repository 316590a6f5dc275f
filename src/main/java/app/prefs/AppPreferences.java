/*
 * Static accessors that persist app flags, timestamps and strings in Android SharedPreferences,
 * split across two stores: the app's default preferences, reached through getPreferences, and a
 * named file FILE_APP_SETTING opened directly. Most guide and notification values in the named
 * file pass their key through getAccountScopedKey, which builds the stored name from the active
 * account at call time, so each logged-in account keeps its own copy. A few flags there, and
 * everything in the default store, are shared by all accounts. Every write goes through apply
 * except putStringCommit, which commits synchronously. Each getter supplies its own default for an
 * absent key, and one in-memory static, opRefreshEnabled, sits beside the stored values without
 * being persisted.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import appinfo.AppConfig;

import com.taobao.kepler.account.AccountManager;

import com.taobao.kepler.dal.model.AccountEntity;

import java.util.Date;

public class AppPreferences {

  /**
   * The string values of these key constants are the names actually stored on disk, so changing
   * one leaves data written under the old name unreachable by the new code.
   */
  public static final String KEY_LOCUS_IS_OPEN = "locus_is_open";
  public static final String PREF_VALUE_KEY_SHOW_LAUNCH_GUIDE_VERSION = "pvk_show_launch_guide_version";
  public static final String PREF_VALUE_KEY_UPDATE_READY_VERSION = "pvk_update_ready_version";
  public static final String PREF_VALUE_KEY_UPDATE_READY_VERSION_DESC = "pvk_update_ready_version_desc";
  public static final String PREF_VALUE_KEY_UPDATE_ALERT_DATE = "pvk_update_alert_date";
  public static final String KEY_CAMPAIGN_TAB_GUIDE = "campaign_tab_guide";
  public static final String KEY_PLAN_FAV_GUIDE = "play_fav_guide";
  public static final String KEY_PLAn_FAV_WORD_GUIDE = "play_fav_word_guide";
  /**
   * In-memory switch read by isOpRefreshNeed; nothing stores it, so it is true again on every
   * process start, and as a public non-final static it can also be flipped directly without the
   * enable and disable methods.
   */
  public static boolean opRefreshEnabled = true;
  public static final String PREF_KEEP_ALIVE_TIMESTAMP = "pvk_keep_alive_t";
  public static final String PREF_VALUE_KEY_MAIN_ACCOUNT_USER_ID = "pvk_main_account_user_id";
  public static final String PREF_VALUE_KEY_IS_CURRENT_ACCOUNT_QUALIFY = "pvk_is_current_account_qualify";
  public static final String KEY_IS_PUSH_VIBRATE = "is_push_vibrate";
  public static final String KEY_IS_PUSH_SOUND = "is_push_sound";
  public static final String KEY_IS_NIGHT_PUSH = "is_night_push";
  public static final String KEY_ACTIVE_USER_ID = "app_active_user_id";
  public static final String KEY_ACTIVE_PRODUCT_LINE = "app_active_product_line";
  public static final String FILE_APP_STATUS = "app_status";
  /**
   * Name of the separate preferences file for the per-account values; it is a different file from
   * the default store returned by getPreferences, so a key written to one is never read back from
   * the other.
   */
  public static final String FILE_APP_SETTING = "app_setting";
  public static final String KEY_IS_LOCUS_PASS = "is_locus_pass";
  public static final String KEY_UPDATE_VERSION_TIME = "update_version_time";

  //消息提醒的最后一次推送和拉取核对的时间点
  private final static String KEY_NOTIFICATION_CHECK_PUSH_TIME = "key_notification_check_push_time";
  private final static String KEY_NOTIFICATION_CHECK_PULL_TIME = "key_notification_check_pull_time";
  private final static String KEY_PARTER_CHOOSE_SKIP = "key_partner_choose_skip";

  // 首页和导航Tab相关的引导标识
  private static final String KEY_HOME_GUIDE = "home_guide";
  private static final String KEY_MINE_INVITE_GUIDE = "mine_invite_guide";
  private static final String KEY_HOME_EDITOR_ADG_GUIDE = "home_editor_adg_guide";
  private static final String KEY_MGR_GUIDE_ZZ = "key_mgr_guide_zz";
  private static final String KEY_HOME_GUIDE_ZZ = "home_guide_zz";
  private static final String KEY_MGR_ADG_MENU = "mgr_adg_menu";
  private static final String KEY_MGR_CAMP_GUIDE = "mgr_camp_guide";
  private static final String KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED = "key_switch_product_guide_displayed";
  private static final String KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED_ZZ = "key_switch_product_guide_displayed_zz";
  private static final String KEY_ADDED_LAUNCHER_ZZ_ICON = "key_added_launcher_zz_icon";
  private static final String KEY_CREATIVE_DELETE_GUIDE_ZZ = "key_creative_delete_guide_zz";
  private static final String KEY_FLOAT_WINDOW_ENABLE = "key_float_window_enable";
  private static final String KEY_FLOAT_WINDOW_SETTING_HINT = "key_float_window_setting_hint";
  private static final String KEY_OPEN_SYSTEM_FLOAT_WINDOW_SETTING_HINT = "key_open_system_float_window_setting_hint";
  private static final String KEY_NEW_CAMPAIGN_GUIDE = "key_new_campaign_guide";
  private static final String KEY_NEW_ADGROUP_GUIDE = "key_new_adgroup_guide";
  private static final String KEY_PROTOCOL_GUIDE = "protocol_guide";
  private static final String KEY_NEW_USERPROTOCAL_GUIDE = "key_new_userprotocal_guide";
  private static final String KEY_PROTOCOL_SIGN_TOKEN = "protocol_sign_token";
  private static final String KEY_EVER_LOGIN_SUCC = "key_ever_login_succ";
  private static final String KEY_H5_TEST_IP_ADDR = "h5_test_ip_addr";

  private static final String KEY_GUIDE_MINE_FIN_FEED = "key_guide_mine_fin_feed";

  private static final String KEY_LEARN_HOME_PAGE_FIRST = "learn_main_page_guide";
  private static final String KEY_LEARN_RED_DOT = "learn_concern_red_dot";
  private static final String KEY_LEARN_SHOW_RED_DOT = "learn_show_red_dot";
  private static final String KEY_LANDSCAPE_COMPARE_EXPLAIN_DISPLAYED = "key_landscape_compare_explain_displayed";
  private static final String KEY_WEEK_REPORT_COMPARE_TIPS = "key_week_report_compare_tips";
  private static final String KEY_REPORT_TIPS_VERSION = "key_report_tips_version";
  private static final String KEY_GUIDE_LATEST_ACTIVITY_DATE = "key_latest_activity_guide_date";
  private static final String KEY_WEEK_REPORT_PAGE_WEEKLY_TYPE = "key_week_report_page_weekly_type";
  private static final String KEY_NEXT_WEEK_REPORT_NEW_SHOW_TIME = "key_next_week_report_show_time";
  private static final String KEY_LAST_BUBBLE_DISPLAY_DATE = "last_bubble_display_date";

  // Prefixes the key with the active account's nick so the value is stored per account
  public static String getAccountScopedKey(String key) {
    // The active account is looked up on every call, so the same getter sees a different stored
    // value after an account switch; with nick "demo" and key "home_guide" the stored name is
    // "demo_home_guide", and a null nick gives the prefix "null_" through Java string
    // concatenation.
    AccountEntity account = AccountManager.getInstance().getActiveAccount();
    if (null != account) {
      return account.getNick() + "_" + key;
    }
    // With no active account the bare key is used, so a flag written before login sits under
    // "home_guide" and is not seen once an account becomes active, and the reverse also holds.
    return key;
  }

  /**
   * Reads the default store with an unscoped key and returns "" until setActiveUserId has stored a
   * value.
   */
  public static String getActiveUserId() {
    return AppPreferences.getString(KEY_ACTIVE_USER_ID, "");
  }

  public static void setActiveUserId(String userId) {
    // Uses the synchronous commit path so the id is written before this returns; the boolean
    // result of putStringCommit is dropped here.
    putStringCommit(KEY_ACTIVE_USER_ID, userId);
  }

  public static String getActiveProductLine() {
    // Same pattern as the active user id: default store, unscoped key, "" until set, and a
    // synchronous commit in the setter below.
    return AppPreferences.getString(KEY_ACTIVE_PRODUCT_LINE, "");
  }

  public static void setActiveProductLine(String userId) {
    putStringCommit(KEY_ACTIVE_PRODUCT_LINE, userId);
  }

  /**
   * Guide flags in this group share one pattern: the setter writes through apply to
   * FILE_APP_SETTING under the account-scoped key, and the matching getter reads the same scoped
   * key with a default of false, so a guide counts as not shown for any account that never stored
   * it.
   */
  public static void setHomeGuide(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_HOME_GUIDE), isShowed)
        .apply();
  }

  public static boolean isHomeGuide() {
    // The file name, not the mode flag, decides which file is opened, so this reads what
    // setHomeGuide wrote; apply updates the in-memory copy at once, so a read right after the set
    // in the same process already sees the new value.
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_HOME_GUIDE), false);
  }

  /**
   * Uses its own key, so this flag and the one behind setHomeGuide are tracked independently for
   * each account.
   */
  public static void setHomeGuideZz(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_HOME_GUIDE_ZZ), isShowed)
        .apply();
  }

  public static boolean isHomeGuideZz() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_HOME_GUIDE_ZZ), false);
  }

  /**
   * Account-scoped like the other guide flags; isCreativeDeleteGuideZz reads false until this
   * stores true.
   */
  public static void setCreativeDeleteGuideZz(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_CREATIVE_DELETE_GUIDE_ZZ), isShowed)
        .apply();
  }

  public static boolean isCreativeDeleteGuideZz() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_CREATIVE_DELETE_GUIDE_ZZ), false);
  }

  public static void setMineInviteGuide(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_MINE_INVITE_GUIDE), isShowed)
        .apply();
  }

  public static boolean isMineInviteGuide() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_MINE_INVITE_GUIDE), false);
  }

  public static void setEditorAdgGuide(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_HOME_EDITOR_ADG_GUIDE), isShowed)
        .apply();
  }

  public static boolean isEditorAdgGuide() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_HOME_EDITOR_ADG_GUIDE), false);
  }

  public static void setMgrAdgMenuGuide(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_MGR_ADG_MENU), isShowed)
        .apply();
  }

  public static boolean isMgrAdgMenuGuide() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_MGR_ADG_MENU), false);
  }

  /**
   * The value is stored under the account-prefixed name, so code that uses the public
   * KEY_CAMPAIGN_TAB_GUIDE constant directly against this file, without getAccountScopedKey, will
   * not find it.
   */
  public static void setCampaignTabGuide(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_CAMPAIGN_TAB_GUIDE), isShowed)
        .apply();
  }

  public static boolean isCampaignTabGuide() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_CAMPAIGN_TAB_GUIDE), false);
  }

  public static void setMgrCampHeaderGuide(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_MGR_CAMP_GUIDE), isShowed)
        .apply();
  }

  public static boolean isMgrCampHeaderGuide() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_MGR_CAMP_GUIDE), false);
  }

  public static void setGuideFinFeed(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_GUIDE_MINE_FIN_FEED), isShowed)
        .apply();
  }

  /**
   * Named with get rather than is, but behaves like the other guide getters: account-scoped key,
   * default false.
   */
  public static boolean getGuideFinFeed() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_GUIDE_MINE_FIN_FEED), false);
  }

  public static void setMgrGuideZz(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_MGR_GUIDE_ZZ), isShowed)
        .apply();
  }

  public static boolean isMgrGuideZz() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_MGR_GUIDE_ZZ), false);
  }

  public static void setSwitchProductGuide(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED), isShowed)
        .apply();
  }

  public static boolean isSwitchProductGuide() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED), false);
  }

  public static void setSwitchProductGuideZz(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED_ZZ), isShowed)
        .apply();
  }

  public static boolean isSwitchProductGuideZz() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_SWITCH_PRODUCT_GUIDE_DISPLAYED_ZZ), false);
  }

  public static void setAddedDesktopZzIcon(boolean isAdded) {
    // Not account-scoped: one flag for the whole install, shared by every account and kept across
    // logins and logouts.
    SharedPreferences.Editor editor = AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING,
            Context.MODE_PRIVATE)
        .edit().putBoolean(KEY_ADDED_LAUNCHER_ZZ_ICON, isAdded);
    editor.apply();
  }

  public static boolean isAddedDesktopZzIcon() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(KEY_ADDED_LAUNCHER_ZZ_ICON, false);
  }

  /**
   * Float-window values are all account-scoped, but their defaults differ: the enable flag reads
   * false until set, while both hint flags read true until set.
   */
  public static void setFloatWindowEnable(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_FLOAT_WINDOW_ENABLE), isShowed)
        .apply();
  }

  public static void setFloatWindowSettingHintEnable(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_FLOAT_WINDOW_SETTING_HINT), isShowed)
        .apply();
  }

  public static void setOpenSystemFloatWindowSettingHintEnable(boolean isShowed) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_OPEN_SYSTEM_FLOAT_WINDOW_SETTING_HINT), isShowed)
        .apply();
  }

  public static boolean isFloatWindowEnable() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_FLOAT_WINDOW_ENABLE), false);
  }

  public static boolean isFloatWindowSettingHintEnable() {
    // Defaults to true, unlike most flags here, so the hint counts as enabled for an account until
    // setFloatWindowSettingHintEnable(false) has been stored for it.
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_FLOAT_WINDOW_SETTING_HINT), true);
  }

  public static boolean isOpenSystemFloatWindowSettingHintEnable() {
    // Same default of true as the other hint flag, so it too stays on until false is stored for
    // the active account.
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_OPEN_SYSTEM_FLOAT_WINDOW_SETTING_HINT), true);
  }

  /**
   * Account-scoped; isNewCampaignGuide reads false until this stores true for the current account.
   */
  public static void setNewCampaignGuide(boolean isShow) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_NEW_CAMPAIGN_GUIDE), isShow).apply();
  }

  public static boolean isNewCampaignGuide() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_NEW_CAMPAIGN_GUIDE), false);
  }

  public static void setNewAdgroupGuide(boolean isShow) {
    AppConfig.getApplication().getApplicationContext()
            .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
            .edit().putBoolean(getAccountScopedKey(KEY_NEW_ADGROUP_GUIDE), isShow).apply();
  }

  public static boolean isNewAdgroupGuide() {
    return AppConfig.getApplication().getApplicationContext()
            .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
            .getBoolean(getAccountScopedKey(KEY_NEW_ADGROUP_GUIDE), false);
  }


  /**
   * Account-scoped, so each account sees this guide separately; contrast setAgreedUserProtocal,
   * which is shared.
   */
  public static void setProtocolGuide(boolean isShow) {
    AppConfig.getApplication().getApplicationContext()
            .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
            .edit().putBoolean(getAccountScopedKey(KEY_PROTOCOL_GUIDE), isShow).apply();
  }

  public static boolean isProtocolGuide() {
    return AppConfig.getApplication().getApplicationContext()
            .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
            .getBoolean(getAccountScopedKey(KEY_PROTOCOL_GUIDE), false);
  }

  public static void setAgreedUserProtocal(boolean isShow) {
    // Unscoped key, so one stored agreement covers every account on the device and is already in
    // effect before any account logs in.
    AppConfig.getApplication().getApplicationContext()
            .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_NEW_USERPROTOCAL_GUIDE, isShow).apply();
  }

  public static boolean isAgreedUserProtocal() {
    return AppConfig.getApplication().getApplicationContext()
            .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
            .getBoolean(KEY_NEW_USERPROTOCAL_GUIDE, false);
  }


  public static void setProtocolSignToken(String token) {
    SharedPreferences.Editor editor = AppConfig.getApplication().getApplicationContext()
            .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
            .edit();
    // An empty or null token removes the entry instead of storing "", so getProtocolNeedSignToken
    // returns null after clearing, exactly as when nothing was ever set.
    if (!TextUtils.isEmpty(token)) {
      editor.putString(getAccountScopedKey(KEY_PROTOCOL_SIGN_TOKEN), token);
    } else {
      editor.remove(getAccountScopedKey(KEY_PROTOCOL_SIGN_TOKEN));
    }

    // The single editor carries either the put or the remove, and this one apply writes whichever
    // was chosen.
    editor.apply();
  }

  public static String getProtocolNeedSignToken() {
    // Returns null, not "", when the active account has no token, so callers must check for null
    // before using the result.
    return AppConfig.getApplication().getApplicationContext()
            .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
            .getString(getAccountScopedKey(KEY_PROTOCOL_SIGN_TOKEN), null);
  }


  /**
   * Account-scoped like the other guide flags, with a default of false in isLearnMainPageGuide.
   */
  public static void setLearnMainPageGuide(boolean isShow) {
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_LEARN_HOME_PAGE_FIRST), isShow).apply();
  }

  public static boolean isLearnMainPageGuide() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_LEARN_HOME_PAGE_FIRST), false);
  }

  public static void setLearnRedDotTime(String time) {
    // Null is turned into "" before storing, so getLearnRedDotTime returns "" both after clearing
    // and when nothing was ever set.
    if (TextUtils.isEmpty(time)) {
      time = "";
    }
    // Red-dot values live in the default store without account scoping, so every account shares
    // one stored time and one show flag.
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putString(KEY_LEARN_RED_DOT, time);
    editor.apply();
  }

  public static String getLearnRedDotTime() {
    return getPreferences().getString(KEY_LEARN_RED_DOT, "");
  }

  public static void setLearnShowRedDot(boolean isShow) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putBoolean(KEY_LEARN_SHOW_RED_DOT, isShow);
    editor.apply();
  }

  public static boolean getLearnShowRedDot() {
    // Reads false until setLearnShowRedDot has stored a value.
    return getPreferences().getBoolean(KEY_LEARN_SHOW_RED_DOT, false);
  }

  public static String getString(String key, String defValue) {
    // Thin pass-through to the default store; the caller's defValue comes back when the key is
    // absent.
    return getPreferences().getString(key, defValue);
  }

  /**
   * Writes with commit, which blocks the calling thread until the write finishes and returns
   * whether it reached storage; putString below instead schedules the write with apply and reports
   * nothing.
   */
  public static boolean putStringCommit(String key, String value) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putString(key, value);
    return editor.commit();
  }

  public static void putString(String key, String value) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putString(key, value);
    editor.apply();
  }

  /**
   * Opens the app's default preferences from the application object on each call; every
   * default-store accessor in this class goes through here, so its keys live in a different file
   * from FILE_APP_SETTING.
   */
  public static SharedPreferences getPreferences() {
    return PreferenceManager
        .getDefaultSharedPreferences(AppConfig.getApplication());
  }

  /**
   * One-way flag: this class only stores true and has no method that clears it, so
   * hasEverLoginSucc stays true after the first call.
   */
  public static void setLoginSucc() {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putBoolean(KEY_EVER_LOGIN_SUCC, true);
    editor.apply();
  }

  public static boolean hasEverLoginSucc() {
    return getPreferences().getBoolean(KEY_EVER_LOGIN_SUCC, false);
  }

  /**
   * Also one-way: only true is ever stored, and the getter reads false until then.
   */
  public static void setLandscapeCompareExplainDisplayed() {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putBoolean(KEY_LANDSCAPE_COMPARE_EXPLAIN_DISPLAYED, true);
    editor.apply();
  }

  public static boolean getLandscapeCompareExplainDisplayed() {
    return getPreferences().getBoolean(KEY_LANDSCAPE_COMPARE_EXPLAIN_DISPLAYED, false);
  }

  /**
   * Same one-way pattern in the default store; hasWeekReportTips reads false until this runs.
   */
  public static void setWeekReportTips() {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putBoolean(KEY_WEEK_REPORT_COMPARE_TIPS, true);
    editor.apply();
  }

  public static boolean hasWeekReportTips() {
    return getPreferences().getBoolean(KEY_WEEK_REPORT_COMPARE_TIPS, false);
  }

  public static void setReportTipsVersion(String version) {
    SharedPreferences.Editor editor = getPreferences().edit();
    // Passing null makes SharedPreferences remove the entry, after which getReportTipsVersion
    // returns "" again.
    editor.putString(KEY_REPORT_TIPS_VERSION, version);
    editor.apply();
  }

  public static String getReportTipsVersion() {
    return getPreferences().getString(KEY_REPORT_TIPS_VERSION, "");
  }

  public static void setLatestActivityGuideDate(String latestDate) {
    // Account-scoped string in the named file; getLatestActivityGuideDate returns null, not "",
    // when the active account has none.
    SharedPreferences.Editor editor = AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING,
            Context.MODE_PRIVATE).edit();
    editor.putString(getAccountScopedKey(KEY_GUIDE_LATEST_ACTIVITY_DATE), latestDate);
    editor.apply();
  }

  public static String getLatestActivityGuideDate() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING,
            Context.MODE_MULTI_PROCESS).getString(getAccountScopedKey(KEY_GUIDE_LATEST_ACTIVITY_DATE),
            null);
  }

  public static void setWeekReportWeeklyType(long type) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putLong(KEY_WEEK_REPORT_PAGE_WEEKLY_TYPE, type);
    editor.apply();
  }

  public static long getWeekReportWeeklyType() {
    // Reads 1 when nothing has been stored, so before the first setWeekReportWeeklyType the type
    // is 1 rather than 0.
    return getPreferences().getLong(KEY_WEEK_REPORT_PAGE_WEEKLY_TYPE, 1L);
  }

  public static void setNextWeekReportNewShowTime(long showTime) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putLong(KEY_NEXT_WEEK_REPORT_NEW_SHOW_TIME, showTime);
    editor.apply();
  }

  public static long getNextWeekReportNewShowTime() {
    // Reads 0 until a show time has been stored.
    return getPreferences().getLong(KEY_NEXT_WEEK_REPORT_NEW_SHOW_TIME, 0);
  }

  public static void setLastBubbleDisplayDate() {
    SharedPreferences.Editor editor = getPreferences().edit();
    // new Date(System.currentTimeMillis()).getTime() equals System.currentTimeMillis(), so the
    // stored value is the current epoch time in milliseconds.
    editor.putLong(KEY_LAST_BUBBLE_DISPLAY_DATE,
        new Date(System.currentTimeMillis()).getTime()).apply();
    editor.apply();
  }

  public static Date getLastBubbleDisplayDate() {
    // Never returns null: with nothing stored it gives the Date at epoch 0, which lies before any
    // time the setter can store.
    return new Date(getPreferences().getLong(KEY_LAST_BUBBLE_DISPLAY_DATE, 0));
  }

  public static void setH5TestIpAddr(String ip) {
    SharedPreferences.Editor editor = getPreferences().edit();
    // Default store, unscoped key; the value is stored as given.
    editor.putString(KEY_H5_TEST_IP_ADDR, ip);
    editor.apply();
  }

  public static String getH5TestIpAddr() {
    // Falls back to a fixed URL string written into this call when no address has been stored.
    return getPreferences().getString(KEY_H5_TEST_IP_ADDR, "http://203.0.113.6:8080/build/index.js");
  }

  /**
   * 上次推拉校验时间点
   */
  public static void setNotificationCheckPushTime(long currentTipmp) {
    // Account-scoped long in the named file, so each account keeps its own last push check time;
    // getNotificationCheckPushTime reads 0 for an account that has none.
    SharedPreferences.Editor editor = AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING,
            Context.MODE_PRIVATE).edit();
    editor.putLong(getAccountScopedKey(KEY_NOTIFICATION_CHECK_PUSH_TIME), currentTipmp);
    editor.apply();
  }

  public static long getNotificationCheckPushTime() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING,
            Context.MODE_MULTI_PROCESS).getLong(getAccountScopedKey(KEY_NOTIFICATION_CHECK_PUSH_TIME), 0);
  }

  /**
   * Pull counterpart of the push time, with the same file, scoping and default of 0; its getter is
   * getNotificationCheckPullTime further down.
   */
  public static void setNotificationCheckPullTime(long currentTipmp) {
    SharedPreferences.Editor editor = AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING,
            Context.MODE_PRIVATE).edit();
    editor.putLong(getAccountScopedKey(KEY_NOTIFICATION_CHECK_PULL_TIME), currentTipmp);
    editor.apply();
  }

  public static void setPartnerChooseSkip(boolean isShow) {
    // Account-scoped; isPartnerChooseSkip reads false until this stores true for the active
    // account.
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_PARTER_CHOOSE_SKIP), isShow).apply();
  }

  public static boolean isPartnerChooseSkip() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_PARTER_CHOOSE_SKIP), false);
  }

  public static long getNotificationCheckPullTime() {
    // Resolves the scoped key at call time, so after an account switch it returns that account's
    // pull time, or 0 if it has none.
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING,
            Context.MODE_MULTI_PROCESS).getLong(getAccountScopedKey(KEY_NOTIFICATION_CHECK_PULL_TIME), 0);
  }

  public static boolean isOpRefreshNeed() {
    // Reads only the in-memory field, so the answer does not survive a process restart and is the
    // same for all accounts.
    return opRefreshEnabled;
  }

  public static void diableOpRefresh() {
    opRefreshEnabled = false;
  }

  public static void enableOpRefresh() {
    opRefreshEnabled = true;
  }

  public static void setKeepAliveTimestamp() {
    // Stamps the current wall-clock time in milliseconds into the default store;
    // getKeepAliveTimestamp reads 0 before the first stamp, and the stored value follows any
    // change to the device clock.
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putLong(PREF_KEEP_ALIVE_TIMESTAMP, System.currentTimeMillis());
    editor.apply();
  }

  public static long getKeepAliveTimestamp() {
    return getPreferences().getLong(PREF_KEEP_ALIVE_TIMESTAMP, 0);
  }

  public static void setUpdateVersionTime(long time) {
    // Account-scoped long; getUpdateVersionTime reads -1 when unset, which keeps "never set" apart
    // from a stored time of 0.
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING,
            Context.MODE_PRIVATE).edit().putLong(getAccountScopedKey(KEY_UPDATE_VERSION_TIME), time)
        .apply();
  }

  public static long getUpdateVersionTime() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING,
            Context.MODE_MULTI_PROCESS).getLong(getAccountScopedKey(KEY_UPDATE_VERSION_TIME), -1);
  }

  public static void setPlanFavGuide(boolean isShow) {
    // The public key constant is used only through getAccountScopedKey here, so the stored name
    // carries the account prefix.
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_PLAN_FAV_GUIDE), isShow).apply();
  }

  public static boolean isPlanFavGuide() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_PLAN_FAV_GUIDE), false);
  }

  public static void setPlanFavWordGuide(boolean isShow) {
    // Same scoped pattern as the plan favourite guide, with its own public key constant and a
    // default of false.
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE)
        .edit().putBoolean(getAccountScopedKey(KEY_PLAn_FAV_WORD_GUIDE), isShow).apply();
  }

  public static boolean isPlanFavWordGuide() {
    return AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_PLAn_FAV_WORD_GUIDE), false);
  }

  public static void setNightPush(boolean value) {
    // Not account-scoped, unlike push sound and vibrate, so one night-push choice applies to every
    // account; both this setter and isNightPush open the file with MODE_PRIVATE.
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING,
            Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_NIGHT_PUSH, value).apply();
  }

  public static boolean isNightPush() {
    return AppConfig.getApplication().getApplicationContext().getSharedPreferences(
        FILE_APP_SETTING, Context.MODE_PRIVATE).getBoolean(KEY_IS_NIGHT_PUSH, false);
  }

  public static void setPushSound(boolean isOpen) {
    // Account-scoped and defaulting to true in isPushSound, so sound stays on for an account until
    // it stores false.
    AppConfig.getApplication().getApplicationContext().getSharedPreferences(
        FILE_APP_SETTING, Context.MODE_PRIVATE).edit()
        .putBoolean(getAccountScopedKey(KEY_IS_PUSH_SOUND), isOpen).apply();
  }

  public static boolean isPushSound() {
    return AppConfig.getApplication().getApplicationContext().getSharedPreferences(
        FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_IS_PUSH_SOUND), true);
  }

  public static void setPushVibrate(boolean isOpen) {
    // Same rule as push sound: account-scoped, and on by default until false is stored for the
    // active account.
    AppConfig.getApplication().getApplicationContext()
        .getSharedPreferences(FILE_APP_SETTING, Context.MODE_PRIVATE).edit()
        .putBoolean(getAccountScopedKey(KEY_IS_PUSH_VIBRATE), isOpen).apply();
  }

  public static boolean isPushVibrate() {
    return AppConfig.getApplication().getApplicationContext().getSharedPreferences(
        FILE_APP_SETTING, Context.MODE_MULTI_PROCESS)
        .getBoolean(getAccountScopedKey(KEY_IS_PUSH_VIBRATE), true);
  }

  /** The app version the notification-permission reminder was last shown for ("" until then). */
  public static String getLastNotificationCheckVersion() {
    // Uses a literal key in the default store with no account scoping, so the value is shared by
    // all accounts.
    return getPreferences().getString("pvk_last_notification_check_version", "");
  }
}
