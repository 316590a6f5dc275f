// Stand-in for the mini-app container's gateway request (com.alibaba.ariver.app.api.mtop.SendMtopParams):
// the api name, version, flags, headers and JSON data of one request for an app.
package com.alibaba.ariver.app.api.mtop;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SendMtopParams {
    public String appId;
    public Bundle startParams;
    public String api;
    public String v;
    public boolean needLogin;
    public boolean needAuth;
    public boolean ignoreAuth;
    public boolean isAddISVHeader;
    private final JSONObject data = new JSONObject();
    private Map<String, String> headers = new HashMap<>();

    public SendMtopParams(String appId, Bundle startParams) {
        this.appId = appId;
        this.startParams = startParams;
    }

    public void addData(String key, Object value) {
        data.put(key, value);
    }

    public JSONObject getData() {
        return data;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    private final Map<String, String> extraData = new HashMap<>();

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /** Data that travels with the request to the gateway client but is not sent. */
    public void addExtraDara(String key, String value) {
        extraData.put(key, value);
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
