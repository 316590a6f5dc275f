// Stand-in for the mini-app container's bridge answer (com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse):
// a JSON object, errors carry "error" and "errorMessage".
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

public class BridgeResponse {
    public static final BridgeResponse SUCCESS = new BridgeResponse(successJSON());
    public static final Error UNKNOWN_ERROR = new Error(1, "unknown error");
    public static final Error INVALID_PARAM = new Error(2, "invalid parameter!");
    public static final Error NOT_FOUND = new Error(3, "not found!");
    public static final Error FORBIDDEN_ERROR = new Error(4, "forbidden!");

    private final JSONObject data;

    public BridgeResponse(JSONObject data) {
        this.data = data;
    }

    public JSONObject get() {
        return data;
    }

    public static Error newError(int errorCode, String errorMessage) {
        return new Error(errorCode, errorMessage);
    }

    public static BridgeResponse newValue(String key, Object value) {
        JSONObject object = new JSONObject();
        object.put(key, value);
        return new BridgeResponse(object);
    }

    private static JSONObject successJSON() {
        JSONObject object = new JSONObject();
        object.put("success", true);
        return object;
    }

    public static class Error extends BridgeResponse {
        private final int errorCode;
        private final String errorMessage;

        public Error(int errorCode, String errorMessage) {
            super(errorJSON(errorCode, errorMessage));
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        private static JSONObject errorJSON(int errorCode, String errorMessage) {
            JSONObject object = new JSONObject();
            object.put("error", errorCode);
            object.put("errorMessage", errorMessage);
            return object;
        }
    }
}
