package filterfile;

import android.content.Context;

import com.taobao.kepler.kap.utils.FileIoUtils;

import java.io.File;

/**
 * Filter files on this device: which filters were saved (a preference per key) and unpacking a
 * downloaded filter zip in place, so the path that held the zip then holds the filter folder.
 */
public class FilterFileUtils {
    private static final String PREFS = "drabelor_filter";

    public static boolean isFilterSaved(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).contains(key);
    }

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * A folder is already unpacked and counts as done. The url is the zip's source and names
     * nothing here.
     */
    public static boolean unzip(File zipFile, String url) {
        if (zipFile == null || !zipFile.exists()) {
            return false;
        }
        if (zipFile.isDirectory()) {
            return true;
        }
        File tmp = new File(zipFile.getPath() + ".dir");
        if (!FileIoUtils.unzip(zipFile, tmp)) {
            return false;
        }
        return zipFile.delete() && tmp.renameTo(zipFile);
    }
}
