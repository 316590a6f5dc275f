package com.taobao.kepler2.common.util;

import com.taobao.kepler.update.VersionComparator;
import com.taobao.kepler.utils.AppInfoUtils;

import pw.AppVersionInfo;

public class AppUpdateChecker {

    public static boolean updateShow;

    /**
     * @return 是否需要显示更新提示
     */
    public static boolean showAppUpdatePrompt(String currentVersion, AppVersionInfo appVersionInfo) {
        if (appVersionInfo == null) {
            return false;
        }

        // 有新版本才显示
        if (VersionComparator.compareVersion(AppInfoUtils.trimAppVersion(), appVersionInfo.appVersion) >= 0) {
            return false;
        }

        // 每个版本显示一次
        return !MamaDataPrefs.containsOrangeAppVersion(appVersionInfo.appVersion);
    }

    public static void checkVersionAndUpdate(String currentVersion, AppVersionInfo appVersionInfo) {
        hasNewVersion(currentVersion, appVersionInfo);
    }

    /**
     * 对比当前版本和最新版本的大小
     */
    public static boolean hasNewVersion(String currentVersion, AppVersionInfo appVersionInfo) {
        return currentVersion.compareTo(appVersionInfo.appVersion) < 0;
    }

    public static void setAppVersionHasChecked(AppVersionInfo appVersionInfo) {
        if (appVersionInfo == null) {
            return;
        }

        // Once recorded, showAppUpdatePrompt returns false for this version.
        MamaDataPrefs.updateOrangeAppVersion(appVersionInfo.appVersion);
    }
}
