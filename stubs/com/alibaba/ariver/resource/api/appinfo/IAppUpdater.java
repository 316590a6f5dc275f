// Stand-in for the mini-app container's app-info updater (com.alibaba.ariver.resource.api.appinfo.IAppUpdater).
package com.alibaba.ariver.resource.api.appinfo;

public interface IAppUpdater {
    void updateApp(UpdateAppParam param, UpdateAppCallback callback);

    void updatePlugin(UpdatePluginParam param, UpdatePluginCallback callback);
}
