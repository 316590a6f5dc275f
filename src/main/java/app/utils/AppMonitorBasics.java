package app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import appinfo.ApplicationHolder;
import wa.Page2;

/**
 * Shared helpers of the mini-app container: sizes, colours, system properties, URL queries and the
 * per-app proxy URL of a debugging session.
 */
public class AppMonitorBasics {

    private static final Map<String, String> PROXY_URLS = new ConcurrentHashMap<>();

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Status bar height in px from the framework dimen; 0 when the platform has none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** A system property's value, or "" when it is unset or can't be read. */
    public static String get(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }

    public static int getTargetSDKVersion() {
        try {
            ApplicationInfo info = ApplicationHolder.getApplication().getApplicationInfo();
            return info.targetSdkVersion;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** #RGB, #RRGGBB and #AARRGGBB (also without '#'); black when the text isn't a colour. */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.BLACK;
        }
        String c = color.startsWith("#") ? color.substring(1) : color;
        if (c.length() == 3) {
            c = "" + c.charAt(0) + c.charAt(0) + c.charAt(1) + c.charAt(1) + c.charAt(2) + c.charAt(2);
        }
        try {
            return Color.parseColor("#" + c);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    /** Moves a wall-clock time stamp onto the uptime clock. */
    public static long convertSystemCurrentTimeToSystemUpTime(long currentTime) {
        return currentTime - (System.currentTimeMillis() - SystemClock.uptimeMillis());
    }

    /** The uri without the named query parameter; null for a null uri. */
    public static Uri removeUrlParameter(Uri uri, String key) {
        if (uri == null) {
            return null;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!TextUtils.equals(name, key)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build();
    }

    /** The uri with each extra appended as a query parameter. */
    public static Uri appUrlQuery(Uri uri, Map<String, ?> extras) {
        if (uri == null || extras == null) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, ?> entry : extras.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    /** A null url clears the app's proxy URL. */
    public static void setProxyUrl(String appId, String url) {
        if (appId == null) {
            return;
        }
        if (url == null) {
            PROXY_URLS.remove(appId);
        } else {
            PROXY_URLS.put(appId, url);
        }
    }

    public static String getProxyUrl(String appId) {
        return appId == null ? null : PROXY_URLS.get(appId);
    }

    /** True when the start parameters name a debug run (nbsource "debug"). */
    public static boolean isMiniAppDebug(Bundle startParams) {
        return startParams != null && "debug".equals(startParams.getString("nbsource"));
    }

    public static boolean isMiniAppDebug(App app) {
        return app != null && isMiniAppDebug(app.getStartParams());
    }

    /** The "removeShareUrl" setting of the common config group; "nothing" keeps s_share_url in app urls. */
    public static String removeShareUrl() {
        Map<String, String> commonConfig = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        return commonConfig == null ? null : commonConfig.get("removeShareUrl");
    }

    public static boolean closeGetTopPublishConfig() {
        Map<String, String> commonConfig = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_common_config");
        return commonConfig != null && "true".equals(commonConfig.get("closeGetTopPublishConfig"));
    }

    /** The app's frame type: "frameTempType" of the app model's extend infos, else of its start parameters. */
    public static String getAppFrameType(App app) {
        if (app == null) {
            return null;
        }
        String frameType = null;
        AppModel appModel = app.getData(AppModel.class);
        if (appModel != null && appModel.getExtendInfos() != null) {
            frameType = appModel.getExtendInfos().getString("frameTempType");
        }
        if (TextUtils.isEmpty(frameType) && app.getStartParams() != null) {
            frameType = app.getStartParams().getString("frameTempType");
        }
        return frameType;
    }

    /** The app fields every monitor record carries: its id and version. */
    public static Map<String, Object> getBasicAppMonitorData(App app) {
        Map<String, Object> data = new java.util.HashMap<>();
        if (app != null) {
            data.put("appId", app.getAppId());
            data.put("appVersion", app.getAppVersion());
        }
        return data;
    }

    /** Reports an API call's result to the app monitor; error and message are null when it succeeded. */
    public static void monitorAuthorizeApi(NativeCallContext context, JSONObject params, Page page, long cost,
                                           String api, String error, String message) {
        RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(error == null, "Garbero", "AuthorizeApi", error, message,
                api + " cost=" + cost);
    }

    /** The plugin a page belongs to: the host of a plugin:// or plugin-private:// page url, else null. */
    public static String getPluginIdFromPageUrl(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return null;
        }
        Uri uri = Uri.parse(pageUrl);
        return "plugin".equals(uri.getScheme()) || "plugin-private".equals(uri.getScheme()) ? uri.getHost() : null;
    }

    /** The version of the plugin in the page's app package, or null when the app doesn't list it. */
    public static String getPluginVersion(String pluginId, Page page) {
        AppModel appModel = page == null || page.getApp() == null ? null : page.getApp().getData(AppModel.class);
        if (appModel == null || appModel.getAppInfoModel() == null || appModel.getAppInfoModel().getPlugins() == null) {
            return null;
        }
        for (PluginModel plugin : appModel.getAppInfoModel().getPlugins()) {
            if (plugin != null && TextUtils.equals(pluginId, plugin.getAppId())) {
                return plugin.getVersion();
            }
        }
        return null;
    }

    /** Tells the mini-app's pages that the user followed (true) or unfollowed (false) it. */
    public static void sendFavorChangeEvent(wa.App2 app, boolean favor) {
        if (app == null) {
            return;
        }
        JSONObject data = new JSONObject();
        data.put("isFavor", favor);
        app.sendGlobalEvent("favorChange", data);
    }

    /** A tap on a title-bar control of a mini-app page, with its properties; it goes to the log. */
    @SafeVarargs
    public static void commitViewHit(Page2 page, String name, Pair<String, String>... properties) {
        StringBuilder line = new StringBuilder(name);
        if (page != null && page.getApp() != null) {
            line.append(" miniapp_id=").append(page.getApp().getAppId());
        }
        for (Pair<String, String> property : properties) {
            line.append(' ').append(property.first).append('=').append(property.second);
        }
        RVLogger.d("AppMonitorBasics", line.toString());
    }

    /** True for the comment mini-app that the menu's comment entry opens (the app of the global menu comment URL). */
    public static boolean isFeedbackApp(String appId) {
        return appId != null && appId.equals(Uri.parse(app.widget.TROrangeController.getGlobalMenuCommentUrl()).getQueryParameter("_talrenor_appid"));
    }

    /** The page a feedback or comment was opened from: the page path. */
    public static String buildFeedBackFromPage(Page2 page) {
        return page == null ? "" : page.getPagePath();
    }

    /** The file path behind a file or media content uri (the media store's data column); null when there is none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        if (!"content".equals(scheme)) {
            return null;
        }
        try (android.database.Cursor cursor = context.getContentResolver().query(uri,
                new String[]{android.provider.MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            RVLogger.e("AppMonitorBasics", "getPathFromUri failed: " + uri, e);
        }
        return null;
    }
}
