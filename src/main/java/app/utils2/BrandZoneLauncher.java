/*
 * Launches mini programs through Triver.openApp by building a launch URI and a start-data Bundle.
 * openMiniProgram pairs buildMiniProgramUri, whose null result becomes a false return, with
 * buildMiniProgramData, then appends the caller's tracking string to the URI. Both openBrandZone
 * overloads tag the launch with chInfo brandzone_private, ask for a sub process unless
 * TROrangeController keeps brand zone in the main process, and pass loading images to the next
 * process before launch. The longer overload goes through openMiniProgram; the shorter builds its
 * own URI and data. The widget-relation builders derive a target URI and referrer data from an
 * App's start params.
 */
package app.utils2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.triver.container.AppManager;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IGarberoMonitorProxy;

import app.widget.TROrangeController;
import app.utils.GarberoAppUtils;
import app.utils.WidgetOriHelper;

import java.util.HashMap;
import java.util.Map;

public class BrandZoneLauncher {
    /**
     * Returns false only when buildMiniProgramUri rejects the inputs; otherwise the app is opened
     * and true is returned. startParams is read for garberoOverParams after that check, so it must
     * be non-null here even though buildMiniProgramUri accepts a null startParams.
     */
    public static boolean openMiniProgram(Context context, String source, long startTime, Bundle startParams, Bundle extraData, JSONObject appInfoJson, String appId, String targetUrl, String query, String transitionMode, String needSuperSplash, String utParam, Bundle extraParams) {
        Uri uri = buildMiniProgramUri(context, source, startParams, extraData, appInfoJson, appId, query);
        if (uri == null) {
            return false;
        }
        // source is passed on as referAppId and startTime as referToken.
        Bundle data = buildMiniProgramData(appInfoJson, source, startTime, targetUrl, transitionMode, needSuperSplash, extraParams);
        // This runs after buildMiniProgramData, so it replaces any garberoOverParams that came
        // from extraParams, storing null when startParams has none.
        data.putBundle("garberoOverParams", startParams.getBundle("garberoOverParams"));
        if (!TextUtils.isEmpty(utParam)) {
            // utParam is joined with a literal ampersand and no encoding, so it must already be a
            // key=value query fragment; e.g. a base ending in _talrenor_appid=123 with utParam a=b
            // ends in _talrenor_appid=123&a=b.
            uri = Uri.parse(uri.toString() + "&" + utParam);
        }
        Triver.openApp(context, uri, data);
        return true;
    }

    /**
     * Start data is layered in order: the entries of appInfo's nested param object, then
     * _sub_process, then page, referAppId, referToken, transition and superSplash, and last
     * extraParams. Later puts overwrite earlier ones, so extraParams decides any key it shares
     * with the others.
     */
    public static Bundle buildMiniProgramData(JSONObject param, String referAppId, long referToken, String page, String transition, String superSplash, Bundle extraParams) {
        Bundle data = new Bundle();
        if (!(param == null || param.isEmpty())) {
            if (param.containsKey("param")) {
                data.putAll(JSONUtils.toBundle(param.getJSONObject("param")));
            }
            // _sub_process from appInfo is copied only when it is present and the closeSubParam
            // switch is off; openBrandZone can still set it through extraParams, which is applied
            // afterwards.
            if (!(param.getString("_sub_process") == null || closeSubParam())) {
                data.putString("_sub_process", param.getString("_sub_process"));
            }
        }
        data.putString("page", page);
        data.putString("referAppId", referAppId);
        data.putLong("referToken", referToken);
        data.putString("transition", transition);
        data.putString("superSplash", superSplash);
        if (extraParams != null) {
            data.putAll(extraParams);
        }
        return data;
    }

