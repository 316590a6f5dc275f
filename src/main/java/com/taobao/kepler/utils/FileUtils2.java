package com.taobao.kepler.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small file helpers for the cached update answer.
 */
public class FileUtils2 {
    private static final String TAG = "FileUtils2";

    /**
     * Returns the whole file, or null when it is missing or can't be read.
     */
    public static byte[] getData(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            return data;
        } catch (IOException e) {
            Log.e(TAG, "read " + path, e);
            return null;
        }
    }

    /**
     * Writes data to dir/name, creating dir; false when nothing was written.
     */
    public static boolean saveData(byte[] data, String dir, String name) {
        if (data == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write " + name, e);
            return false;
        }
    }

    /**
     * Logs the JSON body and returns it as text.
     */
    public static String toJson(byte[] data) {
        String json = data == null ? "" : new String(data);
        Log.d(TAG, json);
        return json;
    }

    public static int countChar(String text, char c) {
        int count = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) == c) {
                    count++;
                }
            }
        }
        return count;
    }
}
