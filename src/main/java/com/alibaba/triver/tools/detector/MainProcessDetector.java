package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;

import app.utils2.PerformanceUtils;

/**
 * A mini app in a sub-process relies on the main process, where the host sets up its SDKs; from a
 * sub-process the main process must be running.
 */
public class MainProcessDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            if (ProcessUtils.isMainProcess()) {
                result.code = "SUCCESS";
                return;
            }
            if (PerformanceUtils.getProcessPid(context.getPackageName(), context) != 0) {
                result.code = "SUCCESS";
                return;
            }
            result.code = "FAIL_INIT";
            result.message = "主进程未启动，当前进程:" + ProcessUtils.getProcessName();
        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "主进程";
        result.type = Type.COREENV;
        return result;
    }
}
