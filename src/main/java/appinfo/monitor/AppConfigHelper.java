/*
 * Reads remote switches and small JSON payloads through the IConfigProxy obtained from RVProxy,
 * mostly from the groups garbero_common_config and garbero_white_list_config, and turns them into
 * booleans, models and lists for app-info loading. Each getter looks its group up afresh on every
 * call and falls back to a fixed default when the group, the key or the value is missing. Every
 * JSON parse sits inside a try, so parse failures are logged under one tag rather than thrown.
 * isAppHasNewPublish drives the update check: it gates on the global timestamp from
 * getTopPublishConfig and then hands the app or plugin to hasNewVersionByConfig, which reports its
 * decision to AppInfoMonitor.
 */
package appinfo.monitor;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.models.TemplateConfigModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.utils.AppMonitorBasics;
import app.widget.TROrangeController;

public class AppConfigHelper {
    /**
     * Built-in codes that isErrorCodeMatch always accepts; a configured templateErrorCodes list
     * only adds to these and never replaces them.
     */
    public static final List<String> ERROR_CODES = new ArrayList<>();
    /**
     * Plays the same role for isPluginInfoErrorCode; it holds the network and parse codes of
     * ERROR_CODES but not "101".
     */
    public static final List<String> PLUGIN_ERROR_CODES = new ArrayList<>();

    static {
        // error_codes
        ERROR_CODES.add("ANDROID_SYS_NO_NETWORK");
        ERROR_CODES.add("ANDROID_SYS_NETWORK_ERROR");
        ERROR_CODES.add("ANDROID_SYS_MTOP_APICALL_ASYNC_TIMEOUT");
        ERROR_CODES.add("ANDROID_SYS_JSONDATA_PARSE_ERROR");
        ERROR_CODES.add("101");

        //pluginInfoErrorCodes
        PLUGIN_ERROR_CODES.add("ANDROID_SYS_NO_NETWORK");
        PLUGIN_ERROR_CODES.add("ANDROID_SYS_NETWORK_ERROR");
        PLUGIN_ERROR_CODES.add("ANDROID_SYS_MTOP_APICALL_ASYNC_TIMEOUT");
        PLUGIN_ERROR_CODES.add("ANDROID_SYS_JSONDATA_PARSE_ERROR");
    }

    /**
     * Rewrites the vhost only when render preload is enabled for this appId and templateId and
     * closeChangeVHost is not exactly "true"; templateId stays null when the model has no template
     * config.
     */
    public static void changeAppInfoVHost(AppInfoModel appInfoModel){
        if (appInfoModel == null) {
            return;
        }
        String appId = appInfoModel.getAppId();
        String templateId = null;
        if (appInfoModel.getTemplateConfig() != null) {
            templateId = appInfoModel.getTemplateConfig().getTemplateId();
        }
        // 不命中不开启
        if (!TROrangeController.enableRenderPreload(appId, templateId)) {
            return;
        }

        final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_common_config");
        if (commonConfig != null) {
            String closeChangeVHost = commonConfig.get("closeChangeVHost");
            if ("true".equals(closeChangeVHost)) {
                return;
            }
        }
        appInfoModel.setVhost("https://hybrid.miniapp.example");
    }

    /**
     * Returns true only when closeAppInfoManagerDeepClone is the exact string "true"; a missing
     * group or key, or a value such as "TRUE", gives false.
     */
    public static boolean closeAppInfoManagerDeepClone(){
        final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_common_config");
        if (commonConfig != null) {
            String closeAppInfoManagerDeepClone = commonConfig.get("closeAppInfoManagerDeepClone");
            return "true".equals(closeAppInfoManagerDeepClone);
        }
        return false;
    }

    /**
     * Reads from the white-list group rather than the common group; only the exact string "true"
     * turns it on.
     */
    public static boolean closeAssembleAppInfo(){
        final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_white_list_config");
        if (commonConfig != null) {
            String closeAssembleAppInfo = commonConfig.get("closeAssembleAppInfo");
            if (!TextUtils.isEmpty(closeAssembleAppInfo)) {
                return "true".equals(closeAssembleAppInfo);
            }
        }
        return false;
    }

