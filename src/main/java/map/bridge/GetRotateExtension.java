/*
 * Replies with the camera bearing under the key rotate, or with the unknown-error response when
 * the container has no map. The value goes out through sendBridgeResponse as a single-value
 * response, not as a JSON result object.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;

public class GetRotateExtension extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject object, BridgeCallback2 callback) {
        MapWrapper map = container.getMap();
        if (map == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        callback.sendBridgeResponse(BridgeResponse.newValue("rotate", map.getCameraPosition().bearing));
    }
}
