// Stand-in for the mini-app engine's window bridge (com.alibaba.ariver.jsapi.app.WindowBridgeExtension):
// pushWindow opens a page in the app, popWindow closes the top one.
package com.alibaba.ariver.jsapi.app;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.Executor;

public class WindowBridgeExtension {

    /** Pushes url on the app (on executor), the param entries as the page's start params. */
    public void pushWindow(final String url, final JSONObject param, Page page, final App app, Executor executor,
                           final BridgeCallback callback) {
        if (app == null) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bundle startParams = new Bundle();
                if (param != null) {
                    for (String key : param.keySet()) {
                        startParams.putString(key, param.getString(key));
                    }
                }
                app.pushPage(url, startParams, new Bundle());
                callback.sendBridgeResponse(BridgeResponse.SUCCESS);
            }
        });
    }

    public void popWindow(App app, JSONObject data) {
        if (app != null) {
            app.popPage(data);
        }
    }
}
