// Stand-in for the mini-app engine's map component controller base (com.alibaba.ariver map ability): a
// controller of one map container, which it reaches as environment; the container tells it of camera moves
// and marker changes.
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

import app.map3.CameraPosition2;

public class BaseMapController {
    protected final H5MapContainer environment;

    public BaseMapController(H5MapContainer container) {
        this.environment = container;
    }

    /** The camera came to rest (successful: the move finished). */
    public void onCameraChanged(CameraPosition2 camera, boolean successful) {
    }

    /** The camera is moving. */
    public void onCameraChanging(CameraPosition2 camera) {
    }

    /** The map's markers were set anew. */
    public void onMarkersChanged() {
    }
}
