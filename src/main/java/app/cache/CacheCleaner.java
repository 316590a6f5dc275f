/*
 * Deletes everything inside the app's cache directory.
 */
package app.cache;

import android.content.Context;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;

import java.io.File;

/**
 * Empties the application's cache directory (called before the process is killed).
 */
public class CacheCleaner {

    public static void clean() {
        Context context = ProcessUtils.getContext();
        // With no context there is no cache directory to find.
        if (context == null) {
            return;
        }
        // listFiles gives null when the directory is missing or unreadable.
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // Only the entries are deleted; the cache directory itself stays.
                app.util3.FileHelper.deleteRecursive(file);
            }
        }
    }
}
