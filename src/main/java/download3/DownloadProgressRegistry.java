/*
 * Maps each app id to at most one progress listener in a concurrent map and forwards main-package,
 * plugin-package and completion events to it. Events for an id with no listener are dropped.
 * Registering again for an id replaces the earlier listener, and listeners stay until
 * removeDownloadProgressCallback is called for that id.
 */
package download3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadProgressRegistry {
    public static Map<String, DownloadProgressListener> callbacks = new ConcurrentHashMap();

    public interface DownloadProgressListener {
        void onAllDownloadStepFinish(String appId);

        void onMainPkgDownloadProgress(String appId, float downloaded, float percent);

        void onPluginPkgDownloadProgress(String appId, String plugin, float downloaded, float percent);
    }

    /**
     * Holds the class lock, so completion notices are serialized with each other but not with the
     * progress callbacks, which take no lock.
     */
    public static synchronized void finishAllDownloadStep(String appId) {
        synchronized (DownloadProgressRegistry.class) {
            DownloadProgressListener callback = callbacks.get(appId);
            if (callback != null) {
                callback.onAllDownloadStepFinish(appId);
            }
        }
    }

    public static void onMainPkgDownloadProgressCallback(String appId, float downloaded, float percent) {
        DownloadProgressListener callback = callbacks.get(appId);
        if (callback != null) {
            callback.onMainPkgDownloadProgress(appId, downloaded, percent);
        }
    }

    public static void onPluginPkgDownloadProgressCallback(String appId, String plugin, float downloaded, float percent) {
        DownloadProgressListener callback = callbacks.get(appId);
        if (callback != null) {
            callback.onPluginPkgDownloadProgress(appId, plugin, downloaded, percent);
        }
    }

    public static void removeDownloadProgressCallback(String id) {
        callbacks.remove(id);
    }

    public static void setDownloadProgressCallback(String id, DownloadProgressListener callback) {
        callbacks.put(id, callback);
    }
}
