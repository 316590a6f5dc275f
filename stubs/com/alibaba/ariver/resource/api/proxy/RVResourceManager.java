// Stand-in for the mini-app container's package manager (com.alibaba.ariver.resource.api.proxy.RVResourceManager).
// The container registers no package manager; the do-nothing proxy of RVProxy answers when nothing is registered.
package com.alibaba.ariver.resource.api.proxy;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;

public interface RVResourceManager extends Proxiable {
    void deleteDownloadPackage(AppModel appModel);

    void deleteInstallStatus(String appId);

    boolean isDownloaded(AppModel appModel);

    void downloadApp(AppModel appModel, boolean force, PackageDownloadCallback callback);

    void downloadApp(AppModel appModel, boolean force, PackageDownloadCallback callback, Bundle extendInfo);

    void installApp(AppModel appModel, PackageInstallCallback callback);

    boolean isAvailable(AppModel appModel);

    String getInstallPath(AppModel appModel);

    String getInstalledAppVersion(String appId);
}
