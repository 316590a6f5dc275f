/*
 * Replies with the map camera's target as longitude and latitude, and with its zoom as scale. A
 * missing map and a camera without a target both answer error 3 "unknown", but only the second
 * case is also sent to the container's report controller. The result is logged after it is sent.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import app.map3.CameraPosition2;

import model.BridgeCallback2;

public class GetCenterLocationExtension extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject jsonObject, BridgeCallback2 callback) {
        MapWrapper map = container.getMap();
        if (map == null) {
            callback.sendError(3, "unknown");
            return;
        }
        CameraPosition2 cameraPosition = map.getCameraPosition();
        if (cameraPosition == null || cameraPosition.target == null) {
            callback.sendError(3, "unknown");
            container.reportController.reportJsApiError("getCenterLocation", 3, "unknown");
            return;
        }
        JSONObject result = new JSONObject();
        result.put("longitude", cameraPosition.target.getLongitude());
        result.put("latitude", cameraPosition.target.getLatitude());
        result.put("scale", cameraPosition.zoom);
        callback.sendBridgeResult(result);
        RVLogger.d("RVEmbedMapView", "getCenterLocation " + result.toJSONString());
    }
}
