/*
 * Builds file paths under two folders of the base cache path from CachePathUtil. The folder is
 * created on demand before the caller's key is appended as the file name.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;


import cache.CachePathUtil;

public class CacheDirUtils {
    public static String getCopyCacheFilePath(Context context, String key) {
        String targetCacheDir = getCopyCacheDir(context);
        createDirIfNeed(targetCacheDir);
        return targetCacheDir + File.separator + key;
    }

    public static String getImageFilePath(Context context, String key) {
        // No separator is added between the base path and the folder name, so the base path must
        // already end with one.
        String targetCacheDir = CachePathUtil.getDrabelorBaseCachePath(context) + "image";
        createDirIfNeed(targetCacheDir);
        return targetCacheDir + File.separator + key;
    }

    public static String getCopyCacheDir(Context context) {
        return CachePathUtil.getDrabelorBaseCachePath(context) + "target33_cache";
    }

    /**
     * Returns true only when it actually created the directory. An empty path or an existing one
     * gives false, so false does not mean the directory is missing.
     */
    public static boolean createDirIfNeed(String path) {
        if (!TextUtils.isEmpty(path) && !MediaFileUtils.isFileExists(path)) {
            File file = new File(path);
            return file.mkdirs();
        }
        return false;
    }

}
