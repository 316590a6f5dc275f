/*
 * Decides whether a finished JSAPI call is a worker-side JS error report, and extracts that
 * report. A call counts only when its name is remoteLog, compared ignoring case, and its params
 * carry a seedId starting with H5_CUSTOM_ERROR. parseWorkerError then wraps a copy of those params
 * as error info.
 */
package com.alibaba.ariver.tools.biz.fetchjserror;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;


@Keep
public class JsErrorParser {

    public static final String WORKER_JSERROR_JSAPI = "remoteLog";

    private static final String LOG_TAG = "RVTools_JsErrorParser";

    public static boolean containsJsError(NativeCallContext nativeCallContext) {
        boolean containsJsError = (WORKER_JSERROR_JSAPI.equalsIgnoreCase(nativeCallContext.getName()) && containsWorkerJsError(nativeCallContext));
        if (containsJsError) {
            RVLogger.d(LOG_TAG, "containsJsError: " + nativeCallContext.getParams().toString());
        }
        return containsJsError;
    }

    /**
     * An absent or empty seedId rules the call out. Any seedId that begins with H5_CUSTOM_ERROR
     * qualifies, for example H5_CUSTOM_ERROR_TINY_x.
     */
    private static boolean containsWorkerJsError(NativeCallContext nativeCallContext) {
        JSONObject originParams = nativeCallContext.getParams();
        String seedId = JSONUtils.getString(originParams, "seedId");
        if (TextUtils.isEmpty(seedId)) {
            return false;
        }

        return seedId.startsWith("H5_CUSTOM_ERROR") || seedId.startsWith("H5_CUSTOM_ERROR_TINY");
    }

    public static Result<JSONObject> parseWorkerError(NativeCallContext nativeCallContext) {
        JSONObject originParams = nativeCallContext.getParams();
        String seedId = JSONUtils.getString(originParams, "seedId");
        // Only the presence of seedId is checked here, not its prefix, so callers pair this with
        // containsJsError. Returning a copy means later edits to the result leave the call's own
        // params object unchanged.
        if (TextUtils.isEmpty(seedId)) {
            return Result.ok();
        } else {
            // clone originParams to new param
            return Result.error((JSONObject) originParams.clone());
        }
    }
}
