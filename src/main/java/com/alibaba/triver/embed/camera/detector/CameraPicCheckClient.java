/*
 * Asynchronous request client that sends CameraFrameDetector's check body as request parameters
 * and returns the data object of the JSON response, which holds the pass field.
 */
package com.alibaba.triver.embed.camera.detector;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.request.RequestParams;

import java.util.Map;

public class CameraPicCheckClient extends app.request.AsyncRequestClient<CameraPicCheckClient.CameraPicCheckRequestParams, JSONObject, JSONObject> {

    public CameraPicCheckClient(CameraPicCheckRequestParams requestParams, app.request.RequestCallback<JSONObject, JSONObject> callback) {
        super(requestParams, callback);
    }

    @Override
    public JSONObject parseErrorResponse(byte[] bytes) {
        // Error responses are not parsed, so failures carry no response object.
        return null;
    }

    @Override
    public JSONObject parseResponse(byte[] bytes) {
        // Only the data object of the parsed body is returned; a response without data yields
        // null.
        JSONObject response = JSON.parseObject(bytes, JSONObject.class);
        return response.getJSONObject("data");
    }

    public static class CameraPicCheckRequestParams extends RequestParams {
        JSONObject mParams;

        public CameraPicCheckRequestParams(JSONObject body) {
            super(null, new Bundle());
            api = "mtop.taobao.miniapp.fusion.pic.url.check";
            version = "1.0";
            needLogin = true;
            mParams = body;
        }

        @Override
        public Map<String, Object> toMap() {
            // The JSON body serves directly as the parameter map, since fastjson's JSONObject is a
            // Map.
            return mParams;
        }
    }
}
