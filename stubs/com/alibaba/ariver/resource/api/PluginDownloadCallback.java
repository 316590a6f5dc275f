// Stand-in for the mini-app container's plugin download listener (com.alibaba.ariver.resource.api.PluginDownloadCallback).
package com.alibaba.ariver.resource.api;

import com.alibaba.ariver.resource.api.models.PluginModel;

public interface PluginDownloadCallback {
    void onSuccess();

    void onFailed(int code, String msg);

    void onSingleFailed(PluginModel pluginModel, int code, String msg);
}