    /**
     * Returns null when appId or source is empty or when context or extraData is null. Otherwise
     * the URI carries the app id, then spm_ori from startParams if that key exists, then the
     * version flags when they apply, and finally the raw query.
     */
    public static Uri buildMiniProgramUri(Context context, String source, Bundle startParams, Bundle extraData, JSONObject appInfoJson, String appId, String query) {
        if (TextUtils.isEmpty(appId) || extraData == null || context == null || TextUtils.isEmpty(source)) {
            return null;
        }
        Uri.Builder builder = Uri.parse("https://m.miniapp.example").buildUpon().appendQueryParameter("_talrenor_appid", appId);
        if (!(startParams == null || !startParams.containsKey("spm_ori"))) {
            builder.appendQueryParameter("spm_ori", startParams.getString("spm_ori", ""));
        }
        if (!(appInfoJson == null || appInfoJson.isEmpty())) {
            String envVersion = appInfoJson.getString("envVersion");
            // Version flags are added only when appInfo has a non-empty envVersion and extraData's
            // deleteFileWhenExit is true.
            if (!(TextUtils.isEmpty(envVersion) || !extraData.getBoolean("deleteFileWhenExit", false))) {
                String nbsn;
                String nbsource;
                // develop maps to DEBUG, trial to TRIAL, examine to REVIEW, and any other value to
                // ONLINE; nbsource is online only for ONLINE. For example, trial gives nbsn=TRIAL
                // and nbsource=debug.
                if ("develop".equals(envVersion)) {
                    nbsn = "DEBUG";
                } else if ("trial".equals(envVersion)) {
                    nbsn = "TRIAL";
                } else if ("examine".equals(envVersion)) {
                    nbsn = "REVIEW";
                } else {
                    nbsn = "ONLINE";
                }
                if ("ONLINE".equals(nbsn)) {
                    nbsource = "online";
                } else {
                    nbsource = "debug";
                }
                String version = appInfoJson.getString("version");
                builder.appendQueryParameter("nbsn", nbsn);
                builder.appendQueryParameter("nbsource", nbsource);
                builder.appendQueryParameter("nbsv", version);
            }
        }
        Uri uri = builder.build();
        if (TextUtils.isEmpty(query)) {
            return uri;
        }
        // The query is added after build() as raw text, so it is not encoded; e.g. query a=1 makes
        // the URI end in &query=a=1.
        return Uri.parse(uri.toString() + "&query=" + query);
    }

