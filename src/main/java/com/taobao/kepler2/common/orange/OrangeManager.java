/*
 * Keeps the app's remote configuration in one shared KeplerOrangeConfig. initOrangeConfig first
 * rebuilds it synchronously from JSON cached in SharedPreferences. It then subscribes to the
 * OrangeConfig namespace, so that an update with a new configVersion replaces the object, rewrites
 * the cache and notifies registered listeners. parseConfig builds the object field by field, each
 * group in its own try block, so a bad entry in one group does not stop later groups. Getters read
 * the current object, and several fill a missing section from built-in JSON; most return null,
 * zero or false before initOrangeConfig has run.
 */
package com.taobao.kepler2.common.orange;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler2.common.orange.bean.AppUpgradeConfig;
import com.taobao.kepler2.common.orange.bean.ConstantsConfig;
import com.taobao.kepler2.common.orange.bean.MiniLauncherAccountOverview;
import com.taobao.kepler2.common.orange.bean.OnebpConfig;
import com.taobao.kepler2.common.orange.bean.WangtangConfig;
import com.taobao.kepler2.common.orange.bean.WelcomeAdConfig;
import com.taobao.kepler2.common.util.CommonNavigationUtil;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrangeManager {

    /**
     * Built-in finance and coupons URLs for one flow; this string and the next three are parsed
     * into feedFlow, subway, fastLive and dkx when a requested flow is missing.
     */
    private static final String ACCONT_OVERVIE_MINILAUNHCER_FEEDFLOW = "{\"finance\":\"https://m.duanqu.com?_talrenor_appid=3000000036290971&page=pages/profile/finance/finance\",\"coupons\":\"https://m.duanqu.com?_talrenor_appid=3000000036290971&page=pages/profile/coupons/coupons\"}";
    private static final String ACCONT_OVERVIE_MINILAUNHCER_SUBWAY = "{\"finance\":\"https://m.duanqu.com?_talrenor_appid=3000000028115255&page=pages/profile/financial-record/financial-record\",\"coupons\":\"https://m.duanqu.com?_talrenor_appid=3000000028115255&page=pages/profile/coupon-list/coupon-list\"}";
    private static final String ACCONT_OVERVIE_MINILAUNHCER_fASTLIVE = "{\"finance\":\"https://m.duanqu.com?_talrenor_appid=3000000047575884&page=pages/profile/finance/finance-list/finance-list\",\"coupons\":\"https://m.duanqu.com?_talrenor_appid=3000000047575884&page=pages/profile/coupons/coupons\"}";
    private static final String ACCONT_OVERVIE_MINILAUNHCER_DKX = "{\"finance\":\"https://m.duanqu.com?_talrenor_appid=3000000050504233&page=pages/profile/finance/finance\",\"coupons\":\"https://m.duanqu.com?_talrenor_appid=3000000050504233&page=pages/profile/coupons/coupons\"}";
    /**
     * Fallback for the constants section, parsed by getConstantsConfig when the loaded config has
     * none.
     */
    private static final String CONSTANTS_DEFAULT_CONFIG = "{\"urlCustomerService\":\"https://ai.alimebot.taobao.com/intl/index.htm?from=3pffmESXZQ\",\"urlPrimacyPolicy\":\"https://terms.alicdn.com/legal-agreement/terms/suit_bu1_ali_mama_division/suit_bu1_ali_mama_division202107201832_24375.html\",\"urlPrimacyPolicySummary\":\"https://market.m.taobao.com/app/msd/m-privacy-center/index.html#/policy/248\",\"urlUserAgreement\":\"https://mo.m.taobao.com/mmapp/page_user_agreement?__t__=1629704130975\"}";
    /**
     * Fallback for the onebpConfig section, parsed by getOnebpConfig when the loaded config has
     * none.
     */
    private static final String ONEBP_DEFAULT_CONFIG ="{\n" +
            "\"chargeUrl\":\"https://m.duanqu.com?_talrenor_appid=3000000085841963&page=%2Fpages%2Fprofile%2Frecharge%2Frecharge\",\n" +
            "\"couponUrl\":\"https://m.duanqu.com?_talrenor_appid=3000000085841963&page=%2Fpages%2Fprofile%2Fcoupon-list%2Fcoupon-list\",\n" +
            "\"accountDetailUrl\":\"https://m.duanqu.com?_talrenor_appid=3000000085841963&page=%2Fpages%2Fprofile%2Ffinancial%2Ffinancial\"\n" +
            "}";
    /**
     * Fallback menu for wantangConfig; getWantangMenuConfig parses it even before initOrangeConfig
     * has run.
     */
    private static final String WANGTANG_DEFAULT_CONFIG = "{\"menuList\":[[{\"title\":\"浏览过的知识\",\"url\":\"https://m.shuyuan.taobao.com/#!/my/index?tabIndex=4\"},{\"title\":\"收藏的知识\",\"url\":\"https://m.shuyuan.taobao.com/#!/my/index?tabIndex=3\"},{\"title\":\"关注的讲师\",\"url\":\"https://m.shuyuan.taobao.com/#!/my/index?tabIndex=5\"}],[{\"title\":\"活动订单\",\"url\":\"https://m.shuyuan.taobao.com/#!/my/index?tabIndex=2\"}]]}";
    /**
     * Used as the OrangeConfig namespace, as the SharedPreferences file name and as the key of the
     * cached JSON in that file, so changing it leaves the existing cache unread.
     */
    public static final String CONFIG_NAMESPACE = "new_app_config";
    private static final String TAG = OrangeManager.class.getSimpleName();
    /**
     * Created on the first getInstance call; appConfig and listeners belong to this one object.
     */
    private static OrangeManager instance;

    /**
     * Null until initOrangeConfig runs. After that, each accepted update replaces it with a new
     * object, and getters may write default sections into it.
     */
    private KeplerOrangeConfig appConfig;

    /**
     * Observers that notifyAllRegister calls; this list is read and changed only inside the
     * synchronized register, unregister and notify methods.
     */
    private List<OrangeChangeListener> listeners = new ArrayList<>();

    private OrangeManager() {

    }

    public static OrangeManager getInstance() {
        if (instance == null) {
            instance = new OrangeManager();
        }

        return instance;
    }

    public void initOrangeConfig() {
        // The body runs only once: parseConfig never returns null, so appConfig is set after the
        // first call, and later calls return here without registering a second Orange listener.
        if (appConfig != null) {
            return;
        }

        /**
         * 首次从缓存中同步读取
         */
        SharedPreferences mPrefs = KPApplication.getApplication().getSharedPreferences(CONFIG_NAMESPACE, Context.MODE_PRIVATE);
        // With the empty default on first launch, parseConfig returns a config whose fields are
        // all unset, instead of failing.
        String configContent = mPrefs.getString(CONFIG_NAMESPACE, "");
        // The cached copy gives getters values right away, before any remote update arrives.
        appConfig = parseConfig(configContent);
        // The callback reacts only to this namespace and replaces appConfig as a whole.
        OrangeConfig.getInstance().registerListener(new String[]{CONFIG_NAMESPACE}, new OConfigListener() {
            @Override
            public void onConfigUpdate(String namespace, final Map<String, String> values) {
                if (CONFIG_NAMESPACE.equals(namespace)) {
                    LogUtil.d("OrangeManager", namespace);
                    // Only the version is taken from the pushed values; the full contents are
                    // fetched again below.
                    String newCV = values.get("configVersion");
                    // For example, a cached "3" and an update carrying "3" is ignored, while "4"
                    // triggers a reload; TextUtils.equals treats two nulls as equal, so once the
                    // cached config has no version, an update without one is skipped as well.
                    if (appConfig == null || !TextUtils.equals(appConfig.configVersion, newCV)) { //排除无变化
                        // Takes every key/value pair of the namespace, not just the changed values
                        // passed to the callback.
                        Map<String, String> configs = OrangeConfig.getInstance().getConfigs(CONFIG_NAMESPACE);
                        // Stores the version seen in the update, so the reparsed config and the
                        // cache both carry it for the next comparison.
                        configs.put("configVersion", newCV);
                        // The map's values stay strings, so in parseConfig obj.getString returns
                        // each section's JSON text, which is parsed a second time.
                        String configString = JSON.toJSONString(configs);

                        // Replacing the object drops any defaults that getters wrote into the old
                        // one; they are filled in again on next use.
                        appConfig = parseConfig(configString);
                        SharedPreferences mPrefs = KPApplication.getApplication().getSharedPreferences(CONFIG_NAMESPACE, Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = mPrefs.edit();
                        edit.putString(CONFIG_NAMESPACE, configString); //存入缓存， 下次使用
                        // apply writes to disk in the background; the in-memory appConfig is
                        // already current.
                        edit.apply();

                        // Runs only after appConfig is replaced, so onChange handlers read the new
                        // values.
                        notifyAllRegister();
                    }
                }
            }
        }, false);
    }

    /**
     * Builds a fresh KeplerOrangeConfig and never returns null. If the text is empty or cannot be
     * parsed, obj stays null, every block below throws and is caught, and each field keeps its
     * Java default (null, 0 or false).
     */
    private KeplerOrangeConfig parseConfig(String originalConfig) {
        KeplerOrangeConfig keplerOrangeConfig = new KeplerOrangeConfig();

        JSONObject obj = null;
        // A parse failure is only logged; the null obj then makes each later lookup throw inside
        // its own try block.
        try {
            obj = JSON.parseObject(originalConfig);
        } catch (Exception e) {
            LogUtil.e(TAG, "parseConfig parse original json error", e);
        }

        // Each section has its own try block, so a malformed appUpgradeConfig still lets
        // wantangConfig and the sections after it be parsed.
        try {
            keplerOrangeConfig.appUpgradeConfig = JSON.parseObject(obj.getString("appUpgradeConfig"), AppUpgradeConfig.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "parseConfig parse appUpgradeConfig json error", e);
        }

        try {
            keplerOrangeConfig.wantangConfig = JSON.parseObject(obj.getString("wantangConfig"), WangtangConfig.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "parseConfig parse wantangConfig json error", e);
        }

        try {
            keplerOrangeConfig.h5InterceptorConfig = JSON.parseArray(obj.getString("h5InterceptorConfig"), String.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "parseConfig parse h5InterceptorConfig json error", e);
        }

        try {
            keplerOrangeConfig.constantsConfig = JSON.parseObject(obj.getString("constantsConfig"), ConstantsConfig.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "parseConfig parse constantsConfig json error", e);
        }

        try {
            keplerOrangeConfig.welcomeAdConfig = JSON.parseObject(obj.getString("welcomeAdConfig"), WelcomeAdConfig.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "parseConfig parse welcomeAdConfig json error", e);
        }
        try {
            keplerOrangeConfig.onebpConfig = JSON.parseObject(obj.getString("onebpConfig"), OnebpConfig.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "parseConfig parse onebpConfig json error", e);
        }

        try {
            // onConfigUpdate compares this string to decide whether to reload.
            keplerOrangeConfig.configVersion = obj.getString("configVersion");
        } catch (Exception e) {
            LogUtil.e(TAG, "parseConfig parse configVersion json error", e);
        }

        // The five flows and the gray flag share one try block: if one throws, the ones after it
        // are skipped and stay null or false.
        try {
            keplerOrangeConfig.feedFlow = JSON.parseObject(obj.getString("feedFlow"), MiniLauncherAccountOverview.class);
            keplerOrangeConfig.fastLive = JSON.parseObject(obj.getString("fastLive"), MiniLauncherAccountOverview.class);
            keplerOrangeConfig.subway = JSON.parseObject(obj.getString("subway"), MiniLauncherAccountOverview.class);
            keplerOrangeConfig.dkx = JSON.parseObject(obj.getString("dkx"), MiniLauncherAccountOverview.class);
            keplerOrangeConfig.displayDefault = JSON.parseObject(obj.getString("displayDefault"), MiniLauncherAccountOverview.class);

            // getBoolean returns a Boolean, so a missing key gives null and unboxing throws;
            // needHomeGray then stays false, but the five flow fields already set are kept.
            keplerOrangeConfig.needHomeGray = obj.getBoolean("home_background_gray");
        } catch (Exception e) {
            LogUtil.e(TAG, "parseConfig parse accountOverviewMiniLauncherUrls json error", e);
        }

        try {
            // getIntValue yields 0 for a missing key, so an absent switch reads as 0 instead of
            // throwing.
            keplerOrangeConfig.homeCreativeDisable = obj.getIntValue("homeCreativeDisable");
            // A parse error here skips avatarChatHistoryEnable below, which is left at 0.
            keplerOrangeConfig.creativeExpertList = JSON.parseArray(obj.getString("creativeExpertList"), String.class);
            keplerOrangeConfig.avatarChatHistoryEnable = obj.getIntValue("avatarChatHistoryEnable");
        } catch (Exception e) {
            LogUtil.e(TAG, "parseConfig parse creative and avatar switches error", e);
        }

        return keplerOrangeConfig;
    }

    /**
     * Returns null both before initOrangeConfig and when the section was absent; there is no
     * built-in default for it.
     */
    public AppUpgradeConfig getAppUpgradeConfig() {
        if (appConfig == null) {
            return null;
        }

        return appConfig.appUpgradeConfig;
    }

    /**
     * Never returns null before initialization: it then parses the built-in menu on each call
     * without storing it. After initialization, a missing section is filled once from the default
     * and kept until the next update replaces appConfig.
     */
    public WangtangConfig getWantangMenuConfig() {
        if (appConfig == null) {
            return JSON.parseObject(WANGTANG_DEFAULT_CONFIG, WangtangConfig.class);
        }
        if (appConfig.wantangConfig == null) {
            try {
                appConfig.wantangConfig = JSON.parseObject(WANGTANG_DEFAULT_CONFIG, WangtangConfig.class);
            } catch (Exception e) {
                LogUtil.e(TAG, "getWantangMenuConfig error", e);
            }
        }
        return appConfig.wantangConfig;
    }

    /**
     * Unlike getWantangMenuConfig, this returns null before initOrangeConfig; afterwards a missing
     * section is filled from CONSTANTS_DEFAULT_CONFIG and kept.
     */
    public ConstantsConfig getConstantsConfig() {
        if (appConfig == null) {
            return null;
        }

        if (appConfig.constantsConfig == null) {
            try {
                appConfig.constantsConfig = JSON.parseObject(CONSTANTS_DEFAULT_CONFIG, ConstantsConfig.class);
            } catch (Exception e) {
                LogUtil.e(TAG, "getConstantsConfig error", e);
            }
        }
        return appConfig.constantsConfig;
    }

    /**
     * Returns the configured host list itself, so a caller's changes affect appConfig. When the
     * config or its list is missing or empty, it returns a new two-entry list of login hosts
     * instead.
     */
    public List<String> getH5InterceptorConfig() {
        List<String> configs;
        if (appConfig == null || appConfig.h5InterceptorConfig == null || appConfig.h5InterceptorConfig.size() == 0) {
            configs = new ArrayList<>();
            configs.add("login.taobao.com");
            configs.add("login.m.taobao.com");
        } else {
            configs = appConfig.h5InterceptorConfig;
        }
        return configs;
    }

    /**
     * 1 shows the creative-expert tab and module; 0 before initOrangeConfig or when unset.
     */
    public int getHomeCreativeDisable() {
        return appConfig == null ? 0 : appConfig.homeCreativeDisable;
    }

    /**
     * Null before initialization or when the key was absent, since there is no default list.
     */
    public List<String> getCreativeExpertList() {
        return appConfig == null ? null : appConfig.creativeExpertList;
    }

    /**
     * 0 before initialization or when the key was absent.
     */
    public int getAvatarChatHistoryEnable() {
        return appConfig == null ? 0 : appConfig.avatarChatHistoryEnable;
    }

    /**
     * Null before initialization and when the section was absent; there is no built-in default.
     */
    public WelcomeAdConfig getWelcomeAdConfig() {
        if (appConfig == null) {
            return null;
        }

        return appConfig.welcomeAdConfig;
    }

    /**
     * Null before initOrangeConfig; afterwards a missing onebpConfig is filled from
     * ONEBP_DEFAULT_CONFIG and kept.
     */
    public OnebpConfig getOnebpConfig() {
        if (appConfig == null) {
            return null;
        }
        if (appConfig.onebpConfig == null) {
            try {
                appConfig.onebpConfig = JSON.parseObject(ONEBP_DEFAULT_CONFIG, OnebpConfig.class);
            } catch (Exception e) {
                LogUtil.e(TAG, "getOnebpConfig error", e);
            }
        }
        return appConfig.onebpConfig;
    }

    /**
     * flowName must equal a public field name of KeplerOrangeConfig, such as feedFlow, fastLive,
     * subway, dkx or displayDefault. When wantCoupons is true the coupons URL is returned, otherwise the
     * finance URL.
     */
    public String getAccountOverViewMiniLauncherUrls(String flowName,boolean wantCoupons) {
        // Before initialization it returns null without writing any defaults.
        if (appConfig == null) {
            return null;
        }

        // The field is found by name, so flowName "subway" reads appConfig.subway.
        MiniLauncherAccountOverview mObject = getValueFromConfig(flowName);
        // One missing flow resets all four built-in flows, overwriting values that came from the
        // remote config. displayDefault has no built-in value, so "displayDefault" or an unknown
        // name still gives null on the second lookup.
        if (mObject == null) {
            appConfig.feedFlow = JSON.parseObject(ACCONT_OVERVIE_MINILAUNHCER_FEEDFLOW, MiniLauncherAccountOverview.class);
            appConfig.fastLive = JSON.parseObject(ACCONT_OVERVIE_MINILAUNHCER_fASTLIVE, MiniLauncherAccountOverview.class);
            appConfig.subway = JSON.parseObject(ACCONT_OVERVIE_MINILAUNHCER_SUBWAY, MiniLauncherAccountOverview.class);
            appConfig.dkx = JSON.parseObject(ACCONT_OVERVIE_MINILAUNHCER_DKX, MiniLauncherAccountOverview.class);
            mObject = getValueFromConfig(flowName);
        }

        if (mObject == null) {
            return null;
        }
        // For example, "dkx" with wantCoupons true returns dkx.coupons, and with false returns
        // dkx.finance.
        if (wantCoupons) {
            return mObject.coupons;
        } else {
            return mObject.finance;
        }
    }

    /**
     * Reads the public field of appConfig named flowName; returns null when appConfig is null,
     * when no public field has that name, or when the field is unset. flowName must name a
     * MiniLauncherAccountOverview field, because a non-null value of another type fails the cast.
     */
    private MiniLauncherAccountOverview getValueFromConfig(String flowName) {
        if (appConfig == null) {
            return null;
        }

        Class configClass = null;
        Field field = null;
        try {
            configClass = appConfig.getClass();
            // getField finds public fields only, so the five flow fields must stay public for
            // lookup by name to work.
            field=configClass.getField(flowName);
            if(field==null) return null;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return null;
        }

        try {
            return  (MiniLauncherAccountOverview) field.get(appConfig);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Opens the configured privacy policy page, falling back to a built-in URL when the constants
     * section or its urlPrimacyPolicy is missing or empty. Because getConstantsConfig fills in
     * defaults once initialized, the fallback mainly covers calls made before initOrangeConfig and
     * a configured URL that is empty.
     */
    public void openPrimacyPolicy(Context context) {
        ConstantsConfig constantsConfig = OrangeManager.getInstance().getConstantsConfig();
        if (constantsConfig == null || TextUtils.isEmpty(constantsConfig.urlPrimacyPolicy)) {
            CommonNavigationUtil.openPage("https://terms.alicdn.com/legal-agreement/terms/suit_bu1_ali_mama_division/suit_bu1_ali_mama_division202107201832_24375.html", "隐私权政策", true);
        } else {
            CommonNavigationUtil.openPage(constantsConfig.urlPrimacyPolicy, "隐私权政策", true);
        }
    }

    /**
     * Same lookup and fallback as openPrimacyPolicy, using urlPrimacyPolicySummary.
     */
    public void openPrimacyPolicySummary(Context context) {
        ConstantsConfig constantsConfig = OrangeManager.getInstance().getConstantsConfig();
        if (constantsConfig == null || TextUtils.isEmpty(constantsConfig.urlPrimacyPolicySummary)) {
            CommonNavigationUtil.openPage("https://market.m.taobao.com/app/msd/m-privacy-center/index.html#/policy/248", "隐私政策摘要", true);
        } else {
            CommonNavigationUtil.openPage(constantsConfig.urlPrimacyPolicySummary, "隐私政策摘要", true);
        }
    }

    /**
     * Same pattern for urlUserAgreement, with its own literal fallback URL.
     */
    public void openUserAgreement(Context context) {
        ConstantsConfig constantsConfig = OrangeManager.getInstance().getConstantsConfig();
        if (constantsConfig == null || TextUtils.isEmpty(constantsConfig.urlUserAgreement)) {
            CommonNavigationUtil.openPage("https://terms.alicdn.com/legal-agreement/terms/suit_bu1_ali_mama_division/suit_bu1_ali_mama_division202108271008_40263.html", "用户协议", true);
        } else {
            CommonNavigationUtil.openPage(constantsConfig.urlUserAgreement, "用户协议", true);
        }
    }

    /**
     * 首页背景灰色
     */
    public boolean needHomeGray() {
        // False before initOrangeConfig, and also when home_background_gray was absent or failed
        // to parse.
        if (this.appConfig != null) {
            return appConfig.needHomeGray;
        }

        return false;
    }

    /**
     * Calls each listener's onChange on the calling thread, which is the Orange update callback
     * when triggered from onConfigUpdate. The try wraps the whole loop, so a listener that throws
     * ends the round and the listeners after it miss this change.
     */
    public synchronized void notifyAllRegister() {
        try {
            if (listeners != null) {
                for (OrangeChangeListener item : listeners) {
                    item.onChange();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores null and any listener already present by equals, so registering twice still gives
     * one onChange per update.
     */
    public synchronized void registerChangedListener(OrangeChangeListener ob) {
        if (ob != null && listeners != null && !listeners.contains(ob)) {
            listeners.add(ob);
        }
    }

    /**
     * Removes the listener if it is present; null and unknown listeners are ignored.
     */
    public synchronized void unRegisterChangedListener(OrangeChangeListener ob) {
        if (ob != null && listeners != null && listeners.contains(ob)) {
            listeners.remove(ob);
        }
    }


}
