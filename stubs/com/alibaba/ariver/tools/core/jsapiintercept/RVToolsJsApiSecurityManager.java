// Stand-in for the dev-tools JS API privacy gate (com.alibaba.ariver.tools.core.jsapiintercept.RVToolsJsApiSecurityManager):
// only calls the mini app's own worker code made are shown to the IDE, and cookies/credentials in
// the headers of HTTP JS APIs are dropped before sending.
package com.alibaba.ariver.tools.core.jsapiintercept;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;

import util.jsapi.NativeCallUtils;

public class RVToolsJsApiSecurityManager {
    private static final RVToolsJsApiSecurityManager INSTANCE = new RVToolsJsApiSecurityManager();
    private static final String[] PRIVATE_HEADERS = {"cookie", "set-cookie", "authorization"};

    public static RVToolsJsApiSecurityManager getInstance() {
        return INSTANCE;
    }

    public boolean isUserJsApiCall(NativeCallContext context) {
        return NativeCallUtils.callFromWorker(context);
    }

    public boolean canNotifyIde(NativeCallContext context) {
        return isUserJsApiCall(context);
    }

    /** For httpRequest/request, a copy without private headers; anything else as given. */
    public JSONObject removePrivateHeadersIfNeeded(String jsApiName, JSONObject data) {
        if (data == null || !("httpRequest".equals(jsApiName) || "request".equals(jsApiName))) {
            return data;
        }
        JSONObject headers = data.getJSONObject("headers");
        if (headers == null) {
            return data;
        }
        JSONObject cleanHeaders = new JSONObject();
        for (String key : headers.keySet()) {
            if (!isPrivateHeader(key)) {
                cleanHeaders.put(key, headers.get(key));
            }
        }
        JSONObject copy = (JSONObject) data.clone();
        copy.put("headers", cleanHeaders);
        return copy;
    }

    private static boolean isPrivateHeader(String key) {
        for (String header : PRIVATE_HEADERS) {
            if (header.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }
}
