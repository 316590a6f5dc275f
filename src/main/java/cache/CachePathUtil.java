package cache;

import android.content.Context;

import java.io.File;

/** Base folder of the media pages' cache files; callers append a file or folder name to it. */
public class CachePathUtil {

    public static String getDrabelorBaseCachePath(Context context) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "drabelor");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
