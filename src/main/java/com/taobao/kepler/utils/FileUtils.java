package com.taobao.kepler.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * Copies all of in to out and closes both streams, even on failure. Returns true only if the
     * whole copy finished. Errors are printed, not thrown.
     */
    public static boolean  copyFile(InputStream in, FileOutputStream out) {
        boolean result = false;
        try {
            byte[] buffer = new byte[1444];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns false without creating toPath when fromPath does not exist. An existing destination
     * file is overwritten.
     */
    public static boolean  copyFile(String fromPath, String toPath) {
        boolean result = false;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            File from = new File(fromPath);
            if (from.exists()) {
                in = new FileInputStream(fromPath);
                out = new FileOutputStream(toPath);
                byte[] buffer = new byte[1444];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Logs the response's JSON body.
     */
    public static void toJsonPrint(mtopsdk.mtop.domain.MtopResponse mtopResponse) {
        if (mtopResponse != null && mtopResponse.getBytedata() != null) {
            android.util.Log.d("FileUtils", new String(mtopResponse.getBytedata()));
        }
    }

    /**
     * True when the content Uri opens for reading; a plain path or a file Uri gives false.
     */
    public static boolean isContentUriFileExist(android.content.Context context, android.net.Uri uri) {
        if (uri == null || !"content".equals(uri.getScheme())) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes; null for null text. */
    public static String getMD5(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Text (UTF-8) of one of the app's assets, or null when it can't be read. */
    public static String loadAsset(String path) {
        return loadAsset(path, com.taobao.kepler.KPApplication.getApplication());
    }

    public static String loadAsset(String path, android.content.Context context) {
        if (path == null || context == null) {
            return null;
        }
        return AssetUtils.getString(context.getAssets(), path);
    }

    /** The part of the file name after its last dot, lower-cased; "" when there is none. */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
    }

    /** base and path joined by one '/'; either alone when the other is empty. */
    public static String combinePath(String base, String path) {
        if (android.text.TextUtils.isEmpty(base)) {
            return path;
        }
        if (android.text.TextUtils.isEmpty(path)) {
            return base;
        }
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The last segment of the path; "" for a null path. */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Copies what the content resolver gives for uri to destPath through file channels. */
    public static boolean copyFileNio(android.content.Context context, android.net.Uri uri, String destPath) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(destPath)) {
            if (in == null) {
                return false;
            }
            java.nio.channels.ReadableByteChannel src = java.nio.channels.Channels.newChannel(in);
            java.nio.channels.FileChannel dst = out.getChannel();
            java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(64 * 1024);
            while (src.read(buffer) != -1) {
                buffer.flip();
                while (buffer.hasRemaining()) {
                    dst.write(buffer);
                }
                buffer.clear();
            }
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            new File(destPath).delete();
            return false;
        }
    }

    /** The whole file as text in the given charset; a read error is thrown unchecked. */
    public static String readFile(File file, String charset) {
        try (InputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString(charset);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes the file if it exists; true when it is gone afterwards. */
    public static boolean deleteFile(File file) {
        return file == null || !file.exists() || file.delete();
    }
}
