// Stand-in for the mini-app engine's gateway bridge (com.alibaba.ariver.jsapi.mtop.MtopBridgeExtention): one request
// goes through the container's gateway client (IMtopProxy); the answer's JSON with "success" true, or
// success false with errorCode and errorMessage, goes to the callback.
package com.alibaba.ariver.jsapi.mtop;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.mtop.IMtopProxy;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.app.api.mtop.SendMtopResponse;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Only api, v, needLogin, data and extHeaders reach the gateway request in this stub; arguments
 * such as method, timeout, extQuerys, useCache and ttid are ignored, whereas the public bridge
 * applies them to the request.
 */
public class MtopBridgeExtention {
    public void sendMtopImpl(String api, String v, Boolean needLogin, String sessionOption, String method, String dataType,
                             int secType, JSONObject data, JSONObject extHeaders, JSONObject extQuerys, int timeout,
                             String ttid, String pageUrl, String xua, String mpHost, String accountSite, Boolean useCache,
                             App app, ApiContext apiContext, BridgeCallback callback, AppModel appModel) {
        SendMtopParams params = new SendMtopParams(appModel == null ? null : appModel.getAppId(),
                app == null ? null : app.getStartParams());
        params.api = api;
        params.v = v;
        params.needLogin = Boolean.TRUE.equals(needLogin);
        if (data != null) {
            for (String key : data.keySet()) {
                params.addData(key, data.get(key));
            }
        }
        Map<String, String> headers = new HashMap<>();
        if (extHeaders != null) {
            for (String key : extHeaders.keySet()) {
                headers.put(key, extHeaders.getString(key));
            }
        }
        params.setHeaders(headers);
        SendMtopResponse response = RVProxy.get(IMtopProxy.class).requestSync(app, params);
        JSONObject answer = new JSONObject();
        if (response != null && response.success) {
            if (response.data != null && response.data.length > 0) {
                JSONObject body = JSON.parseObject(new String(response.data, StandardCharsets.UTF_8));
                if (body != null) {
                    answer.putAll(body);
                }
            }
            answer.put("success", true);
        } else {
            answer.put("success", false);
            answer.put("errorCode", response == null ? "-1" : response.errorCode);
            answer.put("errorMessage", response == null ? "no response" : response.errorMsg);
        }
        callback.sendJSONResponse(answer);
    }
}
