/*
 * Builds the JSON result returned to bridge callers: an error code, a message and an optional data
 * payload, kept together in one fastjson object. Plugins set the payload with setData. getResult
 * wraps it in a code/msg/data envelope, while getOrigalResult returns the bare payload on success.
 */
package com.taobao.kepler.kap.bridge;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.kap.utils.JsonBundleUtils;

import java.util.List;
import java.util.Map;

public class ApiResult {
    /**
     * Error codes written into the envelope's code field. SUCCESS is the default, so a fresh
     * instance counts as successful.
     */
    public static final String SUCCESS = "QAP_SUCCESS";
    public static final String FAIL = "QAP_FAILURE";
    public static final String CANCELED = "QAP_CANCELED";
    public static final String CLOSED = "QAP_PLUGIN_CLOSED";
    public static final String NO_METHOD = "QAP_API_NOT_FOUND";
    public static final String API_ERROR = "QAP_API_ERROR";
    public static final String RENDER_ERROR = "QAP_RENDER_ERROR";
    public static final String PARAM_ERR = "QAP_INVALID_PARAM";
    public static final String NO_PERMISSION = "QAP_NO_PERMISSION";
    public static final String INVALID_APPKEY = "QAP_INVALID_APPKEY";
    public static final String INVALID_TOKEN = "QAP_INVALID_TOKEN";
    public static final String INVALID_SESSION = "QAP_INVALID_SESSION";
    public static final String TOKEN_EXPIRED = "QAP_TOKEN_EXPIRED";
    public static final String SESSION_EXPIRED = "QAP_SESSION_EXPIRED";

    private String errorCode = SUCCESS;
    private String errorMsg = "";

    /**
     * Holds the payload under data, and also code and msg once getResult has run.
     */
    private JSONObject jsonObject = new JSONObject();

    public boolean isSuccess() {
        return SUCCESS.equals(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Stores JSON values, strings, boxed Long, Integer, Double and Boolean as given, wraps List
     * and Map in fastjson containers, and converts a Bundle with JsonBundleUtils. Null leaves the
     * payload untouched, and any other type throws IllegalArgumentException. A second call
     * replaces the earlier payload.
     */
    public void setData(Object data) {
        if (data instanceof JSONObject) {
            jsonObject.put("data", data);
        } else if(data instanceof JSONArray){
            jsonObject.put("data", data);
        } else if (data instanceof String) {
            jsonObject.put("data", data);
        } else if (data instanceof Long) {
            jsonObject.put("data", data);
        } else if (data instanceof Integer) {
            jsonObject.put("data", data);
        } else if (data instanceof Double) {
            jsonObject.put("data", data);
        } else if (data instanceof Boolean) {
            jsonObject.put("data", data);
        } else if (data instanceof List) {
            JSONArray array = new JSONArray((List)data);
            jsonObject.put("data", array);
        } else if (data instanceof Map) {
            JSONObject objMap = new JSONObject((Map)data);
            jsonObject.put("data", objMap);
        } else if (data instanceof Bundle) {
            jsonObject.put("data", JsonBundleUtils.fromBundle((Bundle) data));
        } else if (data != null) {
            throw new IllegalArgumentException("type not support:"+data.getClass().getSimpleName());
        }
    }

    /**
     * Writes code and msg into the stored object and returns that same object, adding an empty
     * data when none was set. On failure an empty or null message becomes unknown, so
     * setErrorCode(NO_METHOD) alone yields code QAP_API_NOT_FOUND, msg unknown and an empty string
     * for data.
     */
    public Object getResult() {
        if (isSuccess()) {
            jsonObject.put("code", SUCCESS);
            jsonObject.put("msg", errorMsg);
            if (!jsonObject.containsKey("data")) {
                jsonObject.put("data", "");
            }
            return jsonObject;
        } else {
            if(jsonObject == null) {
                jsonObject = new JSONObject();
            }
            if (TextUtils.isEmpty(errorMsg)){
                errorMsg = "unknown";
            }
            jsonObject.put("code", errorCode);
            jsonObject.put("msg", errorMsg);
            if (!jsonObject.containsKey("data")) {
                jsonObject.put("data", "");
            }
            return jsonObject;
        }
    }

    /**
     * On success returns only the data value, which is null when setData never stored one. On
     * failure a stored payload wins; without one it returns the same code/msg/data object that
     * getResult would build.
     */
    public Object getOrigalResult() {
        if (isSuccess()) {

            jsonObject.put("msg", errorMsg);
            return jsonObject.get("data");

        } else {
            if(jsonObject == null) {
                jsonObject = new JSONObject();
            }
            if (jsonObject.containsKey("data")) {
                return jsonObject.get("data");
            }
            if (TextUtils.isEmpty(errorMsg)){
                errorMsg = "unknown";
            }
            jsonObject.put("code", errorCode);
            jsonObject.put("msg", errorMsg);
            jsonObject.put("data","");
            return jsonObject;
        }
    }

    @Override
    public String toString() {
        return "BridgeResult{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", jsonObject=" + jsonObject +
                '}';
    }
}
