/*
 * Base for the map bridge handlers: call receives the container, the request parameters and the
 * reply callback.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;

public abstract class MapBridgeExtension {

    public abstract void call(H5MapContainer container, JSONObject object, BridgeCallback2 callback);
}
