/*
 * Reads widget feature switches and tuning values from remote configuration. Almost all of them
 * come from the "widget_common_config" group through the IConfigProxy found via RVProxy;
 * widgetWhiteScreenTime alone goes through RVConfigService. Every method fetches its value again
 * on each call, and nothing is cached except the randomBucket draw, which is fixed once per class
 * load. The methods take three shapes: string flags compared to "true" or "false", membership
 * tests against a JSON array, and parsers for a number, a "key=bool" list or a nested object.
 * Parse failures are logged and replaced by a fixed fallback, so they never reach the caller as
 * exceptions.
 */
package app.widget;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;

import java.util.HashMap;
import java.util.Map;

public class WidgetConfig {

    /**
     * Returns false if the global switch is exactly "false" or if appId is in the downgrade list,
     * and true otherwise, including when neither key is set. The global check runs first, so the
     * list is not read or parsed while the switch is off.
     */
    public static boolean enableNewWidget(String appId) {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enable_widgetv2", null);
        if (TextUtils.equals(enable, "false")) {
            return false;
        }

        String configJson = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "widgetv2_downgrade_list", null);
        if (!TextUtils.isEmpty(configJson)) {
            try {
                // Membership uses equals on the parsed elements, so ids must be written as JSON
                // strings. A bare number in the array parses as a number and never matches a
                // String appId. A malformed array is logged and treated as an empty list, which
                // keeps the new widget on.
                JSONArray configList = JSON.parseArray(configJson);
                if (configList != null && configList.contains(appId)) {
                    return false;
                }
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "getConfigJSONArray json parse error", e);
            }
        }
        return true;
    }

    public static int getMaxEngineInstance() {
        // A null value or a non-integer such as "five" makes parseInt throw, and the catch returns
        // 5, the same as the default; "8" returns 8. There is no range check, so zero or negative
        // values are returned as parsed.
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "getMaxEngineInstance", "5");
        try {
            return Integer.parseInt(enable);
        } catch (Throwable throwable) {
            return 5;
        }
    }

    public static @NonNull Map<String, Boolean> getWidgetV2Config() {
        Map<String, Boolean> widgetV2Map = new HashMap<>();
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "getWidgetV2Config", "[]");
        // Starts as an empty array so that, if parsing throws, the loop below runs zero times and
        // an empty map is returned.
        JSONArray configJSONArray = new JSONArray();
        try {
            configJSONArray= JSON.parseArray(enable);
        } catch (Throwable throwable) {
            RVLogger.e("TalrenorGarbero", "getWidgetV2Config json parse error", throwable);
        }

        // each item has the form "key=true|false"
        for (Object object : configJSONArray) {
            try {
                // Each element is split on "=" and only the first two parts are used. "a=true"
                // maps a to true, and "c=yes" maps c to false because parseBoolean accepts only
                // "true", ignoring case. "x=true=y" maps x to true, while "b" with no "=" throws
                // on index 1 and is logged and skipped. A repeated key keeps the last value.
                String convertString = String.valueOf(object);
                String[] convertList = convertString.split("=");
                widgetV2Map.put(convertList[0], Boolean.parseBoolean(convertList[1]));
            } catch (Throwable throwable) {
                RVLogger.e("TalrenorGarbero", "getConfigJSONArray get item error", throwable);
            }
        }
        return widgetV2Map;
    }

    public static int widgetWhiteScreenTime() {
        // The fallback of 6000 is kept when the lookup or parseInt throws. The default argument
        // "6000" yields the same number.
        int time = 6000;
        try {
            String timeInterval = RVProxy.get(RVConfigService.class).getConfig("widgetWhiteScreenTime", "6000");
            // Logs the raw string at error level on every call, before it is parsed.
            RVLogger.e("Garbero widgetWhiteScreenTime: ", timeInterval);
            time = Integer.parseInt(timeInterval);
        } catch (Throwable throwable) {
            RVLogger.w(Log.getStackTraceString(throwable));
        }
        return time;
    }

    public static boolean enableReportExceptionInfo() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableReportExceptionInfo", "true");
        // Strict flag: it is enabled only for the exact string "true". Any other value, case
        // variants such as "TRUE", or null turn it off. The default argument is also "true". The
        // other flags compared with equals "true" follow the same rule.
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableReportJsExceptionInfo() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableReportJsExceptionInfo", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidgetPixelCount() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetPixelCount", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean disableWidgetOldAppxPreload() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "disableWidgetOldAppxPreload", "true");
        // Lenient flag: only the exact string "false" disables it, so null, empty or misspelled
        // values leave it enabled. enableWidgetNestedRender, enableWidgetInitPostThread and
        // enableWidgetAppInfoPreload use the same comparison.
        return !TextUtils.equals(enable, "false");
    }

    public static boolean enableWidgetV3CameraPause() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetV3CameraPause", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableSkuNewNavForResult() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableSkuNewNavForResult", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidgetTextureMode() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetTextureMode", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableCameraStopStatus() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableCameraStopStatus", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableCameraFrame() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableCameraFrame", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean downgradeByWidgetRuntimeVersion(String runtimeVersion) {
        // True means downgrade here. A missing key, an empty string or an unparseable array all
        // give false.
        String configJson = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "widget_runtime_version_downgrade_list", null);
        if (!TextUtils.isEmpty(configJson)) {
            try {
                JSONArray configList = JSON.parseArray(configJson);
                if (configList != null && configList.contains(runtimeVersion)) {
                    return true;
                }
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "getConfigJSONArray json parse error", e);
            }
        }
        return false;
    }

    public static boolean disableForceLayoutInBatch(String appId) {
        // The global switch defaults to "true" and short-circuits, so the per-app list is
        // consulted only when the switch holds something other than exactly "true". For example,
        // with the switch set to "false" and the list ["a1"], the method returns true for "a1" and
        // false for every other id.
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "disableForceLayoutInBatch", "true");
        if (TextUtils.equals(enable, "true")) {
            return true;
        }
        String configJson = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "disableForceLayoutInBatchList", null);
        if (!TextUtils.isEmpty(configJson)) {
            try {
                JSONArray configList = JSON.parseArray(configJson);
                if (configList != null && configList.contains(appId)) {
                    return true;
                }
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "getConfigJSONArray json parse error", e);
            }
        }
        return false;
    }

    public static boolean enableWidgetReleaseSurface() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetReleaseSurface", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidgetReleaseImage() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetReleaseImage", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidgetCameraPermissionFix() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetCameraPermissionFix", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidgetVideoUpdateSrc() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetVideoUpdateSrc", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidgetV3LazyInit() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetV3LazyInit", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidgetLazyInit() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetLazyInit", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidgetNestedRender() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetNestedRender", "true");
        return !TextUtils.equals(enable, "false");
    }

    public static boolean enableWidgetNonScroll(String appId) {
        // Opt-in list: an app is non-scroll only when its id is listed. With no key, the null
        // default skips parsing and the method returns false.
        String configJson = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "widget_non_scroll_list", null);
        if (!TextUtils.isEmpty(configJson)) {
            try {
                JSONArray configList = JSON.parseArray(configJson);
                if (configList != null && configList.contains(appId)) {
                    return true;
                }
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "getConfigJSONArray json parse error", e);
            }
        }
        return false;
    }

    public static boolean enableAggregatedWidgetInfo() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableAggregatedWidgetInfo", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableMaxEngineInstance() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableMaxEngineInstance", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidget3VueFireDomEvent() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidget3VueFireDomEvent", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidget3VueDomEventBubble() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidget3VueDomEventBubble", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean frameworkUpdateExtraSet() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "frameworkUpdateExtraSet", "false");
        // Returns true exactly when the stored value is "false". That is also the default, so it
        // reports true until the key is set to something else.
        return TextUtils.equals(enable, "false");
    }

    public static boolean enableWidgetInitPostThread() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetInitPostThread", "true");
        return !TextUtils.equals(enable, "false");
    }

    public static boolean enableWidgetV3ReleaseSurface() {
        // Reads the same "enableWidgetReleaseSurface" key as enableWidgetReleaseSurface, so one
        // remote switch drives both methods. enableWidgetV3ReleaseImage shares its key with
        // enableWidgetReleaseImage in the same way.
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetReleaseSurface", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidgetV3ReleaseImage() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetReleaseImage", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableWidgetAppInfoPreload() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWidgetAppInfoPreload", "true");
        return !TextUtils.equals(enable, "false");
    }

    public static boolean enableDefaultTextureMode() {
        // Percentage rollout: the configured integer is compared with randomBucket, which is drawn
        // once per process. With "30", a process whose bucket is 12.4 gets true on every call, and
        // one whose bucket is 57.9 gets false. "100" enables every process, and "0" enables only a
        // bucket of exactly 0.0. An unparseable value is logged and treated as 0.
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "defaultTextureModePercent", 0 + "");
        int result = 0;
        try {
            result = Integer.parseInt(enable);
        } catch (Throwable t) {
            RVLogger.e("TRWidgetOrangeController", t);
        }
        return randomBucket <= result;
    }

    public static boolean enableWebVisibilityChangedDelay() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWebVisibilityChangedDelay", "false");
        // Uses the same comparison as frameworkUpdateExtraSet, where a stored "false" returns
        // true. The default "false" makes this and enableWebVisibilityChanged return true when
        // unset.
        return TextUtils.equals(enable, "false");
    }

    public static boolean enableWebVisibilityChanged() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableWebVisibilityChanged", "false");
        return TextUtils.equals(enable, "false");
    }

    public static @NonNull JSONObject getFrameWorkVersionConfig(String appClientId) {
        JSONObject jsonObject = new JSONObject();
        String config = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "widgetFrameworkVersionConfig", "{}");
        // A cheap substring test skips JSON parsing when the id appears nowhere in the text. A
        // match inside another key or value still goes on to the parse, where a missing key yields
        // null and then the empty object.
        if (!config.contains(appClientId)) {
            return jsonObject;
        }

        try {
            // Any exception from parsing or from the lookup is caught and logged. Callers always
            // receive a non-null object, and a miss returns a newly created empty one.
            JSONObject result = JSON.parseObject(config).getJSONObject(appClientId);
            if (result != null) {
                return result;
            }
        } catch (Throwable throwable) {
            RVLogger.e("TalrenorGarbero", "getConfigJSONArray json parse error", throwable);
        }
        return jsonObject;
    }

    public static boolean enableDefineNewSpmOri() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableDefineNewSpmOri", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean enableAddUtParam() {
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableAddUtParam", "true");
        return TextUtils.equals(enable, "true");
    }

    // random value in [0, 100) compared against the configured texture-mode percentage
    public static double randomBucket = Math.random() * 100;
    public static boolean enableTextureModeById(String appId) {
        // The default "[]" parses to an empty list, so no app is texture-enabled unless listed. A
        // match needs a JSON string entry equal to appId.
        String configJson = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enable_texture_widget_list", "[]");
        if (!TextUtils.isEmpty(configJson)) {
            try {
                JSONArray configList = JSON.parseArray(configJson);
                if (configList != null && configList.contains(appId)) {
                    return true;
                }
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "getConfigJSONArray json parse error", e);
            }
        }
        return false;
    }

    public static boolean forceSurfaceModeByScene(String innerSourceScene) {
        // The default holds one single-quoted entry, which fastjson's parser accepts, so that
        // scene is forced to surface mode even with no remote value. Setting the key to "[]" turns
        // this off.
        String configJson = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "force_surface_scene_list", "['36']");
        if (!TextUtils.isEmpty(configJson)) {
            try {
                JSONArray configList = JSON.parseArray(configJson);
                if (configList != null && configList.contains(innerSourceScene)) {
                    return true;
                }
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "getConfigJSONArray json parse error", e);
            }
        }
        return false;
    }

    public static boolean enableMinFrameworkVersion() {
        // Uses the strict comparison, so only a stored "true" enables it. An absent key falls back
        // to the "true" default.
        String enable = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("widget_common_config", "enableMinFrameworkVersion", "true");
        return TextUtils.equals(enable, "true");
    }
}
