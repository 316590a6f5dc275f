/*
 * Hands the route request and the bridge callback straight to the container's route search
 * controller; no response is sent from this handler.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;

public class ShowRouteHandler extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject param, BridgeCallback2 callback) {
        container.routeSearchController.showRoute(param, callback);
    }

}
