/*
 * Converts a screen point from the page into map coordinates using the map's current projection,
 * and returns them as latitude and longitude. The context, map and projection are checked before
 * the parameters, so a missing map yields an unknown error even when x or y is absent.
 */
package map.bridge;

import android.content.Context;
import android.graphics.Point;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.commonability.map.sdk.api.Projection3;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;

import app.map3.LatLngWrapper;
import model.BridgeCallback2;

public class ScreenToLatLngHandler extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject param, BridgeCallback2 callback) {
        Context context = container.getContext();
        MapWrapper mapWrapper = container.getMap();
        Projection3 projection = mapWrapper != null ? mapWrapper.getProjection() : null;
        if (projection == null || context == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }

        // x and y arrive in dp and are converted to pixels with the container's context, because
        // the Point given to the projection is built in pixels.
        if (param.containsKey("x") && param.containsKey("y")) {
            int x = JSONUtils.getInt(param, "x");
            int y = JSONUtils.getInt(param, "y");
            LatLngWrapper latLng = projection.fromScreenLocation(
                    new Point(
                            DimensionUtil.dip2px(context, x),
                            DimensionUtil.dip2px(context, y)
                    )
            );
            // A null projection result is reported as an unknown error rather than as an empty
            // result.
            if (latLng == null) {
                callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            } else {
                JSONObject result = new JSONObject();
                result.put("latitude", latLng.getLatitude());
                result.put("longitude", latLng.getLongitude());
                callback.sendBridgeResult(result);
            }
        } else {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
        }
    }
}
