package com.taobao.kepler.kap.utils;

import com.taobao.kepler.qap.QAP;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Files of the QAP runtime: its cache folder and UTF-8 text files.
 */
public class StorageUtils {

    public static File getAppCacheDir() {
        return QAP.getApplication().getCacheDir();
    }

    /** The whole file as UTF-8 text. */
    public static String readUtf8File(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } finally {
            FileIoUtils.closeQuietly(in);
        }
    }
}
