/*
 * Holds two unrelated helpers: a blocking HTTP download into the cache dir, and hiding the soft
 * keyboard for a view. downloadFile opens a network connection directly, so it must run off the
 * main thread.
 */
package com.taobao.kepler.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class KeplerUtils {
    private static final String TAG = "KeplerUtils";

    /**
     * Downloads url into the app's cache dir under fileName, blocking; returns the file, or null
     * when the download fails (a partial file is removed).
     */
    public static File downloadFile(Context context, String url, String fileName) {
        File target = new File(context.getCacheDir(), fileName);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds for connecting and for each read. A timeout throws and ends in the catch
            // below.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 returns before the file is opened, and finally still
            // disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return target;
        } catch (Exception e) {
            Log.e(TAG, "download " + url, e);
            // Also reached before anything was written, for example on a malformed URL.
            target.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static void closeInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
