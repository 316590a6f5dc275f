// Stand-in for the mini-app kit's package-cache proxy (com.alibaba.triver.kit.api.proxy.IZCacheProxy);
// the package cache is not shipped, so RVProxy hands out its do-nothing implementation unless one is set.
package com.alibaba.triver.kit.api.proxy;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;

public interface IZCacheProxy extends Proxiable {
    void setConfig(boolean open, String appKeys);

    void syncSubProcessConfig();

    void updatePackRemoteDiscOnly(AppModel app);

    void updatePackRemoteDiscOnly(AppModel app, PluginModel plugin);

    String getMiniAppFilePathRemote(String name, String filePath);

    Bundle updatePackRemote(String packName, String packInfo, int flags);

    void removeAZCacheRemote(String packName);

    Bundle updatePackRemoteMainPkg(AppModel model, String packName, String packInfo, int flags);

    Bundle updatePackRemotePluginPkg(AppModel app, PluginModel plugin, String packName, String packInfo, int flags);

    boolean isZCacheOpenByAppKey(String appKey);
}
