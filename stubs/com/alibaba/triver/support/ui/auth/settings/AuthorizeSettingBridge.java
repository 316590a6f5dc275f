// Stand-in for the mini-app kit's authorize-setting bridge (com.alibaba.triver.support.ui.auth.settings):
// getMiniAppTrackInfo answers the app's id and version.
package com.alibaba.triver.support.ui.auth.settings;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

public class AuthorizeSettingBridge {

    public void getMiniAppTrackInfo(App app, BridgeCallback callback) {
        if (app == null) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        JSONObject info = new JSONObject();
        info.put("appId", app.getAppId());
        info.put("appVersion", app.getAppVersion());
        callback.sendBridgeResponse(new BridgeResponse(info));
    }
}
