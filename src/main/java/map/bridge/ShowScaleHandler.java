/*
 * Turns the map scale bar on or off from the isShowsScale flag. Only the value 1 turns it on and
 * any other value turns it off, after which success is sent.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;
import com.taobao.kepler.utils.ColorUtils;

public class ShowScaleHandler extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject param, BridgeCallback2 callback) {
        int isShowsScale = ColorUtils.getIntValue(param, "isShowsScale");
        container.mapSettingController.setShowScale(isShowsScale == 1 ? true : false);
        callback.sendSuccess();
    }

}
