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

    private static boolean switchOn(String name, boolean defaultValue) {
        RVConfigService config = RVProxy.get(RVConfigService.class);
        return config == null ? defaultValue : config.getConfigBoolean(name, defaultValue);
    }

    /** The spm of a mini-app page: the "spm" its start parameters carry, or null. */
    public static String getSpm(android.app.Activity activity, wa.Page2 page) {
        android.os.Bundle startParams = page == null ? null : page.getStartParams();
        return startParams == null ? null : startParams.getString("spm");
    }

    /** How long an app or plugin info may go unused before its cache is cleared: 30 days. */
    public static long getCacheClearCheckTime() {
        return 30L * 24 * 60 * 60 * 1000;
    }
}
