/*
 * Runs the stale per-process cache cleanup once per process, the first time any cache directory is
 * requested. initialize must be called on the main thread or it throws
 * CalledFromWrongThreadException. The flag is set before the task is subscribed, so a failed
 * cleanup is reported through TrackerRegistry and not retried.
 */
package cache;

import io.reactivex.Scheduler;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.taobao.drabelor.tracking.TrackerRegistry;
import com.taobao.taopai.exception.CalledFromWrongThreadException;

import io.reactivex.schedulers.Schedulers;

public class CacheInitializer {
    /**
     * Read and written only on the main thread, which is what lets it go without synchronization.
     */
    public static boolean initialized;

    public static void initialize(@NonNull Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new CalledFromWrongThreadException();
        } else if (!initialized) {
            initialized = true;
            Scheduler scheduler = Schedulers.newThread();
            CacheDirs.createCleanupTask(context).subscribeOn(scheduler).subscribe(() -> onCleanupComplete(),
                    e -> onCleanupError(e));
        }
    }

    public static void onCleanupComplete() throws Exception {
    }

    public static void onCleanupError(Throwable e) throws Exception {
        TrackerRegistry.sendError(0, e);
    }
}
