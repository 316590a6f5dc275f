/*
 * Queries external MediaStore files for images with a nonzero size, one row per bucket along with
 * its image count, then puts a synthetic "All" album row in front of those results. The provider
 * wraps the selection in parentheses, so closing one early and reopening it turns the query into
 * one grouped by bucket_id. The returned MergeCursor has the All row at position 0, followed by
 * the per-bucket rows.
 */
package com.taobao.android.pissarro.album.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.taobao.android.pissarro.album.entities.MediaAlbums;

/**
 * 专辑Cursor loader
 */

public class AlbumCursorLoader extends CursorLoader {
    public static final String COLUMN_COUNT = "count";
    public static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");
    /**
     * Column layout of the synthetic All row; it lines up by position with ALBUM_QUERY_COLUMNS,
     * using the count alias as a plain name, so every row of the merged cursor exposes the same
     * column names.
     */
    public static final String[] MATRIX_COLUMNS = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            COLUMN_COUNT
    };
    public static final String[] ALBUM_QUERY_COLUMNS = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            "COUNT(*) AS " + COLUMN_COUNT
    };

    public static final String[] MEDIA_TYPE_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
    };

    public AlbumCursorLoader(Context context) {
        super(context, CONTENT_URI, ALBUM_QUERY_COLUMNS, "media_type=? AND _size>0) GROUP BY (bucket_id", MEDIA_TYPE_ARGS, "datetaken DESC");
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = super.loadInBackground();

        MatrixCursor allAlbums = new MatrixCursor(MATRIX_COLUMNS);

        int count = 0;
        String coverPath = null;
        String bucketId = MediaAlbums.All_BUCKET_ID;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The first pass sums the per-bucket counts; buckets holding 12 and 3 images give
                // an All count of 15.
                count += cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT));
            }
            // moveToFirst rewinds the cursor after the summing loop, and the first bucket's cover
            // path and row _ID become the All row's cover and _id. With a null or empty cursor the
            // row keeps a count of 0, a null cover and All_BUCKET_ID as its _id.
            if (cursor.moveToFirst()) {
                coverPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
            }
        }

        allAlbums.addRow(new String[]{bucketId, MediaAlbums.All_BUCKET_ID, "All", coverPath, String.valueOf(count)});

        return new MergeCursor(new Cursor[]{allAlbums, cursor});
    }
}
