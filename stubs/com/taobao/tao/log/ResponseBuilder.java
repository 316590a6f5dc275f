// Stand-in for the remote log SDK's command answer builder (com.taobao.tao.log.ResponseBuilder): there is
// no command channel, so the answer goes to the log.
package com.taobao.tao.log;

import android.util.Log;

import java.util.Map;

public class ResponseBuilder {
    public static void sendResponse(int code, String msg, String type, Map<String, String> params, boolean success, Object extra) {
        Log.d("ResponseBuilder", "answer type " + type + " code " + code + " " + msg + " success=" + success + " " + params);
    }
}
