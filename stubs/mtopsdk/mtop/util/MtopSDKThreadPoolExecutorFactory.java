// Stand-in for the backend SDK's thread pools (mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory): a
// background pool for the SDK's side work and requests, and ordered callback lanes keyed by request.
package mtopsdk.mtop.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MtopSDKThreadPoolExecutorFactory {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private static final ExecutorService[] CALLBACK_POOLS = new ExecutorService[4];

    public static Future<?> submit(Runnable task) {
        return POOL.submit(task);
    }

    public static Future<?> submitRequestTask(Runnable task) {
        return POOL.submit(task);
    }

    /** Tasks with the same key run one after another, in the order they were submitted. */
    public static Future<?> submitCallbackTask(int key, Runnable task) {
        int index = Math.abs(key % CALLBACK_POOLS.length);
        synchronized (CALLBACK_POOLS) {
            if (CALLBACK_POOLS[index] == null) {
                CALLBACK_POOLS[index] = Executors.newSingleThreadExecutor();
            }
        }
        return CALLBACK_POOLS[index].submit(task);
    }
}
