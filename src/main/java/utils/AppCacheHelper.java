package utils;

import android.content.Context;

import com.alibaba.ariver.commonability.file.FileUtils2;

import java.io.File;

import app.util3.FileHelper;

/**
 * Local cache of one mini app: the cache folder named by the MD5 of its app id.
 */
public class AppCacheHelper {

    public static boolean deleteApp(Context context, String appId) {
        if (context == null || appId == null) {
            return false;
        }
        File dir = new File(context.getCacheDir(), FileUtils2.getMD5String(appId));
        FileHelper.deleteRecursive(dir);
        return !dir.exists();
    }
}
