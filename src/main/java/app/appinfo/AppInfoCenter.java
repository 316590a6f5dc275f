package app.appinfo;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppParam;
import com.alibaba.ariver.resource.api.appinfo.UpdatePluginCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdatePluginParam;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.triver.appinfo.channel.TriverAppModel;
import com.alibaba.triver.appinfo.channel.c_2;
import com.alibaba.triver.appinfo.channel.d_2;
import com.alibaba.triver.appinfo.core.AppRequestParams;
import com.alibaba.triver.appinfo.core.PluginInfoCenter;
import com.alibaba.triver.appinfo.core.a_2;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;

import appinfo.monitor.AppConfigHelper;
import appinfo.monitor.AppInfoMonitor;

import app.utils.AppMonitorBasics;

import com.alibaba.triver.appinfo.core.AppInfoCallback;
import app.request.RequestResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.widget.TROrangeController;

public class AppInfoCenter implements IAppUpdater {
    /**
     * The first two arguments are the lookup keys and the third goes only to monitoring;
     * updatePlugin passes pluginId, requiredVersion, hostAppId. Success or miss is always
     * reported, and null means both sources missed.
     */
    public static PluginModel requestPluginModel(String str, String str2, String str3) {
        PluginModel pluginInfo = PluginInfoCenter.getPluginInfo(str, str2);
        String str4;
        if (pluginInfo == null) {
            // fall back to the locally configured backup
            pluginInfo = AppConfigHelper.getPluginInfo(str, str2);
            str4 = "orange";
        } else {
            str4 = "cache";
        }
        if (pluginInfo != null) {
            RVLogger.d("AppInfoCenter", "request pluginModel from " + str4);
            AppInfoMonitor.monitorPluginModelBackUp(true, str, str2, str3, null, null);
        } else {
            RVLogger.d("AppInfoCenter", "request pluginModel from local failed");
            AppInfoMonitor.monitorPluginModelBackUp(false, str, str2, str3, "BACKUP_FAILED", "can't match local backup");
        }
        return pluginInfo;
    }

