// Stand-in for the mini-app container's plugin package (com.alibaba.ariver.resource.content.PluginResourcePackage):
// a stored package of one plugin of an app.
package com.alibaba.ariver.resource.content;

import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.parser.ParseContext;

public class PluginResourcePackage extends BaseStoragePackage {
    private final AppModel appModel;
    private final PluginModel pluginModel;

    public PluginResourcePackage(AppModel appModel, PluginModel pluginModel, ResourceContext resourceContext) {
        super(pluginModel == null ? null : pluginModel.getAppId(), resourceContext);
        this.appModel = appModel;
        this.pluginModel = pluginModel;
    }

    @Override
    public String version() {
        return pluginModel == null ? null : pluginModel.getVersion();
    }

    public void onParsePackageSuccess(ParseContext context) {
    }
}
