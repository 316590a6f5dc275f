package app.util3;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.log.Logger;

/**
 * File helpers of the capture and edit pages: output names, cache folders, copies and the media
 * store entry of an exported video.
 */
public class FileHelper {

    public static final String MODULE_CACHE_DIR = "drabelor";

    /** Creates the folder if it is missing; false when it still does not exist. */
    public static boolean isDirExist(String dir) {
        if (dir == null) {
            return false;
        }
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    /** A new .mp4 path in dir, named prefix and the current time. */
    public static String getOutputFile(String dir, String prefix) {
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    public static String getPathSuffix(String suffix) {
        return suffix;
    }

    public static File getModuleCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), MODULE_CACHE_DIR);
        dir.mkdirs();
        return dir;
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /** Copies the content at uri to dest; false when it cannot be read or written. */
    public static boolean copyFile(Context context, Uri uri, File dest) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            if (in == null) {
                return false;
            }
            ioutil.IoUtils.copy(in, out);
            return true;
        } catch (IOException e) {
            Logger.e("FileHelper", "copy failed: " + uri, e);
            return false;
        }
    }

    /** Makes the video known to the media store, so the gallery shows it. */
    public static void createVideoInMediaStore(Context context, File video) {
        MediaScannerConnection.scanFile(context, new String[]{video.getAbsolutePath()},
                new String[]{"video/mp4"}, null);
    }
}
