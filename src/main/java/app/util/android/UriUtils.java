/*
 * Resolves a Uri to a file-system path: file URIs give their path directly, content URIs are
 * looked up through the _data column, and other schemes or null input give null.
 */
package app.util.android;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.log.Logger;

public class UriUtils {

    public static String getFilePathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }

        // 如果本身就是文件，直接返回
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }

        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            String value = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // A missing _data column throws here; the exception is caught and logged, null
                    // is returned, and the finally block closes the cursor on every path.
                    int index = cursor.getColumnIndexOrThrow("_data");
                    value = cursor.getString(index);
                }
            } catch (Exception e) {
                Logger.e("UriUtils", null, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return value;
        }

        return null;
    }
}
