package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.taobao.windvane.extra.core.WVCore;
import android.text.TextUtils;

import java.io.File;

import engine.V8EngineDelegate;

/**
 * The worker runs on the web core's V8 library: found at the core's own path, or under the name the
 * engine picks in the app's native library dir.
 */
public class WorkerSoDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            String soPath = WVCore.getInstance().getV8SoPath();
            String soName = new V8EngineDelegate(context).soName;
            String libDir = context.getApplicationInfo().nativeLibraryDir;
            if ((!TextUtils.isEmpty(soPath) && new File(soPath).isFile())
                    || (!TextUtils.isEmpty(libDir) && new File(libDir, soName).isFile())) {
                result.code = "SUCCESS";
            } else {
                result.code = "FAIL_EMPTY";
                result.message = "worker so未找到：" + soName;
            }
        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "workerSo";
        result.type = Type.COREENV;
        return result;
    }
}
