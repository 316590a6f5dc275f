// Stand-in for the dev-tools runner of JS API answer interceptors
// (com.alibaba.ariver.tools.core.jsapiintercept.InterceptorRunner): runs the inject-test, JS-error and
// user-log interceptors on one answer. No weak-network delay source is shipped (the delay config's
// holder is absent), so no answer is delayed.
package com.alibaba.ariver.tools.core.jsapiintercept;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.tools.biz.fetchjserror.RVToolsJsErrorInterceptor;
import com.alibaba.ariver.tools.biz.injecttest.InjectTestInterceptor;
import com.alibaba.ariver.tools.biz.jsapiexecutedelay.JsApiDelayDecision;
import com.alibaba.ariver.tools.biz.userlog.RVToolsUserLogInterceptor;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

public class InterceptorRunner {
    private final List<JsApiCallbackInterceptorBase> interceptors;
    private boolean containsUserLog;
    private boolean containsJsError;
    private boolean needMockResult;
    private final JsApiDelayDecision delayDecision = JsApiDelayDecision.notDelay();

    InterceptorRunner(List<JsApiCallbackInterceptorBase> interceptors) {
        this.interceptors = interceptors;
    }

    public static InterceptorRunner create() {
        return new InterceptorRunner(Arrays.<JsApiCallbackInterceptorBase>asList(
                new InjectTestInterceptor(), new RVToolsJsErrorInterceptor(), new RVToolsUserLogInterceptor()));
    }

    /** Returns the answer to forward: the one an interceptor took over with, else the original. */
    public JSONObject runInterceptors(NativeCallContext context, JSONObject result) {
        JSONObject current = result;
        for (JsApiCallbackInterceptorBase interceptor : interceptors) {
            JSONObject replaced = interceptor.interceptCallback(context, current);
            if (!interceptor.canIntercept()) {
                continue;
            }
            switch (interceptor.getFlag()) {
                case HANDLE_BY_INJECT_TEST:
                    needMockResult = true;
                    if (replaced != null) {
                        current = replaced;
                    }
                    break;
                case HANDLE_BY_JS_ERROR:
                    containsJsError = true;
                    break;
                case HANDLE_BY_USER_LOG:
                    containsUserLog = true;
                    break;
                default:
                    break;
            }
        }
        return current;
    }

    public boolean needCallbackDelay() {
        return delayDecision.needDelay;
    }

    public long getCallbackDelayTimeInMills() {
        return delayDecision.delayTimeInMills;
    }

    public boolean containsUserLog() {
        return containsUserLog;
    }

    public boolean containsJsError() {
        return containsJsError;
    }

    public boolean needMockResult() {
        return needMockResult;
    }
}
