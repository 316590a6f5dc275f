// Stand-in for the mini-app engine's map component controller base (com.alibaba.ariver map ability): a
// controller of one map container, which it reaches as mapContainer.
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

public class BaseController {
    protected final H5MapContainer mapContainer;

    public BaseController(H5MapContainer mapContainer) {
        this.mapContainer = mapContainer;
    }
}
