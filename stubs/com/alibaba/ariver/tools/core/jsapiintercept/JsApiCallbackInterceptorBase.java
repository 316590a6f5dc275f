// Stand-in for the dev-tools base of JS API answer interceptors
// (com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase): a subclass looks at
// a call and its answer, marks whether it takes the answer over and why, and may give a new answer.
package com.alibaba.ariver.tools.core.jsapiintercept;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;

public abstract class JsApiCallbackInterceptorBase {
    private boolean canIntercept;
    private InterceptFlag flag = InterceptFlag.NONE;

    public abstract JSONObject interceptCallback(NativeCallContext nativeCallContext, JSONObject jsCallbackResponse);

    public boolean canIntercept() {
        return canIntercept;
    }

    public void setCanIntercept(boolean canIntercept) {
        this.canIntercept = canIntercept;
    }

    public InterceptFlag getFlag() {
        return flag;
    }

    public void setFlag(InterceptFlag flag) {
        this.flag = flag;
    }

    public String getLogTag() {
        return "RVTools_" + getClass().getSimpleName();
    }
}
