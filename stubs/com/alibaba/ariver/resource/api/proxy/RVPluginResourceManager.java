// Stand-in for the mini-app container's plugin manager (com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager).
// The default has no plugin server: nothing is installed, downloads and installs fail.
package com.alibaba.ariver.resource.api.proxy;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.PluginDownloadCallback;
import com.alibaba.ariver.resource.api.PluginInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;

import java.util.List;

@DefaultImpl("com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager$NoServer")
public interface RVPluginResourceManager extends Proxiable {
    boolean isAvailable(AppModel appModel, List<PluginModel> plugins);

    String getInstallPath(AppModel appModel, PluginModel plugin);

    void downloadPlugins(AppModel appModel, List<PluginModel> plugins, PluginDownloadCallback callback);

    void installPlugins(AppModel appModel, List<PluginModel> plugins, PluginInstallCallback callback);

    void savePluginModelList(List<PluginModel> plugins);

    PluginModel getRequiredPlugin(String pluginName, String version);

    class NoServer implements RVPluginResourceManager {
        /** No plugin store: nothing is kept. */
        @Override
        public void savePluginModelList(List<PluginModel> plugins) {
        }

        @Override
        public PluginModel getRequiredPlugin(String pluginName, String version) {
            return null;
        }

        @Override
        public boolean isAvailable(AppModel appModel, List<PluginModel> plugins) {
            return false;
        }

        @Override
        public String getInstallPath(AppModel appModel, PluginModel plugin) {
            return null;
        }

        @Override
        public void downloadPlugins(AppModel appModel, List<PluginModel> plugins, PluginDownloadCallback callback) {
            callback.onFailed(-1, "no plugin server in this build");
        }

        @Override
        public void installPlugins(AppModel appModel, List<PluginModel> plugins, PluginInstallCallback callback) {
            callback.onFailed(-1, "no plugin server in this build");
        }
    }
}
