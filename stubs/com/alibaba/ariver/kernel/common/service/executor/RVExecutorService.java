// Stand-in for the mini-app container's executor service (com.alibaba.ariver.kernel.common.service.executor.RVExecutorService):
// UI runs on the main looper, SERIAL on one thread, the other kinds on a shared pool.
package com.alibaba.ariver.kernel.common.service.executor;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

@DefaultImpl("com.alibaba.ariver.kernel.common.service.executor.RVExecutorService$Default")
public interface RVExecutorService extends Proxiable {
    Executor getExecutor(ExecutorType type);

    ScheduledExecutorService getScheduledExecutor();

    class Default implements RVExecutorService {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ExecutorService pool = Executors.newCachedThreadPool();
        private final ExecutorService serial = Executors.newSingleThreadExecutor();
        private final ScheduledExecutorService scheduled = Executors.newScheduledThreadPool(1);

        @Override
        public Executor getExecutor(ExecutorType type) {
            if (type == ExecutorType.UI) {
                return command -> {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        command.run();
                    } else {
                        main.post(command);
                    }
                };
            }
            return type == ExecutorType.SERIAL ? serial : pool;
        }

        @Override
        public ScheduledExecutorService getScheduledExecutor() {
            return scheduled;
        }
    }
}
