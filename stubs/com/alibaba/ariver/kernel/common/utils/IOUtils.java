// Stand-in for the mini-app engine's stream helper (com.alibaba.ariver.kernel.common.utils.IOUtils).
package com.alibaba.ariver.kernel.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IOUtils {

    /** The whole stream as bytes, closing it; null when reading fails. */
    public static byte[] readToByte(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** The whole stream as UTF-8 text, closing it; null when reading fails. */
    public static String read(InputStream in) {
        byte[] bytes = readToByte(in);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** An asset's text (UTF-8); null when it is missing or can't be read. */
    public static String readAsset(android.content.res.Resources resources, String name) {
        try {
            return read(resources.getAssets().open(name));
        } catch (IOException e) {
            return null;
        }
    }
}
