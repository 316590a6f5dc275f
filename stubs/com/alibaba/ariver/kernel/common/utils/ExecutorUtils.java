// Stand-in for the mini-app engine's executor helper (com.alibaba.ariver.kernel.common.utils.ExecutorUtils): a shared background pool.
package com.alibaba.ariver.kernel.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /**
     * The type argument is ignored here: on the main thread the runnable goes to the shared cached
     * pool, and otherwise it runs at once. The library instead hands it to the executor that
     * RVExecutorService gives for that type.
     */
    public static void runNotOnMain(ExecutorType type, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            POOL.execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Every type except UI goes to the same cached pool in this stub, while the library picks the
     * executor for the type from RVExecutorService.
     */
    public static void execute(ExecutorType type, Runnable runnable) {
        if (type == ExecutorType.UI) {
            runOnMain(runnable);
        } else {
            POOL.execute(runnable);
        }
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void runOnMain(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
