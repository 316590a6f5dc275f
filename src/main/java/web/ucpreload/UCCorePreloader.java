/*
 * Starts and waits for the UC web core. preloadUCCore asynchronously initializes the core on the
 * URGENT executor when it is not yet supported. waitU4Core blocks the caller until a core-prepared
 * event arrives or 8 seconds pass. It returns whatever checkU4Status reports at the end.
 * checkU4Status asks WVCore whether UC is supported.
 */
package web.ucpreload;

import android.taobao.windvane.extra.core.WVCore;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.service.WVCoreEventFilter;
import android.taobao.windvane.service.WVEventService;

import com.taobao.themis.kernel.executor.ExecutorType;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import executor.ExecutorProvider;
import service.ServiceLocator;

public class UCCorePreloader {
    public static void preloadUCCore() {
        // When no ExecutorProvider is registered, preloading is skipped silently.
        ExecutorProvider executorProvider = ServiceLocator.get(ExecutorProvider.class);
        if (executorProvider != null) {
            executorProvider.getExecutor(ExecutorType.URGENT).execute(new Runnable() {
                @Override
                public void run() {
                    if (!checkU4Status()) {
                        WVUCWebView.initUCCore();
                    }
                }
            });
        }
    }

    /**
     * Blocks the calling thread for up to 8 seconds, so it should not run where a stall is
     * unacceptable.
     */
    public static boolean waitU4Core(){
        if (checkU4Status()){
            return true;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final WVCoreEventFilter listener = new WVCoreEventFilter() {
                    @Override
                    public void onUCCorePrepared() {
                        super.onUCCorePrepared();
                        latch.countDown();
                    }
                };
        WVEventService.getInstance().addEventListener(listener);
        // A second check after registering covers a core that became ready between the first check
        // and addEventListener. Without it, that event is missed and the call waits the full
        // timeout.
        if (checkU4Status()){
            latch.countDown();
        }
        try {
            // The await result is ignored; the return value comes from the final status check, so
            // a timeout can still return true.
            latch.await(8000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // The listener is removed on every path, including timeout and interrupt.
            WVEventService.getInstance().removeEventListener(listener);
        }
        return checkU4Status();
    }

    public static boolean checkU4Status() {
        return WVCore.getInstance().isUCSupport();
    }

}
