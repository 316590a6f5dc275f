// Stand-in for the PopLayer SDK's layer manager (com.alibaba.poplayer.layermanager.LayerManager): holds the
// app's adapter and a config manager that reloads the layer config from it. Shows no pop layers.
package com.alibaba.poplayer.layermanager;

public class LayerManager {
    private final ConfigMgr configMgr;

    public LayerManager(ILayerMgrAdapter adapter) {
        configMgr = new ConfigMgr(adapter);
        adapter.initializeConfigContainer(this);
        adapter.addConfigObserver(this);
    }

    public ConfigMgr getConfigMgr() {
        return configMgr;
    }

    public static class ConfigMgr {
        private final ILayerMgrAdapter adapter;
        private volatile String config;

        ConfigMgr(ILayerMgrAdapter adapter) {
            this.adapter = adapter;
        }

        /** Reads the layer config ("layer_manager_config") again from the adapter. */
        public void updateConfig() {
            config = adapter.getConfigByKey("layer_manager_config");
        }

        public String getConfig() {
            return config;
        }
    }
}
