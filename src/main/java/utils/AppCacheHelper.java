package utils;

import android.content.Context;

import com.alibaba.ariver.commonability.file.FileUtils2;

import java.io.File;

/**
 * Local cache of one mini app: the cache folder named by the MD5 of its app id.
 */
public class AppCacheHelper {

    public static boolean deleteApp(Context context, String appId) {
        if (context == null || appId == null) {
            return false;
        }
        return deleteRecursive(new File(context.getCacheDir(), FileUtils2.getMD5String(appId)));
    }

    private static boolean deleteRecursive(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }
}
