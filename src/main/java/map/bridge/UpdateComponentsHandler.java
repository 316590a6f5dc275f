/*
 * Hands component updates to the container's update controller. Any throwable raised during the
 * update becomes error 3 "unknown" for the page, and is logged and reported under updateComponents
 * with code -1.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;

public class UpdateComponentsHandler extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject param, BridgeCallback2 callback) {
        try {
            container.updateComponentsController.updateComponents(param, callback);
        } catch (Throwable t) {
            callback.sendError(3, "unknown");
            RVLogger.e("RVEmbedMapView", t);
            container.reportController.reportJsApiError("updateComponents", -1, t.getMessage());
        }
    }

}
