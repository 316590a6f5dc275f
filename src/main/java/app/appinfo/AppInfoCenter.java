/*
 * Implements the app-updater interface by fetching app and plugin info and falling back when a
 * request fails. updateApp turns an UpdateAppParam into AppRequestParams and hands them to
 * a_2.updateAppInfo. On success it may cache the models and passes them on. On error it tries, in
 * order, a cached model for offline error codes, then a simple re-request through c_2, and finally
 * reports an UpdateAppException. updatePlugin asks PluginInfoCenter and saves the result, and on a
 * whitelisted failure falls back to requestPluginModel. Two static helpers merge lists from the
 * "garbero_white_list_config" group with built-in defaults.
 */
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
     * Tries PluginInfoCenter.getPluginInfo first and AppConfigHelper.getPluginInfo second. Either
     * hit is reported to AppInfoMonitor as a successful backup. When both return null it records
     * "BACKUP_FAILED" and returns null, and updatePlugin then reports its original error.
     */
    public static PluginModel requestPluginModel(String pluginId, String requiredVersion, String hostAppId) {
        PluginModel pluginInfo = PluginInfoCenter.getPluginInfo(pluginId, requiredVersion);
        String source;
        if (pluginInfo == null) {
            // fall back to the locally configured backup
            pluginInfo = AppConfigHelper.getPluginInfo(pluginId, requiredVersion);
            // The source label only feeds the debug log below; it does not change the result.
            source = "orange";
        } else {
            source = "cache";
        }
        if (pluginInfo != null) {
            RVLogger.d("AppInfoCenter", "request pluginModel from " + source);
            AppInfoMonitor.monitorPluginModelBackUp(true, pluginId, requiredVersion, hostAppId, null, null);
        } else {
            RVLogger.d("AppInfoCenter", "request pluginModel from local failed");
            AppInfoMonitor.monitorPluginModelBackUp(false, pluginId, requiredVersion, hostAppId, "BACKUP_FAILED", "can't match local backup");
        }
        return pluginInfo;
    }

    /**
     * Returns config-supplied codes followed by the five built-in ones, and duplicates are kept: a
     * config value of ["101"] yields "101" twice. An empty entry, a null parse result or a parse
     * exception yields only the built-ins. The config is re-read on each call, and each failed
     * updateApp request calls this when an offline fallback is possible.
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
            // The built-ins are appended to the parsed list rather than the reverse, because
            // Arrays.asList returns a fixed-size list whose addAll throws
            // UnsupportedOperationException.
            list.addAll(asList);
            return list;
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "getOfflineErrorCode parse error", e);
            return asList;
        }
    }

    /**
     * A null result means "no filter": updateApp then copies every query parameter or extra into
     * the request. Otherwise it returns the config list plus the four defaults, and falls back to
     * the defaults alone on an empty entry or a parse failure.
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
        // A null param is answered with onError(null), so the callback receives no exception
        // object.
        if (updateAppParam == null) {
            if (updateAppCallback != null) {
                updateAppCallback.onError(null);
                return;
            }
            return;
        }
        final long startTime = System.currentTimeMillis();
        final AppRequestParams appRequestParams = new AppRequestParams();
        Pair<String,String> pair;
        final String appId;
        final String version;
        // Without a main package, appId and version stay null. The log message then shows "null",
        // and both the offline fallback and the simple retry are skipped because they require a
        // non-empty appId.
        if (updateAppParam.getRequestMainPackage() != null) {
            pair = new Pair<>(updateAppParam.getRequestMainPackage().first, updateAppParam.getRequestMainPackage().second);
            appRequestParams.mainRequest = pair;
            appId = pair.first;
            version = pair.second;
        } else {
            version = null;
            appId = null;
        }
        String extra = updateAppParam.getExtra("templateId");
        if (!TextUtils.isEmpty(extra)) {
            appRequestParams.templateId = extra;
        }
        // Only the exact string "true" turns caching off; "TRUE" or "1" leave needCache at its
        // default.
        if ("true".equals(updateAppParam.getExtra("disableAppInfoCache"))) {
            appRequestParams.needCache = false;
        }
        appRequestParams.extRequest = updateAppParam.getRequestApps();
        // For the two fixed app ids, oriUrl and params stay unset, as they do when there are no
        // extras.
        if (!TextUtils.equals("66666692", appId) && !TextUtils.equals("68687209", appId) && updateAppParam.getExtras() != null) {
            appRequestParams.oriUrl = updateAppParam.getExtras().getString("ori_url");
            JSONObject requestParams = new JSONObject();
            List<String> requestParamsList = getRequestParamsList();
            // Parameters come from the ori_url query when one is present, otherwise from the
            // extras bundle. For example, a query of nbsv=1&foo=2 with the default list gives
            // {"nbsv":"1"} plus the url entry.
            if (!TextUtils.isEmpty(appRequestParams.oriUrl)) {
                Uri oriUri = Uri.parse(appRequestParams.oriUrl);
                Iterator<String> it = oriUri.getQueryParameterNames().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String paramName = it.next();
                    if (!TextUtils.isEmpty(paramName)) {
                        String queryParameter = oriUri.getQueryParameter(paramName);
                        // Null values are dropped, and a parameter passes when the list is null or
                        // contains its name.
                        if (queryParameter != null && (requestParamsList == null || requestParamsList.contains(paramName))) {
                            requestParams.put(paramName, queryParameter);
                        }
                    }
                }
                // s_share_url is stripped only after the parameters are collected, so a
                // whitelisted s_share_url still reaches params. The "url" entry, however, gets the
                // stripped address.
                if (!"nothing".equals(AppMonitorBasics.removeShareUrl())) {
                    Uri removeUrlParameter = AppMonitorBasics.removeUrlParameter(oriUri, "s_share_url");
                    if (removeUrlParameter != null) {
                        appRequestParams.oriUrl = removeUrlParameter.toString();
                    }
                }
            } else {
                for (String key : updateAppParam.getExtras().keySet()) {
                    Object value = updateAppParam.getExtras().get(key);
                    if (value != null && (requestParamsList == null || requestParamsList.contains(key))) {
                        requestParams.put(key, value.toString());
                    }
                }
            }
            requestParams.put("url", appRequestParams.oriUrl);
            appRequestParams.params = requestParams;
        }
        // The simple retry in onError writes forceSimpleRequest into this bundle.
        appRequestParams.startParams = updateAppParam.getExtras();
        if (updateAppParam.getQueryScene() != null) {
            appRequestParams.mainRequestType = updateAppParam.getQueryScene().name();
        }
        // Any scene other than ONLINE marks the request not online, and caching is then on only
        // for TRIAL. This overrides the disableAppInfoCache extra: TRIAL with that extra "true"
        // still caches. A null or ONLINE scene keeps the earlier value.
        if (updateAppParam.getQueryScene() != null && updateAppParam.getQueryScene() != AppInfoScene.ONLINE) {
            appRequestParams.notOnline = true;
            appRequestParams.needCache = updateAppParam.getQueryScene() == AppInfoScene.TRIAL;
        }
        final String logMessage = "get appInfo from net. request appId:" + appId + " version:" + version;
        a_2.updateAppInfo(appRequestParams, new AppInfoCallback() {
            @Override
            public void onSuccess(String channelName, List<AppModel> appModels) {
                RVProxy.get(RVMonitor.class).flowLog("APP_INFO_SUCCESS", logMessage, "AppInfo", appId, null, null);
                long endTime = System.currentTimeMillis();
                try {
                    // A failed save is logged but not rethrown, so the caller still receives the
                    // models.
                    if (appRequestParams.needCache) {
                        RVProxy.get(RVAppInfoManager.class).saveAppModelList(appModels);
                    }
                } catch (Exception e) {
                    RVLogger.e("AppInfoCenter", "saveAppModelList error", e);
                }
                // The vhost change and update-time refresh run only when there is a callback, and
                // null entries are skipped. Monitoring runs either way, using an endTime taken
                // before the save.
                if (updateAppCallback != null) {
                    for (AppModel appModel : appModels) {
                        if (appModel != null) {
                            AppConfigHelper.changeAppInfoVHost(appModel.getAppInfoModel());
                            RVProxy.get(RVAppInfoManager.class).refreshUpdateTime(appModel.getAppId(), System.currentTimeMillis());
                        }
                    }
                    updateAppCallback.onSuccess(appModels);
                }
                AppInfoMonitor.commitAppInfoSuccess(appId, version, channelName, startTime, endTime, updateAppParam.getExtras());
            }

            @Override
            public void onError(String channelName, String errorCode, String errorMsg, JSONObject data) {
                String templateId;
                AppModel appModel;
                long endTime = System.currentTimeMillis();
                HashMap errorInfo = new HashMap();
                errorInfo.put("errorCode", errorCode);
                errorInfo.put("errorMsg", errorMsg);
                RVProxy.get(RVMonitor.class).errorLog("APP_INFO_FAIL", logMessage, "AppInfo", appId, null, errorInfo);
                AppInfoMonitor.commitAppInfoError(appId, version, channelName, startTime, endTime, errorCode, errorMsg, updateAppParam.getExtras());
                if (updateAppCallback != null) {
                    // offline errors: fall back to the cached app model
                    if (!AppConfigHelper.closeOfflineOpen() && AppInfoCenter.getOfflineErrorCodes().contains(errorCode) && !TextUtils.isEmpty(appId) && (appModel = RVProxy.get(RVAppInfoManager.class).getAppModel(new AppInfoQuery(appId))) != null) {
                        updateAppCallback.onSuccess(Collections.singletonList(appModel));
                        return;
                    }
                    // matching errors: retry with a simple request
                    if (!AppConfigHelper.closeAssembleAppInfo() && AppConfigHelper.isErrorCodeMatch(errorCode) && !TextUtils.isEmpty(appId)) {
                        d_2 channel = new c_2();
                        String oriUrl = appRequestParams.oriUrl;
                        if (!TextUtils.isEmpty(oriUrl)) {
                            // templateId is taken from the URL only for the monitoring records
                            // below, and is empty when there is no ori_url.
                            templateId = Uri.parse(oriUrl).getQueryParameter("templateId");
                        } else {
                            templateId = "";
                        }
                        Bundle bundle = appRequestParams.startParams;
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        // forceSimpleRequest is set on the start bundle, or on a new one when it
                        // is null, before the same params object is sent again.
                        bundle.putBoolean("forceSimpleRequest", true);
                        appRequestParams.startParams = bundle;
                        RequestResult requestAppInfo = channel.requestAppInfo(appRequestParams);
                        if (requestAppInfo != null && requestAppInfo.success) {
                            List successData = (List) requestAppInfo.successData;
                            // A successful result with an empty list counts as a failure: it falls
                            // through to failure monitoring and onError. Each element is cast to
                            // TriverAppModel.
                            if (successData != null && !successData.isEmpty()) {
                                List<AppModel> appModelList = new ArrayList<>();
                                for (TriverAppModel garberoAppModel : (List<TriverAppModel>) successData) {
                                    appModelList.add(garberoAppModel);
                                }
                                updateAppCallback.onSuccess(appModelList);
                                AppInfoMonitor.monitorSimpleAppInfo(Boolean.TRUE, appId, oriUrl, templateId, null, null);
                                return;
                            }
                        }
                        // Missing error details are recorded as "UNKNOWN_ERROR" / "unknown error".
                        // After this the normal error report below still runs.
                        if (requestAppInfo != null) {
                            AppInfoMonitor.monitorSimpleAppInfo(Boolean.FALSE, appId, oriUrl, templateId, TextUtils.isEmpty(requestAppInfo.errorCode) ? "UNKNOWN_ERROR" : requestAppInfo.errorCode, TextUtils.isEmpty(requestAppInfo.errorMsg) ? "unknown error" : requestAppInfo.errorMsg);
                        } else {
                            AppInfoMonitor.monitorSimpleAppInfo(Boolean.FALSE, appId, oriUrl, templateId, "UNKNOWN_ERROR", "unknown error");
                        }
                    }
                    // Only keys whose string value is non-empty are copied into the error extras,
                    // and the extras stay null when there is no data.
                    HashMap errorExtras = null;
                    if (data != null) {
                        errorExtras = new HashMap();
                        for (String dataKey : data.keySet()) {
                            String value = data.getString(dataKey);
                            if (!TextUtils.isEmpty(value)) {
                                errorExtras.put(dataKey, value);
                            }
                        }
                    }
                    // An empty code is replaced so the exception always carries a non-empty
                    // errorCode; errorMsg is passed through as received.
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = "ERR_UNKNOWN_ERROR";
                    }
                    updateAppCallback.onError(new UpdateAppException(errorCode, errorMsg, errorExtras));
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
        String errorCode = null;
        HashMap<String, String> errorInfo = new HashMap<>();
        // errorInfo is passed in empty and read back for "errorCode" and "errorMsg" only when the
        // lookup returns null.
        PluginModel updatePluginInfo = PluginInfoCenter.updatePluginInfo(hostAppId, pluginId, requiredVersion, app, updatePluginParam.getApiContext(), errorInfo);
        if (updatePluginInfo == null) {
            if (updatePluginCallback != null) {
                String errorMsg = "";
                if (!errorInfo.isEmpty()) {
                    errorCode = errorInfo.get("errorCode");
                    errorMsg = errorInfo.get("errorMsg");
                }
                // Both fields default to "ERR_UNKNOWN_ERROR", so the exception never carries an
                // empty code or message.
                if (TextUtils.isEmpty(errorCode)) {
                    errorCode = "ERR_UNKNOWN_ERROR";
                }
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "ERR_UNKNOWN_ERROR";
                }
                UpdateAppException updateAppException = new UpdateAppException(errorCode, errorMsg);
                // The backup lookup runs only when it is not closed by config and the code is
                // whitelisted. requestPluginModel records its own success or failure, so nothing
                // more is recorded here.
                if (!AppConfigHelper.closePluginInfoBackUp() && AppConfigHelper.isPluginInfoErrorCode(errorCode)) {
                    PluginModel requestPluginModel = requestPluginModel(pluginId, requiredVersion, hostAppId);
                    if (requestPluginModel != null) {
                        updatePluginCallback.onSuccess(requestPluginModel);
                        return;
                    } else {
                        updatePluginCallback.onError(updateAppException);
                        return;
                    }
                }
                // This path is also taken when the backup is closed by config, and it is still
                // recorded as "INVALID_ERROR_CODE".
                RVLogger.d("AppInfoCenter", "errorCode not match");
                AppInfoMonitor.monitorPluginModelBackUp(false, pluginId, requiredVersion, hostAppId, "INVALID_ERROR_CODE", "error code isn't in white list");
                updatePluginCallback.onError(updateAppException);
                return;
            }
            return;
        }
        // A failed save is logged and the fetched model is still delivered to the callback.
        try {
            RVProxy.get(RVPluginResourceManager.class).savePluginModelList(Collections.singletonList(updatePluginInfo));
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "savePluginModelList error", e);
        }
        if (updatePluginCallback != null) {
            updatePluginCallback.onSuccess(updatePluginInfo);
        }
    }
}
