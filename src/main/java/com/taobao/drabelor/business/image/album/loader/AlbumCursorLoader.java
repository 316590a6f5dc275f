/*
 * Runs one MediaStore Files query over items of the chosen kind with a nonzero size, then in
 * loadInBackground folds those rows into a small MatrixCursor. coverRow turns each item into a
 * five-value row. The first item seen for a bucket becomes that bucket's row, a LinkedHashMap
 * keeps buckets in the order first seen, and later items only raise the count. The withUri flag,
 * fixed at construction, decides whether the fourth column holds a content URI or the DATA path.
 */
package com.taobao.drabelor.business.image.album.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.taobao.taopai.business.image.album.entities.MediaAlbums;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Album (bucket) rows for the album popup: an "All" row with the total count first, then one row
 * per bucket with its count, newest bucket first; each row's cover is the bucket's newest item.
 * The media type is 1 for pictures, 2 for videos, 3 for both.
 */
public class AlbumCursorLoader extends CursorLoader {

    public static final String COLUMN_COUNT = "count";
    public static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");
    /**
     * MEDIA_TYPE is read only to choose the video or image base URI when withUri is set.
     */
    public static final String[] QUERY_COLUMNS = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.Files.FileColumns.MEDIA_TYPE
    };

    private final boolean withUri;

    public AlbumCursorLoader(Context context, int mediaType) {
        this(context, mediaType, false);
    }

    AlbumCursorLoader(Context context, int mediaType, boolean withUri) {
        // The descending datetaken order is what makes the first row seen per bucket, and the very
        // first row for All, the newest item.
        super(context, CONTENT_URI, QUERY_COLUMNS, selection(mediaType), selectionArgs(mediaType), "datetaken DESC");
        this.withUri = withUri;
    }

    private static String selection(int mediaType) {
        // A mediaType of 3 needs two placeholders, matching the two selectionArgs; any other value
        // gets one placeholder.
        return mediaType == 3 ? "(media_type=? OR media_type=?) AND _size>0" : "media_type=? AND _size>0";
    }

    private static String[] selectionArgs(int mediaType) {
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        if (mediaType == 3) {
            return new String[]{image, video};
        }
        // A mediaType of 2 asks for videos; every other value, 1 included, asks for images.
        return new String[]{mediaType == 2 ? video : image};
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = super.loadInBackground();
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        Object[] all = null;
        int total = 0;
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Object[] cover = coverRow(cursor);
                    if (all == null) {
                        // Cloned because the same array also becomes the first bucket's row;
                        // without the copy, setting the All id, name and total below would
                        // overwrite that bucket's entry.
                        all = cover.clone();
                    }
                    total++;
                    // A null bucket id is a valid LinkedHashMap key, so items without one share a
                    // single row.
                    String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                    Object[] row = buckets.get(bucketId);
                    if (row == null) {
                        buckets.put(bucketId, cover);
                    } else {
                        // Index 4 is the count; a bucket whose items come 1st, 3rd and 4th ends
                        // with 3.
                        row[4] = (Integer) row[4] + 1;
                    }
                }
            } finally {
                // Closed in finally; the returned MatrixCursor holds its own rows and does not
                // read from this cursor.
                cursor.close();
            }
        }
        if (all == null) {
            // With no cursor or no rows, the result still holds one All row: id -1, no cover and
            // count 0.
            all = new Object[]{-1L, null, null, null, 0};
        }
        all[1] = MediaAlbums.All_BUCKET_ID;
        all[2] = MediaAlbums.ALL_BUCKET_DISPLAY_NAME;
        all[4] = total;
        // The column order must match the row arrays built by coverRow: id, bucket id, name, cover
        // and count.
        MatrixCursor result = new MatrixCursor(new String[]{MediaStore.Files.FileColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                withUri ? MediaAlbums.COLUMN_URI : MediaStore.MediaColumns.DATA, COLUMN_COUNT});
        List<Object[]> rows = new ArrayList<>(buckets.values());
        rows.add(0, all);
        for (Object[] row : rows) {
            result.addRow(row);
        }
        return result;
    }

    private Object[] coverRow(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        String cover;
        if (withUri) {
            boolean video = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
                    == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // For a video with id 42 this gives the video table's content URI ending in /42.
            cover = ContentUris.withAppendedId(base, id).toString();
        } else {
            cover = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        }
        return new Object[]{id, cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)), cover, 1};
    }
}
