// Stand-in for the mini-app engine's IPC call helper (com.alibaba.ariver.commonability.core.ipc.RVRemoteUtils).
// Without the engine's separate mini-app process, the call is served in this process: a new handler
// of the given class gets the parameters and its reply goes to the callback.
package com.alibaba.ariver.commonability.core.ipc;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcMessage;

public class RVRemoteUtils {

    public static void call(App app, Bundle params, Class<? extends RemoteHandler> handlerClass, final RemoteCallback callback) {
        RemoteHandler handler;
        try {
            handler = handlerClass.newInstance();
        } catch (Exception e) {
            RVLogger.e("RVRemoteUtils", e);
            return;
        }
        handler.handleMessage(new IpcMessage(params, new IpcMessage.ReplyTarget() {
            @Override
            public void reply(Bundle result) {
                if (callback != null) {
                    callback.callback(result);
                }
            }
        }));
    }
}
