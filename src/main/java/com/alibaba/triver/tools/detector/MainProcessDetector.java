package com.alibaba.triver.tools.detector;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;

import java.util.List;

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
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (TextUtils.equals(info.processName, context.getPackageName())) {
                        result.code = "SUCCESS";
                        return;
                    }
                }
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
