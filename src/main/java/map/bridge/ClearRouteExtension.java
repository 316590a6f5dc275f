/*
 * Forwards the request to the container's route search controller, which receives the callback and
 * sends the reply itself.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;

public class ClearRouteExtension extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject object, BridgeCallback2 callback) {
        container.routeSearchController.clearRoute(callback);
    }
}
