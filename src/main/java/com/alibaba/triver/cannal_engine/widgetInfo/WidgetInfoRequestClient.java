/*
 * Defines the widget info request and how its reply is read. WidgetInfoRequestParams fixes the API
 * name, version and login requirement, and supplies the body map. parseResponse pulls the widget
 * array out of the reply, while error bodies are never parsed.
 */
package com.alibaba.triver.cannal_engine.widgetInfo;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.request.RequestParams;

import app.request.AsyncRequestClient;
import app.request.RequestCallback;

import java.util.Map;

/**
 * 小组件模版信息请求client
 */
public class WidgetInfoRequestClient extends AsyncRequestClient<WidgetInfoRequestClient.WidgetInfoRequestParams, JSONArray, JSONObject> {
    public WidgetInfoRequestClient(WidgetInfoRequestParams requestParams, RequestCallback<JSONArray, JSONObject> callback) {
        super(requestParams, callback);
    }

    @Override
    public JSONArray parseResponse(byte[] bytes) {
        // the widget list is returned under data.model
        JSONObject result = JSON.parseObject(bytes, JSONObject.class);
        JSONObject dataJSON = result.getJSONObject("data");
        // A missing or empty data object gives null, which the caller receives as a successful but
        // null result.
        if (dataJSON == null || dataJSON.isEmpty()) {
            return null;
        }
        // Null when data has no model array.
        JSONArray modelArray = dataJSON.getJSONArray("model");
        return modelArray;
    }

    @Override
    public JSONObject parseErrorResponse(byte[] bytes) {
        return null;
    }

    public static class WidgetInfoRequestParams extends RequestParams {
        JSONObject mParams;

        public WidgetInfoRequestParams(JSONObject params) {
            super(null, new Bundle());
            api = "mtop.com.taobao.miniapp.orders.aggregate.get";
            version = "1.0";
            needLogin = true;
            mParams = params;
        }

        @Override
        public Map<String, Object> toMap() {
            // A null params object still yields a request body, just an empty one.
            if (mParams == null) {
                return new JSONObject();
            }
            // The caller's own object gets sdkVersion added, so the map passed to the constructor
            // is changed by this call.
            mParams.put("sdkVersion", "1.2.0");
            return mParams;
        }
    }
}
