/*
 * Turns the map compass on or off from the isShowsCompass flag. Only the value 1 turns it on and
 * any other value turns it off, after which success is sent.
 */
package map.bridge;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

import model.BridgeCallback2;
import com.taobao.kepler.utils.ColorUtils;

public class ShowCompassHandler extends MapBridgeExtension {

    @Override
    public void call(H5MapContainer container, JSONObject param, BridgeCallback2 callback) {
        int isShowsCompass = ColorUtils.getIntValue(param, "isShowsCompass");
        container.mapSettingController.setShowCompass(isShowsCompass == 1 ? true : false);
        callback.sendSuccess();
    }

}
