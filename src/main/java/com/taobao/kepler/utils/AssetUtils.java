/*
 * Three readers share readAll: readAssets and getString open an asset, and getData opens a
 * filesystem path. Each closes its stream and turns any IOException into null.
 */
package com.taobao.kepler.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads asset and local files whole. A missing file gives null.
 */
public class AssetUtils {

    public static byte[] readAssets(Context context, String path) {
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static String getString(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            // Decoded as UTF-8. UnsupportedEncodingException is an IOException, so it is caught
            // here too.
            return new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] getData(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Copies in chunks of at most 8 KB until read returns -1. A 20000-byte file takes at least
        // three reads, for example 8192, 8192 and 3616.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
