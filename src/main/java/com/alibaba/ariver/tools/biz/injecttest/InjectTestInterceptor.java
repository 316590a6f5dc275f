/*
 * Replaces the callback response of HTTP JSAPI calls with a mocked error while a server-driven
 * inject test is active. The manager decides whether a call qualifies and builds the mock. When a
 * mock is built, the interceptor flags itself HANDLE_BY_INJECT_TEST, reports the case to the
 * server, and returns the mock instead of the real response.
 */
package com.alibaba.ariver.tools.biz.injecttest;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase;
import com.alibaba.fastjson.JSONObject;

import app.mock.MockInjectData;

@Keep
public class InjectTestInterceptor extends JsApiCallbackInterceptorBase {

    @Override
    public JSONObject interceptCallback(NativeCallContext nativeCallContext, JSONObject jsCallbackResponse) {
        if (RVToolsInjectTestManager.getInstance().needDoHttpInjectTest(nativeCallContext)) {
            MockInjectData injectData = RVToolsInjectTestManager.getInstance().injectHttpError(nativeCallContext);
            if (injectData != null) {
                setCanIntercept(true);
                setFlag(InterceptFlag.HANDLE_BY_INJECT_TEST);
                RVLogger.e(getLogTag(), "inject test for jsapi: " + nativeCallContext.getName());
                RVToolsInjectTestManager.getInstance().notifyServerInjectTestFinished(injectData);
                return injectData.getInjectResult();
            } else {
                // No mock exists for the current case number, for example 0, so the real response
                // passes through unchanged.
                RVLogger.e(getLogTag(), "injectResult=null");
            }
        }
        return jsCallbackResponse;
    }

}
