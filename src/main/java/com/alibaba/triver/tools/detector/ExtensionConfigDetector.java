package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;

/**
 * The container's extensions read their switches through RVConfigService; the host must register
 * its own, the default one only answers the callers' defaults.
 */
public class ExtensionConfigDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            if (RVProxy.get(RVConfigService.class) instanceof RVConfigService.Default) {
                result.code = "FAIL_EMPTY";
                result.message = "请实现RVConfigService";
                return;
            }
        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "扩展配置";
        result.type = Type.CORESDK;
        return result;
    }
}
