/*
 * Extracts a zip archive, from a stream or a file path, into a target directory, writing each
 * entry under that directory and creating parent folders as needed. Entry names are screened twice
 * before writing: first by text, rejecting empty names and any with a ".." segment, then by
 * comparing canonical paths so the resolved file must sit inside the target. Rejected entries are
 * logged and skipped while extraction carries on. The result is true only when the whole archive
 * was read without an exception; files written before a failure stay on disk.
 */
package app.zip;

import android.text.TextUtils;

import app.io.BufferUtil;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils2 {

    /**
     * Returns true for an empty name or one with a ".." segment at the start, at the end or
     * between slashes; for example "a/../b" is invalid but "a/..b" is not.
     */
    public static boolean isInvalidEntry(String entryName) {
        if (TextUtils.isEmpty(entryName)) {
            return true;
        }
        if (entryName.startsWith("../") || entryName.endsWith("/..") || entryName.contains("/../")) {
            return true;
        }
        return false;
    }

    /**
     * Resolves both paths canonically so ".." parts and links are folded out, then accepts the
     * base itself or anything under base plus a separator; the separator stops a sibling such as
     * /data/app2 passing as inside /data/app.
     */
    public static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    /**
     * targetPath must not be null, since it is read before the try block.
     */
    public static boolean unZip(InputStream inputStream, String targetPath) {
        boolean success = false;
        Closeable closeable = null;
        // The 2048-byte buffer is borrowed from BufferUtil and must be handed back, which the
        // finally block does.
        byte[] byteBuf = BufferUtil.getBuf(2048);
        String desFile;
        // A trailing slash is added so entry names can be appended directly, e.g. "/tmp/out" plus
        // "a.txt" gives "/tmp/out/a.txt".
        if (!targetPath.endsWith("/")) {
            desFile = targetPath + "/";
        } else {
            desFile = targetPath;
        }
        try {
            closeable = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry zipEntry;
            // Entries are handled in archive order; a later entry with the same name overwrites
            // the file written earlier.
            while ((zipEntry = ((ZipInputStream) closeable).getNextEntry()) != null) {
                String zipEntryName = zipEntry.getName();
                if (TextUtils.isEmpty(zipEntryName)) {
                    RVLogger.w("TinyAppZipUtils", "zipEntry is illegal");
                } else if (zipEntryName.startsWith("../")
                        || zipEntryName.endsWith("/..")
                        || zipEntryName.contains("/../")) {
                    // skip entries that would escape the target directory
                    RVLogger.w("TinyAppZipUtils", "zipEntry is illegal");
                } else {
                    File desFileEntry = new File(desFile + zipEntryName);
                    if (!isInsideDir(new File(desFile), desFileEntry)) {
                        // skip entries that would escape the target directory
                        RVLogger.w("TinyAppZipUtils", "zipEntry is illegal");
                    } else if (zipEntry.isDirectory()) {
                        desFileEntry.mkdirs();
                    } else {
                        // Parent folders are created even when the archive lists no directory
                        // entry for them.
                        File pFile = desFileEntry.getParentFile();
                        if (!pFile.exists()) {
                            pFile.mkdirs();
                        }

                        OutputStream outputStream = null;
                        try {
                            int readIndex = 0;
                            outputStream = new FileOutputStream(desFileEntry);
                            // Reads from the zip stream stop at the end of the current entry, so
                            // this loop copies exactly one file.
                            while ((readIndex = ((ZipInputStream) closeable).read(byteBuf)) > 0) {
                                outputStream.write(byteBuf, 0, readIndex);
                            }
                        } finally {
                            // Each output file is closed before the next entry is read, even if
                            // writing fails.
                            BufferUtil.closeQuietly(outputStream);
                        }
                    }
                }
            }
            // Reached only when getNextEntry runs out of entries without an exception, so skipped
            // entries do not make the result false.
            success = true;
        } catch (Exception e) {
            RVLogger.e("TinyAppZipUtils", e);
        } finally {
            BufferUtil.returnBuf(byteBuf);
            // Closing the zip stream also closes the caller's input stream beneath it.
            BufferUtil.closeQuietly(closeable);
        }
        return success;
    }

    public static boolean unZip(String zipPath, String targetPath) {
        boolean success = false;
        try {
            // The opened stream is handed to the stream overload, which closes it through its zip
            // wrapper.
            success = unZip(new FileInputStream(zipPath), targetPath);
        } catch (FileNotFoundException e) {
            RVLogger.e("TinyAppZipUtils", "exception", e);
        }
        return success;
    }
}
