// Stand-in for the mini-app container's plugin install listener (com.alibaba.ariver.resource.api.PluginInstallCallback):
// on success each plugin with its install path.
package com.alibaba.ariver.resource.api;

import android.util.Pair;

import com.alibaba.ariver.resource.api.models.PluginModel;

import java.util.List;

public interface PluginInstallCallback {
    void onSuccess(List<Pair<PluginModel, String>> results);

    void onFailed(int code, String msg);

    void onSingleFailed(PluginModel pluginModel, int code, String msg);
}
