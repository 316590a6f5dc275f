// Stand-in for the mini-app kit's package install helpers (com.alibaba.triver.utils.ResourceUtils): the package
// download and install engine is not shipped, so every request answers "not installed".
package com.alibaba.triver.utils;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;

public class ResourceUtils {
    private static final String NO_INSTALLER = "no package installer in this build";

    public static void prepare(String appId, String version, boolean block, Bundle startParams, PackageInstallCallback callback) {
        if (callback != null) {
            callback.onResult(false, NO_INSTALLER);
        }
    }

    public static void downloadAndInstall(PackageInstallCallback callback, AppModel appModel) {
        if (callback != null) {
            callback.onResult(false, NO_INSTALLER);
        }
    }
}
