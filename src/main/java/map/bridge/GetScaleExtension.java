/*
 * Replies with the camera zoom as scale, or with the unknown-error response when there is no map.
 * A null camera falls back to H5MapContainer.SCALE_DEFAULT.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

import app.map3.CameraPosition2;

import model.BridgeCallback2;

public class GetScaleExtension extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject object, BridgeCallback2 callback) {
        MapWrapper map = container.getMap();
        if (map == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        CameraPosition2 cameraPosition = map.getCameraPosition();
        float scale = cameraPosition != null ? cameraPosition.zoom : H5MapContainer.SCALE_DEFAULT;
        // The negated comparison is needed because NaN > 0 is false, so NaN also lands here;
        // writing scale <= 0 would let NaN through.
        if (!(scale > 0)) {
            // fall back to the default for non-positive or NaN zoom
            scale = H5MapContainer.SCALE_DEFAULT;
        }
        JSONObject result = new JSONObject();
        result.put("scale", scale);
        callback.sendBridgeResult(result);
    }
}
