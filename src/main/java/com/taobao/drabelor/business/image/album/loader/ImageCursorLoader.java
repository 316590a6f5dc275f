/*
 * CursorLoader over the external MediaStore files table that returns only image rows, optionally
 * limited to one album bucket and to files with a size above zero. The static helpers build a
 * selection string and a matching argument array from a bucket id. newInstance uses them at
 * construction, and updateLoaderByBucketId swaps them on an existing loader. Rows come sorted by
 * date taken, newest first.
 */
package com.taobao.drabelor.business.image.album.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.taobao.android.pissarro.album.entities.MediaAlbums;

import app.common.DrabelorConfig;

public class ImageCursorLoader extends CursorLoader {

    //final for cursor query
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    public static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
    };

    /**
     * Placeholders are the media type first and then the bucket id, matching the array from
     * getSelectionArgs.
     */
    private static final String SELECTION_BUCKET_ID = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
            + MediaStore.Images.Media.BUCKET_ID + "=?";

    private static final String SELECTION = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";

    /***
     * Filters out images whose size is zero.
     */
    private static final String SELECTION_BUCKET_ID_AND_SIZE_GREATER_THAN_ZERO =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
            + MediaStore.Images.Media.BUCKET_ID + "=? AND "
            + MediaStore.MediaColumns.SIZE + ">0";

    private static final String SELECTION_AND_SIZE_GREATER_THAN_ZERO =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
                    + MediaStore.MediaColumns.SIZE + ">0";

    public static final String[] MEDIA_TYPE_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
    };

    /**
     * The all bucket gives only the image media type. Any other bucket id gives the image type
     * followed by that id.
     */
    public static String[] getSelectionArgs(String bucketId) {
        if (MediaAlbums.All_BUCKET_ID.equals(bucketId)) {
            return MEDIA_TYPE_ARGS;
        } else {
            return new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), bucketId};
        }
    }

    public static String getSelectionByBucket(String bucketId) {
        // When this config flag is true, the plain selections are used. When it is false, the
        // size>0 variants drop zero-byte files.
        boolean shouldFilterFileNoSizeOld = DrabelorConfig.isAlbumFilterFileNoSize();
        if (MediaAlbums.All_BUCKET_ID.equals(bucketId)) {
            return shouldFilterFileNoSizeOld ? SELECTION : SELECTION_AND_SIZE_GREATER_THAN_ZERO;
        }
        return shouldFilterFileNoSizeOld ? SELECTION_BUCKET_ID : SELECTION_BUCKET_ID_AND_SIZE_GREATER_THAN_ZERO;
    }

    public void updateLoaderByBucketId(String bucketId) {
        // Changes only the query used for the next load; a cursor already delivered is not
        // affected.
        setSelection(getSelectionByBucket(bucketId));
        setSelectionArgs(getSelectionArgs(bucketId));
    }

    public ImageCursorLoader(Context context, String selection, String[] selectionArgs) {
        super(context, FILES_URI, PROJECTION, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_TAKEN + " DESC");
    }

    public static CursorLoader newInstance(Context context, String bucketId) {
        return new ImageCursorLoader(context, getSelectionByBucket(bucketId), getSelectionArgs(bucketId));
    }
}
