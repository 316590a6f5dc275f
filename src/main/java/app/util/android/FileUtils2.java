/*
 * File helpers built on java.io and Android content APIs. They re-encode an image at a quality
 * estimated from a target byte size, copy a file to a path or a descriptor, resolve a media URI to
 * a path, and check size and existence. compressImage reports failure as false, while the copy
 * methods throw IOException.
 */
package app.util.android;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ioutil.IoUtils;

public class FileUtils2 {

    /**
     * @param path 原图路径
     * @param dest 目标路径
     * @param size 目标大小，单位Byte
     */
    public static boolean compressImage(String path, String dest, int size) {
        FileInputStream fis = null;
        OutputStream outputStream = null;
        try {
            fis = new FileInputStream(path);
            // BitmapFactory returns null for undecodable data; compress then throws, and the
            // method returns false.
            Bitmap bm = BitmapFactory.decodeStream(fis);

            // sizeInByte ends up holding the quality passed to compress, not a byte count.
            int sizeInByte = 0;
            if (size <= 0) {
                // 无压缩要求，使用90质量
                sizeInByte = 90;
            } else {
                sizeInByte = (int) new File(path).length();
                if (sizeInByte != 0) {
                    // Integer division first, then a 0.75 scale: a target of 100000 with a
                    // 400000-byte file gives 100000*100/400000 = 25, then 18.75, truncated to 18.
                    sizeInByte = (int) ((size * 100 / sizeInByte) * 0.75);
                } else {
                    sizeInByte = 50;
                }
            }
            // Out-of-range results fall back to 90: a target of at least 4/3 of the file size
            // yields 100 or more, and one below 2% of it truncates to 0.
            if (sizeInByte <= 0 || sizeInByte >= 100) {
                sizeInByte = 90;
            }

            outputStream = new FileOutputStream(dest);
            // The format follows a case-sensitive '.png' suffix on the source path; PNG is
            // lossless and ignores the quality. The output size is never checked against the
            // target.
            bm.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, sizeInByte, outputStream);
            outputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close(fis);
            close(outputStream);
        }
    }

    public static void close(@Nullable Closeable closeable) {
        if (closeable != null && closeable instanceof Closeable) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static String convertUriToPath(Context context, Uri uri) {
        String result = "";
        // Reads the DATA column of the first row; with no cursor or no rows the result stays an
        // empty string. Exceptions from the query propagate.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                if (idx > -1) {
                    result = cursor.getString(idx);
                }
            }
            cursor.close();
        }
        return result;
    }

    public static void copy(File from, File to) throws IOException {
        File parentDir = to.getParentFile();
        if(parentDir != null){
            // The result of mkdirs is ignored; if the directory cannot be made, opening the output
            // stream throws.
            parentDir.mkdirs();
        }
        try (FileInputStream fis = new FileInputStream(from)) {
            // FileOutputStream truncates an existing target, and both streams close even if the
            // copy throws.
            try (FileOutputStream fos = new FileOutputStream(to)) {
                IoUtils.copy(fis, fos);
            }
        }
    }

    /**
     * 获取文件大小
     *
     * @param filePath 文件路径
     */
    public static long getFileSize(@Nullable String filePath) {
        if (filePath == null) {
            return -1;
        }
        File file = new File(filePath);
        // -1 covers a null path, a missing path and a directory, which keeps it distinct from an
        // empty file's 0.
        if (!file.isFile()) {
            return -1;
        }

        return file.length();
    }

    public static void copy(File from, ParcelFileDescriptor to) throws IOException {
        try (FileInputStream fis = new FileInputStream(from)) {
            try (FileOutputStream fos = new FileOutputStream(to.getFileDescriptor())) {
                IoUtils.copy(fis, fos);
            }
        }
    }

    /**
     * 文件是否存在
     */
    public static boolean isExist(String path) {
        //无效的路径也认定不存在
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return new File(path).exists();
    }
}
