/*
 * Lays out cache directories under a drabelor2 folder in both the internal and the external app
 * cache, with one subfolder per process id inside pcache. Every directory lookup first calls
 * CacheInitializer.initialize, which must run on the main thread. On its first call, it schedules
 * createCleanupTask on a new thread to delete pcache entries whose name is not the current pid.
 */
package cache;

import io.reactivex.Completable;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util3.FileHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class CacheDirs {
    public static final String CACHE_DIR_NAME = "drabelor2" + File.separator + "pcache";
    public static final String TYPE_POSTER = "poster";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";

    // Deletes the per-process cache entries that do not belong to the current process.
    public static Completable createCleanupTask(final Context context) {
        // The directories and the pid are captured when the task is created, so the worker thread
        // compares entries against the caller's process id.
        final File[] cacheDirs = getCacheDirs(context, CACHE_DIR_NAME);
        final String pid = String.valueOf(android.os.Process.myPid());
        return Completable.fromRunnable(new Runnable() {
            public void run() {
                deleteStaleFiles(cacheDirs, pid);
            }
        });
    }

    public static File getCacheDir(Context context, String path) {
        CacheInitializer.initialize(context);
        return new File(context.getCacheDir(), path);
    }

    @NonNull
    public static File[] getCacheDirs(@NonNull Context context, @NonNull String child) {
        CacheInitializer.initialize(context);
        List<File> result = new ArrayList<>();
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            result.add(new File(cacheDir, child));
        }
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            result.add(new File(externalCacheDir, child));
        }
        return result.toArray(new File[0]);
    }

    public static void deleteStaleFiles(File[] parentDirs, String pid) {
        for (File parentDir : parentDirs) {
            // listFiles returns null for a directory that does not exist yet; the null check below
            // skips it.
            File[] children = parentDir.listFiles(new FilenameFilter() {
                public boolean accept(File file, String name) {
                    return isNotCurrentProcess(pid, file, name);
                }
            });
            if (children != null) {
                for (File child : children) {
                    FileHelper.deleteRecursive(child);
                }
            }
        }
    }

    /**
     * Only the entry name is compared with the pid. In process 4321, an entry named 1234 is
     * deleted and one named 4321 is kept, and any non-numeric name is deleted as well.
     */
    public static boolean isNotCurrentProcess(String pid, File file, String name) {
        return !pid.equals(name);
    }

    @NonNull
    public static File[] getCacheDirsByType(@NonNull Context context, @NonNull String type) {
        // These paths sit beside pcache rather than inside it, so they are shared across processes
        // and the cleanup does not touch them unless type is pcache.
        return getCacheDirs(context, "drabelor2" + File.separator + type);
    }

    @NonNull
    public static File getProcessCacheDirByType(@NonNull Context context, @NonNull String type) {
        // Layout is <cache>/drabelor2/pcache/<pid>/<type>; for example, pid 4321 with TYPE_VIDEO
        // gives drabelor2/pcache/4321/video.
        return getCacheDir(context, CACHE_DIR_NAME + File.separator + android.os.Process.myPid() + File.separator + type);
    }
}
