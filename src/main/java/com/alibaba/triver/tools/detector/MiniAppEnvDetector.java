/*
 * Checks that the host app has registered its own share, feedback and router proxies with RVProxy
 * instead of leaving the default implementations. The checks run in that fixed order. The first
 * default found sets FAIL_INIT with a message naming the interface to implement, so at most one
 * gap is reported per run. getResult labels it CORESDK.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IFeedbackProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.proxy.IShareProxy;
import com.alibaba.triver.kit.api.proxy.impl.DefaultFeedbackProxyImpl;
import com.alibaba.triver.kit.api.proxy.impl.DefaultRouterProxyImpl;
import com.alibaba.triver.kit.api.proxy.impl.DefaultShareProxyImpl;

public class MiniAppEnvDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // instanceof is false for null, so a null lookup passes this check rather than failing
            // it.
            if (RVProxy.get(IShareProxy.class) instanceof DefaultShareProxyImpl) {
                result.code = "FAIL_INIT";
                result.message = "请实现IShareProxy";
                return;
            } else if (RVProxy.get(IFeedbackProxy.class) instanceof DefaultFeedbackProxyImpl) {
                result.code = "FAIL_INIT";
                result.message = "请实现IFeedbackProxy";
                return;
            } else if (RVProxy.get(IRouterProxy.class) instanceof DefaultRouterProxyImpl) {
                result.code = "FAIL_INIT";
                result.message = "请实现IRouterProxy";
                return;
            }
        } catch (Throwable throwable) {
            // Any Throwable from the lookups is reported under the code Exception with its
            // message, and SUCCESS is not set.
            result.code = "Exception";
            result.message = throwable.getMessage();
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "小程序环境";
        result.type = Type.CORESDK;
        return result;
    }
}
