// Stand-in for the mini-app engine's map component controller base (com.alibaba.ariver map ability): a
// controller of one map container, which it reaches as environment.
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

public class BaseMapController {
    protected final H5MapContainer environment;

    public BaseMapController(H5MapContainer container) {
        this.environment = container;
    }
}