    /**
     * Returns a Bundle whose only entry, referrerInfo, is a JSON string of the form {extraData:
     * {...}}. config.extraData is merged first and the parsed widgetNavParams second, so
     * widgetNavParams wins on shared keys. Any failure before that entry is written, such as
     * malformed widgetNavParams or a null app, is printed and leaves an empty Bundle.
     */
    public static Bundle buildWidgetRelationMiniProgramData(App app, JSONObject config) {
        Bundle data = new Bundle();
        try {
            JSONObject realExtraData = new JSONObject();
            if (config != null && config.containsKey("extraData")) {
                realExtraData.putAll(config.getJSONObject("extraData"));
            }
            String widgetNavParams = app.getStartParams().getString("widgetNavParams");
            if (widgetNavParams != null) {
                realExtraData.putAll(JSON.parseObject(widgetNavParams));
            }
            JSONObject referrer = new JSONObject();
            referrer.put("extraData", realExtraData);
            data.putString("referrerInfo", referrer.toJSONString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Uses widgetRelationUrl from the start params. When that is empty, it falls back to the base
     * launch URL with relationId as the app id, and returns null when neither value is set.
     */
    public static Uri buildWidgetRelationMiniProgramUri(App app) {
        String widgetRelationUrl = app.getStartParams().getString("widgetRelationUrl");
        if (TextUtils.isEmpty(widgetRelationUrl)) {
            String relationId = app.getStartParams().getString("relationId");
            if (!TextUtils.isEmpty(relationId)) {
                widgetRelationUrl = "https://m.miniapp.example?_talrenor_appid=" + relationId;
            }
        }
        if (TextUtils.isEmpty(widgetRelationUrl)) {
            return null;
        }
        Uri uri = Uri.parse(widgetRelationUrl);
        String widgetSpmUrl = "";
        String spmOri = "";
        if (app.getStartParams() != null) {
            widgetSpmUrl = app.getStartParams().getString("widget_spm_url");
            spmOri = app.getStartParams().getString("spm_ori");
        }
        // When widget_spm_url is set, it is sent to the monitor as the next page's spm-url
        // together with spm_ori, and it is also added to the URI as spm_ori. Widget apps
        // additionally get a widget_ori JSON parameter.
        if (!TextUtils.isEmpty(widgetSpmUrl)) {
            HashMap<String, String> spmUrlMap = new HashMap();
            spmUrlMap.put("spm-url", widgetSpmUrl);
            spmUrlMap.put("spm_ori", spmOri);
            RVProxy.get(IGarberoMonitorProxy.class).updateNextPageProperties(app, spmUrlMap);
            Uri.Builder uriBuilder = uri.buildUpon().appendQueryParameter("spm_ori", widgetSpmUrl);
            if (GarberoAppUtils.isWidget(app)) {
                uriBuilder.appendQueryParameter("widget_ori", WidgetOriHelper.getWidgetOriJSONStr(app));
            }
            uri = uriBuilder.build();
        }
        return uri;
    }

    /**
     * Reads closeSubParam from the garbero_common_config group and returns true only for "true" in
     * any letter case. A missing value or any error counts as false.
     */
    public static boolean closeSubParam() {
        Map<String, String> configs;
        try {
            // The config is looked up again on each call, so each new buildMiniProgramData call
            // sees the current value.
            configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
            if (configs != null) {
                String flag = configs.get("closeSubParam");
                if (!TextUtils.isEmpty(flag)) {
                    return "true".equalsIgnoreCase(flag);
                }
            }
        } catch (Throwable e) {
            RVLogger.e("BridgeUtils", "closeSubParam error", e);
        }
        return false;
    }

    /**
     * Prepares brand-zone extras and then delegates to openMiniProgram, so the same false-return
     * rules apply. needSuperSplash defaults to YES. appInfoJson must be non-null and is changed in
     * place: when it has extraData, its param key is replaced by {referrerInfo: {extraData, appId:
     * source}}, which buildMiniProgramData then spreads into the start data.
     */
    public static boolean openBrandZone(Context context, String source, long startTime, Bundle startParams, Bundle extraData, JSONObject appInfoJson, String appId, String targetUrl, String query, String transitionMode, JSONObject loadingParam, String needSuperSplash, String utParam, Bundle extraParams) {
        if (extraParams == null) {
            extraParams = new Bundle();
        }
        if (TextUtils.isEmpty(needSuperSplash)) {
            needSuperSplash = "YES";
        }
        // This is placed in extraParams, which buildMiniProgramData applies last, so it overrides
        // both the appInfo value and the closeSubParam switch.
        if (!TROrangeController.brandZoneInMainProcess()) {
            extraParams.putString("_sub_process", "true");
        }
        extraParams.putString("chInfo", "brandzone_private");
        String loadingImage;
        String loadingLogo;
        Bundle loadingData;
        // The loading image and logo are sent to the next process before launch, and the whole
        // loadingParam also goes into the start data as a JSON string under loadingParams.
        if (!(loadingParam == null || loadingParam.isEmpty())) {
            loadingImage = loadingParam.getString("loadingImage");
            loadingLogo = loadingParam.getString("loadingLogo");
            loadingData = new Bundle();
            loadingData.putString("loadingImage", loadingImage);
            loadingData.putString("loadingLogo", loadingLogo);
            AppManager.getInstance().sendPrelaunchMsgToNextProcess(context, loadingData);
            extraParams.putString("loadingParams", loadingParam.toJSONString());
        }
        JSONObject extraDataStr = appInfoJson.getJSONObject("extraData");
        if (extraDataStr != null) {
            JSONObject param = new JSONObject();
            JSONObject referrer = new JSONObject();
            referrer.put("extraData", extraDataStr);
            referrer.put("appId", source);
            param.put("referrerInfo", referrer);
            appInfoJson.put("param", param);
        }
        return openMiniProgram(context, source, startTime, startParams, extraData, appInfoJson, appId, targetUrl, query, transitionMode, needSuperSplash, utParam, extraParams);
    }

    /**
     * Opens a brand zone from the app id alone, with no appInfo, startParams or version flags, and
     * returns false only for an empty source or a null context. Unlike buildMiniProgramUri, this
     * adds query through appendQueryParameter, so it is encoded. transition defaults to drop and
     * superSplash to YES.
     */
    public static boolean openBrandZone(Context context, String source, String targetUrl, String query, String transitionMode, JSONObject loadingParam, String needSuperSplash, String utParam, Bundle extraParams) {
        if (TextUtils.isEmpty(source) || context == null) {
            return false;
        }
        if (extraParams == null) {
            extraParams = new Bundle();
        }
        Uri.Builder builder = Uri.parse("https://m.miniapp.example").buildUpon().appendQueryParameter("_talrenor_appid", source);
        if (!TextUtils.isEmpty(query)) {
            builder.appendQueryParameter("query", query);
        }
        Bundle data = new Bundle();
        data.putString("page", targetUrl);
        data.putString("transition", TextUtils.isEmpty(transitionMode) ? "drop" : transitionMode);
        data.putString("superSplash", TextUtils.isEmpty(needSuperSplash) ? "YES" : needSuperSplash);
        data.putString("chInfo", "brandzone_private");
        if (!TROrangeController.brandZoneInMainProcess()) {
            data.putString("_sub_process", "true");
        }
        String loadingImage;
        String loadingLogo;
        Bundle loadingData;
        if (!(loadingParam == null || loadingParam.isEmpty())) {
            loadingImage = loadingParam.getString("loadingImage");
            loadingLogo = loadingParam.getString("loadingLogo");
            loadingData = new Bundle();
            loadingData.putString("loadingImage", loadingImage);
            loadingData.putString("loadingLogo", loadingLogo);
            AppManager.getInstance().sendPrelaunchMsgToNextProcess(context, loadingData);
            extraParams.putString("loadingParams", loadingParam.toJSONString());
        }
        // extraParams is merged last, so its keys override the page, transition, superSplash,
        // chInfo and _sub_process values set above.
        data.putAll(extraParams);
        Uri uri = builder.build();
        if (!TextUtils.isEmpty(utParam)) {
            uri = Uri.parse(uri.toString() + "&" + utParam);
        }
        Triver.openApp(context, uri, data);
        return true;
    }
}
