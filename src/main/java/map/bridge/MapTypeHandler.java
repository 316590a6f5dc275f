/*
 * Switches the map's base layer from an integer request code and stores that code in the render
 * controller's map data so later render passes see it. The public constants are the request codes,
 * and setMapType translates each one to the map library's own type value. A request is refused
 * when the code is absent or a custom map style has already been rendered.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;

public class MapTypeHandler extends MapBridgeExtension {
    public static final int MAP_TYPE_NORMAL = 0;

    public static final int MAP_TYPE_SATELLITE = 1;

    public static final int MAP_TYPE_NIGHT = 2;

    public static final int MAP_TYPE_NAVI = 3;

    public static final int MAP_TYPE_BUS = 4;

    /**
     * Any code outside 0 to 4 falls back to the normal layer, so an unknown value still sets a
     * layer.
     */
    public static void setMapType(MapWrapper map, int mapType) {
        switch (mapType) {
            case MAP_TYPE_NORMAL:
                map.setMapType(MapWrapper.MAP_TYPE_NORMAL(map));
                break;
            case MAP_TYPE_SATELLITE:
                map.setMapType(MapWrapper.MAP_TYPE_SATELLITE(map));
                break;
            case MAP_TYPE_NIGHT:
                map.setMapType(MapWrapper.MAP_TYPE_NIGHT(map));
                break;
            case MAP_TYPE_NAVI:
                map.setMapType(MapWrapper.MAP_TYPE_NAVI(map));
                break;
            case MAP_TYPE_BUS:
                map.setMapType(MapWrapper.MAP_TYPE_BUS(map));
                break;
            default:
                map.setMapType(MapWrapper.MAP_TYPE_NORMAL(map));
        }
    }

    @Override
    public void call(H5MapContainer container, JSONObject param, BridgeCallback2 callback) {
        // -1 is the fallback for a missing key, so an explicit -1 is refused as well.
        int mapType = JSONUtils.getInt(param, "mapType", -1);
        if (mapType == -1) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }

        MapWrapper map = container.getMap();
        if (map == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        if (container.renderController.hasRenderedCustomMapStyle()) {
            RVLogger.d("RVEmbedMapView", "setMapType when customMapStyle rendered");
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }

        setMapType(map, mapType);

        // The raw request code is stored, so a value such as 7 renders as the normal layer while 7
        // is kept in the map data.
        container.renderController.getMapData().mapType = mapType;
        container.renderController.invalidateMapData();
        container.renderOptimizer.put("map-type", mapType);
        // The data is invalidated and the optimizer updated before this check runs, so the check
        // sees the new type.
        container.renderController.checkMapDataChanged();

        callback.sendSuccess();
    }

}
