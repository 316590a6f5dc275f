/*
 * Reads isGestureEnable from the request and turns map gestures on only when it equals 1; any
 * other value turns them off. Success is sent after the setting call in every case.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;
import com.taobao.kepler.utils.ColorUtils;

public class GestureEnableExtension extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject object, BridgeCallback2 callback) {
        int isGestureEnable = ColorUtils.getIntValue(object, "isGestureEnable");
        container.mapSettingController.setGestureEnable(isGestureEnable == 1);
        callback.sendSuccess();
    }
}
