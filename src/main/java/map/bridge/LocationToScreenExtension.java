/*
 * Converts a latitude and longitude from the request into a screen point. Both a context and the
 * map's projection are required; without either the reply is the unknown-error response. Missing
 * coordinates give the invalid-parameter response, and a null point from the projection gives
 * unknown error.
 */
package map.bridge;

import android.content.Context;
import android.graphics.Point;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.commonability.map.sdk.api.Projection3;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.fastjson.JSONObject;

import app.map3.LatLngWrapper;
import com.taobao.kepler.utils.ColorUtils;

import model.BridgeCallback2;

public class LocationToScreenExtension extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject object, BridgeCallback2 callback) {
        Context context = container.getContext();
        MapWrapper map = container.getMap();
        Projection3 projection = map != null ? map.getProjection() : null;
        if (projection == null || context == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }

        // NaN is the default so that an absent key can be told apart from a real value, including
        // 0.
        double latitude = ColorUtils.getDoubleValue(object, "latitude", Double.NaN);
        double longitude = ColorUtils.getDoubleValue(object, "longitude", Double.NaN);

        // NaN marks a missing value, so any real latitude or longitude passes.
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }

        Point point = projection.toScreenLocation(new LatLngWrapper(map, latitude, longitude));

        if (point == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        JSONObject result = new JSONObject();
        // The projection's pixel coordinates are converted to dip with the container's context
        // before they are sent.
        result.put("x", DimensionUtil.px2dip(context, point.x));
        result.put("y", DimensionUtil.px2dip(context, point.y));
        callback.sendBridgeResult(result);
    }
}
