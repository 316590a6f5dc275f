/*
 * Enables or disables tilt gestures on the map from the isTiltGesturesEnabled flag. Only the value
 * 1 enables them and any other value disables them, after which success is sent.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;
import com.taobao.kepler.utils.ColorUtils;

public class TiltGesturesHandler extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject param, BridgeCallback2 callback) {
        int isTiltGesturesEnabled = ColorUtils.getIntValue(param, "isTiltGesturesEnabled");
        container.mapSettingController.setTiltGesturesEnable(isTiltGesturesEnabled == 1 ? true : false);
        callback.sendSuccess();
    }

}
