/*
 * Moves the map's center point to a spot given as fractions of the map view's width and height,
 * then records those fractions with the render controller. The checks run in order: view, map, a
 * non-empty size, then a two-element offset whose values lie within 0 to 1. The first check that
 * fails ends the call with an error response.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;
import com.taobao.kepler.utils.ColorUtils;

public class CenterOffsetHandler extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject param, BridgeCallback2 callback) {
        RVTextureMapView mapView = container.getMapView();
        if (mapView == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        MapWrapper map = mapView.getMap();
        if (map == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        // The view is rejected only when width and height are both zero; a view with just one zero
        // side passes.
        if (mapView.getWidth() == 0 && mapView.getHeight() == 0) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }

        JSONArray offset = param.getJSONArray("offset");
        if (offset == null || offset.size() != 2) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }

        double widthScale = ColorUtils.getDoubleValue(offset, 0, -1);
        double heightScale = ColorUtils.getDoubleValue(offset, 1, -1);
        // A value equal to the -1 fallback is refused here; any other value outside 0 to 1 is
        // caught by the range check below.
        if (widthScale == -1 || heightScale == -1) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }

        if (widthScale < 0 || widthScale > 1 || heightScale < 0 || heightScale > 1) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }

        // Fractions are scaled to pixels and truncated by the int cast: a 1080x1920 view with
        // offset [0.5, 0.25] centers on (540, 480).
        map.setPointToCenter((int) (mapView.getWidth() * widthScale), (int) (mapView.getHeight() * heightScale));
        container.renderController.setCenterOffset(widthScale, heightScale);
        callback.sendSuccess();
    }
}