    /**
     * Codes that let updateApp answer from the cached app model. A JSON string array under
     * offlineErrorCodeList is extended with the built-in codes, so '["X"]' gives X followed by the
     * five defaults. Missing, empty, null-parsing or unparseable config gives only the defaults.
     * Duplicates are kept, which contains() tolerates.
     */
    public static List<String> getOfflineErrorCodes() {
        List<String> asList = Arrays.asList("ANDROID_SYS_NO_NETWORK", "ANDROID_SYS_NETWORK_ERROR", "ANDROID_SYS_MTOP_APICALL_ASYNC_TIMEOUT", "ANDROID_SYS_JSONDATA_PARSE_ERROR", "101");
        Map<String, String> configsByGroup = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_white_list_config");
        String string = (configsByGroup == null || !configsByGroup.containsKey("offlineErrorCodeList")) ? null : configsByGroup.get("offlineErrorCodeList");
        if (TextUtils.isEmpty(string)) {
            return asList;
        }
        try {
            List<String> list = JSON.parseObject(string, new TypeReference<List<String>>() {
            });
            if (list == null) {
                return asList;
            }
            // Append to the parsed list, since the Arrays.asList default is fixed-size.
            list.addAll(asList);
            return list;
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "getOfflineErrorCode parse error", e);
            return asList;
        }
    }

    /**
     * A null result means no filtering: every query parameter or extra is forwarded. Otherwise the
     * rules match getOfflineErrorCodes, with the built-in names always allowed.
     */
    public static List<String> getRequestParamsList() {
        if (TROrangeController.closeAppInfoParamsOptimization()) {
            return null;
        }
        List<String> asList = Arrays.asList("nbsn", "nbsource", "nbsv", "query");
        Map<String, String> configsByGroup = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_white_list_config");
        String string = (configsByGroup == null || !configsByGroup.containsKey("requestParamsList")) ? null : configsByGroup.get("requestParamsList");
        if (TextUtils.isEmpty(string)) {
            return asList;
        }
        try {
            List<String> list = JSON.parseObject(string, new TypeReference<List<String>>() {
            });
            if (list == null) {
                return asList;
            }
            list.addAll(asList);
            return list;
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "getRequestParamsList parse error", e);
            return asList;
        }
    }

    @Override // com.alibaba.ariver.resource.api.appinfo.IAppUpdater
    public void updateApp(final UpdateAppParam updateAppParam, @Nullable UpdateAppCallback updateAppCallback) {
        // The callback receives a null exception here.
        if (updateAppParam == null) {
            if (updateAppCallback != null) {
                updateAppCallback.onError(null);
                return;
            }
            return;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final AppRequestParams appRequestParams = new AppRequestParams();
        Pair<String,String> pair;
        final String str2;
        final String str;
        if (updateAppParam.getRequestMainPackage() != null) {
            pair = new Pair<>(updateAppParam.getRequestMainPackage().first, updateAppParam.getRequestMainPackage().second);
            appRequestParams.mainRequest = pair;
            str2 = pair.first;
            str = pair.second;
        } else {
            str = null;
            str2 = null;
        }
        String extra = updateAppParam.getExtra("templateId");
        if (!TextUtils.isEmpty(extra)) {
            appRequestParams.templateId = extra;
        }
        // Only the exact string "true" disables caching.
        if ("true".equals(updateAppParam.getExtra("disableAppInfoCache"))) {
            appRequestParams.needCache = false;
        }
        appRequestParams.extRequest = updateAppParam.getRequestApps();
        // For these two appIds, oriUrl and params are never filled. A null appId does not match
        // either, so params are built.
        if (!TextUtils.equals("66666692", str2) && !TextUtils.equals("68687209", str2) && updateAppParam.getExtras() != null) {
            appRequestParams.oriUrl = updateAppParam.getExtras().getString("ori_url");
            JSONObject jSONObject = new JSONObject();
            List<String> requestParamsList = getRequestParamsList();
            // A non-empty ori_url wins: only its query parameters are used, and the extras are
            // read only when it is empty. All values are stored as strings.
            if (!TextUtils.isEmpty(appRequestParams.oriUrl)) {
                Uri parse = Uri.parse(appRequestParams.oriUrl);
                Iterator<String> it = parse.getQueryParameterNames().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String next = it.next();
                    if (!TextUtils.isEmpty(next)) {
                        String queryParameter = parse.getQueryParameter(next);
                        if (queryParameter != null && (requestParamsList == null || requestParamsList.contains(next))) {
                            jSONObject.put(next, (Object) queryParameter);
                        }
                    }
                }
                // s_share_url is stripped after the query parameters are copied, so params may
                // still carry it when the whitelist allows. The "url" entry written below gets the
                // stripped URL.
                if (!"nothing".equals(AppMonitorBasics.removeShareUrl())) {
                    Uri removeUrlParameter = AppMonitorBasics.removeUrlParameter(parse, "s_share_url");
                    if (removeUrlParameter != null) {
                        appRequestParams.oriUrl = removeUrlParameter.toString();
                    }
                }
            } else {
                for (String str3 : updateAppParam.getExtras().keySet()) {
                    Object obj = updateAppParam.getExtras().get(str3);
                    if (obj != null && (requestParamsList == null || requestParamsList.contains(str3))) {
                        jSONObject.put(str3, (Object) obj.toString());
                    }
                }
            }
            // Put last so it overrides any query parameter named "url".
            jSONObject.put("url", (Object) appRequestParams.oriUrl);
            appRequestParams.params = jSONObject;
        }
        appRequestParams.startParams = updateAppParam.getExtras();
        if (updateAppParam.getQueryScene() != null) {
            appRequestParams.mainRequestType = updateAppParam.getQueryScene().name();
        }
        // A scene other than ONLINE marks the request as not online and keeps caching only for
        // TRIAL. This overrides the disableAppInfoCache extra: TRIAL with disableAppInfoCache
        // "true" still ends with needCache true, while PREVIEW-like scenes end with false. A null
        // scene leaves both flags as set above.
        if (updateAppParam.getQueryScene() != null && updateAppParam.getQueryScene() != AppInfoScene.ONLINE) {
            appRequestParams.notOnline = true;
            appRequestParams.needCache = updateAppParam.getQueryScene() == AppInfoScene.TRIAL;
        }
        final String str4 = "get appInfo from net. request appId:" + str2 + " version:" + str;
        a_2.updateAppInfo(appRequestParams, new AppInfoCallback() {
            @Override
            public void onSuccess(String str5, List<AppModel> appModels) {
                RVProxy.get(RVMonitor.class).flowLog("APP_INFO_SUCCESS", str4, "AppInfo", str2, null, null);
                // Taken before saving, so the committed duration excludes saving and the callback.
                long currentTimeMillis2 = System.currentTimeMillis();
                try {
                    // A save failure is only logged so the caller still receives the models.
                    if (appRequestParams.needCache) {
                        RVProxy.get(RVAppInfoManager.class).saveAppModelList(appModels);
                    }
                } catch (Exception e) {
                    RVLogger.e("AppInfoCenter", "saveAppModelList error", e);
                }
                // VHost change and update-time refresh happen only when a callback exists.
                if (updateAppCallback != null) {
                    for (AppModel appModel : appModels) {
                        if (appModel != null) {
                            AppConfigHelper.changeAppInfoVHost(appModel.getAppInfoModel());
                            RVProxy.get(RVAppInfoManager.class).refreshUpdateTime(appModel.getAppId(), System.currentTimeMillis());
                        }
                    }
                    updateAppCallback.onSuccess(appModels);
                }
                AppInfoMonitor.commitAppInfoSuccess(str2, str, str5, currentTimeMillis, currentTimeMillis2, updateAppParam.getExtras());
            }

            @Override
            public void onError(String str5, String str6, String str7, JSONObject jSONObject2) {
                String str8;
                AppModel appModel;
                long currentTimeMillis2 = System.currentTimeMillis();
                HashMap hashMap = new HashMap();
                hashMap.put("errorCode", str6);
                hashMap.put("errorMsg", str7);
                RVProxy.get(RVMonitor.class).errorLog("APP_INFO_FAIL", str4, "AppInfo", str2, null, hashMap);
                AppInfoMonitor.commitAppInfoError(str2, str, str5, currentTimeMillis, currentTimeMillis2, str6, str7, updateAppParam.getExtras());
                // Fallbacks run in order: cached model for offline codes, then a simple-request
                // retry, then the original error. With no callback only monitoring happens.
                if (updateAppCallback != null) {
                    // offline errors: fall back to the cached app model
                    if (!AppConfigHelper.closeOfflineOpen() && AppInfoCenter.getOfflineErrorCodes().contains(str6) && !TextUtils.isEmpty(str2) && (appModel = RVProxy.get(RVAppInfoManager.class).getAppModel(new AppInfoQuery(str2))) != null) {
                        updateAppCallback.onSuccess(Collections.singletonList(appModel));
                        return;
                    }
                    // matching errors: retry with a simple request
                    if (!AppConfigHelper.closeAssembleAppInfo() && AppConfigHelper.isErrorCodeMatch(str6) && !TextUtils.isEmpty(str2)) {
                        d_2 channel = new c_2();
                        String str9 = appRequestParams.oriUrl;
                        if (!TextUtils.isEmpty(str9)) {
                            // This templateId is read from oriUrl for monitoring only, separate
                            // from the templateId extra.
                            str8 = Uri.parse(str9).getQueryParameter("templateId");
                        } else {
                            str8 = "";
                        }
                        Bundle bundle = appRequestParams.startParams;
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        bundle.putBoolean("forceSimpleRequest", true);
                        AppRequestParams appRequestParams2 = appRequestParams;
                        appRequestParams2.startParams = bundle;
                        // The retry reuses the same params object with forceSimpleRequest added to
                        // startParams, and its result is used directly, so this call blocks the
                        // error callback until it returns.
                        RequestResult requestAppInfo = channel.requestAppInfo(appRequestParams2);
                        if (requestAppInfo != null && requestAppInfo.success) {
                            // An empty retry list counts as failure. Retry models are neither
                            // saved nor passed through changeAppInfoVHost and refreshUpdateTime.
                            List successData = (List) requestAppInfo.successData;
                            if (successData != null && !successData.isEmpty()) {
                                List<AppModel> arrayList = new ArrayList<>();
                                for (TriverAppModel garberoAppModel : (List<TriverAppModel>) successData) {
                                    arrayList.add(garberoAppModel);
                                }
                                updateAppCallback.onSuccess(arrayList);
                                AppInfoMonitor.monitorSimpleAppInfo(Boolean.TRUE, str2, str9, str8, null, null);
                                return;
                            }
                        }
                        // A failed retry is only monitored; the caller still gets the original
                        // code and message, not the retry's.
                        if (requestAppInfo != null) {
                            AppInfoMonitor.monitorSimpleAppInfo(Boolean.FALSE, str2, str9, str8, TextUtils.isEmpty(requestAppInfo.errorCode) ? "UNKNOWN_ERROR" : requestAppInfo.errorCode, TextUtils.isEmpty(requestAppInfo.errorMsg) ? "unknown error" : requestAppInfo.errorMsg);
                        } else {
                            AppInfoMonitor.monitorSimpleAppInfo(Boolean.FALSE, str2, str9, str8, "UNKNOWN_ERROR", "unknown error");
                        }
                    }
                    // Only non-empty string values are kept, and the map stays null without extra
                    // data.
                    HashMap hashMap2 = null;
                    if (jSONObject2 != null) {
                        hashMap2 = new HashMap();
                        for (String str10 : jSONObject2.keySet()) {
                            String string = jSONObject2.getString(str10);
                            if (!TextUtils.isEmpty(string)) {
                                hashMap2.put(str10, string);
                            }
                        }
                    }
                    if (TextUtils.isEmpty(str6)) {
                        str6 = "ERR_UNKNOWN_ERROR";
                    }
                    updateAppCallback.onError(new UpdateAppException(str6, str7, hashMap2));
                }
            }
        });
    }

    @Override // com.alibaba.ariver.resource.api.appinfo.IAppUpdater
    public void updatePlugin(UpdatePluginParam updatePluginParam, @Nullable UpdatePluginCallback updatePluginCallback) {
        if (updatePluginParam == null || updatePluginParam.getHostAppId() == null || TextUtils.isEmpty(updatePluginParam.getPluginId())) {
            if (updatePluginCallback != null) {
                updatePluginCallback.onError(new UpdateAppException("ERR_PARAMS_EMPTY", "缺少必要的参数"));
                return;
            }
            return;
        }
        String hostAppId = updatePluginParam.getHostAppId();
        String pluginId = updatePluginParam.getPluginId();
        String requiredVersion = updatePluginParam.getRequiredVersion();
        App app = updatePluginParam.getApp();
        String str = null;
        HashMap<String, String> hashMap = new HashMap<>();
        // On failure the error code and message are read back from this map.
        PluginModel updatePluginInfo = PluginInfoCenter.updatePluginInfo(hostAppId, pluginId, requiredVersion, app, updatePluginParam.getApiContext(), hashMap);
        if (updatePluginInfo == null) {
            if (updatePluginCallback != null) {
                String str2 = "";
                if (!hashMap.isEmpty()) {
                    str = hashMap.get("errorCode");
                    str2 = hashMap.get("errorMsg");
                }
                // Missing code or message each default to ERR_UNKNOWN_ERROR.
                if (TextUtils.isEmpty(str)) {
                    str = "ERR_UNKNOWN_ERROR";
                }
                if (TextUtils.isEmpty(str2)) {
                    str2 = "ERR_UNKNOWN_ERROR";
                }
                UpdateAppException updateAppException = new UpdateAppException(str, str2);
                // The backup is tried only when enabled and the code is whitelisted. On a backup
                // miss the original error is returned.
                if (!AppConfigHelper.closePluginInfoBackUp() && AppConfigHelper.isPluginInfoErrorCode(str)) {
                    PluginModel requestPluginModel = requestPluginModel(pluginId, requiredVersion, hostAppId);
                    if (requestPluginModel != null) {
                        updatePluginCallback.onSuccess(requestPluginModel);
                        return;
                    } else {
                        updatePluginCallback.onError(updateAppException);
                        return;
                    }
                }
                RVLogger.d("AppInfoCenter", "errorCode not match");
                // Also reached when the backup is switched off, which is then reported as
                // INVALID_ERROR_CODE too.
                AppInfoMonitor.monitorPluginModelBackUp(false, pluginId, requiredVersion, hostAppId, "INVALID_ERROR_CODE", "error code isn't in white list");
                updatePluginCallback.onError(updateAppException);
                return;
            }
            return;
        }
        try {
            // Only network results are saved; backup models are not. A save failure does not stop
            // the success callback.
            RVProxy.get(RVPluginResourceManager.class).savePluginModelList(Collections.singletonList(updatePluginInfo));
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "savePluginModelList error", e);
        }
        if (updatePluginCallback != null) {
            updatePluginCallback.onSuccess(updatePluginInfo);
        }
    }
}
