/*
 * Decides whether to show an app update prompt, based on a remote upgrade config. The prompt is
 * shown only when the config's version is newer than the installed one. MamaDataPrefs remembers
 * which config versions were already marked as checked, so each version is prompted once.
 */
package com.taobao.kepler2.common.util;

import com.taobao.kepler.update.UpdateActionHelper;
import com.taobao.kepler.utils.AppInfoUtils;

import com.taobao.kepler2.common.orange.bean.AppUpgradeConfig;

public class AppUpdateChecker {

    public static boolean updateShow;

    /**
     * @return 是否需要显示更新提示
     */
    public static boolean showAppUpdatePrompt(String currentVersion, AppUpgradeConfig appVersionInfo) {
        if (appVersionInfo == null) {
            return false;
        }

        // 有新版本才显示
        if (UpdateActionHelper.compareVersion(AppInfoUtils.trimAppVersion(), appVersionInfo.appVersion) >= 0) {
            return false;
        }

        // 每个版本显示一次
        return !MamaDataPrefs.containsOrangeAppVersion(appVersionInfo.appVersion);
    }

    public static void checkVersionAndUpdate(String currentVersion, AppUpgradeConfig appVersionInfo) {
        hasNewVersion(currentVersion, appVersionInfo);
    }

    /**
     * 对比当前版本和最新版本的大小
     */
    public static boolean hasNewVersion(String currentVersion, AppUpgradeConfig appVersionInfo) {
        // Unlike showAppUpdatePrompt, this has no null guard, so a null config throws
        // NullPointerException.
        return UpdateActionHelper.compareVersion(currentVersion, appVersionInfo.appVersion) < 0;
    }

    public static void setAppVersionHasChecked(AppUpgradeConfig appVersionInfo) {
        if (appVersionInfo == null) {
            return;
        }

        // Stores the config version, which showAppUpdatePrompt later looks up through
        // containsOrangeAppVersion.
        MamaDataPrefs.updateOrangeAppVersion(appVersionInfo.appVersion);
    }
}
