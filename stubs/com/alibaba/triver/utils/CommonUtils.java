// Stand-in for the mini-app kit's helpers (com.alibaba.triver.utils.CommonUtils): sizes from the display,
// the debug flag from the application info, switches from RVConfigService (the caller's default unless set).
package com.alibaba.triver.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

public class CommonUtils {

    /** An error code from the backend (mtop) layer rather than from the app: those are worth a retry. */
    public static boolean mtopErrorCheck(String errorCode) {
        return errorCode != null && (errorCode.startsWith("ANDROID_SYS_") || errorCode.startsWith("FAIL_SYS_"));
    }

    public static int dp2px(float dp) {
        return android.taobao.windvane.util.DPUtil.dip2px(dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static boolean isApkDebug() {
        Application app = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean useProxy() {
        return switchOn("useAppxProxy", false);
    }

    public static boolean closePreloadBrandZone() {
        return switchOn("closePreloadBrandZone", false);
    }

    public static boolean closeAppxForceUndate() {
        return switchOn("closeAppxForceUpdate", false);
    }

    public static boolean closeMenuAuthSettingEntrance() {
        return switchOn("closeMenuAuthSettingEntrance", false);
    }

    public static boolean downgradePreventCloseChange() {
        return switchOn("downgradePreventCloseChange", false);
    }

    public static boolean unableCloseWindowEventIntercept() {
        return switchOn("unableCloseWindowEventIntercept", false);
    }

    /** Keep-alive is asked for by the app's start parameters ("enableKeepAlive" YES); off without them. */
    public static boolean enableKeepAlive(com.alibaba.ariver.app.api.App app) {
        android.os.Bundle startParams = app == null ? null : app.getStartParams();
        return startParams != null && "YES".equalsIgnoreCase(startParams.getString("enableKeepAlive"));
    }

    private static boolean switchOn(String name, boolean defaultValue) {
        RVConfigService config = RVProxy.get(RVConfigService.class);
        return config == null ? defaultValue : config.getConfigBoolean(name, defaultValue);
    }

    /** The spm of a mini-app page: the "spm" its start parameters carry, or null. */
    public static String getSpm(android.app.Activity activity, wa.Page2 page) {
        android.os.Bundle startParams = page == null ? null : page.getStartParams();
        return startParams == null ? null : startParams.getString("spm");
    }

    /** A page's window settings from its start parameters (title, title-bar colours, text style; "transparentTitle"
     * auto, always or custom makes it translucent; "showTitleBar" NO hides the navigation bar). */
    public static com.alibaba.triver.kit.api.model.WindowInfo convertWindowModel(android.os.Bundle params) {
        com.alibaba.triver.kit.api.model.WindowInfo info = new com.alibaba.triver.kit.api.model.WindowInfo();
        if (params == null) {
            return info;
        }
        info.defaultTitle = params.getString("defaultTitle");
        info.titleBarColor = params.getString("titleBarColor");
        info.navigationBarTitleBg = params.getString("navigationBarTitleBg");
        info.navigationBarBackgroundBg = params.getString("navigationBarBackgroundBg");
        info.navigationBarTextStyle = params.getString("navigationBarTextStyle");
        String transparentTitle = params.getString("transparentTitle");
        info.translucent = "auto".equals(transparentTitle) || "always".equals(transparentTitle) || "custom".equals(transparentTitle);
        info.showNavigationBar = !"NO".equalsIgnoreCase(params.getString("showTitleBar"));
        return info;
    }

    /** How long an app or plugin info may go unused before its cache is cleared: 30 days. */
    public static long getCacheClearCheckTime() {
        return 30L * 24 * 60 * 60 * 1000;
    }

    /** The app's online host, from its app info. */
    public static String getVhost(com.alibaba.ariver.app.api.App app) {
        com.alibaba.ariver.resource.api.models.AppModel appModel =
                app == null ? null : app.getData(com.alibaba.ariver.resource.api.models.AppModel.class);
        return appModel == null || appModel.getAppInfoModel() == null ? null : appModel.getAppInfoModel().getVhost();
    }

    /** Whether preloaded renders may serve apps on this host: a local switch, off by default. */
    public static boolean isRrenderPreloadVHost(String vhost) {
        return vhost != null && switchOn("renderPreloadVHost", false);
    }
}
