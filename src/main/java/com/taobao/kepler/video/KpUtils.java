/*
 * Small helpers of the video and editor screens. Most pass straight on to ValueParser, FileUtils2,
 * SysUtils or AssetUtils; the play-time text, the decor test and the unzip are worked out here.
 * unZipFolder streams each archive entry into outDir and checks its path with
 * ZipUtils2.isInsideDir before it creates or writes anything for that entry.
 */
package com.taobao.kepler.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.zip.ZipUtils2;

import com.taobao.kepler.ValueParser;
import com.taobao.kepler.utils.AssetUtils;
import com.taobao.kepler.utils.FileUtils2;
import com.taobao.kepler.utils.SysUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Helpers of the video and editor screens: play time text, input method, value flags, cache
 * files, assets and unzipping.
 */
public class KpUtils {

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String getTimeFormateOnSec(long millis) {
        // Negative input counts as 0. For example 3,725,000 ms is 3725 s, so h = 1, m = 2, s = 5
        // and the text is "01:02:05", while 65,000 ms gives "01:05". Locale.US keeps the digits
        // ASCII on any device locale.
        long secs = Math.max(0, millis) / 1000;
        long h = secs / 3600, m = secs % 3600 / 60, s = secs % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static void showInputMethodPannel(View view) {
        SysUtils.showInputMethodPanel(view);
    }

    public static boolean toBool(Integer value) {
        return ValueParser.toBool(value);
    }

    public static int toInt(boolean value) {
        return ValueParser.toInt(value);
    }

    public static String toJson(byte[] data) {
        return FileUtils2.toJson(data);
    }

    public static String toJson(MtopResponse response) {
        // A null response passes null on to FileUtils2.toJson instead of failing here.
        return FileUtils2.toJson(response == null ? null : response.getBytedata());
    }

    public static byte[] getData(String path) {
        return FileUtils2.getData(path);
    }

    public static boolean saveData(byte[] data, String dir, String name) {
        return FileUtils2.saveData(data, dir, name);
    }

    public static byte[] readAssets(Context context, String path) {
        return AssetUtils.readAssets(context, path);
    }

    /** True when the view hangs straight on the activity's decor view (the player in full screen). */
    public static boolean isAttachDecor(Activity activity, View view) {
        // Only the direct parent counts, so a view nested inside another child of the decor view
        // gives false.
        return activity != null && view != null && view.getParent() == activity.getWindow().getDecorView();
    }

    /** Unpacks the zip file at zipPath into outDir, creating the folders it names. */
    public static void unZipFolder(String zipPath, String outDir) throws IOException {
        File root = new File(outDir);
        // try-with-resources closes the archive even when an entry fails partway.
        try (ZipFile zip = new ZipFile(zipPath)) {
            java.util.Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(root, entry.getName());
                // An entry that isInsideDir refuses stops the whole unpack with an IOException;
                // entries written before it stay on disk.
                if (!ZipUtils2.isInsideDir(root, out)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A file entry's folders need not have entries of their own in the archive, so its
                // parent folders are made here.
                out.getParentFile().mkdirs();
                // Both streams close after each entry, and an existing file with the same name is
                // overwritten.
                try (InputStream in = zip.getInputStream(entry); FileOutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