    /**
     * Uses the same exact-"true" rule on closeOfflineOpen in garbero_common_config.
     */
    public static boolean closeOfflineOpen() {
        final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_common_config");
        if (commonConfig != null) {
            String closeOfflineOpen = commonConfig.get("closeOfflineOpen");
            return "true".equals(closeOfflineOpen);
        }
        return false;
    }

    /**
     * Uses the same exact-"true" rule on closePluginInfoBackUp in garbero_white_list_config.
     */
    public static boolean closePluginInfoBackUp(){
        final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_white_list_config");
        if (commonConfig != null) {
            String closePluginInfoBackUp = commonConfig.get("closePluginInfoBackUp");
            if (!TextUtils.isEmpty(closePluginInfoBackUp)) {
                return "true".equals(closePluginInfoBackUp);
            }
        }
        return false;
    }

    /**
     * The only switch read from talrenor_common_config.
     */
    public static boolean downgradePluginRelationCheck() {
        // A missing group, a missing key or an empty value all give false.
        final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        Map<String, String> commonConfig = configProxy.getConfigsByGroup("talrenor_common_config");
        if (commonConfig != null) {
            String downgradePluginRelationCheck = commonConfig.get("downgradePluginRelationCheck");
            if (!TextUtils.isEmpty(downgradePluginRelationCheck)) {
                return "true".equals(downgradePluginRelationCheck);
            }
        }
        return false;
    }

