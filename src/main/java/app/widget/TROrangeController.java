/*
 * Answers feature switches, list memberships and numeric limits on demand from remote
 * configuration, each with a hard-coded fallback. Most reads go through RVConfigService by key,
 * either through the typed helpers near the top or inline. A second family reads string maps
 * grouped under names such as garbero_common_config through IConfigProxy. List checks usually
 * combine an appId list, a template list and sometimes a blacklist or the literal entry "all", and
 * the native switch controller takes precedence wherever it is asked first. Shared state is
 * limited to the process-wide sampleRoll and to values mirrored into local storage, so that list
 * switches survive an empty remote answer.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.taobao.ju.track.util.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.TemplateConfigModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.utils.NativeSwitchController;

import java.util.List;
import java.util.Map;
import java.util.Random;

import app.utils.KeyValueStore;
import app.utils.GarberoAppUtils;

public class TROrangeController {

    /**
     * Returns the argument itself when it is non-null and a new empty array otherwise, so callers
     * can call contains without a null guard.
     */
    @NonNull
    public static JSONArray ifArrayNullReturnEmptyArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return new JSONArray();
        } else {
            return jsonArray;
        }
    }

    /**
     * The default is first turned into text so the config service can hand it back unchanged, and
     * whatever comes back is parsed in base 10. If the service throws or the value is not an
     * integer, for example "5s", the catch keeps the original default. A bad remote value
     * therefore falls back to the default instead of failing the caller.
     */
    public static int getIntConfig(String key, Integer defaultValue) {
        String value = defaultValue.toString();
        int intDefaultValue = defaultValue;
        try {
            value = RVProxy.get(RVConfigService.class).getConfig(key, value);
            intDefaultValue = Integer.parseInt(value, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intDefaultValue;
    }

    /**
     * Same flow as getIntConfig but for long values. A null default short-circuits to 0 before any
     * lookup.
     */
    public static long getLongConfig(String key, Long defaultValue) {
        if (defaultValue == null) {
            return 0;
        }
        String value = defaultValue.toString();
        long longDefaultValue = defaultValue;
        try {
            value = RVProxy.get(RVConfigService.class).getConfig(key, value);
            longDefaultValue = Long.parseLong(value, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return longDefaultValue;
    }

    /**
     * The remote text is compared with the default's own string form and is not parsed. A value
     * equal to that form keeps the default, and any other non-empty text flips it. With default
     * true, "false" gives false, but so do "0" and "TRUE". With default false, any non-empty value
     * other than "false" gives true. An empty value or an exception keeps the default.
     */
    public static boolean getBooleanConfig(String key, Boolean defaultValue) {
        boolean result = defaultValue;
        try {
            String value = RVProxy.get(RVConfigService.class).getConfig(key, defaultValue.toString());
            if (!TextUtils.isEmpty(value)) {
                result = defaultValue.toString().equals(value) ? defaultValue : !defaultValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Passes the default through to the config service and returns whatever it yields. When the
     * lookup throws, the result stays null and does not fall back to the default.
     */
    public static String getStringConfig(String key, String defaultValue) {
        String result = null;
        try {
            result = RVProxy.get(RVConfigService.class).getConfig(key, defaultValue.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A missing key and a lookup exception both end in an empty array, so callers such as
     * enableMtopCache and isTemplateCanAddToAppInfoRequest call contains directly.
     */
    @NonNull
    public static JSONArray getConfigJSONArray(String key) {
        JSONArray jsonArray = null;
        try {
            jsonArray = RVProxy.get(RVConfigService.class).getConfigJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ifArrayNullReturnEmptyArray(jsonArray);
    }

    /**
     * Percentile drawn once per process, from 0 to 100 inclusive, and then kept. Every later
     * enableMemoryCollection call compares the same roll, so the answer only changes if the rate
     * changes. A value of -1 means no roll has been drawn yet.
     */
    public static int sampleRoll = -1; // from 0~100

    /**
     * With the default rate of 1, only a roll of 0 passes, which is about 1 process in 101. A rate
     * of 101 or more admits every roll, and a rate of 0 or less admits none.
     */
    public static boolean enableMemoryCollection() {
        if (sampleRoll < 0) {
            Random random = new Random();
            sampleRoll = random.nextInt(101);
        }

        // The rate is read again on every call, while the roll stays fixed.
        return (sampleRoll < getMemorySamplingRate());
    }

    /**
     * Order decides the outcome. The native switch overrides everything, and a blacklisted appId
     * vetoes before any allow list is read. Next, a template or appId match, or an "all" entry,
     * allows preload. Last, a new random draw on each call admits a share of launches.
     */
    public static boolean enableRenderPreload(String appId, String templateId) {

        if (NativeSwitchController.isEnableNative()) {
            return NativeSwitchController.enableRenderPreload();
        }

        if (appId == null && templateId == null) {
            return false;
        }

        if (thisAppIdInRenderPreloadBlackList(appId)) {
            return false;
        }

        try {
            JSONArray appId_list = RVProxy.get(RVConfigService.class).getConfigJSONArray("enableRenderPreloadAppIdList");
            JSONArray template_list = RVProxy.get(RVConfigService.class).getConfigJSONArray("enableRenderPreloadTemplateList");
            // The template list is checked before the appId list, and an "all" entry in either
            // list allows every app that was not blacklisted.
            if (template_list != null) {
                if (template_list.contains(templateId)) {
                    return true;
                } else if (template_list.contains("all")) {
                    return true;
                }
            }
            if (appId_list != null) {
                if (appId_list.contains(appId)) {
                    return true;
                } else if (appId_list.contains("all")) {
                    return true;
                }
            }

            // renderPreloadRate is a percentage compared with a draw from 1 to 100. A rate of 30
            // passes when the draw is 30 or less, about 30% of calls. A rate of 0 never passes and
            // 100 always does. A non-numeric rate throws inside the try, and the method returns
            // false.
            int renderPreloadRate;
            String renderPreloadRateStr = RVProxy.get(RVConfigService.class).getConfig("renderPreloadRate", "0");
            if (TextUtils.isEmpty(renderPreloadRateStr)) {
                renderPreloadRate = 0;
            } else {
                renderPreloadRate = Integer.valueOf(renderPreloadRateStr);
            }
            if (renderPreloadRate >= (new Random()).nextInt(100) + 1) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies the remote list into a local array, so a missing list and a lookup failure both leave
     * an empty blacklist and the answer false.
     */
    public static boolean thisAppIdInRenderPreloadBlackList(String appId) {
        JSONArray blackList = new JSONArray();
        try {
            JSONArray configList = RVProxy.get(RVConfigService.class).getConfigJSONArray("renderPreloadBlackList");
            if (configList != null) {
                blackList.addAll(configList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blackList.contains(appId);
    }

    public static boolean enableNativeShopUseCommonRenderPreload() {
        return getBooleanConfig("enableNativeShopUseCommonRenderPreload", true);
    }

    /**
     * When the native switch is off, the feature is on unless the remote value is exactly "false".
     * Any other text, an empty value or a lookup failure keeps it on.
     */
    public static boolean enableWorkerCodePreload() {

        if (NativeSwitchController.isEnableNative()) {
            return NativeSwitchController.enableWorkerCodePreload();
        }

        boolean result = true;
        try {
            String valueStr = RVProxy.get(RVConfigService.class).getConfig("enableWorkerCodePreload", "true");
            result = !"false".equals(valueStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean enableAppPauseStopRecord() {
        return getBooleanConfig("enableAppPauseStopRecord", true);
    }

    /**
     * An app qualifies by appId first, then by template id, then by having prefetch JS enabled.
     * Anything that turns on enablePrefetchJs therefore also turns on this cache.
     */
    public static boolean enableMtopCache(App app) {
        if (app == null) {
            return false;
        }

        String templateId = GarberoAppUtils.getAppTemplateId(app);
        String appId = app.getAppId();

        JSONArray appIdList = getConfigJSONArray("enableMtopCacheAppIdList");
        JSONArray templateIdList = getConfigJSONArray("enableMtopCacheTemplateList");

        if (appIdList.contains(appId)) {

            return true;

        } else if (templateIdList.contains(templateId)) {

            return true;

        } else if (enablePrefetchJs(app)) {

            return true;

        }
        return false;
    }

    /**
     * mtop cache 超时时间
     * 单位为秒
     */
    public static long getMtopCacheTimeoutBySecond() {
        // The remote value is read as whole seconds with a default of 60, and a non-numeric value
        // falls back to 60.
        return getLongConfig("mtopCacheTimeBySecond", 60L);
    }

    public static long getZCacheTimeout() {
        return getLongConfig("zcacheTimeout", 30000L);
    }

    /**
     * A non-numeric remote value falls back to 5000 through getIntConfig.
     */
    public static int getLocationTimeout() {
        return getIntConfig("getLocationTimeout", 5000);
    }

    /**
     * The list read from the ...BlackList key is checked first. It wins over both allow paths,
     * including the hard-coded template id below.
     */
    public static boolean isTemplateCanAddToAppInfoRequest(String templateId) {
        JSONArray array = getConfigJSONArray("isTemplateCanAddToAppInfoRequest");
        JSONArray whiteArray = getConfigJSONArray("isTemplateCanAddToAppInfoRequestBlackList");
        if (whiteArray.contains(templateId)) {
            return false;
        }
        if (array.contains(templateId)) {
            return true;
        }
        // One hard-coded template id is admitted without the remote allow list, as long as the
        // blacklist does not name it.
        if ("3000000049226621".equals(templateId)) {
            return true;
        }

        return false;
    }

    /**
     * 插件下载重试次数
     *
     * @return 默认3次
     */
    public static int pkgDownloadReTryCount() {
        return getIntConfig("pkgDownloadReTryCount", 3);
    }

    public static boolean enableSecondaryPagePreload(App app) {
        if (app == null) {
            return false;
        }
        String appId = app.getAppId();
        JSONArray appIdList = getConfigJSONArray("secondaryPagePreloadAppIDList");
        // A missing or empty remote list falls back to a one-entry default list.
        // getConfigJSONArray never returns null.
        if (appIdList == null || appIdList.size() <= 0) {
            appIdList = new JSONArray();
            appIdList.add("11509317");
        }
        // Any non-empty remote list fully replaces the built-in entry, so that id stops qualifying
        // once a list is configured.
        return appIdList.contains(appId);
    }


    public static String getTBHomeIconChangeGuideUrl() {
        // The remote string is returned as it comes. The built-in page address is used only when
        // the service returns the default.
        return getStringConfig("TBHomeIconChangeGuideUrl", "https://meta.m.taobao.com/app/tbhome/iconpop/iconreplace?wh_weex=true&weex_mode=dom&wx_navbar_hidden=true&wx_navbar_transparent=true&_wx_statusbar_hidden=true&renderType=2&wx_opaque=0&is_loading=0");
    }

    public static boolean enableRaxWidget() {
        return getBooleanConfig("enableRaxWidget", true);
    }

    /**
     * Off by default, and only the exact lowercase "true" turns it on. A lookup failure is
     * swallowed and keeps it off.
     */
    public static boolean enableWVJSBridgeEnable() {
        boolean result = false;
        try {
            String enableWindvaneBridge = RVProxy.get(RVConfigService.class).getConfig("enableWVJSBridgeEnable", "false");
            RVLogger.e("Garbero enableWVJSBridgeEnable : " + enableWindvaneBridge);
            result = "true".equals(enableWindvaneBridge);
        } catch (Exception e) {
        }

        return result;
    }

    public static boolean enableNewICONChange() {
        return getBooleanConfig("enableNewICONChange", true);
    }

    public static boolean enableCameraFrameDetect() {
        return getBooleanConfig("enableCameraFrameDetect", true);
    }

    public static boolean enableTinyAppICONChange() {
        return getBooleanConfig("enableTinyAppICONChange", true);
    }

    public static boolean ICONChangeSkipTBHomeControl() {
        return getBooleanConfig("ICONChangeSkipTBHomeControl", false);
    }


    /**
     * The appId match is tried before the template match. Either list may be absent and is treated
     * as empty, and any exception gives false.
     */
    public static boolean enableCustomUT(App app) {
        if (app == null) {
            return false;
        }
        try {
            JSONArray enableCustomUTAppList = RVProxy.get(RVConfigService.class).getConfigJSONArray("enableCustomUTAppList");
            JSONArray enableCustomUTTemplateList = RVProxy.get(RVConfigService.class).getConfigJSONArray("enableCustomUTTemplateList");
            enableCustomUTAppList = ifArrayNullReturnEmptyArray(enableCustomUTAppList);
            enableCustomUTTemplateList = ifArrayNullReturnEmptyArray(enableCustomUTTemplateList);

            if (enableCustomUTAppList.contains(app.getAppId())) {
                return true;
            } else if (enableCustomUTTemplateList.contains(GarberoAppUtils.getAppTemplateId(app))) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null or empty appId short-circuits to false. Otherwise membership in the remote subprocess
     * list decides, and lookup failures give false.
     */
    public static boolean enableSubProcess(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        try {
            JSONArray subProcessAppList = RVProxy.get(RVConfigService.class).getConfigJSONArray("enableSubProcessAppList");
            if (ifArrayNullReturnEmptyArray(subProcessAppList).contains(appId)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean enableShopPluginPKGPreloadByAppInfoUpdate() {
        return getBooleanConfig("enableShopPluginPKGPreloadByAppInfoUpdate", true);
    }

    public static boolean enableAppXNGSubPkg() {
        return getBooleanConfig("enableAppXNGSubPkg", true);
    }

    public static boolean enableCameraNewThread() {
        return getBooleanConfig("enableCameraNewThread", true);
    }

    /**
     * The native switch is asked first, then a global kill switch, then the app's own JSON flag.
     * The blacklist is checked last but vetoes a true flag, so a blacklisted app never prefetches
     * while the native switch is off.
     */
    public static boolean enablePrefetchJs(App app) {

        if (NativeSwitchController.isEnableNative()) {
            return NativeSwitchController.enablePrefetchJs();
        }

        if (getBooleanConfig("forceDisableEnablePrefetchJs", false)) {
            return false;
        }

        // The opt-in comes from the app's JSON config with default false, so an app must request
        // prefetch itself.
        boolean fromInfo = GarberoAppUtils.getBooleanConfigFromAppJSON("enablePrefetchJs", false, app);

        boolean inBlackList = isPrefetchJsBlacklisted(app);

        if (inBlackList) {
            return false;
        }
        return fromInfo;
    }

    /**
     * A null app counts as not blacklisted. Otherwise the appId is tested against the appId
     * blacklist and the template id against the list under prefetchJsTemplateIdList.
     */
    public static boolean isPrefetchJsBlacklisted(App app) {
        if (app == null) {
            return false;
        }
        JSONArray appIdList = getConfigJSONArray("prefetchJsAppIdBlackList");
        JSONArray templateIdList = getConfigJSONArray("prefetchJsTemplateIdList");
        String appId = app.getAppId();
        String templateId = GarberoAppUtils.getAppTemplateId(app);
        if (appIdList != null && appIdList.contains(appId)) {
            return true;
        } else if (templateIdList != null && templateIdList.contains(templateId)) {
            return true;
        }
        return false;
    }

    /**
     * 默认开启
     */
    public static boolean enableExtraDataLenCheck() {
        return getBooleanConfig("enableExtraDataLenCheck", true);
    }

    /**
     * 默认开启
     */
    public static boolean enableGetFileInfoUrlCheck() {
        return getBooleanConfig("enableGetFileInfoUrlCheck", true);
    }

    public static boolean closeIDEPerfMonitor() {
        return getBooleanConfig("closeIDEPerfMonitor", false);
    }

    public static boolean closeWidgetFrameworkPreload() {
        return getBooleanConfig("closeWidgetAppX2Preload", false);
    }

    public static boolean enableRecoverPortrait() {
        return getBooleanConfig("enableRecoverPortrait", true);
    }

    /**
     * Same rule as enableWorkerCodePreload, on unless the value is exactly "false", but failures
     * are logged through RVLogger instead of printed.
     */
    public static boolean enableExecutorCountV2() {
        boolean result = true;
        try {
            String valueStr = RVProxy.get(RVConfigService.class).getConfig("enableExecutorCountV2", "true");
            result = !"false".equals(valueStr);
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }

        return result;
    }

    public static boolean enableNewExecutor() {
        return getBooleanConfig("enableNewExecutor", true);
    }

    public static boolean enableRegisterPHATBACCS() {
        return getBooleanConfig("enableRegisterPHATBACCS", false);

    }

    /**
     * TextUtils.equals also treats a null result as different from "false", so interception stays
     * on when the service returns null.
     */
    public static boolean enableActivityBackKeyIntercept() {
        boolean result = true;
        try {
            String strResult = RVProxy.get(RVConfigService.class).getConfig("enableActivityBackKeyIntercept", "true");
            result = !TextUtils.equals("false", strResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static final String RENDER_PRELOAD_V_HOST = "https://hybrid.miniapp.taobao.com";

    /**
     * position indexes a slash-separated triple whose default is "5/5/5". The default is parsed
     * outside the try, so a position outside 0 to 2 throws to the caller. With a remote value of
     * "3/4/6", position 1 yields 4. A remote value with too few parts or a non-number keeps the
     * default 5.
     */
    public static int getWidgetInstanceCacheSize(int position) {
        int pos;
        String cacheValue = "5/5/5";
        String[] cacheValues = cacheValue.split("/");
        pos = Integer.valueOf(cacheValues[position]);
        try {
            // Goes through getConfigString, so a lookup failure returns the default string itself
            // and not null.
            cacheValue = TROrangeController.getConfigString("trWidgetInstanceCacheSize", cacheValue);
            cacheValues = cacheValue.split("/");
            pos = Integer.valueOf(cacheValues[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pos;
    }

    /**
     * "gpuAccelerate" takes precedence over "enableSkia" when both keys are present. Each value is
     * turned into text and parsed with Boolean.valueOf, so only "true" in any letter case enables
     * it. A null value throws inside the try and leaves false.
     */
    public static boolean hasGpuAccelerate(Bundle startParams) {
        if (startParams == null) {
            return false;
        }
        boolean hasGpuAccelerate = false;
        try {
            if (startParams.containsKey("gpuAccelerate")) {
                hasGpuAccelerate = Boolean.valueOf(startParams.get("gpuAccelerate").toString());
            } else if (startParams.containsKey("enableSkia")) {
                hasGpuAccelerate = Boolean.valueOf(startParams.get("enableSkia").toString());
            }
        } catch (Throwable e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        if (hasGpuAccelerate) {
            RVLogger.e("Garbero Use Native Canvas");
        } else {
            RVLogger.e("Garbero Use Web Canvas");
        }

        return hasGpuAccelerate;
    }

    public static String getGlobalSecondFloorUrl() {
        // The remote string wins, and the built-in address is only what the service hands back
        // when the key is unset.
        return getStringConfig("globalSecondFloorUrl", "https://market.m.taobao.com/app/tbhome/secondfloor/home?wh_weex=true&wx_navbar_hidden=true&wx_navbar_transparent=true&_wx_statusbar_hidden=true&bgContainerColor=%2300ffffff");
    }

    public static String getGlobalMenuCommentUrl() {
        return getStringConfig("globalMenuCommentUrl", "https://m.duanqu.com?_talrenor_appid=3000000002007701&enableKeepAlive=NO&page=pages/experience/experience");
    }

    public static boolean enableLocationCacheControl() {
        return getBooleanConfig("enableLocationCacheControl", true);
    }

    public static boolean enableUseSystemLocation() {
        return getBooleanConfig("enableUseSystemLocation", true);
    }

    public static boolean enableGlobalSecondFloor() {
        return getBooleanConfig("enableGlobalSecondFloor", false);
    }

    /**
     * On unless the remote value is exactly "false", and a lookup failure keeps it on.
     */
    public static boolean enableIDEPush() {
        boolean result = true;
        try {
            String valueStr = RVProxy.get(RVConfigService.class).getConfig("enableIDEPush", "true");
            result = !"false".equals(valueStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean enableGameForceUpdate() {
        return getBooleanConfig("enableGameForceUpdate", true);
    }

    /**
     * Same rule as enableIDEPush: exactly "false" disables it, and anything else or a failure
     * keeps it on.
     */
    public static boolean useAppxIndexHtml() {
        boolean result = true;
        try {
            String config = RVProxy.get(RVConfigService.class).getConfig("useAppxIndexHtml", "true");
            result = !"false".equals(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Off unless the remote value is exactly lowercase "true", and a failure keeps it off.
     */
    public static boolean enableOpenFromShopPageSubProcess() {
        boolean result = false;
        try {
            String config = RVProxy.get(RVConfigService.class).getConfig("enableOpenFromShopPageSubProcess", "false");
            result = "true".equals(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean enableTaojimuSubProcess() {
        return getBooleanConfig("enableTaojimuSubProcess", false);
    }

    public static boolean enableMenuRecentApp() {
        return getBooleanConfig("enableMenuRecentApp", false);
    }

    public static boolean protectPhaNullAsset() {
        // Resolved through getBooleanConfig, so with default false any non-empty value other than
        // "false" turns it on. The result is logged at debug level on every call.
        boolean proctectPhaNullAsset = getBooleanConfig("protectPhaNullAsset", false);
        RVLogger.d("TROrangeController", "protectPhaNullAsset :" + proctectPhaNullAsset);
        return proctectPhaNullAsset;
    }

    public static boolean enablePrefetchQueryFix() {
        return getBooleanConfig("enablePrefetchQueryFix", true);
    }


    public static boolean enableBasicRenderPreload() {
        return getBooleanConfig("enableBasicRenderPreload", true);
    }

    public static boolean enableTipsTimesExceeded() {
        return getBooleanConfig("enableTipsTimesExceeded", true);
    }

    public static boolean enableAddToDesktop() {
        return getBooleanConfig("enableAddToDesktop", false);
    }

    public static boolean enableAliCommonTips() {
        return getBooleanConfig("enableAliCommonTips", true);
    }

    public static boolean disableStoragePermission() {
        // The default is true, so with getBooleanConfig's rule only the exact value "false", or
        // another non-empty value different from "true", turns this off.
        return getBooleanConfig("disableStoragePermission", true);
    }

    public static boolean enableInitV8Engine() {
        return getBooleanConfig("enableInitV8Engine", false);
    }

    public static boolean enableInitGarberoEnvProxy() {
        return getBooleanConfig("enableInitGarberoEnvProxy", false);
    }

    /**
     * 判断是否忽略该插件的域名校验
     */
    public static boolean domainNameCheckIgnoreByPluginId(String appId) {
        // Plain membership test. A missing list is empty, so ids not listed get false.
        JSONArray config_list = getConfigJSONArray("domainNameCheckIgnoreByPluginId");
        if (config_list.contains(appId)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean useSystemDatePickerByAppid(String appId) {
        // Membership in the remote useOldStyleDatePicker list, where an absent list gives false.
        return getConfigJSONArray("useOldStyleDatePicker").contains(appId);
    }

    /**
     * 预加载的白名单和模板名单列表。
     */
    public static JSONArray pkgPreloadList() {
        // Returns the raw remote array, empty when absent, and leaves the meaning of its entries
        // to the caller.
        return getConfigJSONArray("pkgPreloadList");
    }

    public static boolean enableUCPreload() {
        return getBooleanConfig("enableUCPreload", true);
    }

    public static boolean enableChooseCityKeyBoardFix() {
        return getBooleanConfig("enableChooseCityKeyBoardFix", true);
    }

    /**
     * Reads the garbero_common_config group map. A non-empty value is parsed as an integer and
     * returned directly. An absent group, an empty value or a parse failure gives 500.
     */
    public static int getAppLimitWaitMillis() {
        int defaultValue = 500;
        try {
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
            if (configs != null) {
                String config = configs.get("appLimitWaitMillis");
                if (!TextUtils.isEmpty(config)) {
                    return Integer.parseInt(config);
                }
            }
        } catch (Exception e) {
            RVLogger.e("TROrangeController", "getAppLimitWaitMillis error", e);
        }
        return defaultValue;
    }

    public static boolean enableRemoveLocationListener() {
        return getBooleanConfig("enableRemoveLocationListener", true);
    }

    public static boolean enableBasicWorkerPreload() {
        return getBooleanConfig("enableBasicWorkerPreload", true);
    }

    public static boolean enableALIPopWindowCheckFavorStatus() {
        return getBooleanConfig("enableALIPopWindowCheckFavorStatus", false);
    }

    public static boolean enableRenderUACache() {
        return getBooleanConfig("enableRenderUACache", true);
    }


    public static boolean enableWebSchemeToStartActivity() {
        return getBooleanConfig("enableWebSchemeToStartActivity", false);
    }

    /**
     * Delegates by appId, and a null app gives false.
     */
    public static boolean enableLandScape(App app) {
        if (app != null) {
            return enableLandScape(app.getAppId());
        }
        return false;
    }

    /**
     * The remote list is resolved through getCachedConfig, which already falls back to the
     * preferences file. A non-empty parsed list is also mirrored into KeyValueStore as a second
     * local copy. Only when the resolved list is empty or absent does that copy answer, so the
     * last non-empty list keeps applying.
     */
    public static boolean enableLandScape(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        try {
            String appId_list_data = getCachedConfig("enableLandScapeAppIdList", "");
            JSONArray appIdList = null;
            if (!TextUtils.isEmpty(appId_list_data)) {
                appIdList = JSON.parseArray(appId_list_data);
            }
            if (appIdList != null && !appIdList.isEmpty()) {
                // Overwrites the saved copy on every call that sees a non-empty list, keeping it
                // in step with the latest non-empty remote value.
                KeyValueStore.writeString("enableLandScapeAppIdList", appIdList.toJSONString());
            } else {
                // 远程配置为空时使用本地保存的列表
                String local_appId_list_data = KeyValueStore.readString("enableLandScapeAppIdList", "");
                if (!TextUtils.isEmpty(local_appId_list_data)) {
                    appIdList = JSON.parseArray(local_appId_list_data);
                }
            }
            if (appIdList != null && appIdList.contains(appId)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A non-empty remote value is written to the local preferences file under the same key before
     * it is returned. An empty value reads the last stored one instead, or "" if nothing was
     * stored. The write uses apply, so it is committed asynchronously. The environment service
     * must supply an application context for the preferences lookup.
     */
    public static String getCachedConfig(String configName, String defaultValue) {
        String value = RVProxy.get(RVConfigService.class).getConfig(configName, defaultValue);
        SharedPreferences sharedPreferences = getLocalPreferences(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
        if (TextUtils.isEmpty(value)) {
            value = sharedPreferences.getString(configName, "");
        } else {
            sharedPreferences.edit().putString(configName, value).apply();
        }
        return value;
    }

    public static SharedPreferences getLocalPreferences(Context context) {
        // Every cached config value shares this one private preferences file, keyed by config
        // name.
        return context.getSharedPreferences("garbero_local_orange", Context.MODE_PRIVATE);
    }

    public static boolean enableNewAddToDesktop() {
        return getBooleanConfig("enableNewAddToDesktop", true);
    }

    public static String addToHomePopWeexUrl() {
        return getStringConfig("addToHomePopWeexUrl", "https://meta.m.taobao.com/app/tbhome/iconpop/home?wh_weex=true&weex_mode=dom&wx_navbar_hidden=true&wx_navbar_transparent=true&_wx_statusbar_hidden=true&renderType=2&wx_opaque=0&is_loading=0");
    }

    /**
     * 用户隐私授权文案url
     */
    public static String privacyPolicyWindowUrl() {
        return getStringConfig("privacyPolicyWindowUrl", "https://market.m.taobao.com/app/miniapp-biz/miniproject-privacy-authorization/home?disableNav=YES&appId=");
    }

    public static boolean enableLoadJSI() {
        return getBooleanConfig("enableLoadJSI", true);
    }

    public static boolean enableNewGlobalMenuInPri() {
        return getBooleanConfig("enableNewGlobalMenuInPri", true);
    }

    /**
     * Both ids null returns false before any lookup, and one hard-coded appId is always allowed.
     * Otherwise the remote appId list is checked before the template list, and either list may be
     * absent.
     */
    public static boolean enableBackGroundAduioPlay(String appId, String templateId) {
        if (appId == null && templateId == null) {
            return false;
        }
        if ("19764305".equals(appId)) {
            return true;
        }
        JSONArray enableBackGroundPlayList = RVProxy.get(RVConfigService.class).getConfigJSONArray("enableBackGroundPlayList");
        JSONArray enableBackGroundPlayTemplateList = RVProxy.get(RVConfigService.class).getConfigJSONArray("enableBackGroundPlayTemplateList");
        if (enableBackGroundPlayList == null && enableBackGroundPlayTemplateList == null) {
            return false;
        }
        if (enableBackGroundPlayList != null) {
            if (enableBackGroundPlayList.contains(appId)) {
                return true;
            }
        }
        if (enableBackGroundPlayTemplateList != null) {
            if (enableBackGroundPlayTemplateList.contains(templateId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean enableForeGroundAudioOnEndedAutoRefreshPauseStatus() {
        //默认使用
        return getBooleanConfig("enableForeGroundAudioOnEndedAutoRefreshPauseStatus", true);
    }

    public static boolean enableNewReportData() {
        return getBooleanConfig("enableNewReportData", true);
    }


    public static String getAppXOrangeConfig() {
        return getStringConfig("appXConfig", "");
    }

    public static boolean enableNewCalendar() {
        return getBooleanConfig("enableNewCalendar", true);
    }

    public static boolean enableMultiProcessCodeOpt() {
        return getBooleanConfig("enableMultiProcessCodeOpt", true);
    }

    public static boolean enableNewChooseVideo() {
        return getBooleanConfig("enableNewChooseVideo", true);
    }

    public static boolean enableMixEnginePreloadJob(String jobName) {
        if (!getBooleanConfig("enableMixEnginePreloadJob", false)) {
            return false;
        }

        return true;
    }

    public static boolean enableNewRequestPermission() {
        return getBooleanConfig("enableNewRequestPermission", true);
    }

    /**
     * 获取小程序黑名单
     * @return appId 黑名单列表
     */
    public static List<String> getPHAApiBlackList() {
        try {
            // The list is stored as a JSON string inside the group map and parsed into a list of
            // strings. An absent group, an empty value or a parse failure returns null, so callers
            // must handle null and not just an empty list.
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_white_list_config");
            if (configs != null) {
                String phaApiBlackList = configs.get("phaApiBlackList");
                if(!TextUtils.isEmpty(phaApiBlackList)) {
                    return JSON.parseObject(phaApiBlackList, new TypeReference<List<String>>(){});
                }
            }
        } catch (Throwable e) {
            RVLogger.e("TROrangeController", "getPHAApiBlackList error", e);
        }
        return null;
    }

    /**
     * 获取小程序白名单
     * @return appId 白名单列表
     */
    public static List<String> getPHAEventWhiteList() {
        try {
            // Same parsing as getPHAApiBlackList but from the phaEventWhiteList key, again
            // returning null when absent or on failure.
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_white_list_config");
            if (configs != null) {
                String phaEventWhiteList = configs.get("phaEventWhiteList");
                if (!TextUtils.isEmpty(phaEventWhiteList)) {
                    return JSON.parseObject(phaEventWhiteList, new TypeReference<List<String>>() {
                    });
                }
            }
        } catch (Throwable e) {
            RVLogger.e("TROrangeController", "getPHAEventWhiteList error", e);
        }
        return null;
    }

    /**
     * The native switch is asked first, then a global kill switch. The app's own JSON opt-in
     * returns true before the blacklist is read, so it overrides the blacklist. Without that
     * opt-in the remote value applies, and the blacklist can still veto it.
     */
    public static boolean useTBVideoSDK(App app) {

        if (NativeSwitchController.isEnableNative()) {
            return NativeSwitchController.enableTBVideo();
        }

        if (getBooleanConfig("forceDisableTBVideoSDK", false)) {
            return false;
        }

        boolean fromInfo = GarberoAppUtils.getBooleanConfigFromAppJSON("useTBVideoSDK", false, app);
        if (fromInfo) {
            return true;
        }

        boolean fromOrange = true;
        try {
            String configUpdate = RVProxy.get(RVConfigService.class).getConfig("useTBVideoSDK", "true");
            RVLogger.e("Garbero useTBVideoSDK: ", configUpdate);
            // Matched ignoring case, so "FALSE" also turns it off, and a failure keeps the default
            // true.
            fromOrange = !"false".equalsIgnoreCase(configUpdate);
        } catch (Throwable e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        if (inTBVideoSDKBlackList(app)) {
            return false;
        }
        return fromOrange;
    }

    /**
     * Either list may be absent and counts as empty, and the appId is tested before the template
     * id.
     */
    public static boolean inTBVideoSDKBlackList(App app) {
        if (app == null) {
            return false;
        }
        String appId = app.getAppId();
        String templateId = GarberoAppUtils.getAppTemplateId(app);
        JSONArray appIdBlackList = RVProxy.get(RVConfigService.class).getConfigJSONArray("tbVideoSDKBlackListAppId");
        JSONArray templateIdBlackList = RVProxy.get(RVConfigService.class).getConfigJSONArray("tbVideoSDKBlackListTemplateId");
        appIdBlackList = ifArrayNullReturnEmptyArray(appIdBlackList);
        templateIdBlackList = ifArrayNullReturnEmptyArray(templateIdBlackList);
        if (appIdBlackList.contains(appId)) {
            return true;
        } else if (templateIdBlackList.contains(templateId)) {
            return true;
        }
        return false;
    }


    /**
     * 关闭小程序更新
     */
    public static boolean closeAppInfoUpdateOptimization(AppModel appModel) {
        // Apps whose extend infos set useLoadingPage return true early while enableGameForceUpdate
        // is on. Otherwise the group value decides, and an absent group or key gives false.
        if (appModel != null && appModel.getExtendInfos() != null && appModel.getExtendInfos().getBooleanValue("useLoadingPage")) {
            if (enableGameForceUpdate()) {
                return true;
            }
        }
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        if (configs != null) {
            String config = configs.get("closeAppInfoUpdateOptimization");
            if (!TextUtils.isEmpty(config)) {
                // Only the exact lowercase "true" counts. Other garbero_common_config readers in
                // this class use equalsIgnoreCase instead.
                return "true".equals(config);
            }
        }
        return false;
    }

    public static boolean closeAppxUpdate() {
        // Reads garbero_common_config outside any try, so an exception from the proxy reaches the
        // caller. Only the exact lowercase "true" closes it.
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        if (configs != null) {
            String config = configs.get("closeAppxUpdate");
            if (!TextUtils.isEmpty(config)) {
                return "true".equals(config);
            }
        }
        return false;
    }

    public static boolean closeAppLimit() {
        // Same exact-match pattern as closeAppxUpdate, with no try and false when the value is
        // absent.
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        if (configs != null) {
            String config = configs.get("closeAppLimit");
            if (!TextUtils.isEmpty(config)) {
                return "true".equals(config);
            }
        }
        return false;
    }

    public static boolean closeAppInfoParamsOptimization() {
        // Same exact-match pattern as closeAppxUpdate for the closeAppInfoParamsOptimization key.
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        if (configs != null) {
            String config = configs.get("closeAppInfoParamsOptimization");
            if (!TextUtils.isEmpty(config)) {
                return "true".equals(config);
            }
        }
        return false;
    }

    /**
     * 是否关闭appInfo强制更新
     */
    public static boolean closeAppInfoForceUpdate() {
        // Only the exact lowercase "true" closes the forced update, and proxy exceptions are not
        // caught here.
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        if (configs != null) {
            String config = configs.get("closeAppInfoForceUpdate");
            if (!TextUtils.isEmpty(config)) {
                return "true".equals(config);
            }
        }
        return false;
    }

    public static boolean brandZoneInMainProcess() {
        // Exact lowercase "true" from the common group moves the brand zone into the main process,
        // and anything else gives false.
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        if (configs != null) {
            String config = configs.get("brandZoneInMainProcess");
            if (!TextUtils.isEmpty(config)) {
                return "true".equals(config);
            }
        }
        return false;
    }

    /**
     * 判断小程序是否支持快照
     *
     * @param app
     */
    public static boolean isSnapshotEnable(App app) {
        // Exited apps, apps without an id and apps without an AppModel are never eligible.
        if (app == null || app.isExited()) {
            return false;
        }
        if (TextUtils.isEmpty(app.getAppId())) {
            return false;
        }
        AppModel appModel = app.getData(AppModel.class);
        if (appModel == null) {
            return false;
        }
        TemplateConfigModel config = appModel.getAppInfoModel().getTemplateConfig();
        String appId = appModel.getAppId();
        String templateId = "";
        if (config != null) {
            templateId = config.getTemplateId();
        }
        // A start parameter appxRouteFramework equal to "YES" in any case selects the appx ng
        // path. That path reads only its own allow list, accepts an "all" entry and has no
        // blacklist.
        String route = BundleUtils.getString(app.getStartParams(), "appxRouteFramework");
        if ("YES".equalsIgnoreCase(route)) {
            //appx ng
            JSONArray whiteList = RVProxy.get(RVConfigService.class).getConfigJSONArray("ta_snapshotWhiteList_appxng");
            if (whiteList != null && (whiteList.contains("all") || whiteList.contains(appId))) {
                RVLogger.d("TROrangeController", "ta_snapshotWhiteList_appxng hit, appId: " + appId);
                return true;
            }
        } else {
            // On this path the blacklist wins over the appId allow list, which wins over the
            // template allow list. "all" has no special meaning here.
            JSONArray whiteList = RVProxy.get(RVConfigService.class).getConfigJSONArray("ta_snapshotWhiteListV2");
            JSONArray tmlateWhiteList = RVProxy.get(RVConfigService.class).getConfigJSONArray("ta_snapshotWhiteListTemplateId");
            JSONArray blackList = RVProxy.get(RVConfigService.class).getConfigJSONArray("ta_snapshotBlackList");

            if (blackList != null && blackList.contains(appId)) {
                RVLogger.d("TROrangeController", "ta_snapshotBlackList hit, appId: " + appId);
                return false;

            } else if (whiteList != null && whiteList.contains(appId)) {
                RVLogger.d("TROrangeController", "ta_snapshotWhiteList hit, appId: " + appId);
                return true;

            } else if (tmlateWhiteList != null && tmlateWhiteList.contains(templateId)) {
                RVLogger.d("TROrangeController", "ta_snapshotWhiteListTemplateId hit, appId: " + templateId);
                return true;

            }
        }
        return false;

    }


    /**
     * render预加载的黑名单
     */
    public static boolean isThisDeviceInPreloadBlackList() {
        // Compares the device's Build.MODEL exactly against the list, with no partial or
        // case-insensitive matching. A missing list means no device is blacklisted.
        JSONArray array = RVProxy.get(RVConfigService.class).getConfigJSONArray("preloadDeviceBlackList");
        if (array == null) {
            array = new JSONArray();
        }
        String model = Build.MODEL;
        return array.contains(model);
    }

    /**
     * Scans the list by hand so only String entries are compared, and numeric entries never match
     * an appId. A null app gives false, and failures are logged and give false.
     */
    public static boolean isUseBatchMode(App app) {
        if (app == null) {
            return false;
        }
        try {
            JSONArray appIdList = RVProxy.get(RVConfigService.class).getConfigJSONArray("tiny_nativeCanvasUseCommandBuffer");
            if (appIdList != null && appIdList.size() > 0) {
                for (int i = 0; i < appIdList.size(); i++) {
                    if (appIdList.get(i) instanceof String && ((String) appIdList.get(i)).equals(app.getAppId())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return false;
    }

    public static int getMemorySamplingRate() {
        // Rate compared against sampleRoll in enableMemoryCollection, with a default of 1.
        return getIntConfig("memorySamplingRate", 1);
    }

    /**
     * Falls back to the built-in socket address when the group or key is missing or empty, or when
     * the proxy throws.
     */
    public static String perfDebugSocketUrl() {
        String result = "wss://miniapp-dev.taobao.com/ws/performance/client/";
        try {
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
            if (configs != null) {
                String config = configs.get("perfDebugSocketUrl");
                if (!TextUtils.isEmpty(config)) {
                    result = config;
                }
            }
        } catch (Throwable e) {
            RVLogger.e("TROrangeController", "perfDebugSocketUrl error", e);
        }
        return result;
    }

    /**
     * Returns the raw string with no parsing, or null when it is not configured.
     */
    public static String perfDebugBlackList() {
        String result = null;
        try {
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
            if (configs != null) {
                String config = configs.get("perfDebugBlackList");
                if (!TextUtils.isEmpty(config)) {
                    result = config;
                }
            }
        } catch (Throwable e) {
            RVLogger.e("TROrangeController", "perfDebugBlackList error", e);
        }
        return result;
    }

    public static boolean renderPreloadDoNotUseSuperRequest() {
        return getBooleanConfig("renderPreloadDoNotUseSuperRequest", false);
    }

    /**
     * The default text "2000" is parsed like a remote value, but a lookup or parse failure yields
     * 0, not 2000.
     */
    public static int miniAppBackWaitTime() {
        int result;
        try {
            String valueStr = RVProxy.get(RVConfigService.class).getConfig("miniAppBackWaitTime", "2000");
            RVLogger.e("Garbero miniAppBackWaitTime: ", valueStr);
            result = Integer.parseInt(valueStr);
        } catch (Throwable e) {
            RVLogger.w(Log.getStackTraceString(e));
            result = 0;
        }

        return result;
    }

    /**
     * A non-numeric remote value or a lookup failure gives 30000, the same as the default.
     */
    public static int waitUCInitTime() {
        int result;
        try {
            String valueStr = RVProxy.get(RVConfigService.class).getConfig("waitUCInitTime", "30000");
            RVLogger.e("Garbero waitUCInitTime: ", valueStr);
            result = Integer.parseInt(valueStr);
        } catch (Throwable e) {
            RVLogger.w(Log.getStackTraceString(e));
            result = 30000;
        }

        return result;
    }

    /**
     * Parse or lookup failure gives 10000, matching the default.
     */
    public static int whiteScreenTime() {
        int result;
        try {
            String valueStr = RVProxy.get(RVConfigService.class).getConfig("whiteScreenTime", "10000");
            RVLogger.e("Garbero whiteScreenTime: ", valueStr);
            result = Integer.parseInt(valueStr);
        } catch (Throwable e) {
            RVLogger.w(Log.getStackTraceString(e));
            result = 10000;
        }

        return result;
    }

    /**
     * Parse or lookup failure gives 8000, matching the default.
     */
    public static int pageWhiteScreenTime() {
        int result;
        try {
            String valueStr = RVProxy.get(RVConfigService.class).getConfig("pageWhiteScreenTime", "8000");
            RVLogger.e("Garbero pageWhiteScreenTime: ", valueStr);
            result = Integer.parseInt(valueStr);
        } catch (Throwable e) {
            RVLogger.w(Log.getStackTraceString(e));
            result = 8000;
        }

        return result;
    }

    /**
     * Parse or lookup failure gives 3000, matching the default.
     */
    public static int widgetSyncAPITimeout() {
        int result;
        try {
            String valueStr = RVProxy.get(RVConfigService.class).getConfig("widgetSyncAPITimeout", "3000");
            RVLogger.e("Garbero widgetSyncAPITimeout: ", valueStr);
            result = Integer.parseInt(valueStr);
        } catch (Throwable e) {
            RVLogger.w(Log.getStackTraceString(e));
            result = 3000;
        }

        return result;
    }

    public static boolean enableTexture(String appId) {
        // Membership in enableTextureAppId, where a missing list counts as empty.
        JSONArray tmpArray = RVProxy.get(RVConfigService.class).getConfigJSONArray("enableTextureAppId");
        if (tmpArray == null) {
            tmpArray = new JSONArray();
        }
        if (tmpArray.contains(appId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否开启appx ng能力
     * @param appModel
     */
    public static boolean canSwitchToAppxNg(AppModel appModel) {
        // A closeAppxNg value of "true" in any case blocks every app. Otherwise an app is blocked
        // only when its appId or template id appears in ngBlackList, which is parsed from a JSON
        // string in the white-list group. Any exception, including a malformed list, returns true
        // and lets the switch go ahead.
        if(appModel == null) {
            return false;
        }
        try {
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
            if (configs != null) {
                if ("true".equalsIgnoreCase(configs.get("closeAppxNg"))) {
                    return false;
                }
            }
            Map<String, String> whiteConfigs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_white_list_config");
            if(whiteConfigs != null) {
                String blackList = whiteConfigs.get("ngBlackList");
                if(!TextUtils.isEmpty(blackList)) {
                    JSONArray ngBlackList = JSON.parseArray(blackList);
                    if (ngBlackList != null && !ngBlackList.isEmpty()){
                        String appId = appModel.getAppId();
                        // The template id is null when the app info or template config is missing,
                        // and contains is then called with null.
                        String templateId = (appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getTemplateConfig() != null) ?
                                appModel.getAppInfoModel().getTemplateConfig().getTemplateId() : null;
                        if (ngBlackList.contains(appId) || ngBlackList.contains(templateId)) {
                            RVLogger.e("AppxNg", appId + "in black list, can't switch to appx ng!");
                            return false;
                        }
                    }
                }
            }

            return true;
        } catch (Exception e) {
            RVLogger.e("TROrangeController", "canSwitchToAppxNg error", e);
            return true;
        }
    }

    /**
     * 是否关闭tr重置cookie
     */
    public static boolean closeRevertHttpCookie() {
        // Same exact-match pattern as closeAppxUpdate. Only the lowercase "true" closes the cookie
        // reset, and proxy exceptions are not caught.
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        if (configs != null) {
            String config = configs.get("closeRevertHttpCookie");
            if (!TextUtils.isEmpty(config)) {
                return "true".equals(config);
            }
        }
        return false;
    }

    public static boolean downgradeInstanceOptimization() {
        // Exact lowercase "true" downgrades the instance optimization, and an absent value gives
        // false.
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        if (configs != null) {
            String config = configs.get("downgradeInstanceOptimization");
            if (!TextUtils.isEmpty(config)) {
                return "true".equals(config);
            }
        }
        return false;
    }


    public static boolean closeOpenProxy() {
        // Wrapped in a try and matched ignoring case, so "TRUE" closes it and proxy failures give
        // false.
        try {
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
            if (configs != null) {
                String config = configs.get("closeOpenProxy");
                if (!TextUtils.isEmpty(config)) {
                    return "true".equalsIgnoreCase(config);
                }
            }
        } catch (Throwable e) {
            RVLogger.e("TROrangeController", "closeOpenProxy error", e);
        }
        return false;
    }

    public static boolean closePHAAbout() {
        // Same case-insensitive, exception-catching pattern as closeOpenProxy.
        try {
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
            if (configs != null) {
                String config = configs.get("closePHAAbout");
                if (!TextUtils.isEmpty(config)) {
                    return "true".equalsIgnoreCase(config);
                }
            }
        } catch (Throwable e) {
            RVLogger.e("TROrangeController", "closePHAAbout error", e);
        }
        return false;
    }

    public static boolean disableEmbedWebReloadPage() {
        // Default false through getBooleanConfig, so any non-empty value other than "false"
        // enables it.
        return getBooleanConfig("disableEmbedWebReloadPage", false);
    }


    public static boolean closePerfDebugTool() {
        // Case-insensitive "true" closes the tool, and an absent value or a failure leaves it
        // open.
        try {
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
            if (configs != null) {
                String config = configs.get("closePerfDebugTool");
                if (!TextUtils.isEmpty(config)) {
                    return "true".equalsIgnoreCase(config);
                }
            }
        } catch (Throwable e) {
            RVLogger.e("TROrangeController", "closePerfDebugTool error", e);
        }
        return false;
    }

    public static boolean disablePerfDebugBackground() {
        // Case-insensitive "true" disables background use, and failures give false.
        try {
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
            if (configs != null) {
                String config = configs.get("disablePerfDebugBackground");
                if (!TextUtils.isEmpty(config)) {
                    return "true".equalsIgnoreCase(config);
                }
            }
        } catch (Throwable e) {
            RVLogger.e("TROrangeController", "disablePerfDebugBackground error", e);
        }
        return false;
    }

    public static boolean shouldLoadMNNJSIPlugin() {
        try {
            // Reads one named value from the FCanvas_Android group with default "true". An empty
            // value counts as true. Otherwise Boolean.parseBoolean applies, so only "true" in any
            // case enables loading and any other text disables it. Failures keep it on.
            String config = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("FCanvas_Android", "enable_load_mnn_jsi_plugin", "true");
            if (TextUtils.isEmpty(config)) {
                return true;
            }
            return Boolean.parseBoolean(config);
        } catch (Throwable t) {
            RVLogger.w(Log.getStackTraceString(t));
            return true;
        }
    }

    public static boolean shouldLoadFCanvasJSIPlugin() {
        try {
            // Same rules as shouldLoadMNNJSIPlugin for the enable_load_fcanvas_jsi_plugin key.
            String config = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("FCanvas_Android", "enable_load_fcanvas_jsi_plugin", "true");
            if (TextUtils.isEmpty(config)) {
                return true;
            }
            return Boolean.parseBoolean(config);
        } catch (Throwable t) {
            RVLogger.w(Log.getStackTraceString(t));
            return true;
        }
    }


    public static boolean enableT2PaintUpload() {
        // Reads the enableT2Paint key, matched ignoring case, and failures give false.
        try {
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
            if (configs != null) {
                String config = configs.get("enableT2Paint");
                if (!TextUtils.isEmpty(config)) {
                    return "true".equalsIgnoreCase(config);
                }
            }
        } catch (Throwable e) {
            RVLogger.e("TROrangeController", "enableT2Paint error", e);
        }
        return false;
    }

    /**
     * 是否开启src域名校验
     */
    public static boolean openSrcDomainCheck() {
        // Reads the openSrcDomainCheckNew key. The check stays on unless the value is exactly
        // "false", and failures keep it on.
        boolean result = true;
        try {
            String enableWindvaneBridge = RVProxy.get(RVConfigService.class).getConfig("openSrcDomainCheckNew", "true");
            RVLogger.e("Garbero openSrcDomainCheck : " + enableWindvaneBridge);
            result = !"false".equals(enableWindvaneBridge);
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return result;

    }

    public static JSONArray getWebViewUrlBlackList() {
        // Empty array when the list is absent or the lookup fails.
        return getConfigJSONArray("webViewUrlBlackList");
    }

    /**
     * Unlike getStringConfig, a lookup failure returns the given default instead of null.
     */
    public static String getConfigString(String key, String defaultValue) {
        String result = defaultValue;
        try {
            result = RVProxy.get(RVConfigService.class).getConfig(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean closeCdnRequestDowngrade() {
        // Exact lowercase "true" closes the downgrade, and proxy exceptions are not caught.
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        if (configs != null) {
            String config = configs.get("closeCdnRequestDowngrade");
            if (!TextUtils.isEmpty(config)) {
                return "true".equals(config);
            }
        }
        return false;
    }

    public static boolean drowngradeSyncCdnRequest() {
        // Same exact-match, uncaught pattern for the drowngradeSyncCdnRequest key.
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        if (configs != null) {
            String config = configs.get("drowngradeSyncCdnRequest");
            if (!TextUtils.isEmpty(config)) {
                return "true".equals(config);
            }
        }
        return false;
    }

    public static boolean enableNetworkApiPermissionCallback() {
        return getBooleanConfig("enableNetworkApiPermissionCallback", true);
    }

    /**
     * May return null when the list is absent or the lookup fails, unlike getConfigJSONArray.
     */
    public static JSONArray getNativeInputWhiteList() {

        JSONArray result = null;
        try {
            result = RVProxy.get(RVConfigService.class).getConfigJSONArray("nativeInputWhiteList");
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * A global nativeInput value of "true", matched ignoring case, turns the feature on for every
     * app. Otherwise the appId white list decides. A null app is only dereferenced when the global
     * switch is off, and the exception is caught and gives false.
     */
    public static boolean useNativeInput(App app) {
        boolean result = false;
        try {
            String valueStr = RVProxy.get(RVConfigService.class).getConfig("nativeInput", "false");
            RVLogger.e("Garbero nativeInput: ", valueStr);
            result = "true".equalsIgnoreCase(valueStr);
            if (!result) {
                JSONArray whiteList = getNativeInputWhiteList();
                String appId = app.getAppId();
                if (whiteList != null && whiteList.contains(appId)) {
                    result = true;
                }
            }
        } catch (Throwable e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return result;
    }

    public static boolean closeContainerTypeCanFinishClient() {
        // Case-insensitive "true" closes it, and failures are logged and give false.
        try {
            Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
            if (configs != null) {
                String config = configs.get("closeContainerTypeCanFinishClient");
                if (!TextUtils.isEmpty(config)) {
                    return "true".equalsIgnoreCase(config);
                }
            }
        } catch (Exception e) {
            RVLogger.e("TROrangeController", "closeContainerTypeCanFinishClient error", e);
        }
        return false;
    }
}
