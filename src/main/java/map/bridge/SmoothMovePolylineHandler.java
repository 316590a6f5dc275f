/*
 * Hands the request and callback straight to the container's smooth-move polyline controller; this
 * handler neither checks parameters nor sends a response.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;

public class SmoothMovePolylineHandler extends MapBridgeExtension {

    @Override
    public void call(final H5MapContainer container, final JSONObject param, final BridgeCallback2 callback) {
        container.smoothMovePolylineController.smoothMovePolyline(param, callback);
    }
}
