// Stand-in for the mini-app engine's app helpers (com.alibaba.ariver.app.AppUtils). The engine that runs an
// app's pages is not present, so an event sent to an app reaches no page script: the callback gets the
// reply of a page that does not handle it (an empty reply).
package com.alibaba.ariver.app;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class AppUtils {
    public static void sendToApp(App app, String event, JSONObject data, SendToRenderCallback callback) {
        RVLogger.d("AppUtils", "sendToApp " + event + " (no page engine)");
        if (callback != null) {
            callback.onCallBack(new JSONObject());
        }
    }
}
