/*
 * Reports app-info and plugin loading outcomes to the monitor proxy obtained through RVProxy,
 * either as launch pointers or as alarm events. The commit methods build a LaunchPointer through
 * its builder and send it with commitGarberoLaunch or trackStat. They then write a debug log line,
 * and they catch and log any exception, so a reporting failure is not thrown to the caller. The
 * monitor methods instead collect fields into a JSONObject and pass its string form to trackAlarm
 * with a success flag. Error codes and messages are passed only on failure paths. All methods are
 * static and keep no state between calls.
 */
package appinfo.monitor;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.appinfo.core.AppInfoStrategy;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;

import java.util.HashMap;

import app.galrovan.LaunchPointer;
import app.utils.AppMonitorBasics;

public class AppInfoMonitor {

    /**
     * Records a failed app-info request with status 0.0 under stage "appInfo". The cost is timeEnd
     * minus timeStart, so for 1200 and 1450 the timeCost extra is 250, which the log line reports
     * in ms.
     */
    public static void commitAppInfoError(String appId, String currentVersion, String channelName, long timeStart, long timeEnd, String errorCode, String errorMsg, Bundle startParams) {
        long cost = timeEnd - timeStart;
        try {
            LaunchPointer appInfoPointer;
            appInfoPointer = LaunchPointer.build()
                    .setAppId(appId).setVersion(currentVersion).setStage("appInfo").setErrorCode(errorCode).setErrorMsg(errorMsg).setStatus(0.0).setStartParams(startParams)
                    .putExtra("channelName", channelName).putExtra("timeCost", cost).create();
            // Launch pointers go through commitGarberoLaunch, unlike the plugin sign-check
            // pointers below, which go through trackStat.
            RVProxy.get(IGarberoAppMonitorProxy.class).commitGarberoLaunch(appInfoPointer);
            RVLogger.d("AppInfoCenter", appId + " channel " + channelName + " request error cost " + cost + "ms.");
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", e.toString());
        }
    }

    /**
     * Success counterpart of commitAppInfoError: the same stage and extras with status 1.0 and no
     * error fields.
     */
    public static void commitAppInfoSuccess(String appId, String currentVersion, String channelName, long timeStart, long timeEnd, Bundle startParams) {
        long cost = timeEnd - timeStart;
        try {
            LaunchPointer appInfoPointer;
            appInfoPointer = LaunchPointer.build()
                    .setAppId(appId).setVersion(currentVersion).setStage("appInfo").setStatus(1.0).setStartParams(startParams)
                    .putExtra("channelName", channelName).putExtra("timeCost", cost).create();
            RVProxy.get(IGarberoAppMonitorProxy.class).commitGarberoLaunch(appInfoPointer);
            RVLogger.d("AppInfoCenter", appId + " channel " + channelName + " request success cost " + cost + "ms.");
        } catch (Exception e) {
            RVLogger.w("AppInfoCenter", e.toString());
        }
    }

    /**
     * Reports a failed plugin signature check with status 0.0 as a "DynamicPlugin" stat. It takes
     * only a start time and measures the cost against the current clock.
     */
    public static void commitPluginSignCheckError(String appId, String pluginId, long starTime, String errorCode, String errorMsg) {
        try {
            // starTime must be in System.currentTimeMillis terms; a start 300 ms ago gives a
            // timeCost of 300.
            long cost = System.currentTimeMillis() - starTime;
            LaunchPointer pluginSignCheckPointer = LaunchPointer.build()
                    .setAppId(appId).setStage("pluginSignCheck").setErrorCode(errorCode).setErrorMsg(errorMsg).setStatus(0.0)
                    .putExtra("timeCost", cost).putExtra("pluginId", pluginId).create();
            RVProxy.get(IGarberoAppMonitorProxy.class).trackStat("DynamicPlugin", pluginSignCheckPointer);
            RVLogger.d("AppInfoCenter", appId + " require plugin " + pluginId + " sign check error. cost " + cost + "ms.");
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", e);
        }
    }

    /**
     * Success counterpart with status 1.0. The pointer carries no version or start params, only
     * the app id, the stage and the timeCost and pluginId extras.
     */
    public static void commitPluginSignCheckSuccess(String appId, String pluginId, long startTime) {
        try {
            long cost = System.currentTimeMillis() - startTime;
            LaunchPointer pluginSignCheckPointer = LaunchPointer.build()
                    .setAppId(appId).setStage("pluginSignCheck").setStatus(1.0)
                    .putExtra("timeCost", cost).putExtra("pluginId", pluginId).create();
            RVProxy.get(IGarberoAppMonitorProxy.class).trackStat("DynamicPlugin", pluginSignCheckPointer);
            RVLogger.d("AppInfoCenter", appId + " require plugin " + pluginId + " sign check success. cost " + cost + "ms.");
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", e);
        }
    }


