/*
 * Parses the request into points and optional padding, then asks the container's include-points
 * controller to fit them, passing along the current render command from the map data. Any failure
 * during parsing or the controller call yields the unknown-error response and a log entry.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.data.IncludePadding;
import com.alibaba.ariver.commonability.map.app.data.IncludePoints;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;

public class IncludePointsExtension extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject object, BridgeCallback2 callback) {
        try {
            IncludePoints includePoints = JSON.toJavaObject(object, IncludePoints.class);
            IncludePadding padding = null;
            // padding stays null when the list is absent or empty.
            if (includePoints.padding != null && includePoints.padding.size() != 0) {
                padding = new IncludePadding();
                // With at least four values, padding is read as top, right, bottom, left, and any
                // extra values are ignored. With one to three values, only the first is used on
                // all four sides, so [10, 20] gives 10 everywhere.
                if (includePoints.padding.size() >= 4) {
                    padding.top = includePoints.padding.get(0);
                    padding.right = includePoints.padding.get(1);
                    padding.bottom = includePoints.padding.get(2);
                    padding.left = includePoints.padding.get(3);
                } else {
                    padding.top = padding.right = padding.bottom = padding.left = includePoints.padding.get(0);
                }
            }

            container.includePointsController.setIncludePoints(includePoints.points, padding, false, container.renderController.getMapData().command);
            callback.sendSuccess();

        } catch (Throwable e) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            RVLogger.e("RVEmbedMapView", e);
        }
    }
}
