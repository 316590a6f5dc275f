/*
 * Chooses local directories for cached update data. getCacheDirectory uses the app's external
 * cache folder under Android/data when storage is mounted and write permission is granted, and
 * otherwise uses internal cache; getMtopCacheDir always points into internal cache.
 */
package com.taobao.kepler.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class UpdateCacheUtils {
    /**
     * 更新信息缓存的文件名
     */
    public static final String MTOP_UPDATE_CACHE_FILE  = "mtop_update";

    /**
     * 判断是否有写外部存储的权限
     */
    private static boolean hasWriteStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取一个cache dir
     */
    public static File getCacheDirectory(Context context) {
        File appCacheDir = null;
        if ("mounted".equals(Environment.getExternalStorageState()) && hasWriteStoragePermission(context)) {
            appCacheDir = getExternalCacheDirectory(context);
        }
        // Null here means the external branch was skipped or the external directory could not be
        // created.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    private static File getExternalCacheDirectory(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                return null;
            }
            // Only a newly created directory gets the .nomedia marker, and a failure to write it
            // is ignored because the directory still works.
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
            }
        }
        return appCacheDir;
    }

    /**
     * 获取Mtop缓存的本地目录
     */
    public static String getMtopCacheDir(Context context){
        // Only builds the path string and does not create the directory.
        return context.getCacheDir() + File.separator + "mtop";
    }
}