    /**
     * Reports whether a pushed update found an existing entry, along with the config and cache
     * versions and times. exist is a boxed Boolean that is unboxed at the branch below, so it must
     * not be null.
     */
    public static void monitorAppInfoPushUpdate(Boolean exist, String compareId, int pushType, String clientVersion, String cacheVersion, String clientTime, String cacheTime) {
        JSONObject args = new JSONObject();
        // The push type decides under which key the compared id is recorded
        switch (pushType) {
            case 0:
                args.put("miniAppId", compareId);
                break;
            case 3:
                args.put("templateId", compareId);
                break;
            case 5:
                args.put("pluginId", compareId);
        }
        // Written for every push type; types other than 0, 3 and 5 record no compared id, so the
        // payload holds only these common fields.
        args.put("pushType", pushType);
        args.put("cacheVersion", cacheVersion);
        // clientVersion and clientTime are stored under the config keys, next to the cache values,
        // for comparison.
        args.put("configVersion", clientVersion);
        args.put("cacheTime", cacheTime);
        args.put("configTime", clientTime);
        // Both branches send the same alarm and payload; only the success flag follows exist, and
        // no error code or message is given.
        if (exist) {
            RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(true, "Garbero", "AppInfoPushUpdate", null, null, args.toString());
        } else {
            RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(false, "Garbero", "AppInfoPushUpdate", null, null, args.toString());
        }
    }


    /**
     * Reports the outcome of backing up a plugin model, with the app id recorded as mainAppId.
     * errorCode and errorMsg are forwarded only when success is false.
     */
    public static void monitorPluginModelBackUp(boolean success, String pluginId, String version, String appId, String errorCode, String errorMsg) {
        JSONObject args = new JSONObject();
        args.put("pluginId", pluginId);
        args.put("pluginVersion", version);
        args.put("mainAppId", appId);
        if (success) {
            RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(true, "Garbero", "DynamicPluginInfoBackUp", null, null, args.toString());
        } else {
            RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(false, "Garbero", "DynamicPluginInfoBackUp", errorCode, errorMsg, args.toString());
        }
    }

    /**
     * Sends up to two alarms for one plugin info request: "DynamicPluginInfo" for the request
     * itself and "DynamicPluginInfoCache" keyed on the strategy. Basic monitor data for app is
     * merged into the same payload, so both alarms share it.
     */
    public static void monitorPluginModelRequest(String pluginId, String version, App app, HashMap<String, String> syncRpcResults, PluginModel pluginModel, long time, AppInfoStrategy strategy) {
        JSONObject args = new JSONObject();
        args.put("pluginId", pluginId);
        args.put("pluginVersion", version);
        args.putAll(AppMonitorBasics.getBasicAppMonitorData(app));
        // A time of zero or less skips the request alarm and leaves timeCost out of the payload,
        // so at most the cache alarm is sent.
        if (time > 0) {
            args.put("timeCost", time);

            // A null model counts as a failed request. Its error code and message are read from
            // syncRpcResults, which must then be non-null.
            if (pluginModel == null) {
                RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(false, "Garbero", "DynamicPluginInfo"
                        , syncRpcResults.get("errorCode"),
                        syncRpcResults.get("errorMsg"),
                        args.toString());
            } else {
                RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(true, "Garbero", "DynamicPluginInfo", null, null, args.toString());

            }
        }
        // NONE is sent as a success and SYNC_LOAD as a failure of the cache alarm; any other
        // strategy, or null, sends no cache alarm.
        if (strategy == AppInfoStrategy.NONE) {
            RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(true, "Garbero", "DynamicPluginInfoCache", null, null,
                    args.toString());
        } else if (strategy == AppInfoStrategy.SYNC_LOAD) {
            RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(false, "Garbero", "DynamicPluginInfoCache", null, null,
                    args.toString());
        }
    }


    /**
     * Reports an app-info preload, recording the strategy string as appInfoStrategy. The error
     * code and message are used only when success is false.
     */
    public static void monitorPreloadAppInfo(boolean success, String appId, String appErrorCode, String appErrorMsg, String strategy) {
        JSONObject args = new JSONObject();
        args.put("miniAppId", appId);
        args.put("appInfoStrategy", strategy);
        if (success) {
            RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(true, "Garbero", "AppInfoPreload", null, null, args.toString());
        } else {
            RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(false, "Garbero", "AppInfoPreload", appErrorCode, appErrorMsg, args.toString());
        }
    }


    /**
     * Reports a simple app-info fetch for an app id and URL. success is boxed and unboxed at the
     * branch, so it must not be null.
     */
    public static void monitorSimpleAppInfo(Boolean success, String appId, String appUrl, String templateId, String appErrorCode, String appErrorMsg) {
        JSONObject args = new JSONObject();
        args.put("miniAppId", appId);
        args.put("miniAppUrl", appUrl);
        // A null or empty template id is left out of the payload rather than stored as an empty
        // value.
        if (!TextUtils.isEmpty(templateId)) {
            args.put("templateId", templateId);
        }
        if (success) {
            RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(true, "Garbero", "SimpleAppInfo", null, null, args.toString());
        } else {
            RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(false, "Garbero", "SimpleAppInfo", appErrorCode, appErrorMsg, args.toString());
        }
    }
}
