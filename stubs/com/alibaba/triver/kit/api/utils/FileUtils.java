// Stand-in for the mini-app kit's file helpers (com.alibaba.triver.kit.api.utils.FileUtils): local cache files
// under the app's files folder, read and written with java.io.
package com.alibaba.triver.kit.api.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    private static final String CACHE_DIR = "triver_file_cache";

    public static File getLocalFilePath(Context context, String fileName) {
        return new File(new File(context.getFilesDir(), CACHE_DIR), fileName);
    }

    public static boolean writeString2LocalFile(Context context, String fileName, String content) {
        File file = getLocalFilePath(context, fileName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The text of the file at path, or of the asset of that name when no such file exists; null when neither reads. */
    public static String loadFileOrAsset(String path, Context context) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        try (InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open(path)) {
            return ioutil.IoUtils.toString(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    /** The local url a mini app is given for a file path (see localid.LocalIdManager). */
    public static String filePathToApUrl(String filePath, String type) {
        return localid.LocalIdManager.get().encodeToLocalId(filePath);
    }

    /** The file path behind a local url; a file:// url gives its path, any other string itself. */
    public static String apUrlToFilePath(String apUrl) {
        String path = localid.LocalIdManager.get().decodeToPath(apUrl);
        return path != null && path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    /** The body of a web resource answer, read to its end; null when it has none or can't be read. */
    public static byte[] webResourceResponseToByteArray(android.webkit.WebResourceResponse response) {
        if (response == null || response.getData() == null) {
            return null;
        }
        try (InputStream in = response.getData()) {
            return ioutil.IoUtils.toByteArray(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The bytes at url for the app's resource loading: fetched over HTTP (null when it can't be had). */
    public static byte[] loadResourceByte(com.alibaba.ariver.app.api.App app, String url) {
        return com.alibaba.triver.kit.api.network.HttpDownloader.loadRawDataFromURL(url);
    }

    public static String loadResourceString(com.alibaba.ariver.app.api.App app, String url) {
        byte[] data = loadResourceByte(app, url);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
