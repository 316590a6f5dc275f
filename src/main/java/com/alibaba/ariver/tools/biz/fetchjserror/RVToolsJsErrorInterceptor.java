/*
 * Marks remoteLog calls that carry a worker JS error and turns them into a small error payload.
 * interceptCallback only flags the interceptor with HANDLE_BY_JS_ERROR through the base class
 * setters, and it returns null. formatJsError reparses the call separately and builds the payload.
 */
package com.alibaba.ariver.tools.biz.fetchjserror;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase;
import com.alibaba.fastjson.JSONObject;


@Keep
public class RVToolsJsErrorInterceptor extends JsApiCallbackInterceptorBase {

    private static final String LOG_TAG = "RVTools_RVToolsJsErrorInterceptor";

    /**
     * Returns an empty object when the params have no seedId. Otherwise it returns {"error":
     * param3}, where a missing or empty param3 gives an empty string. For example, params {seedId:
     * H5_CUSTOM_ERROR_x, param3: msg} give {error: msg}.
     */
    public static JSONObject formatJsError(NativeCallContext nativeCallContext) {
        Result<JSONObject> result = JsErrorParser.parseWorkerError(nativeCallContext);
        if (!result.containsErrorInfo) {
            return new JSONObject();
        } else {
            RVLogger.d(LOG_TAG, "js error: " + result.errorInfo.toString());
            String reqData = result.errorInfo.getString("param3");
            JSONObject responseData = new JSONObject();
            responseData.put("error", TextUtils.isEmpty(reqData) ? "" : reqData);
            return responseData;
        }
    }

    @Override
    public JSONObject interceptCallback(NativeCallContext nativeCallContext, JSONObject jsCallbackResponse) {
        if (JsErrorParser.containsJsError(nativeCallContext)) {
            setCanIntercept(true);
            setFlag(InterceptFlag.HANDLE_BY_JS_ERROR);
        }
        return null;
    }

}
