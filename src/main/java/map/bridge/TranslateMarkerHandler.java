/*
 * Converts the request into a TranslateMarker with fastjson and hands it, with the callback, to
 * the marker animation controller.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.data.TranslateMarker;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;

public class TranslateMarkerHandler extends MapBridgeExtension {

    @Override
    public void call(final H5MapContainer container, final JSONObject param, final BridgeCallback2 callback) {
        try {
            TranslateMarker translateMarker = JSON.toJavaObject(param, TranslateMarker.class);
            // Only a non-null conversion result is handed on; for a null result this handler sends
            // nothing.
            if (translateMarker != null) {
                container.markerAnimController.translateMarker(translateMarker, callback);
            }
        } catch (Throwable t) {
            // A failure in conversion or in the controller sends error 3 to the page, then is
            // logged and reported with code -1 and the exception message.
            callback.sendError(3, "unknown");
            RVLogger.e("RVEmbedMapView", t);
            container.reportController.reportJsApiError("translateMarker", -1, t.getMessage());
        }
    }

}
