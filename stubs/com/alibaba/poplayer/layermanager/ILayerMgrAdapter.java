// Stand-in for the PopLayer SDK's layer-manager adapter contract (com.alibaba.poplayer.layermanager.ILayerMgrAdapter):
// the app hands the layer manager its config source.
package com.alibaba.poplayer.layermanager;

public interface ILayerMgrAdapter {
    void addConfigObserver(LayerManager layerManager);

    void initializeConfigContainer(LayerManager layerManager);

    String getConfigByKey(String key);
}
