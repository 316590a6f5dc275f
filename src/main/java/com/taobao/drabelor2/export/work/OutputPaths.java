/*
 * Builds fresh output paths under the cache directory for exported images and videos. It creates
 * the folder when needed and deletes any file already at the path, so each export writes to an
 * empty slot.
 */
package com.taobao.drabelor2.export.work;

import android.content.Context;

import java.io.File;

import cache.CachePathUtil;
import storage.FileOps;

public class OutputPaths {
    /**
     * Returns true only when the directory was missing and was created; callers here ignore the
     * result.
     */
    public static boolean ensureDirectory(String directoryPath) {
        return !FileOps.isFileExist(directoryPath)
                && new File(directoryPath).mkdirs();
    }

    public static String getImageOutputPath(Context context, String fileName, String originPath) {
        // The folder name is appended directly, so the base cache path must end with a separator.
        String directoryPath = CachePathUtil.getDrabelorBaseCachePath(context) + "image_export";
        ensureDirectory(directoryPath);
        String extension;
        if (originPath != null) {
            // Only a path ending exactly in .png keeps PNG; everything else, including null,
            // becomes .jpg, matching the format ImageCompressor picks.
            extension = originPath.endsWith(".png") ? ".png" : ".jpg";
        } else {
            extension = ".jpg";
        }
        String resultPath = directoryPath + File.separator + fileName + extension;
        if (FileOps.isFileExist(resultPath)) {
            FileOps.delete(resultPath);
        }
        return resultPath;
    }

    public static String getVideoOutputPath(Context context, int progress) {
        String directoryPath = CachePathUtil.getDrabelorBaseCachePath(context) + "video_export";
        ensureDirectory(directoryPath);
        // The progress value becomes the file name, e.g. 3 gives video_export/3.mp4, so equal
        // values map to and delete the same file.
        String resultPath = directoryPath + File.separator + progress + ".mp4";
        if (FileOps.isFileExist(resultPath)) {
            FileOps.delete(resultPath);
        }
        return resultPath;
    }
}
