// Stand-in for the mini-app container's plugin-info update callback (com.alibaba.ariver.resource.api.appinfo.UpdatePluginCallback).
package com.alibaba.ariver.resource.api.appinfo;

import com.alibaba.ariver.resource.api.models.PluginModel;

public interface UpdatePluginCallback {
    void onSuccess(PluginModel pluginModel);

    void onError(UpdateAppException e);
}