    /**
     * Parses pluginInfo as a JSON map from plugin appId to PluginModel and returns the entry for
     * pluginAppId only if the requested version fits. Otherwise, or when the entry is absent or
     * parsing fails, it returns null.
     */
    public static PluginModel getPluginInfo(String pluginAppId, String pluginVersion){
        try {
            final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
            Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_white_list_config");
            if (commonConfig != null) {
                String pluginInfo = commonConfig.get("pluginInfo");
                if (!TextUtils.isEmpty(pluginInfo)) {
                    Map<String, PluginModel> ret = JSON.parseObject(pluginInfo, new TypeReference<Map<String,PluginModel>>() {});
                    if (ret != null) {
                        PluginModel pluginModel = ret.get(pluginAppId);
                        if (pluginModel != null) {
                            if (TextUtils.isEmpty(pluginVersion)) {
                                pluginVersion = "*";
                            }
                            String reqVersion = pluginModel.getRequireVersion();
                            // A null or empty pluginVersion has become "*", which accepts any
                            // entry; otherwise the version must equal requireVersion. For example,
                            // "1.2" against requireVersion "1.2" returns the model, while "1.3"
                            // returns null.
                            boolean checked = "*".equals(pluginVersion) || pluginVersion.equals(reqVersion);
                            return checked ? pluginModel : null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("TalrenorGarbero", "get pluginInfo error", e);
        }
        return null;
    }

    /**
     * 获取模板 AppModel
     */
    public static AppModel getTemplateInfo(String templateId){
        try {
            final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
            Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_white_list_config");
            if (commonConfig != null) {
                String templateInfo = commonConfig.get("templateInfo");
                if (!TextUtils.isEmpty(templateInfo)) {
                    JSONObject ret = JSON.parseObject(templateInfo);
                    if (ret != null && ret.containsKey(templateId)) {
                        // Serializing the entry back to a string and parsing it as AppModel binds
                        // the nested JSON to the model's fields. An absent templateId, an empty
                        // templateInfo or a parse error all end in null.
                        String appModelStr = JSONObject.toJSONString(ret.get(templateId));
                        return JSONObject.parseObject(appModelStr, AppModel.class);
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("TalrenorGarbero", "get templateInfo error", e);
        }
        return null;
    }

    /**
     * Reads miniapp_top_publish_config as one raw string instead of a key map. It returns null
     * when AppMonitorBasics.closeGetTopPublishConfig() is true, when the string is empty or when
     * parsing fails.
     */
    public static JSONObject getTopPublishConfig() {
        if (AppMonitorBasics.closeGetTopPublishConfig()) {
            return null;
        }
        final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        String publishConfig = configProxy.getCustomConfigsByGroup("miniapp_top_publish_config");
        if (TextUtils.isEmpty(publishConfig)) {
            return null;
        }
        try {
            // JSONArray inherits the static parseObject from JSON, so this yields a JSONObject,
            // not an array.
            return JSONArray.parseObject(publishConfig);
        } catch (Exception e) {
            RVLogger.e("TalrenorGarbero", "getPublishConfig error", e);
            return null;
        }
    }

    /**
     * 判断appId是否有新版本
     */
    public static boolean isAppHasNewPublish(AppModel appModel, PluginModel pluginModel, long lastUpdateTime){
        // At least one model must be given; when both are, appModel is checked and pluginModel is
        // ignored.
        if(appModel != null || pluginModel != null){
            // 获取新版本配置
            JSONObject config = getTopPublishConfig();
            if( config == null || config.isEmpty()){
                return false;
            }
            // The top-level timestamp is a global gate: lastUpdateTime 5000 against timestamp
            // "4000" returns false at once. A missing or non-numeric timestamp throws inside the
            // try, is logged, and the check carries on to the per-app list.
            String timestamp = config.getString("timestamp");
            try {
                if (lastUpdateTime >= Long.parseLong(timestamp)) {
                    return false;
                }
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "time parse error", e);
            }
            if(appModel == null){ // 处理插件
                // 对比更新时间
               return hasNewVersionByConfig(config, pluginModel.getAppId(), pluginModel.getDeveloperVersion(), lastUpdateTime);
            }else{
                String appId = appModel.getAppId();
                // An app without an AppInfoModel has no developer version to compare, so it falls
                // through to false.
                if(appModel.getAppInfoModel() != null){
                    TemplateConfigModel templateConfigModel = appModel.getAppInfoModel().getTemplateConfig();
                    // For a valid template app, an extendInfos whose extendLatestTemplate is false
                    // or absent stops the check. With null extendInfos, or with no valid template,
                    // the per-app lookup runs.
                    if (templateConfigModel == null || !templateConfigModel.isTemplateValid()) {
                    } else {
                        JSONObject extendInfos = appModel.getExtendInfos();
                        if (extendInfos != null) {
                            boolean extendLatestTemplate = extendInfos.getBooleanValue("extendLatestTemplate");
                            if (!extendLatestTemplate) {
                                return false;
                            }
                        }
                    }
                    return hasNewVersionByConfig(config, appId, appModel.getAppInfoModel().getDeveloperVersion(), lastUpdateTime);
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 根据配置看是否有新版本
     */
    public static boolean hasNewVersionByConfig(JSONObject config, String appId, String developerVersion, long lastUpdateTime) {
        try {
            if (config != null && !config.isEmpty()) {
                JSONArray appList = config.getJSONArray("appList");
                if (appList == null || appList.isEmpty()) {
                    return false;
                }
                // Only the first entry whose id equals appId decides the result, and later
                // duplicates are never read. An app absent from appList gives false with no
                // monitor report.
                for (int i = 0; i < appList.size(); i++) {
                    JSONObject app = appList.getJSONObject(i);
                    if (app == null) {
                        continue;
                    }
                    if (TextUtils.equals(app.getString("id"), appId)) {
                        // A missing timestamp becomes -1 and a missing type becomes 0; a
                        // non-numeric value throws, and the catch turns that into false without a
                        // report.
                        long timeStamp = TextUtils.isEmpty(app.getString("timestamp")) ? -1 : Long.parseLong(app.getString("timestamp"));
                        int type = TextUtils.isEmpty(app.getString("type")) ? 0 : Integer.parseInt(app.getString("type"));
                        // An update needs lastUpdateTime <= the entry timestamp and a different
                        // version. With lastUpdateTime 1000, timestamp "2000", v "2.0" and
                        // developerVersion "1.0" the result is true; with v "1.0" it is false.
                        // Either way the decision goes to AppInfoMonitor before returning.
                        if (lastUpdateTime <= timeStamp && !TextUtils.equals(developerVersion, app.getString("v"))) {
                            AppInfoMonitor.monitorAppInfoPushUpdate(true, appId, type, app.getString("v"), developerVersion, String.valueOf(timeStamp), String.valueOf(lastUpdateTime));
                            return true;
                        } else {
                            AppInfoMonitor.monitorAppInfoPushUpdate(false, appId, type, app.getString("v"), developerVersion, String.valueOf(timeStamp), String.valueOf(lastUpdateTime));
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("TalrenorGarbero", "getNewVersionByConfig error", e);
        }
        return false;
    }

    /**
     * Parses templateErrorCodes as a string list, appends ERROR_CODES to that fresh list and then
     * tests membership. For example, a config of ["500"] matches both "500" and "101". With no
     * key, an empty value or a parse error, only ERROR_CODES is checked.
     */
    public static boolean isErrorCodeMatch(String errorCode){
        try {
            final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
            Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_white_list_config");
            if (commonConfig != null) {
                String errorCodes = commonConfig.get("templateErrorCodes");
                if (!TextUtils.isEmpty(errorCodes)) {
                    List<String> ret = JSON.parseObject(errorCodes, new TypeReference<List<String>>() {});
                    if (ret != null) {
                        ret.addAll(ERROR_CODES);
                        return ret.contains(errorCode);
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("TalrenorGarbero", "get ErrorCodes failed", e);
        }
        return ERROR_CODES.contains(errorCode);
    }

    /**
     * Uses the same merge-then-contains logic with pluginInfoErrorCodes and PLUGIN_ERROR_CODES, so
     * "101" matches only if the configured list includes it.
     */
    public static boolean isPluginInfoErrorCode(String errorCode){
        try {
            final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
            Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_white_list_config");
            if (commonConfig != null) {
                String errorCodes = commonConfig.get("pluginInfoErrorCodes");
                if (!TextUtils.isEmpty(errorCodes)) {
                    List<String> ret = JSON.parseObject(errorCodes, new TypeReference<List<String>>() {});
                    if (ret != null) {
                        ret.addAll(PLUGIN_ERROR_CODES);
                        return ret.contains(errorCode);
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("TalrenorGarbero", "get PluginInfo ErrorCodes failed", e);
        }
        return PLUGIN_ERROR_CODES.contains(errorCode);
    }

    /**
     * Defaults to true: with no templateIdWhiteList, an empty value or unparseable JSON, every id
     * passes. Once a list is set, only listed ids pass. For example, ["t1"] accepts "t1" and
     * rejects "t2", and [] rejects everything.
     */
    public static boolean isTemplateIdInWhiteList(String checkTemplateId){
        try {
            final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
            Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_white_list_config");
            if (commonConfig != null) {
                String whiteList = commonConfig.get("templateIdWhiteList");
                if (!TextUtils.isEmpty(whiteList)) {
                    JSONArray ret = JSON.parseArray(whiteList);
                    if (ret != null) {
                        return ret.contains(checkTemplateId);
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("TalrenorGarbero", "get templateIdWhiteList error", e);
        }
        return true;
    }

    public static List<String> necessaryParamArray() {
        // The fallback is a fixed-size list from Arrays.asList that holds only "templateId".
        List<String> defaultParamArray = Arrays.asList("templateId");
        try {
            final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
            Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_white_list_config");
            if (commonConfig != null) {
                String paramArray = commonConfig.get("necessaryParam");
                if (!TextUtils.isEmpty(paramArray)) {
                    List<String> ret = JSON.parseObject(paramArray, new TypeReference<List<String>>() {});
                    if (ret != null) {
                        // Configured names come first and "templateId" is always appended, so it
                        // appears twice if the config already lists it; for example, ["appId"]
                        // yields [appId, templateId].
                        ret.addAll(defaultParamArray);
                        return ret;
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("TalrenorGarbero", "get necessaryParam failed", e);
        }
        return defaultParamArray;
    }

    /**
     * 是否使用 developerVersion 作为数据库版本，默认开启
     */
    public static boolean useDeveloperVersionForDB() {
        // Boolean.parseBoolean accepts "true" in any letter case, so any other non-empty value,
        // such as "1" or "yes", turns the switch off.
        final IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        Map<String, String> commonConfig = configProxy.getConfigsByGroup("garbero_common_config");
        if (commonConfig != null) {
            String useDeveloperVersionForDB = commonConfig.get("useDeveloperVersionForDB");
            if (!TextUtils.isEmpty(useDeveloperVersionForDB)) {
                try {
                    return Boolean.parseBoolean(useDeveloperVersionForDB);
                } catch (Exception e) {
                    RVLogger.e("TalrenorGarbero", "useDeveloperVersionForDB error", e);
                    return true;
                }
            }
        }
        return true;
    }
}
