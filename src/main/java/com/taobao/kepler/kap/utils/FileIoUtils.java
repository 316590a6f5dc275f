/*
 * Supports deploying a QAP package: closes a stream while ignoring its close error, and unpacks a
 * zip into a folder entry by entry. Each entry's path is checked against the target folder before
 * anything is written.
 */
package com.taobao.kepler.kap.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the QAP package deployment.
 */
public class FileIoUtils {

    /**
     * A null argument is a no-op, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Unpacks the zip into dir; entries that would land outside dir are skipped.
     */
    public static boolean unzip(File zip, File dir) {
        // Returns false without touching the disk when the zip is missing or is not a regular
        // file, or when dir is null.
        if (zip == null || !zip.isFile() || dir == null) {
            return false;
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // The trailing separator makes the prefix test exact: for dir /f/pkg, an entry
            // resolving to /f/pkg2/a fails the test, while /f/pkg/a passes.
            String root = dir.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Resolves ".." and links: an entry named ../x canonicalizes to a path outside dir
                // and is skipped. An entry that resolves to dir itself also lacks the trailing
                // separator and is skipped.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // FileOutputStream overwrites any existing file of the same name.
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os, buffer);
                }
            }
            return true;
        } catch (IOException e) {
            // Any IOException ends the unpacking with false, and files already written stay on
            // disk.
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        // Reads stop at -1 at the end of the current zip entry, so one call copies exactly one
        // entry; the shared buffer is reused for every entry.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
