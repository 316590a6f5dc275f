/*
 * Decides from a remote upgrade config whether to prompt for an upgrade, and records versions that
 * were already handled. showAppUpdatePrompt returns true only when the config is present, the
 * installed version compares lower than the config version, and MamaDataCache has not yet recorded
 * that version. setAppVersionHasChecked records the version, so later prompts for it return false.
 */
package com.taobao.kepler2.common.util;

import com.taobao.kepler.utils.AppProcessUtils;
import com.taobao.kepler.update.UpdateActionHelper;
import com.taobao.kepler2.common.orange.bean.AppUpgradeConfig;

public class AppUpdateUtil {
    public static boolean updateShow = false;
    public static boolean showAppUpdatePrompt(String appVersion,AppUpgradeConfig updateBean) {
        if (updateBean == null) {
            return false;
        }
        // The installed version is trimmed before comparing; a result of zero or more means it is
        // the same or newer, so no prompt is needed.
        if (UpdateActionHelper.compareVersion(AppProcessUtils.trimAppVersion(), updateBean.appVersion) >= 0) {
            return false;
        }
        if (MamaDataCache.containsOrangeAppVersion(updateBean.appVersion)) {
            return false;
        }
        return true;
    }

    public static void checkVersionAndUpdate(String serverVersions,AppUpgradeConfig updateBean) {
        hasNewVersion(serverVersions,updateBean);
    }

    /**
     * 版本比较
     */
    public static boolean hasNewVersion(String serverVersions,AppUpgradeConfig updateBean) {
        // True when serverVersions compares lower than the config version; updateBean must be
        // non-null or this throws.
        return UpdateActionHelper.compareVersion(serverVersions, updateBean.appVersion) < 0;
    }

    public static void setAppVersionHasChecked(AppUpgradeConfig updateBean) {
        if(updateBean==null){
            return;
        }
        MamaDataCache.updateOrangeAppVersion(updateBean.appVersion);
    }
}
