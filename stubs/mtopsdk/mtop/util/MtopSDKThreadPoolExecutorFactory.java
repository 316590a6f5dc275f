// Stand-in for the backend SDK's thread pools (mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory): a
// background pool for the SDK's side work.
package mtopsdk.mtop.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MtopSDKThreadPoolExecutorFactory {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static Future<?> submit(Runnable task) {
        return POOL.submit(task);
    }
}
