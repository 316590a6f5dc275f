package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.os.Build;

/**
 * The worker's engine library ships for arm only (libwebviewuc_64.so for arm64, libwebviewuc.so
 * for arm): a device none of whose ABIs is arm can't run it.
 */
public class CpuDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            for (String abi : Build.SUPPORTED_ABIS) {
                if (abi != null && abi.startsWith("arm")) {
                    result.code = "SUCCESS";
                    return;
                }
            }
            result.code = "FAIL_CPU";
            result.message = "不支持的CPU架构：" + Build.SUPPORTED_ABIS[0];
        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "CPU架构";
        result.type = Type.COREENV;
        return result;
    }
}
