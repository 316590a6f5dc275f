// Stand-in for the mini-app kit's monitor proxy (com.alibaba.triver.kit.api.proxy.IGarberoMonitorProxy):
// called members only; no implementation is registered, so RVProxy answers with its empty proxy.
package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.app.api.App;

import java.util.Map;

public interface IGarberoMonitorProxy {
    void updateNextPageProperties(App app, Map<String, String> properties);

    void updatePageProperties(android.app.Activity activity, Map<String, String> properties);

    void updateNextPageProperties(android.app.Activity activity, Map<String, String> properties);

    void customAdvance(String eventId, String page, String arg1, String arg2, String arg3, Map<String, String> args,
                       Map<String, String> extra);

    void monitorBusiness(com.alibaba.fastjson.JSONObject params, String api, com.alibaba.ariver.app.api.Page page,
                         com.alibaba.fastjson.JSONObject result);
}
