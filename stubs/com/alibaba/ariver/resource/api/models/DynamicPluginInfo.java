// Stand-in for the mini-app container's dynamic plugin list (com.alibaba.ariver.resource.api.models).
package com.alibaba.ariver.resource.api.models;

import java.io.Serializable;
import java.util.List;

public class DynamicPluginInfo implements Serializable {
    private List<PluginModel> pluginModels;

    public List<PluginModel> getPluginModels() { return pluginModels; }
    public void setPluginModels(List<PluginModel> pluginModels) { this.pluginModels = pluginModels; }
}
